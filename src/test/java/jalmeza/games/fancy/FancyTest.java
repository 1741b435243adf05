/*
 * Opens each fancy solitaire game through Play.openLabel, as the program does, then plays it with
 * Play.click and Play.drag so that every move passes through the cards' own mouse listeners.
 * Play.stacks gives the pane's CardStacks in index order, and each test addresses piles by that
 * index. Tests often rewrite cards with setCards or addCard to force a known position, then check
 * counts and card identity. snap records the whole table so that a refused move can be compared
 * before and after. canMove and findMove ask each stack's CardRules directly to find a legal move
 * in a random deal. The last three tests cover rules the games share: winning positions, limits on
 * collecting an empty deck, and the removal of matched sets.
 */
package jalmeza.games.fancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Assume;
import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.Card;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.panes.GamePane;

// The fancy games, each opened from its chooser label as the program does and played through
// its own mouse listeners; then the shared rules they rest on.
public class FancyTest {

	// opens the fancy game with this chooser label
	static GamePane open(String label) {
		return Play.openLabel(label);
	}

	static Card[] cards(CardStack stack) {
		// The tests treat action 0 as a read that leaves the stack unchanged, with index 0 at the
		// bottom. The Scorpion test and snap both rely on that order.
		return stack.actionCards(0, stack.getNumCards());
	}

	// every stack's cards and faces, to see that a refused move changes nothing
	static String snap(GamePane pane) {
		StringBuffer buf = new StringBuffer();
		CardStack[] s = Play.stacks(pane);
		for (int i = 0; i < s.length; i++) {
			Card[] c = cards(s[i]);
			// Each card is written as suit.value, with a trailing "d" when it is face down, so a
			// move that only turns a card still shows as a change. The "| " after each stack makes
			// a card that shifts between neighbouring stacks change the string as well.
			for (int j = 0; j < c.length; j++)
				buf.append(c[j].getSuit()).append('.').append(c[j].getValue()).append(s[i].isFaceDown(j) ? "d " : " ");
			buf.append("| ");
		}
		return buf.toString();
	}

	// clicks the top card of a stack, or its base when it is empty
	static void clickStack(CardStack stack) {
		// An empty stack has no card image to press, so the click goes to its first component, the
		// base.
		Play.click(stack.getNumCards() > 0 ? Play.top(stack) : stack.getComponents()[0]);
	}

	static void setCards(CardStack stack, Card[] cards) {
		// Every card is removed first, so the stack ends up holding exactly the given cards. The
		// false flag lays them face up, as elsewhere in these tests.
		stack.actionCards(CardStack.ACTION_REMOVE, stack.getNumCards());
		stack.addCards(cards, false);
	}

	static boolean canMove(CardStack from, CardStack to) {
		// canTake and canDrop work on runs, so the single top card is wrapped in a one-element
		// array.
		Card[] top = { from.getTopCard() };
		CardRules take = from.getRules(), drop = to.getRules();
		// The order of the checks matters. An empty stack has a null top, which stops the test
		// before isFaceDown(-1) is reached. A stack with null rules never takes part in a move,
		// and a stack never moves onto itself.
		return from != to && top[0] != null && !from.isFaceDown(from.getNumCards() - 1)
			&& take != null && take.canTake(from, top) && drop != null && drop.canDrop(to, top, from);
	}

	// the first {source, target} among the stacks where the top card may go, or null
	static CardStack[] findMove(CardStack[] s) {
		// Sources are scanned in index order, then targets, so the result is fixed for a given
		// deal. If s[3]→s[9] and s[5]→s[1] are both legal, {s[3], s[9]} is returned.
		for (int i = 0; i < s.length; i++)
			for (int j = 0; j < s.length; j++)
				if (canMove(s[i], s[j]))
					return new CardStack[] { s[i], s[j] };
		return null;
	}

	// drags the top card of one stack onto another and checks that it landed
	static void move(CardStack from, CardStack to) {
		Card card = from.getTopCard();
		int n = from.getNumCards();
		Play.drag(Play.top(from), to);
		// assertSame checks that the very card dragged landed on top. The count dropping by
		// exactly one shows that nothing else moved with it.
		assertSame(card, to.getTopCard());
		assertEquals(n - 1, from.getNumCards());
	}

	static void refused(GamePane pane, CardStack from, CardStack to) {
		// Any difference in any stack between the two snapshots fails the test, including a card
		// turned over.
		String before = snap(pane);
		Play.drag(Play.top(from), to);
		assertEquals(before, snap(pane));
	}

	static boolean adjacent(Card a, Card b) {
		int d = Math.abs(a.getValue() - b.getValue());
		// A difference of 12 lets King and Ace count as neighbours: 13 against 1 gives 12.
		return d == 1 || d == 12;
	}

	@Test
	public void accordionMovesOneOrThreePlacesLeftAndClosesTheGap() {
		GamePane pane = open("Accordion");
		CardStack[] s = Play.stacks(pane);
		// index 51 at the top left, each lower index one place to the right, rows 110 px down
		assertEquals(s[51].getY(), s[39].getY());
		// Columns are 60 px apart and there are 13 piles to a row: s[38] starts the second row
		// under s[51]. The four rows are 110 px apart, so s[0] lies 330 px down.
		assertEquals(s[51].getX() + 60, s[50].getX());
		assertEquals(s[51].getX(), s[38].getX());
		assertEquals(s[51].getY() + 110, s[38].getY());
		assertEquals(s[51].getY() + 330, s[0].getY());
		int from = -1, to = -1;
		for (int i = 0; i < 51 && from < 0; i++)
			for (int j = i + 1; j <= i + 3 && j < 52 && from < 0; j += 2) {
				Card a = s[i].getTopCard(), b = s[j].getTopCard();
				if (a.getSuit() == b.getSuit() || a.getValue() == b.getValue()) {
					from = i;
					to = j;
				}
			}
		assertTrue(from >= 0);
		// the same pair the other way round goes right: refused
		refused(pane, s[to], s[from]);
		Card card = s[from].getTopCard();
		Card before = from > 0 ? s[from - 1].getTopCard() : null;
		Play.drag(Play.top(s[from]), s[to]);
		assertSame(card, s[to].getTopCard());
		assertEquals(1, s[to].getNumCards());
		// The piles close the gap by shifting, so the lowest index empties. With from = 4, s[4]
		// now holds what s[3] held, and so on down to s[0].
		assertEquals(0, s[0].getNumCards());
		if (before != null)
			assertSame(before, s[from].getTopCard());
	}

	@Test
	public void archwayBuildsAFoundationFromTheWorkPiles() {
		GamePane pane = open("Archway");
		CardStack[] s = Play.stacks(pane);
		CardStack[] m = findMove(s);
		assertNotNull(m);
		move(m[0], m[1]);
		// the work piles take no drops
		refused(pane, s[13], s[14]);
	}

	@Test
	public void blackHoleTakesACardOneRankAwayFromTheCentre() {
		GamePane pane = open("Black Hole");
		CardStack[] s = Play.stacks(pane);
		// the whole pack: one card in the hole and 17 fans of three
		assertEquals(18, s.length);
		for (int i = 1; i < 18; i++)
			assertEquals(3, s[i].getNumCards());
		Card top = s[1].getTopCard();
		// value % 13 + 1 is one rank higher, with a King wrapping to 1. Putting it on the hole
		// makes the following move legal.
		s[0].addCard(new Card(top.getSuit(), top.getValue() % 13 + 1), false);
		move(s[1], s[0]);
		// The first fan whose top is not next in rank to the card now in the hole must be refused.
		// If every top fits, nothing more is checked.
		for (int i = 2; i < 18; i++)
			if (!adjacent(s[i].getTopCard(), top)) {
				refused(pane, s[i], s[0]);
				return;
			}
	}

	@Test
	public void carpetRefillsAGapFromTheDiscard() {
		GamePane pane = open("Carpet");
		CardStack[] s = Play.stacks(pane);
		clickStack(s[0]);
		// One click turns a single card from the deck to s[1], leaving 27.
		assertEquals(27, s[0].getNumCards());
		Card turned = s[1].getTopCard();
		assertNotNull(turned);
		Card card = s[2].getTopCard();
		// The foundations sit at s[22] onward, one per suit number.
		CardStack found = s[22 + card.getSuit()];
		// For ranks above 2 the next lower card of the suit is put on the foundation first. Aces
		// and 2s are dragged onto the foundation as it stands.
		if (card.getValue() > 2)
			found.addCard(new Card(card.getSuit(), card.getValue() - 1), false);
		Play.drag(Play.top(s[2]), found);
		assertSame(card, found.getTopCard());
		// the first pile of a row refills from the discard
		assertSame(turned, s[2].getTopCard());
		assertEquals(0, s[1].getNumCards());
	}

	@Test
	public void clockSendsTheTurnedCardToItsHourAndTurnsTheNext() {
		GamePane pane = open("Clock");
		CardStack[] s = Play.stacks(pane);
		// hour piles round the Kings, none overlapping; 12 o'clock above, 3 o'clock right
		for (int i = 0; i < 13; i++)
			for (int j = i + 1; j < 13; j++)
				assertFalse(s[i].getBounds().intersects(s[j].getBounds()));
		Rectangle kings = s[12].getBounds();
		assertEquals(kings.x, s[11].getX());
		assertTrue(s[11].getY() < kings.y);
		assertEquals(kings.y, s[2].getY());
		assertTrue(s[2].getX() > kings.x);
		assertTrue(s[8].getX() < kings.x);
		CardStack from = null;
		// The loop does not break, so the last face-up top that is not on its own hour (value i +
		// 1 at index i) is chosen.
		for (int i = 0; i < 13; i++)
			if (s[i].getNumCards() > 0 && !s[i].isFaceDown(s[i].getNumCards() - 1) && s[i].getTopCard().getValue() != i + 1)
				from = s[i];
		// all four Kings dealt to the centre leave nothing to play
		Assume.assumeNotNull(from);
		Card card = from.getTopCard();
		// Ace is at s[0] and Queen at s[11]; a King maps to s[12], the centre.
		CardStack hour = s[card.getValue() - 1];
		// value % 12 is never the card's own hour pile: a 5 goes to s[5] instead of s[4], a Queen
		// to s[0], a King to s[1].
		refused(pane, from, s[card.getValue() % 12]);
		int n = from.getNumCards();
		Play.drag(Play.top(from), hour);
		assertEquals(n - 1, from.getNumCards());
		assertEquals(5, hour.getNumCards());
		// the placed card goes under the pile face up, and the pile's top card turns
		assertTrue(java.util.Arrays.asList(hour.actionCards(0, 5)).contains(card));
		assertFalse(hour.isFaceDown(0));
		assertFalse(hour.isFaceDown(4));
	}

	@Test
	public void dimensionsPlaysTurnedCardsOntoMatchingRows() {
		GamePane pane = open("Dimensions");
		CardStack[] s = Play.stacks(pane);
		clickStack(s[0]);
		move(s[1], s[2]);
		clickStack(s[0]);
		Card row = s[2].getTopCard(), card = s[1].getTopCard();
		if (card.getSuit() == row.getSuit() || card.getValue() == row.getValue())
			move(s[1], s[2]);
		else
			refused(pane, s[1], s[2]);
	}

	@Test
	public void discardRemovesOnlyBeatenCards() {
		GamePane pane = open("Discard");
		CardStack[] s = Play.stacks(pane);
		clickStack(s[0]);
		// A single click takes eight cards from the deck, two of them onto s[1].
		assertEquals(44, s[0].getNumCards());
		assertEquals(2, s[1].getNumCards());
		CardStack beaten = null, best = null;
		// Dealing continues until some pile among s[1] to s[4] may delete its top card. best keeps
		// the last pile checked that may not.
		while (beaten == null && s[0].getNumCards() > 0) {
			for (int i = 1; i < 5; i++)
				if (Discard_Marker.canDelete(s[i]))
					beaten = s[i];
				else
					best = s[i];
			if (beaten == null)
				clickStack(s[0]);
		}
		String before = snap(pane);
		clickStack(best);
		assertEquals(before, snap(pane));
		int n = beaten.getNumCards();
		clickStack(beaten);
		assertEquals(n - 1, beaten.getNumCards());
	}

	@Test
	public void eagleWingRefillsAnEmptyPileFromTheStock() {
		GamePane pane = open("Eagle Wing");
		CardStack[] s = Play.stacks(pane);
		// work piles 0, 5, 6; the stock 7
		Card card = s[0].getTopCard(), stockTop = s[7].getTopCard();
		// Putting a card one rank higher on s[5] makes the drag from s[0] legal.
		s[5].addCard(new Card(card.getSuit(), card.getValue() % 13 + 1), false);
		Play.drag(Play.top(s[0]), s[5]);
		assertSame(card, s[5].getTopCard());
		// The emptied s[0] is refilled from the stock's top card, leaving 12 in the stock.
		assertSame(stockTop, s[0].getTopCard());
		assertEquals(12, s[7].getNumCards());
		// a pile holds at most three cards
		s[6].addCard(new Card(card.getSuit(), (card.getValue() + 11) % 13 + 1), false);
		refused(pane, s[6], s[5]);
	}

	@Test
	public void flipEmSwapsAPileAndItsEmptyDeckDoesNothing() {
		GamePane pane = open("Flip'Em");
		CardStack[] s = Play.stacks(pane);
		Card[] pile = cards(s[1]);
		clickStack(s[1]);
		// After the click the former bottom card is on top, and the former second card is at the
		// bottom.
		assertSame(pile[0], s[1].getTopCard());
		assertSame(pile[1], cards(s[1])[0]);
		clickStack(s[0]);
		assertEquals(3, s[16].getNumCards());
		// The deck is drained by dragging its top card onto s[2] each time, with move checking
		// every landing.
		while (s[0].getNumCards() > 0)
			move(s[0], s[2]);
		String before = snap(pane);
		clickStack(s[0]);
		assertEquals(before, snap(pane));
	}

	@Test
	public void golfPlaysOneRankUpOrDownOntoTheDiscard() {
		GamePane pane = open("Golf");
		CardStack[] s = Play.stacks(pane);
		CardStack[] m = null;
		// Cards are turned from the stock s[7] until some legal move appears. The only target
		// expected is the discard pile s[8].
		while (m == null && s[7].getNumCards() > 0) {
			clickStack(s[7]);
			m = findMove(s);
		}
		assertNotNull(m);
		assertSame(s[8], m[1]);
		move(m[0], s[8]);
		// The first tableau top that is not next in rank to the new discard card must be refused.
		for (int i = 0; i < 7; i++)
			if (s[i].getNumCards() > 0 && !adjacent(s[i].getTopCard(), s[8].getTopCard())) {
				refused(pane, s[i], s[8]);
				return;
			}
	}

	// the shown button with this text (each column has its own pair, only one pair shows)
	static AbstractButton shown(Container cont, String text) {
		// The search is depth first and returns the first visible button with this text.
		// Containers are searched whether or not they are shown.
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof AbstractButton && comps[i].isVisible() && text.equals(((AbstractButton)comps[i]).getText()))
				return (AbstractButton)comps[i];
			if (comps[i] instanceof Container) {
				AbstractButton found = shown((Container)comps[i], text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void higherLowerTurnsTheNextCardOnARightGuessAndEndsOnAWrongOne() {
		GamePane pane = open("Higher / Lower");
		CardStack[] s = Play.stacks(pane);
		int first = s[0].getTopCard().getValue(), next = s[1].getTopCard().getValue();
		assertTrue(s[1].isFaceDown(0));
		// An equal value takes the Lower button, and the game must then end, as checked on the
		// next line.
		shown(pane, next > first ? "Higher" : "Lower").doClick();
		assertFalse(s[1].isFaceDown(0));
		assertEquals(next == first, pane.getGameBoard().isFinished());
		if (next == first)
			return;
		int third = s[2].getTopCard().getValue();
		// This guess is always wrong: on a tie with next, Higher is chosen, which per the check
		// above also ends the game.
		shown(pane, third > next ? "Lower" : "Higher").doClick();
		assertTrue(pane.getGameBoard().isFinished());
	}

	@Test
	public void maireDealsToTheTwoPilesInTurn() {
		GamePane pane = open("Maire");
		CardStack[] s = Play.stacks(pane);
		clickStack(s[0]);
		assertEquals(1, s[1].getNumCards());
		assertEquals(0, s[2].getNumCards());
		clickStack(s[0]);
		assertEquals(1, s[2].getNumCards());
		// Two clicks have dealt one card each to s[1] and s[2], so 50 remain.
		assertEquals(50, s[0].getNumCards());
	}

	@Test
	public void perpetualDealsToFourPilesAndBuildsOnEqualRanks() {
		GamePane pane = open("Perpetual");
		CardStack[] s = Play.stacks(pane);
		clickStack(s[0]);
		// One click deals a card to each of the four piles: 52 − 4 = 48.
		assertEquals(48, s[0].getNumCards());
		for (int i = 1; i < 5; i++)
			assertEquals(1, s[i].getNumCards());
		if (s[1].getTopCard().getValue() == s[2].getTopCard().getValue())
			move(s[1], s[2]);
		else
			refused(pane, s[1], s[2]);
	}

	@Test
	public void pileSortTakesAnyCardOnAnEmptyPileAndAtMostFour() {
		GamePane pane = open("Pile Sort");
		CardStack[] s = Play.stacks(pane);
		move(s[0], s[13]);
		refused(pane, s[1], s[2]);
	}

	@Test
	public void pyramidGolfFreesOnlyUncoveredCards() {
		GamePane pane = open("Pyramid Golf");
		CardStack[] s = Play.stacks(pane);
		CardStack discard = s[29];
		// At the deal only the seven bottom-row piles, s[0] to s[6], may give up a card.
		for (int i = 0; i < 28; i++)
			assertEquals("stack " + i, i < 7, s[i].getRules().canTake(s[i], new Card[] { s[i].getTopCard() }));
		// the apex is at the top, the bottom row runs from index 6 on the left to 0
		assertTrue(s[27].getY() < s[26].getY());
		assertTrue(s[6].getX() < s[0].getX());
		Card card = s[7].getTopCard();
		discard.addCard(new Card(card.getSuit(), card.getValue() % 13 + 1), false);
		refused(pane, s[7], discard);
		// Removing the cards on s[0] and s[1] uncovers s[7], so the same drop now succeeds. s[8]
		// must stay blocked.
		s[0].actionCards(CardStack.ACTION_REMOVE, 1);
		s[1].actionCards(CardStack.ACTION_REMOVE, 1);
		move(s[7], discard);
		assertFalse(s[8].getRules().canTake(s[8], new Card[] { s[8].getTopCard() }));
	}

	@Test
	public void rollCallRemovesOnlyTheCardThatMatchesTheCount() {
		GamePane pane = open("Roll-Call");
		CardStack[] s = Play.stacks(pane);
		RollCall game = (RollCall)pane.getGameBoard();
		clickStack(s[0]);
		assertEquals(1, game.getCounter());
		assertEquals(1, s[1].getNumCards());
		// A 2 does not match a count of 1, so clicking it changes nothing. The Ace added next
		// matches and is removed, leaving two cards.
		s[1].addCard(new Card(Card.SPADE, 2), false);
		String before = snap(pane);
		clickStack(s[1]);
		assertEquals(before, snap(pane));
		s[1].addCard(new Card(Card.SPADE, 1), false);
		clickStack(s[1]);
		assertEquals(2, s[1].getNumCards());
		clickStack(s[0]);
		assertEquals(2, game.getCounter());
	}

	@Test
	public void scorpionMovesARunOntoTheNextHigherCardOfItsSuit() {
		GamePane pane = open("Scorpion");
		CardStack[] s = Play.stacks(pane);
		// a deal may hold no move: the first two columns get one
		setCards(s[1], new Card[] { new Card(Card.HEART, 9) });
		setCards(s[2], new Card[] { new Card(Card.HEART, 8), new Card(Card.CLUB, 3) });
		for (int i = 1; i < 8; i++) {
			Card top = s[i].getTopCard();
			for (int j = 1; j < 8; j++) {
				Card[] c = cards(s[j]);
				for (int k = 0; k < c.length && i != j; k++)
					if (!s[j].isFaceDown(k) && c[k].getSuit() == top.getSuit() && c[k].getValue() + 1 == top.getValue()) {
						// run counts the card and everything on it. For s[2] with k = 0, run is 2:
						// s[1] goes from 1 to 3 cards, and s[2] empties.
						int n = s[i].getNumCards(), run = c.length - k;
						Play.drag(Play.image(s[j], c[k]), s[i]);
						assertEquals(n + run, s[i].getNumCards());
						assertEquals(k, s[j].getNumCards());
						assertSame(c[k], s[i].actionCards(0, run)[0]);
						return;
					}
			}
		}
		throw new AssertionError("no move in the deal");
	}

	@Test
	public void spidersPlaysACardOntoOneRankHigher() {
		GamePane pane = open("Spiders");
		CardStack[] s = Play.stacks(pane);
		CardStack[] m = findMove(s);
		while (m == null && s[0].getNumCards() > 0) {
			clickStack(s[0]);
			m = findMove(s);
		}
		assertNotNull(m);
		assertEquals(m[0].getTopCard().getValue() + 1, m[1].getTopCard().getValue());
		move(m[0], m[1]);
	}

	@Test
	public void squeezeRemovesBetweenMatchingNeighboursAndShiftsRight() {
		GamePane pane = open("Squeeze");
		CardStack[] s = Play.stacks(pane);
		// plain reading order, rows far enough apart that none hides the next
		assertEquals(s[0].getX() + 60, s[1].getX());
		assertEquals(s[0].getX(), s[13].getX());
		assertTrue(s[13].getY() - s[0].getY() >= 96);
		String before = snap(pane);
		// s[0] has only one neighbour, so clicking it removes nothing.
		clickStack(s[0]);
		assertEquals(before, snap(pane));
		List line = new ArrayList();
		for (int i = 0; i < 52; i++)
			line.add(s[i].getTopCard());
		for (int i = 1; i < 51; i++) {
			Card l = s[i - 1].getTopCard(), r = s[i + 1].getTopCard();
			// A card between two neighbours of equal rank goes with both of them. If the
			// neighbours share only a suit, the middle card alone goes.
			if (l.getValue() == r.getValue() || l.getSuit() == r.getSuit()) {
				if (l.getValue() == r.getValue())
					line.subList(i - 1, i + 2).clear();
				else
					line.remove(i);
				clickStack(s[i]);
				// The remaining cards shift right, so the lowest indexes empty. After one removal,
				// s[0] is null and s[j] holds line.get(j − 1).
				for (int j = 0; j < 52; j++)
					assertSame(j < 52 - line.size() ? null : line.get(j - 52 + line.size()), s[j].getTopCard());
				// the first card left has one neighbour only
				before = snap(pane);
				clickStack(s[52 - line.size()]);
				assertEquals(before, snap(pane));
				return;
			}
		}
		throw new AssertionError("no move in the deal");
	}

	@Test
	public void windmillSailsTakeOneCardWhenEmpty() {
		GamePane pane = open("Windmill");
		CardStack[] s = Play.stacks(pane);
		CardStack sail = s[2 + 2];
		clickStack(s[0]);
		// The empty sail s[4] takes the first turned card, and then refuses the second.
		move(s[1], sail);
		clickStack(s[0]);
		refused(pane, s[1], sail);
	}

	// Shared rules: when a game counts as won.
	@Test
	public void gamesFinishOnTheirOwnWinningPosition() {
		GamePane pane = open("Accordion");
		CardStack[] s = Play.stacks(pane);
		// Two cards are left in Accordion. The 5 may move one place left onto the 9 of its suit,
		// leaving one pile, which wins.
		for (int i = 0; i < 50; i++)
			setCards(s[i], new Card[0]);
		setCards(s[50], new Card[] { new Card(Card.CLUB, 5) });
		setCards(s[51], new Card[] { new Card(Card.CLUB, 9) });
		move(s[50], s[51]);
		assertTrue(pane.getGameBoard().isFinished());

		pane = open("Flip'Em");
		s = Play.stacks(pane);
		for (int i = 1; i < 17; i++)
			setCards(s[i], new Card[] { new Card(Card.HEART, i % 13 + 1), new Card(Card.DIAMOND, 3) });
		s[1].addCard(new Card(Card.SPADE, 4), false);
		clickStack(s[2]);
		assertFalse(pane.getGameBoard().isFinished());
		clickStack(s[1]);
		assertTrue(pane.getGameBoard().isFinished());

		pane = open("Scorpion");
		s = Play.stacks(pane);
		Card[] suit = new Card[12];
		for (int i = 0; i < 12; i++)
			suit[i] = new Card(Card.SPADE, 13 - i);
		for (int i = 1; i < 8; i++)
			setCards(s[i], new Card[0]);
		setCards(s[1], suit);
		setCards(s[2], new Card[] { new Card(Card.SPADE, 1) });
		move(s[2], s[1]);
		assertTrue(pane.getGameBoard().isFinished());

		pane = open("Pile Sort");
		s = Play.stacks(pane);
		for (int i = 0; i < 15; i++)
			setCards(s[i], new Card[0]);
		// Three 7s take a fourth 7 but refuse an 8. The fourth 7 clears the table and wins.
		setCards(s[0], new Card[] { new Card(Card.CLUB, 7), new Card(Card.HEART, 7), new Card(Card.SPADE, 7) });
		setCards(s[1], new Card[] { new Card(Card.HEART, 8) });
		refused(pane, s[1], s[0]);
		setCards(s[1], new Card[] { new Card(Card.DIAMOND, 7) });
		move(s[1], s[0]);
		assertTrue(pane.getGameBoard().isFinished());
	}

	// Shared rules: an empty deck collects the dealt cards back only while collects remain.
	@Test
	public void emptyDecksCollectOnlyWithinTheirLimit() {
		GamePane pane = open("Discard");
		CardStack[] s = Play.stacks(pane);
		while (s[0].getNumCards() > 0)
			clickStack(s[0]);
		String before = snap(pane);
		clickStack(s[0]);
		assertEquals(before, snap(pane));

		pane = open("Golf");
		s = Play.stacks(pane);
		while (s[7].getNumCards() > 0)
			clickStack(s[7]);
		before = snap(pane);
		clickStack(s[7]);
		assertEquals(before, snap(pane));

		// Maire: two collects
		pane = open("Maire");
		s = Play.stacks(pane);
		// Maire collects twice: rounds 0 and 1 gather every card left on s[1] and s[2] back into
		// the deck. Round 2 changes nothing.
		for (int round = 0; round < 3; round++) {
			while (s[0].getNumCards() > 0)
				clickStack(s[0]);
			int left = s[1].getNumCards() + s[2].getNumCards();
			before = snap(pane);
			clickStack(s[0]);
			if (round < 2) {
				assertEquals(left, s[0].getNumCards());
				assertEquals(0, s[1].getNumCards() + s[2].getNumCards());
			} else
				assertEquals(before, snap(pane));
		}
	}

	// Shared rules: equal pairs, four of a kind and a King to Ace run leave the table.
	@Test
	public void matchedCardsLeaveThePiles() {
		GamePane pane = open("Maire");
		CardStack[] s = Play.stacks(pane);
		setCards(s[1], new Card[] { new Card(Card.CLUB, 5) });
		// The face-down Heart 5 is the next card dealt, and it goes to s[1]. It pairs with the
		// Club 5 there, and both leave.
		s[0].addCard(new Card(Card.HEART, 5), true);
		clickStack(s[0]);
		assertEquals(0, s[1].getNumCards());

		pane = open("Perpetual");
		s = Play.stacks(pane);
		// The Spade 9 dropped from s[2] makes four 9s on s[1], and all of them leave. s[2] keeps
		// its Spade 2.
		setCards(s[1], new Card[] { new Card(Card.CLUB, 9), new Card(Card.CLUB, 9), new Card(Card.HEART, 9) });
		setCards(s[2], new Card[] { new Card(Card.SPADE, 2), new Card(Card.SPADE, 9) });
		Play.drag(Play.top(s[2]), s[1]);
		assertEquals(0, s[1].getNumCards());
		assertEquals(1, s[2].getNumCards());

		pane = open("Spiders");
		s = Play.stacks(pane);
		Card[] run = new Card[13];
		for (int i = 0; i < 12; i++)
			run[i + 1] = new Card(i % 4, 13 - i);
		run[0] = new Card(Card.CLUB, 4);
		setCards(s[1], run);
		setCards(s[2], new Card[] { new Card(Card.HEART, 1) });
		Play.drag(Play.top(s[2]), s[1]);
		assertEquals(1, s[1].getNumCards());
		assertEquals(0, s[2].getNumCards());
	}
}
