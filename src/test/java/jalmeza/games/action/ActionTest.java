/*
 * Plays each Action & Scoring game through the same entry points the program uses: Play.open
 * stores the pane in m_pane, and leave() stops that board's timers after the test. Tests drive
 * games by clicking dice, cards and score rows through their listeners. Some also set die faces or
 * cards directly and call checkFinished, as the roller or deal would, and then read the game's
 * fields, the score table and the finish message. Tests that involve the shown frame or Swing
 * timers run their steps on the event thread through invokeAndWait. The last group checks rules
 * that several games share.
 */
package jalmeza.games.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.AncestorListener;

import org.junit.After;
import org.junit.BeforeClass;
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
import jalmeza.panes.MainOptions;
import jalmeza.panes.MainPane;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

// The Action & Scoring games, each opened as the program does and played through its own listeners.
public class ActionTest {

	/**
	 * Prefixed to the short names passed to open, and cut off again in the chooser test to compare
	 * class names with the list of scored games.
	 */
	static final String PKG = "jalmeza.games.action.";
	/**
	 * Compared with finish(); any other text, such as a shortfall message, means the game ended
	 * lost.
	 */
	static final String WON = "You successfully completed this game";

	/**
	 * Holds only the pane opened last, so in a test that opens two games leave() reaches just the
	 * second one.
	 */
	GamePane m_pane = null;

	// MouseEvent's class set-up takes the AWT lock; done here while no frame is shown, since the
	// X toolkit thread, holding that lock for an event on a shown frame, waits on the same set-up
	@BeforeClass
	public static void loadMouseEvent() {
		new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
	}

	// stops the timers of the last game, as leaving it in the program's shown frame does
	@After
	public void leave() {
		// Only boards that are ancestor listeners are told; the event passed is null.
		if (m_pane != null && m_pane.getGameBoard() instanceof AncestorListener)
			((AncestorListener)m_pane.getGameBoard()).ancestorRemoved(null);
	}

	// opens the game as the program does
	GameBoard open(String name) {
		m_pane = Play.open(PKG + name);
		return m_pane.getGameBoard();
	}

	JTable table() {
		// Only games with a score board can use the score helpers; the first JTable found below
		// the score board carries the ScoreData model.
		return (JTable)Play.find(m_pane.getScoreBoard(), JTable.class);
	}

	ScoreValue[] scores() {
		// Tests index these rows directly, for example row 16 as the total in Greed and Pigs and
		// row 12 in Exigency and Zonk.
		return ((ScoreData)table().getModel()).getScores();
	}

	// a click on a score row, as the table's selection passes it to the game
	void clickRow(int row) {
		table().setRowSelectionInterval(row, row);
	}

	// the finish message shown on the board, or null while playing
	static String finish(GameBoard board) {
		Component finish = Play.find(board, GameFinish.class);
		// The finish component's first label carries the message; without a GameFinish below the
		// board the game counts as still playing.
		return finish == null ? null : ((JLabel)Play.find((Container)finish, JLabel.class)).getText();
	}

	static int[] values(Dice[] dice) {
		int[] vals = new int[dice.length];
		for (int i = 0; i < dice.length; i++)
			vals[i] = dice[i].getValue();
		return vals;
	}

	static int sum(Dice[] dice) {
		int total = 0;
		for (int i = 0; i < dice.length; i++)
			total += dice[i].getValue();
		return total;
	}

	static int numHeld(Dice[] dice) {
		int num = 0;
		for (int i = 0; i < dice.length; i++)
			if (dice[i].isHeld())
				num++;
		return num;
	}

	static Card[] tops(CardStack[] stacks) {
		Card[] cards = new Card[stacks.length];
		for (int i = 0; i < stacks.length; i++)
			cards[i] = stacks[i].getTopCard();
		return cards;
	}

	// a press and release on the top card of a stack, through CardEventMgr
	static void press(CardStack stack) {
		Play.click(Play.top(stack));
	}

	static void clickAt(Component comp, int x, int y) {
		MouseListener[] list = comp.getMouseListeners();
		// Sends only MOUSE_CLICKED, with no press or release, so GameLife's world reacts to the
		// bare click at the given pixel.
		MouseEvent event = new MouseEvent(comp, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false,
			MouseEvent.BUTTON1);
		for (int i = 0; i < list.length; i++)
			list[i].mouseClicked(event);
	}

	// rolls until a roll keeps the turn going (a scoreless roll banks the turn at 0)
	static void rollInTurn(Dice rollBtn, IntSupplier turn) {
		// Tries at most 100 rolls and returns after the first one that leaves the turn number
		// unchanged; if every roll changed the turn, it returns anyway.
		for (int i = 0; i < 100; i++) {
			int before = turn.getAsInt();
			Play.click(rollBtn);
			if (turn.getAsInt() == before)
				return;
		}
	}

	// ---------------------------------------------------------------- one test per game

	@Test
	public void accumulatorsLinesScoreByDistanceFrom15AndTheFifthRollEnds() {
		Accumulators game = (Accumulators)open("Accumulators");
		Dice[] dice = game.m_diceList;
		Play.click(dice[4]);
		assertFalse(dice[4].isHeld());	// blank before the first roll
		Play.click(game.m_rollBtn);
		// getScales gives each line's sum; counts[0] adds dice 0, 1 and 2, and counts[6] adds dice
		// 2, 4 and 6.
		ScoreValue[] counts = ((ScoreData)table().getModel()).getScales();
		ScoreValue[] scores = scores();
		assertEquals(dice[0].getValue() + dice[1].getValue() + dice[2].getValue(), counts[0].getValue());
		assertEquals(dice[2].getValue() + dice[4].getValue() + dice[6].getValue(), counts[6].getValue());
		int total = 0;
		for (int i = 0; i < 8; i++) {
			int points = 10;
			// Each unit of distance from 15 halves the 10 points with integer division: a sum of
			// 15 gives 10, 14 gives 5, 13 gives 2, 12 gives 1, and 11 or less gives 0.
			for (int d = Math.abs(counts[i].getValue() - 15); d > 0; d--)
				points /= 2;
			assertEquals(points, scores[i].getValue());
			total += points;
		}
		assertEquals(total, scores[8].getValue());

		// Four rolls in all still leave the game open; the fifth sets the roll button to 0 and
		// ends it, as won only when the total reaches 50.
		for (int i = 0; i < 3; i++)
			Play.click(game.m_rollBtn);
		assertNull(finish(game));
		Play.click(game.m_rollBtn);
		assertEquals(0, game.m_rollBtn.getValue());
		assertEquals(scores[8].getValue() >= 50, WON.equals(finish(game)));
	}

	@Test
	public void armorDefenceFightsTheAttackAndMovesTheCastle() throws Exception {
		Armor game = (Armor)open("Armor");
		CardStack[] attacked = new CardStack[1];
		// Polls up to 100 times at 50 ms for a battle stack holding two cards, reading on the
		// event thread so the check cannot interleave with the enemy's move; the one-slot array
		// lets the lambda store its result.
		for (int t = 0; t < 100 && attacked[0] == null; t++) {
			Thread.sleep(50);
			// the enemy plays on the event thread after 500 ms
			SwingUtilities.invokeAndWait(() -> {
				for (int i = 0; i < game.m_battle.length; i++)
					if (game.m_battle[i].getNumCards() == 2)
						attacked[0] = game.m_battle[i];
			});
		}
		assertNotNull(attacked[0]);
		int pos = 0;
		while (game.m_player[pos].actionCards(0, 2)[0].getValue() == 7)
			pos++;	// a sword pair only strengthens own stacks
		CardStack player = game.m_player[pos];
		Card[] pair = player.actionCards(0, 2);
		Card[] attack = attacked[0].actionCards(0, 2);
		int num = player.getNumCards();

		// The modulo wraps around the five player stacks, so from stack 4 the drag goes to stack
		// 0.
		CardStack other = game.m_player[(pos + 1) % 5];
		Play.drag(Play.image(player, pair[0]), other);
		assertEquals(num, player.getNumCards());	// only swords go onto own stacks
		assertEquals(4, other.getNumCards());

		Play.drag(Play.image(player, pair[0]), attacked[0]);
		assertEquals(num - 2, player.getNumCards());
		assertEquals(0, attacked[0].getNumCards());
		// Worked example: with pair[1] = 8 and a first card that is not 6, the power is 8 * 3 / 2
		// = 12 if the attack's first card equals the pair's first card plus 7, and 8 / 2 = 4
		// otherwise.
		int power = pair[1].getValue();
		if (pair[0].getValue() != 6) {
			if (attack[0].getValue() == pair[0].getValue() + 7)
				power *= 3;
			power /= 2;
		}
		Armor_Castle castle = game.m_castle;
		// The castle's net change, gain minus what was lost from MAXSCORE, must equal the defence
		// power minus the attack card's value.
		assertEquals(power - attack[1].getValue(), castle.m_gain - (Armor_Castle.MAXSCORE - castle.m_loss));
	}

	@Test
	public void bombSquadClearsAMatchedPair() {
		BombSquad game = (BombSquad)open("BombSquad");
		Dice[] tiles = game.m_diceList;
		int match = 1;
		// Searches forward for the first tile whose colour matches tile 0, and relies on at least
		// one such tile existing.
		while (game.m_diceColors[match] != game.m_diceColors[0])
			match++;
		Play.click(tiles[0]);
		assertTrue(tiles[0].isHeld());
		assertEquals(game.m_diceColors[0], tiles[0].getColor());
		Play.click(tiles[match]);
		// A matched pair is cleared to value 0, and the second tile of the pair is not left held.
		assertEquals(0, tiles[0].getValue());
		assertEquals(0, tiles[match].getValue());
		assertFalse(tiles[match].isHeld());
		Play.click(tiles[0]);
		assertFalse(tiles[0].isHeld());	// a cleared tile cannot be picked again
		assertNull(finish(game));
	}

	@Test
	public void cribbageScoresRowsAndColumnsOnceTheStarterIsTurned() {
		Cribbage game = (Cribbage)open("Cribbage");
		CardStack deck = Play.stacks(m_pane)[0];
		// Each of 16 presses turns one deck card onto the discard stack, and the drag places it on
		// the next empty square.
		for (int i = 0; i < 16; i++) {
			press(deck);
			Play.drag(Play.top(game.m_discardStack), game.m_workStacks[i]);
			assertEquals(1, game.m_workStacks[i].getNumCards());
		}
		ScoreValue[] scores = scores();
		assertFalse(scores[8].isSet());
		assertNull(finish(game));
		// The seventeenth press turns the starter, which sets every line row and the total in row
		// 8 and ends the game, with a win needing 61.
		press(deck);
		int total = 0;
		for (int i = 0; i < 8; i++) {
			assertTrue(scores[i].isSet());
			total += scores[i].getValue();
		}
		assertEquals(total, scores[8].getValue());
		assertEquals(total >= 61, WON.equals(finish(game)));
		assertNotNull(finish(game));
	}

	@Test
	public void cricketRunsScoreUntilHowsThatRollsTheBowler() {
		Cricket game = (Cricket)open("Cricket");
		Dice roll = Play.dice(m_pane)[0];
		ScoreValue[] scores = scores();
		int runs = 0;
		// Rolls until the batsman shows 5, capped at 500 rolls; every other face adds its runs to
		// both row 0 and row 11.
		for (int i = 0; i < 500 && game.m_batsman.getValue() != 5; i++) {
			Play.click(roll);
			if (game.m_batsman.getValue() != 5)
				runs += game.m_batsman.getValue();
			assertEquals(runs, scores[0].getValue());
			assertEquals(runs, scores[11].getValue());
		}
		assertTrue(game.m_batsman.isHeld());
		// The bowler die stays at 0 until a howzat roll brings it into play, and the next click
		// rolls it.
		assertEquals(0, game.m_bowler.getValue());
		Play.click(roll);
		assertEquals(5, game.m_batsman.getValue());
		int bowled = game.m_bowler.getValue();
		assertTrue(bowled >= 1 && bowled <= 6);
		assertFalse(game.m_batsman.isHeld());
		// 1-4 are dismissals, 5 Not Out and 6 No Ball
		assertEquals(bowled < 5 ? 1 : 0, game.m_numTurn);
		assertTrue(bowled >= 5 || scores[0].isSet());
		assertEquals(runs, scores[0].getValue());
	}

	@Test
	public void dinoWarsEndsAfterThreeRollsAndThenIgnoresClicks() {
		DinoWars game = (DinoWars)open("DinoWars");
		Dice[] dice = game.m_diceList;
		Play.click(game.m_rollBtn);
		Play.click(game.m_rollBtn);
		assertNull(finish(game));
		Play.click(game.m_rollBtn);
		// After the third roll the button drops to 0; a total of 24, for example, gives the
		// message "You got 24 out of the 30 points you needed".
		assertEquals(0, game.m_rollBtn.getValue());
		int total = sum(dice);
		assertEquals(total >= 30 ? WON : "You got " + total + " out of the 30 points you needed",
			finish(game));
		Play.click(dice[0]);
		assertFalse(dice[0].isHeld());
	}

	@Test
	public void exigencyBanksATurnOfTwoOrFourScoringDice() {
		Exigency game = (Exigency)open("Exigency");
		ScoreValue[] scores = scores();
		int turn = 0;
		// The turn number is taken before each roll; the loop stops at the first roll that keeps
		// the turn going and leaves that turn's row selectable.
		for (int i = 0; i < 100; i++) {
			turn = game.m_numTurn;
			Play.click(game.m_rollBtn);
			if (game.m_numTurn == turn && !scores[turn].isNoSel())
				break;
		}
		Dice[] dice = game.m_diceList;
		int[] num = new int[7];
		// num counts faces 1 to 6, and index 0 is unused; a die is held exactly when its face
		// shows at least twice, so faces 2,2,5,5,3,6 hold four dice.
		for (int i = 0; i < dice.length; i++)
			num[dice[i].getValue()]++;
		for (int i = 0; i < dice.length; i++)
			assertEquals(num[dice[i].getValue()] >= 2, dice[i].isHeld());
		int held = numHeld(dice);
		assertTrue(held == 2 || held == 4);
		int points = scores[turn].getValue();
		int total = scores[12].getValue();
		// A click on the next row is ignored; only the turn's own row banks it, adds its points to
		// total row 12 and releases every hold.
		clickRow(turn + 1);
		assertEquals(turn, game.m_numTurn);
		clickRow(turn);
		assertEquals(turn + 1, game.m_numTurn);
		assertFalse(scores[turn].isTemp());
		assertEquals(total + points, scores[12].getValue());
		assertEquals(0, numHeld(dice));
	}

	// leaving works on the program's shown frame, where a removed board hears ancestorRemoved
	@Test
	public void gameLifeTimerStopsOnReplayAndOnLeaving() throws Exception {
		GameLife game = (GameLife)open("GameLife");
		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(m_pane);
		frame.setVisible(true);
		// An empty task on the event thread waits until the events queued by showing the frame
		// have been handled.
		SwingUtilities.invokeAndWait(() -> { });
		try {
			GameLife_World world = game.m_world;
			int before = world.m_bunnies[0];
			clickAt(world, 5, 5);	// outside the start area
			assertEquals(before, world.m_bunnies[0]);
			plantBlock(world);
			game.m_startBtn.doClick();
			assertFalse(game.m_startBtn.isEnabled());
			assertTrue(world.m_growTimer.isRunning());

			// Replay clears the old world's timer field; the second block is planted through
			// game.m_world as it stands after the replay.
			SwingUtilities.invokeAndWait(() -> m_pane.start());	// Replay Game
			assertNull(world.m_growTimer);
			plantBlock(game.m_world);
			game.m_startBtn.doClick();
			Timer timer = game.m_world.m_growTimer;
			assertTrue(timer.isRunning());
			// Switching to Yahtzee removes GameLife's board from the shown frame, and its ancestor
			// notice must stop the timer captured just before.
			SwingUtilities.invokeAndWait(() -> {
				m_pane.newGame(PKG + "Yahtzee");
				m_pane.start();
			});
			assertFalse(timer.isRunning());
		} finally {
			frame.dispose();
		}
	}

	// clears the centre bunny and plants a 2x2 block, which lives on for ever, on free cells
	static void plantBlock(GameLife_World world) {
		int nx = GameLife_World.NUM_X;
		// Assumes a bunny sits in the centre cell at the start; this toggle must leave that cell
		// at 0.
		toggle(world, nx / 2, GameLife_World.NUM_Y / 2);
		assertEquals(0, world.m_bunnies[GameLife_World.NUM_Y / 2 * nx + nx / 2]);
		// Tries column START_X on rows START_Y to START_Y + 5; the 2x2 block at index pos covers
		// pos, pos + 1, pos + nx and pos + nx + 1.
		for (int y = GameLife_World.START_Y; y < GameLife_World.START_Y + 6; y++) {
			int x = GameLife_World.START_X;
			int pos = y * nx + x;
			if (world.m_bunnies[pos] + world.m_bunnies[pos + 1] + world.m_bunnies[pos + nx]
				+ world.m_bunnies[pos + nx + 1] > 0)
				continue;	// a carrot is in the way
			for (int i = 0; i < 4; i++) {
				// i % 2 and i / 2 walk the block as (0,0), (1,0), (0,1), (1,1).
				toggle(world, x + i % 2, y + i / 2);
				assertEquals(GameLife_World.BUNNY, world.m_bunnies[pos + i / 2 * nx + i % 2]);
			}
			// Stops after the first free block; if all six rows are blocked, nothing is planted.
			return;
		}
	}

	static void toggle(GameLife_World world, int x, int y) {
		Insets in = world.getInsets();
		// A grid cell maps to a pixel as the inset plus the cell index times SCALE, plus 5 pixels
		// into the cell.
		clickAt(world, in.left + x * GameLife_World.SCALE + 5, in.top + y * GameLife_World.SCALE + 5);
	}

	@Test
	public void greedHoldsScoringDiceAndBanksOnlyTheTurnRow() {
		Greed game = (Greed)open("Greed");
		ScoreValue[] scores = scores();
		rollInTurn(game.m_rollBtn, () -> game.m_numTurn);
		int turn = game.m_numTurn;
		int points = scores[turn].getValue();
		assertTrue(points > 0);
		// the dice that scored are marked: 1s, 5s and triples
		int[] num = new int[7];
		// Colour 3 marks the dice that scored; only those are counted, by face.
		for (int i = 0; i < 6; i++)
			if (game.m_diceList[i].getColor() == 3)
				num[game.m_diceList[i].getValue()]++;
		assertTrue(num[1] + num[5] > 0 || Arrays.stream(num).max().getAsInt() >= 3);
		for (int val = 2; val <= 6; val++)
			assertTrue(val == 5 || num[val] == 0 || num[val] >= 3);
		int total = scores[16].getValue();
		clickRow(turn + 1);
		assertEquals(turn, game.m_numTurn);
		clickRow(turn);
		assertEquals(turn + 1, game.m_numTurn);
		assertEquals(total + points, scores[16].getValue());
		assertEquals(0, numHeld(game.m_diceList));
	}

	@Test
	public void ladybirdRollMovesTheLadybirdOfTheColourDie() {
		Ladybird game = (Ladybird)open("Ladybird");
		Dice[] dice = game.m_diceList;
		// dice[2] is the roll button; dice[0] picks the ladybird from 1 to 6, which maps to track
		// index 0 to 5, and dice[1] is how far that one moves.
		Play.click(dice[2]);
		int lady = dice[0].getValue() - 1;
		for (int i = 0; i < 6; i++)
			assertEquals(i == lady ? dice[1].getValue() : 0, game.m_tracks[i].m_ladyPos);
		int[] vals = values(dice);
		Play.click(dice[0]);	// only the roll button rolls
		assertArrayEquals(vals, values(dice));
	}

	@Test
	public void lostWorldShipMovesOnlyToANeighbour() {
		LostWorld game = (LostWorld)open("LostWorld");
		Dice[] cells = game.m_diceList;
		int[] before = values(cells);
		Play.click(cells[0]);	// not next to the ship at row 3, column 1: nothing moves
		assertArrayEquals(before, values(cells));
		// Colour 7 marks the ship; moving to cell 36 gives it the ship colour with value 9 and
		// leaves colour 4 on cell 37.
		assertEquals(7, cells[37].getColor());
		Play.click(cells[36]);
		assertEquals(7, cells[36].getColor());
		assertEquals(9, cells[36].getValue());
		assertEquals(4, cells[37].getColor());
		assertNull(finish(game));
	}

	@Test
	public void miniGolfRollsOnceForEachKeptHole() {
		MiniGolf game = (MiniGolf)open("MiniGolf");
		Dice[] holes = game.m_diceList;
		// One roll drops the button to 0, after which a second roll changes nothing.
		Play.click(game.m_rollBtn);
		assertEquals(0, game.m_rollBtn.getValue());
		int[] faces = values(holes);
		Play.click(game.m_rollBtn);
		assertArrayEquals(faces, values(holes));
		Play.click(holes[3]);
		assertTrue(holes[3].isHeld());
		// Keeping hole 3 gives back exactly one roll, and that roll leaves the kept hole's face as
		// it was.
		assertEquals(1, game.m_rollBtn.getValue());
		Play.click(holes[3]);
		assertTrue(holes[3].isHeld());	// a kept hole stays kept
		Play.click(game.m_rollBtn);
		assertEquals(faces[3], holes[3].getValue());
		assertEquals(0, game.m_rollBtn.getValue());
	}

	@Test
	public void overUnderGuessRollsTheNextPair() {
		OverUnder game = (OverUnder)open("OverUnder");
		int first = game.groupValue(0);
		// Guesses over when the first pair is below 7, the likelier side, so the test reaches both
		// outcomes across runs.
		boolean over = first < 7;
		(over ? game.m_highBtn[1] : game.m_lowBtn[1]).doClick();
		int second = game.groupValue(1);
		assertTrue(second >= 2 && second <= 12);
		boolean right = over ? second > first : second < first;
		assertEquals(!right, game.isFinished());
		// A right guess shows the next pair's buttons and leaves the next group blank at 0; a
		// wrong one ends the game.
		assertEquals(right, game.m_highBtn[2].isVisible());
		assertEquals(0, game.groupValue(2));
		if (!right) {
			game.m_highBtn[1].doClick();	// no guesses after a wrong one
			assertEquals(second, game.groupValue(1));
		}
	}

	@Test
	public void pigsDoublesScoreAndTheRowBanksTheTurn() {
		Pigs game = (Pigs)open("Pigs");
		ScoreValue[] scores = scores();
		clickRow(0);
		assertEquals(0, game.m_numTurn);	// nothing rolled yet
		rollInTurn(game.m_rollBtn, () -> game.m_numTurn);
		int turn = game.m_numTurn;
		int a = game.m_diceList[0].getValue();
		int b = game.m_diceList[1].getValue();
		// Unequal dice score their sum; double 1s give 25; other doubles give four times the face,
		// so 3 and 3 give 12.
		int points = a != b ? a + b : a == 1 ? 25 : 4 * a;
		assertEquals(points, scores[turn].getValue());
		assertEquals(0, scores[16].getValue());
		// Setting faces 3 and 5 and then checking adds 8 to the turn's row, while total row 16
		// stays at 0 until the row is clicked.
		game.m_diceList[0].setValue(3);
		game.m_diceList[1].setValue(5);
		game.checkFinished();	// as the roller does after a roll
		points += 3 + 5;
		assertEquals(points, scores[turn].getValue());
		clickRow(turn);
		assertEquals(turn + 1, game.m_numTurn);
		assertEquals(points, scores[16].getValue());
	}

	@Test
	public void pohtzeeMarkedCardStaysOverADealAndARowBanksTheHand() {
		Pohtzee game = (Pohtzee)open("Pohtzee");
		ScoreValue[] scores = scores();
		press(game.m_deckStack);
		// The deck holds 24 cards, aces and 9 to King by the value check below, and the first deal
		// takes five, leaving 19.
		assertEquals(19, game.m_deckStack.getNumCards());
		int chance = 0;
		for (int i = 0; i < 5; i++) {
			int val = game.m_workStacks[i].getTopCard().getValue();
			assertTrue(val == 1 || val >= 9);
			// An ace counts 14 in chance row 15, so A, 9, 10, J, Q gives 14 + 9 + 10 + 11 + 12 =
			// 56.
			chance += val == 1 ? 14 : val;
		}
		assertEquals(chance, scores[15].getValue());
		Card kept = game.m_workStacks[0].getTopCard();
		press(game.m_workStacks[0]);
		assertTrue(game.m_workStacks[0].isMarked());
		press(game.m_deckStack);
		assertSame(kept, game.m_workStacks[0].getTopCard());
		// The marked stack keeps its card, so the second deal takes only four, leaving 15.
		assertEquals(15, game.m_deckStack.getNumCards());
		chance = scores[15].getValue();
		clickRow(6);	// a total row is never open
		assertEquals(15, game.m_deckStack.getNumCards());
		clickRow(15);
		assertFalse(scores[15].isTemp());
		assertEquals(chance, scores[18].getValue());
		assertFalse(scores[0].isSet());
		// Banking the hand returns every card to the deck and empties the work stacks, including
		// the marked one.
		assertEquals(24, game.m_deckStack.getNumCards());
		assertEquals(0, game.m_workStacks[0].getNumCards());
	}

	@Test
	public void pokerTurnedCardGoesOnlyToAnEmptySquare() {
		Poker game = (Poker)open("Poker");
		CardStack[] stacks = Play.stacks(m_pane);
		CardStack deck = stacks[0];
		CardStack discard = stacks[1];
		// The first press turns one card, leaving 51; a second press turns nothing while that card
		// waits to be placed.
		press(deck);
		assertEquals(51, deck.getNumCards());
		press(deck);	// the turned card is placed first
		assertEquals(51, deck.getNumCards());
		Card card = discard.getTopCard();
		Play.drag(Play.top(discard), game.m_workStacks[12]);
		assertSame(card, game.m_workStacks[12].getTopCard());
		assertEquals(0, discard.getNumCards());
		press(deck);
		// Square 12 is already filled, so the drop is refused and the card stays on the discard
		// stack.
		Play.drag(Play.top(discard), game.m_workStacks[12]);
		assertEquals(1, discard.getNumCards());
		assertSame(card, game.m_workStacks[12].getTopCard());
		assertFalse(scores()[10].isSet());
	}

	@Test
	public void rollOutRemovesACounterMatchingADie() {
		RollOut game = (RollOut)open("RollOut");
		Dice[] all = Play.dice(m_pane);
		// The last die found is the roll button; m_diceList holds the two rolled dice.
		Dice roll = all[all.length - 1];
		Play.click(roll);
		int a = game.m_diceList[0].getValue();
		int b = game.m_diceList[1].getValue();
		Play.click(roll);	// no new roll before a counter is taken
		assertEquals(a, game.m_diceList[0].getValue());
		int other = 1;
		// Picks the smallest counter that matches neither die nor their sum: with a = 1 and b = 2
		// it is 4.
		while (other == a || other == b || other == a + b)
			other++;
		Play.click(game.m_counters[other - 1]);
		assertEquals(other, game.m_counters[other - 1].getValue());
		Play.click(game.m_counters[a - 1]);
		// Taking counter a sets it to 0, blanks the die it used and lets the roller roll again.
		assertEquals(0, game.m_counters[a - 1].getValue());
		assertEquals(0, game.m_diceList[0].getValue());
		assertTrue(game.m_roller.isEnabled());
	}

	@Test
	public void snakesAndLaddersReplayStartsWithThePlayersRoll() throws Exception {
		SnakeLadder game = (SnakeLadder)open("SnakeLadder");
		// on the event thread, so no move timer ticks in between
		SwingUtilities.invokeAndWait(() -> {
			Play.click(game.m_rollDice);
			m_pane.start();	// Replay Game, before the computer's turn is over
			Play.click(game.m_rollDice);
			if (game.m_track.m_moveTimer != null)
				game.m_track.m_moveTimer.stop();
		});
		SnakeLadder_Track track = game.m_track;
		assertEquals(0, game.m_compDice.getValue());	// the computer has not rolled
		assertNotNull(track.m_moveTimer);
		assertEquals(0, track.m_currPlayer);
		// After the replay the player's roll starts the move, with m_currMoves equal to the roll
		// and the timer stopped, so each step is driven by hand.
		assertEquals(game.m_playDice.getValue(), track.m_currMoves);
		track.actionPerformed(null);	// one step of the move
		assertEquals(1, track.getPlayerPos(0));
		assertEquals(0, track.getPlayerPos(1));
	}

	@Test
	public void yahtzeeHeldDieKeepsItsValueOverARoll() {
		Yahtzee game = (Yahtzee)open("Yahtzee");
		Dice die = game.m_diceList[2];
		Play.click(game.m_rollBtn);
		int face = die.getValue();
		Play.click(die);
		assertTrue(die.isHeld());
		// A held die turns BLUE and keeps its face through the next two rolls, while the others
		// are rolled.
		assertEquals(Dice.BLUE, die.getColor());
		for (int i = 0; i < 2; i++) {
			Play.click(game.m_rollBtn);
			assertEquals(face, die.getValue());
		}
		Play.click(die);
		assertFalse(die.isHeld());
	}

	@Test
	public void zonkBlanksTheScoredDiceOnTheNextRoll() {
		Zonk game = (Zonk)open("Zonk");
		Dice[] dice = game.m_diceList;
		ScoreValue[] scores = scores();
		// Repeats rollInTurn up to 100 times until a roll leaves some die held, so there is
		// something scored to blank.
		for (int i = 0; i < 100; i++) {
			rollInTurn(game.m_rollBtn, () -> game.m_numTurn);
			if (numHeld(dice) > 0)
				break;
		}
		int turn = game.m_numTurn;
		int points = scores[turn].getValue();
		assertTrue(points > 0);
		List held = new ArrayList();
		for (int i = 0; i < 6; i++)
			if (dice[i].isHeld()) {
				assertEquals(3, dice[i].getColor());
				held.add(dice[i]);
			}
		Play.click(game.m_rollBtn);
		for (int i = 0; i < held.size(); i++)
			assertEquals(0, ((Dice)held.get(i)).getValue());
		// A continuing turn must have added to the row; a zonk drops the row to 0.
		if (game.m_numTurn == turn)
			assertTrue(scores[turn].getValue() > points);
		else
			assertEquals(0, scores[turn].getValue());	// zonk: the turn ends with nothing
	}

	// ---------------------------------------------------------------- shared rules

	@Test
	public void everyActionGameOpensFromTheChooserWithItsScoreBoard() throws Exception {
		// JalmeZa lies in the unnamed package, which a named package cannot import
		Container frame = (Container)Class.forName("JalmeZa").getConstructor().newInstance();
		// Set after the frame is built, before any game is chosen, so no game opened here animates
		// or plays sound.
		MainOptions.setAnimate(false);
		MainOptions.setSound(false);
		MainPane main = (MainPane)Play.find(frame, MainPane.class);
		// Ten of the twenty action games have a score board, and only these.
		List scored = Arrays.asList(new String[] { "Accumulators", "Cribbage", "Cricket", "Exigency",
			"Greed", "Pigs", "Pohtzee", "Poker", "Yahtzee", "Zonk" });
		List games = GameFactory.getGames(GameType.ACTION);
		assertEquals(20, games.size());
		try {
			for (int i = 0; i < games.size(); i++) {
				GameInfo info = (GameInfo)games.get(i);
				// on the event thread, as a click on the chooser's button
				SwingUtilities.invokeAndWait(() -> Play.button(main.getChoose(), info.getLabel()).doClick());
				GamePane game = main.getGameArea();
				GameBoard board = game.getGameBoard();
				assertEquals(info.getName(), board.getClass().getName());
				assertNull(finish(board));
				ScoreBoard scoreBoard = game.getScoreBoard();
				String name = info.getName().substring(PKG.length());
				// A score board, when present, sits in the east of the pane's BorderLayout.
				assertEquals(name, scored.contains(name), scoreBoard != null);
				if (scoreBoard != null)
					assertEquals(BorderLayout.EAST, ((BorderLayout)game.getLayout()).getConstraints(scoreBoard));
				// anotherGame leaves the game, and the pane holds no board before the next choice.
				SwingUtilities.invokeAndWait(() -> main.anotherGame());
				assertNull(game.getGameBoard());
			}
		} finally {
			frame.setVisible(false);
		}
	}

	@Test
	public void thirdRollAndThirdDealEndTheTurnsDrawing() {
		Yahtzee yahtzee = (Yahtzee)open("Yahtzee");
		for (int i = 0; i < 3; i++) {
			// The button shows 1 before each of the three rolls and 0 after the third, and a
			// fourth click leaves every face unchanged.
			assertEquals(1, yahtzee.m_rollBtn.getValue());
			Play.click(yahtzee.m_rollBtn);
		}
		assertEquals(0, yahtzee.m_rollBtn.getValue());
		int[] faces = values(yahtzee.m_diceList);
		Play.click(yahtzee.m_rollBtn);
		assertArrayEquals(faces, values(yahtzee.m_diceList));

		Pohtzee pohtzee = (Pohtzee)open("Pohtzee");
		for (int i = 0; i < 3; i++) {
			assertFalse(pohtzee.m_deckStack.isMarked());
			press(pohtzee.m_deckStack);
		}
		assertTrue(pohtzee.m_deckStack.isMarked());
		// Three deals of five take 15 of the 24 cards and mark the deck, after which a press deals
		// nothing.
		assertEquals(24 - 15, pohtzee.m_deckStack.getNumCards());
		Card[] hand = tops(pohtzee.m_workStacks);
		press(pohtzee.m_deckStack);
		assertArrayEquals(hand, tops(pohtzee.m_workStacks));
		assertEquals(24 - 15, pohtzee.m_deckStack.getNumCards());
	}

	// an Ace is a run's low card beside a 2 and its high card beside a King, never inside a run
	@Test
	public void pokerAceMakesARunOnlyAtAnEnd() {
		Poker game = (Poker)open("Poker");
		// Cards fill the grid row by row, with i / 5 as the row and i % 5 as the column, and suits
		// alternate so no row is a flush; rows 0 and 1 put the ace inside a gap, rows 2 and 3 at
		// an end.
		int[][] rows = { { 1, 3, 4, 5, 7 }, { 1, 6, 7, 9, 10 }, { 1, 2, 3, 4, 5 }, { 10, 11, 12, 13, 1 },
			{ 2, 4, 6, 8, 9 } };
		for (int i = 0; i < 25; i++)
			game.m_workStacks[i].addCard(new Card(i % 2 == 0 ? Card.CLUB : Card.HEART, rows[i / 5][i % 5]), false);
		game.checkFinished();	// as the move of the last card does
		ScoreValue[] scores = scores();
		assertEquals(0, scores[0].getValue());
		assertEquals(0, scores[1].getValue());
		// A run scores 15, whether the ace is low as in 1 to 5 or high after the King.
		assertEquals(15, scores[2].getValue());
		assertEquals(15, scores[3].getValue());
	}

	// a further Yahtzee (Pohtzee) shows the +100 while it lies; a click and another row leave
	// the scored row as it was
	@Test
	public void scoredYahtzeeAndPohtzeeStandOverAFurtherOne() {
		Yahtzee yahtzee = (Yahtzee)open("Yahtzee");
		ScoreValue[] scores = scores();
		// Both turns force five 6s; the first is banked in row 14 for 50, and the second shows 50
		// + 100 = 150 while it lies.
		for (int turn = 0; turn < 2; turn++) {
			Play.click(yahtzee.m_rollBtn);
			for (int i = 0; i < 5; i++)
				yahtzee.m_diceList[i].setValue(6);
			yahtzee.checkFinished();	// as the roller does after a roll
			if (turn == 0)
				clickRow(14);
		}
		assertEquals(150, scores[14].getValue());
		Play.click(yahtzee.m_diceList[0]);
		clickRow(15);
		assertFalse(scores[14].isTemp());
		// Banking the second turn in chance row 15 gives 5 * 6 = 30 there, so row 18 totals 50 +
		// 30 and row 14 is back to 50.
		assertEquals(50, scores[14].getValue());
		assertEquals(50 + 30, scores[18].getValue());

		Pohtzee pohtzee = (Pohtzee)open("Pohtzee");
		scores = scores();
		for (int turn = 0; turn < 2; turn++) {
			press(pohtzee.m_deckStack);
			for (int i = 0; i < 5; i++) {
				// Each dealt top card is removed and replaced with a chosen card: suits i % 4,
				// four aces and a 9.
				pohtzee.m_workStacks[i].actionCards(CardStack.ACTION_REMOVE, 1);
				pohtzee.m_workStacks[i].addCard(new Card(i % 4, i < 4 ? 1 : 9), false);
			}
			pohtzee.checkFinished();	// as the deal does
			if (turn == 0)
				clickRow(14);
		}
		assertEquals(200, scores[14].getValue());
		press(pohtzee.m_workStacks[0]);
		clickRow(15);
		assertFalse(scores[14].isTemp());
		assertEquals(100, scores[14].getValue());
		// That hand counts as a Pohtzee, 100 in row 14, and in chance the aces count 14 each: 4 *
		// 14 + 9 = 65, so the total is 165.
		assertEquals(100 + 4 * 14 + 9, scores[18].getValue());
	}

	// a scoreless roll banks the turn at 0, dropping what the turn had gathered, and play moves on
	@Test
	public void scorelessRollBanksTheTurnAtZero() {
		Pigs pigs = (Pigs)open("Pigs");
		scoreless(pigs, pigs.m_diceList, new int[] { 1, 3 }, 16, () -> pigs.m_numTurn);
		Greed greed = (Greed)open("Greed");
		// Greed's faces have no 1, no 5 and no triple; Exigency's 1 to 6 has no pair.
		scoreless(greed, greed.m_diceList, new int[] { 2, 2, 3, 3, 4, 6 }, 16, () -> greed.m_numTurn);
		Zonk zonk = (Zonk)open("Zonk");
		scoreless(zonk, zonk.m_diceList, new int[] { 2, 2, 3, 3, 4, 6 }, 12, () -> zonk.m_numTurn);
		Exigency exigency = (Exigency)open("Exigency");
		scoreless(exigency, exigency.m_diceList, new int[] { 1, 2, 3, 4, 5, 6 }, 12,
			() -> exigency.m_numTurn);
	}

	void scoreless(GameBoard game, Dice[] dice, int[] faces, int totalRow, IntSupplier turn) {
		ScoreValue[] scores = scores();
		// Row 0 is preset to 150 as points gathered earlier in the turn; the scoreless faces must
		// bank it at 0, leave the total row at 0 and move play to turn 1.
		scores[0].setValue(150);	// gathered by earlier rolls of the turn
		for (int i = 0; i < dice.length; i++)
			dice[i].setValue(faces[i]);
		game.checkFinished();	// as the roller does after a roll
		assertFalse(scores[0].isTemp());
		assertEquals(0, scores[0].getValue());
		assertEquals(0, scores[totalRow].getValue());
		assertEquals(1, turn.getAsInt());
		assertNull(finish(game));
	}
}
