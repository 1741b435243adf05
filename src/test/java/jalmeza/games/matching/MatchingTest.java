package jalmeza.games.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.Card;
import jalmeza.cards.CardImage;
import jalmeza.cards.CardStack;
import jalmeza.panes.GamePane;

// The twenty matching games, each started as the program starts it and played through its cards'
// own mouse listeners; then the layouts, finish checks and deals they share.
public class MatchingTest {

	// opens the matching game with this chooser label, as the program does
	private static GamePane open(String label) {
		return Play.openLabel(label);
	}

	// a press and release on the top card of a stack through its CardEventMgr
	private static void click(GamePane pane, CardStack stack) {
		Play.click(Play.top(stack));
	}

	// the base image of a stack, below its cards
	private static Component baseOf(CardStack stack) {
		Component[] comps = stack.getComponents();
		for (int i = 0; i < comps.length; i++)
			if (comps[i] instanceof CardImage && ((CardImage)comps[i]).getCard().getSuit() == Card.BASE)
				return comps[i];
		return null;
	}

	// replaces the cards of a stack with face-up clubs of these values, the last on top
	private static void put(CardStack stack, int... values) {
		stack.actionCards(CardStack.ACTION_REMOVE, stack.getNumCards());
		for (int i = 0; i < values.length; i++)
			stack.addCard(new Card(Card.CLUB, values[i]), false);
	}

	// replaces the top card of a stack with a face-up club of this value
	private static void setTop(CardStack stack, int value) {
		stack.actionCards(CardStack.ACTION_REMOVE, 1);
		stack.addCard(new Card(Card.CLUB, value), false);
	}

	// moves every card of the deck to the discard, as dealing through it would
	private static void dealThrough(CardStack deck, CardStack discard) {
		discard.addCards(deck.actionCards(CardStack.ACTION_REMOVE, deck.getNumCards()), false);
	}

	// waits up to 3 s for Families' 700 ms timer on the event queue
	private static void waitUntil(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		}
	}

	private static int marked(CardStack[] stacks) {
		int num = 0;
		for (int i = 0; i < stacks.length; i++)
			if (stacks[i].isMarked())
				num++;
		return num;
	}

	@Test
	public void baronessRemovesTwoTopsMakingThirteen() {
		GamePane pane = open("Baroness");
		CardStack[] s = Play.stacks(pane);
		// deck, 2 extra stacks, then the 5 piles
		assertEquals(8, s.length);
		put(s[3], 6);
		put(s[4], 7);
		put(s[5], 5);
		click(pane, s[3]);
		click(pane, s[5]);
		assertFalse(s[3].isMarked());
		assertTrue(s[5].isMarked());
		assertEquals(1, s[5].getNumCards());
		click(pane, s[3]);
		click(pane, s[4]);
		assertEquals(0, s[3].getNumCards());
		assertEquals(0, s[4].getNumCards());
		assertEquals(1, s[5].getNumCards());
		assertEquals(0, marked(s));
	}

	@Test
	public void blackjack21RemovesCardsTotalling21() {
		GamePane pane = open("Blackjack 21s");
		CardStack[] s = Play.stacks(pane);
		put(s[1], 9);
		put(s[2], 8);
		put(s[3], 5);
		click(pane, s[1]);
		click(pane, s[2]);
		click(pane, s[3]);
		// 22 is bust: only the last card stays marked
		assertEquals(1, marked(s));
		assertTrue(s[3].isMarked());
		assertEquals(1, s[1].getNumCards());
		click(pane, s[3]);
		put(s[4], 13);
		put(s[5], 1);
		click(pane, s[4]);
		click(pane, s[5]);
		// King (10) and an Ace counted as 11
		assertEquals(0, s[4].getNumCards());
		assertEquals(0, s[5].getNumCards());
		assertEquals(1, s[3].getNumCards());
	}

	@Test
	public void blockTenRemovesPairsOfTenAndRefusesTens() {
		GamePane pane = open("Block Ten");
		CardStack[] s = Play.stacks(pane);
		put(s[0], 3);
		put(s[1], 7);
		put(s[2], 10);
		click(pane, s[2]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[1]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[1].getNumCards());
		assertEquals(1, s[2].getNumCards());
	}

	@Test
	public void cheopsPairsFreeCardsOneApartAndUncoversTheRowAbove() {
		GamePane pane = open("Cheops");
		CardStack[] s = Play.stacks(pane);
		put(s[0], 4);
		put(s[1], 5);
		put(s[7], 5);
		click(pane, s[7]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[1]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[1].getNumCards());
		click(pane, s[7]);
		assertTrue(s[7].isMarked());
	}

	@Test
	public void elevensRemovesPairsMakingEleven() {
		GamePane pane = open("Elevens");
		CardStack[] s = Play.stacks(pane);
		put(s[1], 4);
		put(s[2], 7);
		put(s[3], 8);
		click(pane, s[1]);
		click(pane, s[3]);
		assertEquals(1, marked(s));
		assertEquals(1, s[1].getNumCards());
		click(pane, s[1]);
		click(pane, s[2]);
		assertEquals(0, s[1].getNumCards());
		assertEquals(0, s[2].getNumCards());
		assertEquals(1, s[3].getNumCards());
	}

	@Test
	public void familiesTurnsThreeAndRemovesAFamily() throws Exception {
		GamePane pane = open("Families");
		CardStack[] s = Play.stacks(pane);
		assertEquals(32, s.length);
		for (int i = 0; i < 3; i++) {
			s[i].actionCards(CardStack.ACTION_REMOVE, 1);
			s[i].addCard(new Card(Card.HEART, 11 + i), true);
		}
		click(pane, s[0]);
		click(pane, s[1]);
		click(pane, s[2]);
		assertFalse(s[2].isFaceDown(0));
		// a fourth card waits for the judgement
		click(pane, s[3]);
		assertTrue(s[3].isFaceDown(0));
		final CardStack first = s[0];
		waitUntil(() -> first.getNumCards() == 0);
		for (int i = 0; i < s.length; i++) {
			assertEquals(i < 3 ? 0 : 1, s[i].getNumCards());
			if (i >= 3)
				assertTrue(s[i].isFaceDown(0));
		}
		assertFalse(pane.getGameBoard().isFinished());
	}

	@Test
	public void fifteensRemovesNumbersMakingFifteen() {
		GamePane pane = open("Fifteens");
		CardStack[] s = Play.stacks(pane);
		put(s[1], 9);
		put(s[2], 8);
		put(s[3], 7);
		click(pane, s[1]);
		click(pane, s[2]);
		// 17 is too many: only the 8 stays marked
		assertFalse(s[1].isMarked());
		assertTrue(s[2].isMarked());
		click(pane, s[3]);
		assertEquals(0, s[2].getNumCards());
		assertEquals(0, s[3].getNumCards());
		assertEquals(1, s[1].getNumCards());
	}

	@Test
	public void fivesClearsAPileTotallingAMultipleOfFive() {
		GamePane pane = open("Fives");
		CardStack[] s = Play.stacks(pane);
		put(s[1], 2, 3);
		put(s[2], 2, 2);
		click(pane, s[2]);
		assertEquals(2, s[2].getNumCards());
		click(pane, s[1]);
		assertEquals(0, s[1].getNumCards());
	}

	@Test
	public void fourteenOutRemovesTopsMakingFourteen() {
		GamePane pane = open("Fourteen Out");
		CardStack[] s = Play.stacks(pane);
		int n0 = s[0].getNumCards(), n1 = s[1].getNumCards(), n2 = s[2].getNumCards();
		setTop(s[0], 6);
		setTop(s[1], 8);
		setTop(s[2], 7);
		click(pane, s[2]);
		click(pane, s[0]);
		assertFalse(s[2].isMarked());
		click(pane, s[1]);
		assertEquals(n0 - 1, s[0].getNumCards());
		assertEquals(n1 - 1, s[1].getNumCards());
		assertEquals(n2, s[2].getNumCards());
		assertEquals(0, marked(s));
	}

	@Test
	public void funnelPairsTheSpoutWithAWasteTop() {
		GamePane pane = open("Funnel");
		CardStack[] s = Play.stacks(pane);
		click(pane, s[28]);
		assertEquals(1, s[29].getNumCards());
		assertEquals(1, s[30].getNumCards());
		setTop(s[29], 7);
		put(s[0], 6);
		click(pane, s[27]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[29]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[29].getNumCards());
		assertEquals(1, s[30].getNumCards());
	}

	@Test
	public void gizaPairsAReserveTopWithAFreePyramidCard() {
		GamePane pane = open("Giza");
		CardStack[] s = Play.stacks(pane);
		// 8 reserves of 3, then the 28 pyramid cards
		assertEquals(36, s.length);
		setTop(s[0], 9);
		put(s[8], 4);
		click(pane, s[35]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[8]);
		assertEquals(2, s[0].getNumCards());
		assertEquals(0, s[8].getNumCards());
	}

	@Test
	public void gravityRemovesNeighboursAndCardsFallIn() {
		GamePane pane = open("Gravity");
		CardStack[] s = Play.stacks(pane);
		assertEquals(15, s.length);
		put(s[0], 6);
		put(s[14], 7);
		put(s[3], 6);
		put(s[4], 7);
		click(pane, s[0]);
		click(pane, s[14]);
		// not neighbours
		assertEquals(1, marked(s));
		assertEquals(1, s[0].getNumCards());
		Card above3 = s[0].getTopCard(), above4 = s[1].getTopCard();
		click(pane, s[3]);
		click(pane, s[4]);
		assertSame(above3, s[3].getTopCard());
		assertSame(above4, s[4].getTopCard());
		for (int i = 0; i < s.length; i++)
			assertEquals(1, s[i].getNumCards());
		assertEquals(0, marked(s));
	}

	// a marked card that falls leaves its mark on the empty place above; later clicks pass it by
	@Test
	public void gravityMarkLeftByAFallenCardIsPassedBy() {
		GamePane pane = open("Gravity");
		CardStack[] s = Play.stacks(pane);
		do {
			put(s[0]);
			pane.getGameBoard().checkFinished();	// the deck refills the top row
		} while (s[0].getNumCards() > 0);
		put(s[0], 6);
		put(s[3]);
		put(s[4], 7);
		click(pane, s[0]);
		assertTrue(s[0].isMarked());
		assertEquals(6, s[3].getTopCard().getValue());
		click(pane, s[3]);
		assertTrue(s[3].isMarked());
		click(pane, s[4]);
		assertEquals(0, s[3].getNumCards());
		assertEquals(0, marked(s));
	}

	@Test
	public void hurricaneRemovesTopsMakingFourteen() {
		GamePane pane = open("Hurricane");
		CardStack[] s = Play.stacks(pane);
		// deck, then 10 fans of 3 around an eye of 3 single cards
		assertEquals(14, s.length);
		setTop(s[1], 6);
		setTop(s[2], 8);
		setTop(s[3], 7);
		click(pane, s[3]);
		click(pane, s[1]);
		assertFalse(s[3].isMarked());
		click(pane, s[2]);
		assertEquals(2, s[1].getNumCards());
		assertEquals(2, s[2].getNumCards());
		assertEquals(3, s[3].getNumCards());
	}

	@Test
	public void kingsCornersTakesAJackOnlyToItsPlaces() {
		GamePane pane = open("Kings Corners");
		CardStack[] s = Play.stacks(pane);
		click(pane, s[0]);
		assertEquals(1, s[1].getNumCards());
		setTop(s[1], 11);
		// the grid starts at s[2]: a corner is for a King
		Play.drag(Play.top(s[1]), s[2]);
		assertEquals(1, s[1].getNumCards());
		assertEquals(0, s[2].getNumCards());
		Play.drag(Play.top(s[1]), s[3]);
		assertEquals(0, s[1].getNumCards());
		assertEquals(11, s[3].getTopCard().getValue());
	}

	@Test
	public void monteCarloRemovesEqualNeighbours() {
		GamePane pane = open("Monte Carlo");
		CardStack[] s = Play.stacks(pane);
		assertEquals(26, s.length);
		put(s[1], 5);
		put(s[2], 5);
		put(s[3], 5);
		click(pane, s[1]);
		click(pane, s[3]);
		// two columns apart
		assertEquals(1, marked(s));
		assertEquals(1, s[1].getNumCards());
		click(pane, s[2]);
		assertEquals(0, s[2].getNumCards());
		assertEquals(0, s[3].getNumCards());
		assertEquals(1, s[1].getNumCards());
	}

	@Test
	public void pairsRemovesEqualPairs() {
		GamePane pane = open("Pairs");
		CardStack[] s = Play.stacks(pane);
		put(s[0], 5);
		put(s[1], 6);
		put(s[2], 5);
		click(pane, s[0]);
		click(pane, s[1]);
		assertFalse(s[0].isMarked());
		click(pane, s[2]);
		click(pane, s[0]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[2].getNumCards());
		assertEquals(1, s[1].getNumCards());
	}

	@Test
	public void pyramidRemovesFreeCardsMakingThirteen() {
		GamePane pane = open("Pyramid");
		CardStack[] s = Play.stacks(pane);
		put(s[0], 6);
		put(s[1], 7);
		click(pane, s[7]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[1]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[1].getNumCards());
		assertEquals(0, marked(s));
	}

	@Test
	public void quickSandRemovesTopsMakingFourteen() {
		GamePane pane = open("Quick Sand");
		CardStack[] s = Play.stacks(pane);
		// rows of a single card, 4 piles of 6 and a single card
		assertEquals(12, s.length);
		assertEquals(6, s[1].getNumCards());
		setTop(s[1], 6);
		setTop(s[2], 8);
		setTop(s[3], 7);
		click(pane, s[3]);
		click(pane, s[1]);
		assertFalse(s[3].isMarked());
		click(pane, s[2]);
		assertEquals(5, s[1].getNumCards());
		assertEquals(5, s[2].getNumCards());
		assertEquals(6, s[3].getNumCards());
	}

	@Test
	public void steelWheelsRemovesEighteenAndAPictureOrAnAce() {
		GamePane pane = open("Steel Wheels");
		CardStack[] s = Play.stacks(pane);
		put(s[1], 5);
		put(s[2], 6);
		put(s[3], 8);
		put(s[4], 11);
		put(s[5], 7);
		put(s[6], 1);
		click(pane, s[1]);
		click(pane, s[2]);
		click(pane, s[3]);
		click(pane, s[4]);
		// 19 is no set
		assertEquals(4, marked(s));
		assertEquals(1, s[1].getNumCards());
		click(pane, s[3]);
		click(pane, s[5]);
		assertEquals(0, s[1].getNumCards());
		assertEquals(0, s[2].getNumCards());
		assertEquals(0, s[4].getNumCards());
		assertEquals(0, s[5].getNumCards());
		assertEquals(1, s[3].getNumCards());
		click(pane, s[6]);
		assertEquals(0, s[6].getNumCards());
	}

	@Test
	public void pharaohsRemovesFreePairsAndUncoversTheRowAbove() {
		GamePane pane = open("Three Pharaohs");
		CardStack[] s = Play.stacks(pane);
		assertEquals(52, s.length);
		// s[0] and s[1] end the bottom row of the third pyramid; s[6] lies above them
		put(s[0], 6);
		put(s[1], 6);
		put(s[6], 7);
		click(pane, s[6]);
		assertEquals(0, marked(s));
		click(pane, s[0]);
		click(pane, s[1]);
		assertEquals(0, s[0].getNumCards());
		assertEquals(0, s[1].getNumCards());
		click(pane, s[6]);
		assertTrue(s[6].isMarked());
	}

	// checks the 28 stacks of a pyramid or funnel, from the first: size, grid points, paint order
	// and which cards are free
	private static void checkLayout(String label, int first, boolean funnel) {
		GamePane pane = open(label);
		CardStack[] s = Play.stacks(pane);
		CardStack[] p = new CardStack[28];
		System.arraycopy(s, first, p, 0, 28);
		Container parent = p[0].getParent();
		assertEquals(28, parent.getComponentCount());
		Insets in = parent.getInsets();
		assertEquals(40 * 12 + 100 + in.left + in.right, parent.getPreferredSize().width);
		assertEquals(30 * 6 + 100 + in.top + in.bottom, parent.getPreferredSize().height);
		assertEquals(parent.getPreferredSize(), parent.getMaximumSize());
		assertEquals(parent.getPreferredSize(), parent.getMinimumSize());

		// from index 27 down: the top row first, the higher index on the left
		int i = 27;
		for (int row = 0; row < 7; row++) {
			int num = funnel ? 7 - row : row + 1;
			int x0 = funnel ? row : 6 - row;
			for (int k = 0; k < num; k++, i--) {
				assertEquals(label + " " + i, in.left + 50 + (x0 + 2 * k) * 40 - 35, p[i].getX());
				assertEquals(label + " " + i, in.top + 50 + row * 30 - 48, p[i].getY());
			}
		}
		// the mouse reaches the lower of two overlapping cards
		Rectangle both = p[0].getBounds().intersection(p[funnel ? 1 : 7].getBounds());
		Component hit = SwingUtilities.getDeepestComponentAt(parent, (int)both.getCenterX(),
			(int)both.getCenterY());
		assertSame(label, p[0], SwingUtilities.getAncestorOfClass(CardStack.class, hit));

		// values that never pair: only uncovered cards take a mark
		for (i = 0; i < 28; i++)
			put(p[i], (i % 2 == 0) ? 1 : 6);
		for (i = 0; i < 28; i++) {
			click(pane, p[i]);
			assertEquals(label + " " + i, funnel ? i == 0 : i < 7, p[i].isMarked());
		}
	}

	@Test
	public void pyramidsAndFunnelAreLaidOutAndOnlyUncoveredCardsMark() {
		checkLayout("Pyramid", 0, false);
		checkLayout("Giza", 8, false);
		checkLayout("Cheops", 0, false);
		checkLayout("Funnel", 0, true);
	}

	@Test
	public void gamesFinishWhenEveryStackMayFinish() throws Exception {
		// Pyramid: won once the pyramid is empty, whatever the deck holds
		GamePane pane = open("Pyramid");
		CardStack[] s = Play.stacks(pane);
		for (int i = 2; i < 28; i++)
			put(s[i]);
		put(s[0], 13);
		put(s[1], 13);
		click(pane, s[0]);
		assertEquals(0, s[0].getNumCards());
		assertFalse(pane.getGameBoard().isFinished());
		click(pane, s[1]);
		assertTrue(pane.getGameBoard().isFinished());

		// Blackjack 21s: won when the deck is empty
		pane = open("Blackjack 21s");
		s = Play.stacks(pane);
		s[0].actionCards(CardStack.ACTION_REMOVE, s[0].getNumCards() - 1);
		put(s[1]);
		click(pane, s[0]);
		assertEquals(1, s[1].getNumCards());
		assertTrue(pane.getGameBoard().isFinished());

		// Families: lost when two black jokers show
		pane = open("Families");
		s = Play.stacks(pane);
		for (int i = 0; i < 3; i++) {
			s[i].actionCards(CardStack.ACTION_REMOVE, 1);
			s[i].addCard(new Card(Card.JOKER, i < 2 ? Card.BLACK : Card.RED), true);
		}
		click(pane, s[0]);
		click(pane, s[1]);
		click(pane, s[2]);
		final GamePane lost = pane;
		waitUntil(() -> lost.getGameBoard().isFinished());
		assertTrue(pane.getGameBoard().isFinished());
		assertEquals(1, s[0].getNumCards());
	}

	@Test
	public void deckPassesAreLimited() {
		// Pyramid goes through its deck three times
		GamePane pane = open("Pyramid");
		CardStack[] s = Play.stacks(pane);
		assertEquals(24, s[28].getNumCards());
		for (int pass = 1; pass <= 3; pass++) {
			dealThrough(s[28], s[29]);
			// a click on the empty deck's base collects the discard
			Play.click(baseOf(s[28]));
			assertEquals(pass < 3 ? 24 : 0, s[28].getNumCards());
		}
		assertEquals(24, s[29].getNumCards());

		// Cheops and Funnel once
		String[] once = { "Cheops", "Funnel" };
		for (int g = 0; g < once.length; g++) {
			pane = open(once[g]);
			s = Play.stacks(pane);
			click(pane, s[28]);
			dealThrough(s[28], s[29]);
			Play.click(baseOf(s[28]));
			assertEquals(once[g], 0, s[28].getNumCards());
		}
	}

	@Test
	public void dealsFillTheGaps() {
		// Pairs deals only to the empty places
		GamePane pane = open("Pairs");
		CardStack[] s = Play.stacks(pane);
		put(s[0]);
		Card kept = s[1].getTopCard();
		int deck = s[8].getNumCards();
		click(pane, s[8]);
		assertEquals(1, s[0].getNumCards());
		assertSame(kept, s[1].getTopCard());
		assertEquals(deck - 1, s[8].getNumCards());

		// Fives adds a card to each pile still holding cards
		pane = open("Fives");
		s = Play.stacks(pane);
		put(s[1]);
		click(pane, s[0]);
		assertEquals(0, s[1].getNumCards());
		assertEquals(3, s[2].getNumCards());
		assertEquals(52 - 20 - 9, s[0].getNumCards());

		// Monte Carlo closes the gaps and refills the end
		pane = open("Monte Carlo");
		s = Play.stacks(pane);
		put(s[1]);
		Card moved = s[2].getTopCard();
		click(pane, s[0]);
		assertSame(moved, s[1].getTopCard());
		for (int i = 1; i <= 25; i++)
			assertEquals(1, s[i].getNumCards());
		assertEquals(52 - 25 - 1, s[0].getNumCards());
	}
}
