/*
 * Drives each game of the puzzle list through its own input paths and checks the board state that
 * results. Every test opens a fresh pane by label, gets its dice or card stacks through Play, then
 * clicks dice, drags top cards or sends mouse events to table cells, and compares values and
 * colours before and after. The finish helper reads the board's GameFinish child, so null means
 * the game still runs and WON marks a win. Some tests set dice or cards directly, so that a single
 * move reaches a known win or loss.
 */
package jalmeza.games.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.dice.Dice;
import jalmeza.games.GameBoard;
import jalmeza.games.GameFactory;
import jalmeza.games.GameFinish;
import jalmeza.games.GameInfo;
import jalmeza.games.GameType;
import jalmeza.panes.GamePane;

// The twenty games of the Puzzles tab, each played through its own mouse listeners.
public class PuzzleTest {

	/**
	 * Exact finish-box text for a win; every win assertion compares finish(pane) against it, so a
	 * change to the game's wording fails them all.
	 */
	static final String WON = "You successfully completed this game";

	// opens the game the chooser lists under this label
	static GamePane open(String label) {
		return Play.openLabel(label);
	}

	/**
	 * Snapshots face values in board order, so a later assertArrayEquals can prove that a refused
	 * click changed nothing.
	 */
	static int[] values(Dice[] dice) {
		int[] vals = new int[dice.length];
		for (int i = 0; i < dice.length; i++)
			vals[i] = dice[i].getValue();
		return vals;
	}

	/**
	 * The same snapshot for colour codes, used where a game shows a move as a colour change.
	 */
	static int[] colors(Dice[] dice) {
		int[] cols = new int[dice.length];
		for (int i = 0; i < dice.length; i++)
			cols[i] = dice[i].getColor();
		return cols;
	}

	/**
	 * Returns the first index holding the value, or -1; tests use it to find a unique piece such
	 * as the knight (10), the man (8) or the slide gap (0).
	 */
	static int find(Dice[] dice, int value) {
		for (int i = 0; i < dice.length; i++)
			if (dice[i].getValue() == value)
				return i;
		return -1;
	}

	// text of the finish box, or null while the game runs
	static String finish(GamePane pane) {
		// Only direct children of the board are scanned, so a GameFinish nested deeper would read
		// as null.
		Component[] comps = pane.getGameBoard().getComponents();
		for (int i = 0; i < comps.length; i++)
			if (comps[i] instanceof GameFinish)
				return label((Container)comps[i]);
		return null;
	}

	/**
	 * Depth-first search in component order for the first JLabel's text; a container with no label
	 * anywhere below it yields null.
	 */
	static String label(Container cont) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JLabel)
				return ((JLabel)comps[i]).getText();
			// A child container with no label returns null and the search goes on to the next
			// sibling; a subtree that has a label is searched twice, once to test and once to
			// return.
			if (comps[i] instanceof Container && label((Container)comps[i]) != null)
				return label((Container)comps[i]);
		}
		return null;
	}

	// a left press and release in the middle of a table cell, through the table's own listeners
	static void clickCell(JTable table, int row, int col) {
		// With includeSpacing false the rectangle is the cell itself, so its centre maps back to
		// the same row and column.
		Rectangle r = table.getCellRect(row, col, false);
		// Calling the registered listeners directly bypasses the event queue, so the game's
		// handler runs before the next assertion.
		MouseListener[] list = table.getMouseListeners();
		int x = r.x + r.width / 2, y = r.y + r.height / 2;
		// Every listener gets the press before any gets the release, as in a real click; only the
		// press carries BUTTON1_DOWN_MASK.
		for (int i = 0; i < list.length; i++)
			list[i].mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		for (int i = 0; i < list.length; i++)
			list[i].mouseReleased(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Returns the stack with the highest top card when max is true and the lowest when false,
	 * skipping empty stacks; null if all are empty. On equal tops the earlier stack wins for max,
	 * the later one for min.
	 */
	static CardStack minTop(CardStack[] stacks, boolean max) {
		CardStack found = null;
		for (int i = 0; i < stacks.length; i++) {
			Card top = stacks[i].getTopCard();
			if (top != null && (found == null || (top.getValue() > found.getTopCard().getValue()) == max))
				found = stacks[i];
		}
		return found;
	}

	static void empty(CardStack stack) {
		// Removes as many cards as the stack holds, so a test can lay out its own position.
		stack.actionCards(CardStack.ACTION_REMOVE, stack.getNumCards());
	}

	//////////////////////////////////////////////////////////////
	// one test per game

	@Test
	public void bishopSwapMovesAHeldBishopOnlyToABlueSquare() {
		GamePane pane = open("Bishop Swap");
		// Indices run row by row, so die r*5+c is at row r, column c; the first click picks up the
		// six in the corner.
		Dice[] d = Play.dice(pane);	// 4 rows of 5; sixes in column 0, sevens in column 4
		Play.click(d[0]);
		assertTrue(d[0].isHeld());
		// from the corner only (1,1) is safe: (2,2) and (3,3) lie on a seven's diagonal
		assertEquals(3, d[6].getColor());
		assertFalse(d[12].getColor() == 3);
		int[] before = values(d);
		Play.click(d[12]);
		assertArrayEquals(before, values(d));
		// The move puts the six on (1,1), marks the corner empty with -1 and releases the hold.
		Play.click(d[6]);
		assertEquals(6, d[6].getValue());
		assertEquals(-1, d[0].getValue());
		assertFalse(d[0].isHeld());
	}

	@Test
	public void codedProverbsFillsTheChosenLetterForEverySameSymbol() {
		GamePane pane = open("Coded Proverbs");
		Proverbs game = (Proverbs)pane.getGameBoard();
		Proverbs_Word word = game.m_words[0];
		// Skips columns whose letter number is negative, since they carry no symbol to decode.
		int col = 0;
		while (word.getLetterNum(col) < 0)
			col++;
		int symbol = word.getLetterNum(col);
		// One past the symbol's own letter, wrapping at 26; for example symbol 25 gives letter 0.
		// The game accepts a wrong letter, so the proverb stays unsolved.
		int letter = (symbol + 1) % 26;
		// a symbol clicked before any letter is chosen stays blank
		clickCell(word, 0, col);
		assertEquals("", game.m_letterMap[symbol]);
		clickCell(game.m_letters, 0, letter);
		clickCell(word, 0, col);
		String chosen = Proverbs.ALL_LETTERS.substring(letter, letter + 1);
		assertEquals(chosen, game.m_letterMap[symbol]);
		// Row 1 of each word table shows the decoded letter; every cell with the same symbol, in
		// every word, must show the chosen letter.
		for (int w = 0; w < game.m_words.length; w++)
			for (int c = 0; c < game.m_words[w].getColumnCount(); c++)
				if (game.m_words[w].getLetterNum(c) == symbol)
					assertEquals(chosen, ((String)game.m_words[w].getValueAt(1, c)).toUpperCase());
		assertNull(finish(pane));
	}

	@Test
	public void congestionStepsIntoTheGapAndJumpsTheOtherColour() {
		GamePane pane = open("Congestion");
		// Colour 2 is red, 4 is green and 0 is the gap at index 3.
		Dice[] d = Play.dice(pane);	// red 4,5,6 | gap | green 1,2,3
		int[] before = values(d);
		Play.click(d[1]);	// blocked by its own colour
		assertArrayEquals(before, values(d));
		Play.click(d[2]);	// steps right into the gap
		// After the step, index 3 holds the red six and index 2 becomes the gap.
		assertEquals(6, d[3].getValue());
		assertEquals(2, d[3].getColor());
		assertEquals(0, d[2].getColor());
		// The green 1 at index 4 jumps the red die at index 3 and lands in the gap at index 2,
		// leaving index 4 empty.
		Play.click(d[4]);	// green jumps the red die into the new gap
		assertEquals(1, d[2].getValue());
		assertEquals(4, d[2].getColor());
		assertEquals(0, d[4].getColor());
	}

	@Test
	public void enigmaMovesACounterDiagonallyIntoTheGap() {
		GamePane pane = open("Enigma");
		// Index is row*9+col, so 22 is (2,4), 10 is (1,1), 12 is (1,3) and 30 is (3,3).
		Dice[] d = Play.dice(pane);	// 5 rows of 9; the gap is (2,4)
		assertEquals(0, d[22].getColor());
		int[] before = colors(d);
		Play.click(d[10]);	// (1,1) has only red counters ahead
		assertArrayEquals(before, colors(d));
		Play.click(d[12]);	// (1,3) steps down-right
		assertEquals(2, d[22].getColor());
		assertEquals(0, d[12].getColor());
		before = colors(d);
		Play.click(d[30]);	// (3,3): (4,4) is off the board, (2,4) taken
		assertArrayEquals(before, colors(d));
	}

	@Test
	public void goldRushMovesOnlyToABlueTargetAndLeavesGold() {
		GamePane pane = open("Gold Rush");
		Dice[] d = Play.dice(pane);
		// Colour 4 marks the current square, 3 a blue target and 1 a plain square; each scan keeps
		// the last match in board order.
		int pos = -1, target = -1, other = -1;
		for (int i = 0; i < d.length; i++) {
			if (d[i].getColor() == 4) pos = i;
			if (d[i].getColor() == 3) target = i;
			if (d[i].getColor() == 1) other = i;
		}
		assertTrue(d[pos].getValue() >= 1 && d[pos].getValue() <= 4);
		int[] before = colors(d);
		Play.click(d[other]);
		assertArrayEquals(before, colors(d));
		Play.click(d[target]);
		// The square just left turns gold (5) and the target becomes the current square (4).
		assertEquals(5, d[pos].getColor());
		assertEquals(4, d[target].getColor());
	}

	@Test
	public void hanoyTakesALowerCardOnlyOnAHigherOne() {
		GamePane pane = open("Hanoy");
		CardStack[] s = Play.stacks(pane);
		assertEquals(3, s.length);
		// low has the lowest top card and high has the highest, so the two drags test a refused
		// move and then an allowed one.
		CardStack low = minTop(s, false), high = minTop(s, true);
		Card lowTop = low.getTopCard(), highTop = high.getTopCard();
		// A higher card on a lower one is refused: low keeps three cards and high keeps its top.
		Play.drag(Play.top(high), low);
		assertEquals(3, low.getNumCards());
		assertSame(highTop, high.getTopCard());
		// A lower card on a higher one succeeds: low drops to two, high grows to four and shows
		// low's former top.
		Play.drag(Play.top(low), high);
		assertEquals(2, low.getNumCards());
		assertEquals(4, high.getNumCards());
		assertSame(lowTop, high.getTopCard());
	}

	@Test
	public void knightRealmMovesTheKnightOnlyToABlueSquare() {
		GamePane pane = open("Knight's Realm");
		Dice[] d = Play.dice(pane);
		// The knight is the die valued 10; target keeps the last blue square, other the last
		// square that is neither blue nor the knight.
		int knight = find(d, 10), target = -1, other = -1;
		for (int i = 0; i < d.length; i++) {
			if (d[i].getColor() == 3) target = i;
			else if (i != knight) other = i;
		}
		int[] before = values(d);
		Play.click(d[other]);
		assertArrayEquals(before, values(d));
		Play.click(d[target]);
		assertEquals(10, d[target].getValue());
		assertEquals(-1, d[knight].getValue());
		// The square left behind is emptied to -1 but stays held, which marks it as visited.
		assertTrue(d[knight].isHeld());	// visited
		// Encodes the row distance as tens and the column distance as units, so a knight move
		// gives 12 or 21; for example 0 to 17 is two rows and one column, which is 21.
		int rowCol = Math.abs(target / 8 - knight / 8) * 10 + Math.abs(target % 8 - knight % 8);
		assertTrue(rowCol == 12 || rowCol == 21);
	}

	@Test
	public void laserBeamsFlipsTheRowAndColumnOfTheClickedDie() {
		GamePane pane = open("Laser Beams");
		Dice[] d = Play.dice(pane);	// 6 by 6
		int[] before = colors(d);
		// Index 14 is row 2, column 2 of the six-wide board.
		Play.click(d[14]);	// row 2, column 2
		for (int i = 0; i < d.length; i++) {
			boolean beam = i / 6 == 2 || i % 6 == 2;
			// A flip maps colour c to 6 - c, so 1 and 5 swap; the clicked die lies on both beams
			// but flips only once.
			assertEquals("die " + i, beam ? 6 - before[i] : before[i], d[i].getColor());
		}
	}

	@Test
	public void lightsOutTogglesAPlusShapeWithoutWrapping() {
		GamePane pane = open("Lights Out");
		Dice[] d = Play.dice(pane);	// 5 by 5
		int[] before = colors(d);
		Play.click(d[12]);
		for (int i = 0; i < d.length; i++) {
			// 12 is the centre and 7, 17, 11 and 13 are the dice above, below, left and right of
			// it.
			boolean plus = i == 12 || i == 7 || i == 17 || i == 11 || i == 13;
			assertEquals("die " + i, plus ? 6 - before[i] : before[i], d[i].getColor());
		}
		before = colors(d);
		// The first click may solve the board and shut it, so the second check runs only while no
		// finish box shows.
		if (finish(pane) == null) {
			Play.click(d[5]);	// left edge: the row above keeps its last light
			for (int i = 0; i < d.length; i++) {
				// Index 5 is row 1, column 0, so its plus is 0, 10 and 6; index 4 comes just
				// before it in board order but stays unchanged because rows don't wrap.
				boolean plus = i == 5 || i == 0 || i == 10 || i == 6;
				assertEquals("die " + i, plus ? 6 - before[i] : before[i], d[i].getColor());
			}
		}
	}

	@Test
	public void lineUpFillsAGapOnlyWithTheNextCard() {
		GamePane pane = open("Line Up");
		CardStack[] s = Play.stacks(pane);	// 4 rows of 6, the sixes taken out
		assertEquals(24, s.length);
		int gap = -1, need = -1;
		for (int i = 0; i < s.length && gap < 0; i++) {
			if (s[i].getNumCards() > 0)
				continue;
			// A gap takes the card one above its left neighbour, or an Ace in column 0; for
			// example a Three on the left needs a Four. v is 0 after another gap and 6 after a
			// Five, and both fall outside 1 to 5.
			int v = (i % 6 == 0) ? 1 : (s[i - 1].getNumCards() == 0 ? 0 : s[i - 1].getTopCard().getValue() + 1);
			if (v >= 1 && v <= 5) {
				gap = i;
				need = v;
			}
		}
		// When no gap can take a card, the first gap outside column 0 is chosen and an Ace is
		// swapped into the slot before it, so that gap now needs a Two.
		if (gap < 0) {
			// no gap can take a card yet: swap an Ace into the stack before a gap
			for (int i = 0; i < s.length && gap < 0; i++)
				if (s[i].getNumCards() == 0 && i % 6 != 0)
					gap = i;
			for (int i = 0; i < s.length; i++)
				if (i != gap - 1 && s[i].getNumCards() > 0 && s[i].getTopCard().getValue() == 1) {
					Card ace = s[i].actionCards(CardStack.ACTION_REMOVE, 1)[0];
					Card[] prev = s[gap - 1].actionCards(CardStack.ACTION_REMOVE, 1);
					s[i].addCards(prev, false);
					s[gap - 1].addCard(ace, false);
					break;
				}
			need = 2;
			// The stacks were changed directly rather than by drags, so the pane is laid out again
			// before the drags that follow.
			Play.layout(pane);
		}
		// from gets the last stack topped by the needed card, except the slot just before the gap;
		// wrong and full get the first two other non-empty stacks.
		CardStack from = null, wrong = null, full = null;
		for (int i = 0; i < s.length; i++) {
			if (s[i].getNumCards() == 0)
				continue;
			if (s[i].getTopCard().getValue() == need && i != gap - 1) from = s[i];
			else if (wrong == null) wrong = s[i];
			else if (full == null) full = s[i];
		}
		// A card that doesn't fit is refused: the gap stays empty and wrong keeps its one card.
		Play.drag(Play.top(wrong), s[gap]);
		assertEquals(0, s[gap].getNumCards());
		assertEquals(1, wrong.getNumCards());
		Play.drag(Play.top(from), full);	// no card goes on a card
		assertEquals(1, full.getNumCards());
		Card card = from.getTopCard();
		Play.drag(Play.top(from), s[gap]);
		assertSame(card, s[gap].getTopCard());
		assertEquals(0, from.getNumCards());
	}

	@Test
	public void mastermindFillsOnlyTheActiveRowAndScoresIt() {
		GamePane pane = open("Mastermind");
		Mastermind game = (Mastermind)pane.getGameBoard();
		// With answers from 1 to 6, a % 6 + 1 never equals a; for example answer 6 gives 1 and
		// answer 2 gives 3.
		int v = game.m_answer[0] % 6 + 1;	// never all four right
		Play.click(game.m_selectList[v - 1]);
		// The selected swatch shows colour 8 and the others show 1.
		assertEquals(8, game.m_selectList[v - 1].getColor());
		assertEquals(v == 1 ? 8 : 1, game.m_selectList[0].getColor());
		// Guess slots 28 to 31 form the bottom row, which is active at the start; filling all four
		// scores it.
		for (int i = 28; i < 32; i++)
			Play.click(game.m_guessList[i]);
		int correct = 0;
		for (int i = 0; i < 4; i++)
			if (game.m_answer[i] == v) correct++;
		// Slot 14 counts right places and slot 15 near ones, with -1 for none. Four identical pegs
		// can't score a near, since every matching peg is already in the right place.
		assertEquals(correct > 0 ? correct : -1, game.m_scoreList[14].getValue());
		assertEquals(-1, game.m_scoreList[15].getValue());
		// the next row up is open, the scored one is shut
		assertEquals(8, game.m_guessList[24].getColor());
		assertEquals(-1, game.m_guessList[24].getValue());
		// Selects colour v % 6 + 1; clicking the scored row must keep v, while the open row above
		// takes the new colour.
		Play.click(game.m_selectList[v % 6]);
		Play.click(game.m_guessList[28]);
		assertEquals(v, game.m_guessList[28].getValue());
		Play.click(game.m_guessList[24]);
		assertEquals(v % 6 + 1, game.m_guessList[24].getValue());
	}

	@Test
	public void mazeOfLifeStepsOnlyOntoAnOpenNeighbour() {
		GamePane pane = open("Maze Of Life");
		MazeLife game = (MazeLife)pane.getGameBoard();
		// Index is row*12+col; the man, value 8, starts in column 0.
		Dice[] d = game.m_diceList;	// 8 by 12
		int man = find(d, 8);
		assertEquals(0, man % 12);	// the entrance
		int[] before = values(d);
		// The cell above the man is on the closed border, so the click changes nothing.
		Play.click(d[man - 12]);	// the closed border
		assertArrayEquals(before, values(d));
		Play.click(d[man + 1]);
		assertEquals(8, d[man + 1].getValue());
		assertEquals(-1, d[man].getValue());
		// The cell three steps ahead still shows colour 8, which the test reads as out of sight.
		assertEquals(8, d[man + 3].getColor());	// beyond sight
	}

	@Test
	public void mineSweeperFlagsWithARightClickAndEndsOnAMine() {
		GamePane pane = open("Mine Sweeper");
		Dice[] d = Play.dice(pane);
		// Held dice are the mines; the first one in board order is used.
		int mine = 0;
		while (!d[mine].isHeld())
			mine++;
		// The right button places a flag, shown as value 3.
		Play.click(d[mine], MouseEvent.BUTTON3);
		assertEquals(3, d[mine].getValue());	// flag
		Play.click(d[mine]);	// a left click only lifts the flag
		assertEquals(-1, d[mine].getValue());
		assertNull(finish(pane));
		// A left click on an unflagged mine loses: the mine turns colour 2 and every mine shows
		// value 2.
		Play.click(d[mine]);
		assertEquals(2, d[mine].getColor());
		for (int i = 0; i < d.length; i++)
			if (d[i].isHeld())
				assertEquals(2, d[i].getValue());
		assertTrue(finish(pane).startsWith("You failed"));
	}

	@Test
	public void neuralNetAddsTheClickedValueToItsNeighbours() {
		GamePane pane = open("Neural Net");
		Dice[] d = Play.dice(pane);	// 4 rows of 5
		int[] before = values(d);
		// Index 7 is row 1, column 2, so its neighbours are 2, 12, 6 and 8; the clicked die itself
		// is unchanged.
		Play.click(d[7]);	// row 1, column 2
		for (int i = 0; i < d.length; i++) {
			boolean near = i == 2 || i == 12 || i == 6 || i == 8;
			// Adds the clicked value and wraps the sum into 1 to 6; for example 4 plus 5 gives (4
			// + 5 - 1) % 6 + 1 = 3.
			int expect = near ? (before[i] + before[7] - 1) % 6 + 1 : before[i];
			assertEquals("die " + i, expect, d[i].getValue());
		}
	}

	@Test
	public void pegSolitaireJumpsAPegIntoTheHole() {
		GamePane pane = open("Peg Solitaire");
		Dice[] d = Play.dice(pane);	// 7 by 7, the centre 24 is the hole
		int[] before = values(d);
		Play.click(d[2]);	// no jump from the top edge
		assertArrayEquals(before, values(d));
		assertFalse(d[2].isHeld());
		// Index 10 is (1,3); it jumps over 17 into the centre hole 24, so 10 and 17 become empty
		// (-1) and 24 gets the peg value 2.
		Play.click(d[10]);	// its only jump is done at once
		assertEquals(-1, d[10].getValue());
		assertEquals(-1, d[17].getValue());
		assertEquals(2, d[24].getValue());
	}

	@Test
	public void queensRuleTogglesQueensAndMarksAClash() {
		GamePane pane = open("Queen's Rule");
		QueenRule game = (QueenRule)pane.getGameBoard();
		Dice[] d = game.m_diceList;
		// A placed queen shows value 5 and uses up one counter: slot 7 empties while slot 6 still
		// shows a queen.
		Play.click(d[0]);
		assertEquals(5, d[0].getValue());
		assertEquals(-1, game.m_queenList[7].getValue());
		assertEquals(5, game.m_queenList[6].getValue());
		// Index 9 is (1,1), on the diagonal of (0,0), so both queens are marked with colour 2;
		// removing one returns the other to colour 8.
		Play.click(d[9]);	// same diagonal
		assertEquals(2, d[0].getColor());
		assertEquals(2, d[9].getColor());
		Play.click(d[9]);
		assertEquals(-1, d[9].getValue());
		assertEquals(8, d[0].getColor());
	}

	@Test
	public void quizBlocksAsksForAnAdjacentPieceAndARightAnswerOpensIt() {
		GamePane pane = open("Quiz Blocks");
		QuizBlocks game = (QuizBlocks)pane.getGameBoard();
		// Index 36 is (3,0), 37 is the cell to its right and 38 is two cells away.
		Dice[] d = game.m_diceList;	// 7 rows of 12, the man at (3,0)
		assertEquals(8, d[36].getValue());
		Play.click(d[38]);	// not beside the man
		assertFalse(game.m_question.isVisible());
		Play.click(d[37]);
		// A click beside the man shows the piece as value 3 and opens its question.
		assertEquals(3, d[37].getValue());
		assertTrue(game.m_question.isVisible());
		JButton right = null;
		// Each answer button carries ANSWER_T or ANSWER_F as its action command; the loop keeps
		// the last true one.
		for (int i = 0; i < 4; i++)
			if (game.m_answers[i].getActionCommand().equals("ANSWER_T"))
				right = game.m_answers[i];
		right.doClick();
		assertEquals("CORRECT", game.m_question.getText());
		assertEquals(0, d[37].getColor());
		// An answered piece shows colour 0 and can be entered: the man moves to 37 and 36 empties.
		Play.click(d[37]);
		assertEquals(8, d[37].getValue());
		assertEquals(-1, d[36].getValue());
		// a wrong answer shuts the piece for good
		Play.click(d[38]);
		// The same variable now takes a false answer for the piece at 38, which is beside the man.
		for (int i = 0; i < 4; i++)
			if (game.m_answers[i].getActionCommand().equals("ANSWER_F"))
				right = game.m_answers[i];
		right.doClick();
		assertTrue(game.m_question.getText().startsWith("WRONG - "));
		// Clicking the failed piece shows it shut (colour 1, value 2) with no question, and the
		// man stays at 37.
		Play.click(d[38]);
		assertEquals(1, d[38].getColor());
		assertEquals(2, d[38].getValue());
		assertFalse(game.m_question.isVisible());
		assertEquals(8, d[37].getValue());
	}

	// the row and column sums of a 3 by 3 board
	static int[] sums(int[] v) {
		// Slots 0 to 2 hold row sums and 3 to 5 column sums; for example index 5 adds to slot 1
		// (row 1) and slot 5 (column 2).
		int[] sums = new int[6];
		for (int i = 0; i < 9; i++) {
			sums[i / 3] += v[i];
			sums[3 + i % 3] += v[i];
		}
		return sums;
	}

	// an order of 1 to 9 with the given sums, tried by swapping from position k on
	static boolean solve(int[] v, int k, int[] target) {
		// Permutes v in place, swapping each candidate into position k and undoing the swap on
		// failure; on true, v holds the order found. At most 9! = 362880 orders are checked.
		if (k == 9)
			return Arrays.equals(sums(v), target);
		for (int i = k; i < 9; i++) {
			int t = v[k]; v[k] = v[i]; v[i] = t;
			if (solve(v, k + 1, target))
				return true;
			t = v[k]; v[k] = v[i]; v[i] = t;
		}
		return false;
	}

	@Test
	public void secretOrderSwapsTwoClickedDiceAndWinsOnTheTotals() {
		GamePane pane = open("Secret Order");
		SecretOrder game = (SecretOrder)pane.getGameBoard();
		Dice[] d = game.m_diceList;	// 3 by 3
		int[] before = values(d);
		Play.click(d[0]);
		// Colour 3 marks the selected die and 2 an unselected one.
		assertEquals(3, d[0].getColor());
		Play.click(d[0]);	// unselects, no swap
		assertEquals(2, d[0].getColor());
		assertArrayEquals(before, values(d));
		// set an order that meets every total but for two swapped dice
		int[] target = new int[6];
		for (int i = 0; i < 6; i++)
			target[i] = Integer.parseInt(game.m_totals[i].getText());
		int[] solved = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		assertTrue(solve(solved, 0, target));
		for (int i = 0; i < 9; i++)
			d[i].setValue(solved[i == 0 ? 8 : i == 8 ? 0 : i]);
		Play.click(d[0]);
		Color[] expect = { Color.RED, Color.GREEN, Color.RED, Color.RED, Color.GREEN, Color.RED };
		for (int i = 0; i < 6; i++)
			assertEquals(expect[i], game.m_totals[i].getBackground());
		assertNull(finish(pane));
		// Clicking the other corner swaps the two back and clears the selection, so every total
		// turns green and the game is won.
		Play.click(d[8]);
		assertEquals(solved[0], d[0].getValue());
		assertEquals(solved[8], d[8].getValue());
		assertEquals(2, d[0].getColor());
		for (int i = 0; i < 6; i++)
			assertEquals(Color.GREEN, game.m_totals[i].getBackground());
		assertEquals(WON, finish(pane));
	}

	@Test
	public void slidePuzzleMovesOnlyATileBesideTheGap() {
		GamePane pane = open("Slide Puzzle");
		Dice[] d = Play.dice(pane);	// 4 by 4
		int gap = find(d, 0);
		// The gap's left neighbour, or its right one when the gap is in column 0.
		int near = (gap % 4 > 0) ? gap - 1 : gap + 1;
		// The same column two rows away, wrapping round the board; for example gap 13 gives 5.
		int far = (gap + 8) % 16;	// two rows away
		int[] before = values(d);
		Play.click(d[far]);
		assertArrayEquals(before, values(d));
		Play.click(d[near]);
		assertEquals(0, d[near].getValue());
		assertEquals(before[near], d[gap].getValue());
	}

	// the number of dice joined to a die by its colour
	static int group(Dice[] d, int start) {
		// Breadth-first flood through four neighbours on a 12-wide, 8-row board; value 0 marks a
		// removed die, which joins no group. A die can be queued more than once, and seen skips
		// the repeats.
		boolean[] seen = new boolean[d.length];
		LinkedList todo = new LinkedList();
		todo.add(Integer.valueOf(start));
		int size = 0;
		while (!todo.isEmpty()) {
			int p = ((Integer)todo.removeFirst()).intValue();
			if (seen[p] || d[p].getValue() == 0 || d[p].getColor() != d[start].getColor())
				continue;
			seen[p] = true;
			size++;
			if (p % 12 > 0) todo.add(Integer.valueOf(p - 1));
			if (p % 12 < 11) todo.add(Integer.valueOf(p + 1));
			if (p >= 12) todo.add(Integer.valueOf(p - 12));
			if (p < 84) todo.add(Integer.valueOf(p + 12));
		}
		return size;
	}

	@Test
	public void tumbleDownRemovesOnlyAGroupOfTwoOrMore() {
		GamePane pane = open("Tumble Down");
		Dice[] d = Play.dice(pane);	// 8 rows of 12
		// The first colour from 2 up that matches neither corner neighbour (1 to the right, 12
		// below), so the recoloured die 0 stands alone.
		int odd = 2;
		while (odd == d[1].getColor() || odd == d[12].getColor())
			odd++;
		d[0].setColor(odd);	// a lone die in the corner
		int[] before = values(d);
		Play.click(d[0]);
		assertArrayEquals(before, values(d));
		int pick = 1;
		// Finds the first die from 1 with a same-coloured neighbour; if there is none, colours its
		// left neighbour to match so a group of two exists.
		while (pick < 95 && group(d, pick) < 2)
			pick++;
		if (group(d, pick) < 2)
			d[pick - 1].setColor(d[pick].getColor());
		int size = group(d, pick);
		Play.click(d[pick]);
		int left = 0;
		for (int i = 0; i < d.length; i++)
			if (d[i].getValue() != 0) left++;
		// The click should set exactly the group's dice to 0, so the count of non-zero dice falls
		// from 96 by the group's size.
		assertEquals(96 - size, left);
	}

	//////////////////////////////////////////////////////////////
	// shared rules

	@Test
	public void thePuzzlesTabOpensTwentyGamesOfTheirOwnClass() {
		// Each puzzle's GameInfo name is a class name; the board opened by it must be that exact
		// class, have dice or stacks unless it is Proverbs, and not start finished.
		ArrayList games = GameFactory.getGames(GameType.PUZZLE);
		assertEquals(20, games.size());
		for (int i = 0; i < games.size(); i++) {
			GameInfo info = (GameInfo)games.get(i);
			GamePane pane = Play.open(info.getName());
			GameBoard board = pane.getGameBoard();
			assertEquals(info.getName(), board.getClass().getName());
			assertTrue(info.getLabel(), Play.dice(pane).length + Play.stacks(pane).length > 0
				|| board instanceof Proverbs);
			assertFalse(info.getLabel(), board.isFinished());
		}
	}

	@Test
	public void aSolvingMoveWinsAndThenTheBoardIsShut() {
		// Lights Out: only a plus is lit
		GamePane pane = open("Lights Out");
		Dice[] d = Play.dice(pane);
		for (int i = 0; i < 25; i++)
			d[i].setColor(i == 12 || i == 7 || i == 17 || i == 11 || i == 13 ? 5 : 1);
		Play.click(d[12]);
		assertEquals(WON, finish(pane));
		// After the win the board is shut and ignores clicks, so die 0 keeps colour 1.
		Play.click(d[0]);
		assertEquals(1, d[0].getColor());

		// Slide Puzzle: in order, and in mirrored rows
		for (int mirror = 0; mirror < 2; mirror++) {
			pane = open("Slide Puzzle");
			d = Play.dice(pane);
			// Mirror 0 builds 1 to 15 then 0; mirror 1 reverses each row, so the last row reads 0,
			// 15, 14, 13. The tile and gap then swap, and clicking the tile slides it back to win.
			int gap = mirror == 0 ? 15 : 12, tile = mirror == 0 ? 14 : 13;
			for (int i = 0; i < 16; i++)
				d[i].setValue((mirror == 0 ? i + 1 : (i / 4) * 4 + 4 - i % 4) % 16);
			d[gap].setValue(d[tile].getValue());
			d[tile].setValue(0);
			Play.click(d[gap]);
			assertEquals(WON, finish(pane));
		}

		// Queen's Rule: the eighth queen without a clash
		pane = open("Queen's Rule");
		d = Play.dice(pane);
		// An eight-queens solution, one column per row, so no two queens share a column or
		// diagonal.
		int[] cols = { 0, 4, 7, 5, 2, 6, 1, 3 };
		for (int r = 0; r < 8; r++) {
			assertNull(finish(pane));
			Play.click(d[r * 8 + cols[r]]);
		}
		assertEquals(WON, finish(pane));
		// After the win the queens show colour 4.
		assertEquals(4, d[0].getColor());

		// Mine Sweeper: every safe cell shown
		pane = open("Mine Sweeper");
		d = Play.dice(pane);
		// Clicks each unheld cell still showing colour 3; cells uncovered by earlier clicks no
		// longer match and are skipped.
		for (int i = 0; i < d.length; i++)
			if (!d[i].isHeld() && d[i].getColor() == 3)
				Play.click(d[i]);
		assertEquals(WON, finish(pane));
		for (int i = 0; i < d.length; i++)
			if (d[i].isHeld())
				assertEquals(2, d[i].getValue());	// the mines are shown

		// Hanoy: the last card onto a stack of 10 down to 3
		pane = open("Hanoy");
		CardStack[] s = Play.stacks(pane);
		for (int i = 0; i < 3; i++)
			empty(s[i]);
		// Stack 0 gets 10 down to 3 and stack 2 the lone 2, so one legal drag puts all nine cards
		// in order.
		for (int v = 10; v >= 3; v--)
			s[0].addCard(new Card(Card.HEART, v), false);
		s[2].addCard(new Card(Card.HEART, 2), false);
		Play.layout(pane);
		Play.drag(Play.top(s[2]), s[0]);
		assertEquals(9, s[0].getNumCards());
		assertEquals(WON, finish(pane));

		// Line Up: the last Five into its row, from the column of gaps
		pane = open("Line Up");
		s = Play.stacks(pane);
		// Each row i / 6 gets cards 1 to 5 of suit i / 6, but slot 22 (row 3, column 4) stays
		// empty for the Five held in slot 23.
		for (int i = 0; i < 24; i++) {
			empty(s[i]);
			if (i % 6 < 5 && i != 22)
				s[i].addCard(new Card(i / 6, i % 6 + 1), false);
		}
		s[23].addCard(new Card(3, 5), false);
		Play.layout(pane);
		Play.drag(Play.top(s[23]), s[22]);
		assertEquals(1, s[22].getNumCards());
		assertEquals(WON, finish(pane));
	}

	@Test
	public void mazeOfLifeIsWonAtTheExit() {
		GamePane pane = open("Maze Of Life");
		MazeLife game = (MazeLife)pane.getGameBoard();
		Dice[] d = game.m_diceList;
		int start = find(d, 8);
		// shortest open path from the entrance to the exit in column 11
		int[] prev = new int[96];
		Arrays.fill(prev, -2);
		prev[start] = -1;
		int exit = -1;
		LinkedList todo = new LinkedList();
		todo.add(Integer.valueOf(start));
		while (!todo.isEmpty()) {
			int p = ((Integer)todo.removeFirst()).intValue();
			if (p % 12 == 11)
				exit = p;
			// Moves up or down off the board are dropped by the range check; left and right become
			// -1 at the edges, so a step never wraps between rows.
			int[] next = { p - 12, p + 12, p % 12 > 0 ? p - 1 : -1, p % 12 < 11 ? p + 1 : -1 };
			for (int k = 0; k < 4; k++)
				if (next[k] >= 0 && next[k] < 96 && d[next[k]].isHeld() && prev[next[k]] == -2) {
					prev[next[k]] = p;
					todo.add(Integer.valueOf(next[k]));
				}
		}
		LinkedList path = new LinkedList();
		// Walks back from exit to start through prev, giving the steps in order without the start.
		for (int p = exit; p != start; p = prev[p])
			path.addFirst(Integer.valueOf(p));
		for (int k = 0; k < path.size(); k++) {
			assertNull(finish(pane));
			int man = find(d, 8);
			if (k + 1 < path.size()) {
				// at a bend the open cell after next lies diagonally in sight: no step there
				int turn = ((Integer)path.get(k + 1)).intValue();
				// When the next two steps turn a corner, the cell after next is diagonal to the
				// man; clicking it must leave him in place.
				if (Math.abs(turn / 12 - man / 12) == 1 && Math.abs(turn % 12 - man % 12) == 1) {
					Play.click(d[turn]);
					assertEquals(8, d[man].getValue());
				}
			}
			Play.click(d[((Integer)path.get(k)).intValue()]);
		}
		assertEquals(8, d[exit].getValue());
		assertEquals(WON, finish(pane));
	}

	@Test
	public void goldRushAndKnightRealmEndWhenNoMoveIsLeft() {
		// Gold Rush: won only with 80 gold squares
		GamePane pane = open("Gold Rush");
		Dice[] d = Play.dice(pane);
		// Always clicks the first blue target in board order until the game ends; the cap of 96
		// moves bounds the loop.
		for (int moves = 0; finish(pane) == null && moves < 96; moves++) {
			int target = 0;
			while (d[target].getColor() != 3)
				target++;
			Play.click(d[target]);
		}
		int gold = 0;
		for (int i = 0; i < d.length; i++)
			if (d[i].getColor() >= 4) gold++;
		for (int i = 0; i < d.length; i++)
			assertFalse(d[i].getColor() == 3);
		assertEquals(gold >= 80 ? WON : "You only turned " + gold + " to gold, you need 80 to succeed",
			finish(pane));

		// Knight's Realm: won only with all 64 squares visited
		pane = open("Knight's Realm");
		d = Play.dice(pane);
		for (int moves = 0; finish(pane) == null && moves < 64; moves++) {
			// the blue square with fewest onward moves (Warnsdorff)
			int best = -1, bestOnward = 9;
			for (int i = 0; i < 64; i++) {
				if (d[i].getColor() != 3)
					continue;
				int onward = 0;
				for (int r = -2; r <= 2; r++)
					for (int c = -2; c <= 2; c++) {
						int row = i / 8 + r, col = i % 8 + c;
						// With both offsets between -2 and 2, |r| + |c| == 3 picks exactly the
						// eight knight moves; only unvisited squares count.
						if (Math.abs(r) + Math.abs(c) == 3 && row >= 0 && row < 8 && col >= 0 && col < 8
							&& !d[row * 8 + col].isHeld())
							onward++;
					}
				if (onward < bestOnward) {
					best = i;
					bestOnward = onward;
				}
			}
			Play.click(d[best]);
		}
		int visited = 0;
		for (int i = 0; i < 64; i++)
			if (d[i].isHeld()) visited++;
		assertEquals(visited == 64 ? WON : "You need to visit all the squares to succeed", finish(pane));
	}

	@Test
	public void mastermindScoresRightPlacesFirstAndLosesAfterEightRows() {
		GamePane pane = open("Mastermind");
		Mastermind game = (Mastermind)pane.getGameBoard();
		// Replaces the secret answer before any guess, so the score can be worked out by hand.
		game.m_answer = new int[] { 1, 1, 2, 3 };
		int[] guess = { 1, 2, 4, 2 };	// the first 1 is right; one 2 is near, the other not
		for (int i = 0; i < 4; i++) {
			Play.click(game.m_selectList[guess[i] - 1]);
			Play.click(game.m_guessList[28 + i]);
		}
		assertEquals(1, game.m_scoreList[14].getValue());
		assertEquals(1, game.m_scoreList[15].getValue());
		// The answer pegs show 0 while hidden.
		assertEquals(0, game.m_answerList[0].getValue());	// still hidden
		Play.click(game.m_selectList[5]);	// sixes, never right
		// Rows 6 down to 0 are filled with sixes, which aren't in the answer; after the eighth row
		// the game is lost and the answer is shown.
		for (int row = 6; row >= 0; row--) {
			assertNull(finish(pane));
			for (int i = 0; i < 4; i++)
				Play.click(game.m_guessList[row * 4 + i]);
		}
		assertEquals("You didn't get all the correct ladybirds in the correct places", finish(pane));
		assertArrayEquals(game.m_answer, values(game.m_answerList));
	}

	@Test
	public void aNinthQueenAndASecondSymbolForOneLetterAreRefused() {
		GamePane pane = open("Queen's Rule");
		Dice[] d = Play.dice(pane);
		// Eight queens on the top row use up every counter.
		for (int i = 0; i < 8; i++)
			Play.click(d[i]);	// eight clashing queens on the top row
		Play.click(d[8]);
		assertEquals(-1, d[8].getValue());
		assertNull(finish(pane));

		pane = open("Coded Proverbs");
		Proverbs game = (Proverbs)pane.getGameBoard();
		Proverbs_Word word = null;
		int first = -1, second = -1;
		// Finds the first word with two different symbols; first and second are their columns.
		for (int w = 0; w < game.m_words.length && second < 0; w++) {
			word = game.m_words[w];
			first = -1;
			for (int c = 0; c < word.getColumnCount() && second < 0; c++) {
				if (word.getLetterNum(c) < 0) continue;
				if (first < 0) first = c;
				else if (word.getLetterNum(c) != word.getLetterNum(first)) second = c;
			}
		}
		// Column 25 of the letters table chooses Z.
		clickCell(game.m_letters, 0, 25);
		clickCell(word, 0, first);
		assertEquals("Z", game.m_letterMap[word.getLetterNum(first)]);
		// Giving Z to a second symbol takes it from the first, whose entry goes back to empty.
		clickCell(word, 0, second);
		assertEquals("Z", game.m_letterMap[word.getLetterNum(second)]);
		assertEquals("", game.m_letterMap[word.getLetterNum(first)]);
	}

	// a letter the proverb lacks, once tried, doesn't keep the decoded proverb from finishing
	@Test
	public void codedProverbsFinishesAfterAnAbsentLetterWasTried() {
		GamePane pane = open("Coded Proverbs");
		Proverbs game = (Proverbs)pane.getGameBoard();
		// The first letter index that the proverb's upper-case text lacks.
		int absent = 0;
		while (game.m_proverb.toUpperCase().indexOf(Proverbs.ALL_LETTERS.charAt(absent)) >= 0)
			absent++;
		Proverbs_Word first = game.m_words[0];
		int col = 0;
		while (first.getLetterNum(col) < 0)
			col++;
		clickCell(game.m_letters, 0, absent);
		clickCell(first, 0, col);
		// the symbols stand for their own letters
		for (int w = 0; w < game.m_words.length; w++)
			for (int c = 0; c < game.m_words[w].getColumnCount(); c++)
				if (game.m_words[w].getLetterNum(c) >= 0) {
					// Choosing each symbol's own letter index decodes every symbol correctly,
					// which should finish the game.
					clickCell(game.m_letters, 0, game.m_words[w].getLetterNum(c));
					clickCell(game.m_words[w], 0, c);
				}
		assertEquals(WON, finish(pane));
	}
}
