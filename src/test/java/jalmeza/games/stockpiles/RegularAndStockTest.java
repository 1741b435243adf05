/*
 * Exercises the regular and stock-pile solitaire games through the same Swing components a player
 * uses. Each test opens a game by label with open, which also records its board for the finish
 * checks. It then plants known cards with put or clear and tries moves through drag, build and
 * press, which work on the stack array in its returned order. Each test works only on the stacks
 * it opened, because open replaces the shared board field. A refused drag is checked to leave both
 * stacks untouched, and an accepted one to move exactly the dragged run.
 */
package jalmeza.games.stockpiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.Card;
import jalmeza.cards.CardImage;
import jalmeza.cards.CardStack;
import jalmeza.games.GameBoard;
import jalmeza.games.GameFinish;
import jalmeza.panes.ChoosePane;
import jalmeza.panes.GamePane;

// The regular and stock-pile games, each opened as the program does and played through its cards.
public class RegularAndStockTest {

	/**
	 * Board of the game opened last; open overwrites it, so isFinished checks read whichever game
	 * was opened most recently.
	 */
	GameBoard board;

	// opens the game of the given label, as the chooser lists it
	CardStack[] open(String label) {
		// The game is reached by its chooser label, not its class, so a renamed button would break
		// every test here.
		GamePane pane = Play.openLabel(label);
		board = pane.getGameBoard();
		return Play.stacks(pane);
	}

	static Card c(int suit, int value) {
		// Suit comes first, then value, with Ace as 1 and King as 13, as the foundation and deal
		// checks below assume.
		return new Card(suit, value);
	}

	static void put(CardStack stack, Card... cards) {
		for (int i = 0; i < cards.length; i++)
			stack.addCard(cards[i], false);
		// Cards are added without layout in the loop, and then the stack is laid out once so the
		// new images can be found and dragged.
		Play.layout(stack);
	}

	static void clear(CardStack stack) {
		// Removing getNumCards cards empties the stack; on an empty stack this asks to remove
		// zero.
		stack.actionCards(CardStack.ACTION_REMOVE, stack.getNumCards());
	}

	// the image of the card `down` places below the top of a stack
	static CardImage image(CardStack stack, int down) {
		// Only components in the top card's layer count as cards, so the stack's other children
		// are skipped; position 0 is the top card itself.
		Component[] comps = stack.getComponents();
		int layer = stack.getLayer(Play.top(stack));
		for (int i = 0; i < comps.length; i++)
			if (stack.getLayer(comps[i]) == layer && stack.getPosition(comps[i]) == down)
				return (CardImage)comps[i];
		// Null means no card sits that far down, and the drag that follows would then fail.
		return null;
	}

	// drags the card `down` places below the top of one stack onto another; true when the cards
	// moved, and when refused checks that both stacks are as they were
	static boolean drag(CardStack from, int down, CardStack to) {
		// The counts and top cards are captured before the drag so that either outcome can be
		// checked against them.
		int nFrom = from.getNumCards();
		int nTo = to.getNumCards();
		Card top = from.getTopCard();
		Card toTop = to.getTopCard();
		Play.drag(image(from, down), to);
		// An unchanged target count is taken as refusal; the source must then keep its count, its
		// top and a face-up top card.
		if (to.getNumCards() == nTo) {
			assertEquals(nFrom, from.getNumCards());
			assertSame(top, from.getTopCard());
			assertSame(toTop, to.getTopCard());
			assertFalse(Play.top(from).isFaceDown());
			return false;
		}
		// An accepted drag moves the chosen card and the down cards above it, keeping their order.
		// For example, down 1 from a stack of 7 onto one of 3 leaves 5 and 5, with the old top
		// still on top.
		assertEquals(nTo + down + 1, to.getNumCards());
		assertEquals(nFrom - down - 1, from.getNumCards());
		assertSame(top, to.getTopCard());
		return true;
	}

	static boolean drag(CardStack from, CardStack to) {
		return drag(from, 0, to);
	}

	// on `to` (holding `base` if given), a drop of `bad` from `from` is refused and one of `good`
	// is taken
	static void build(CardStack to, CardStack from, Card base, Card bad, Card good) {
		// The bad card stays behind on from after its refusal, and good is put over it, so from
		// grows by one card per call.
		if (base != null)
			put(to, base);
		put(from, bad);
		assertFalse(drag(from, to));
		put(from, good);
		assertTrue(drag(from, to));
	}

	// a press and release on the top card of a stack, or on its base when empty
	static void press(CardStack stack) {
		// An empty stack is pressed through its first child, which is taken to be its base.
		Play.click(stack.getNumCards() > 0 ? Play.top(stack) : stack.getComponent(0));
	}

	// the first child of a container of the given type
	static Component find(Container cont, Class type) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++)
			if (type.isInstance(comps[i]))
				return comps[i];
		return null;
	}

	/**
	 * A snapshot of every stack's size, in stack order, used to compare before and after a deal.
	 */
	static int[] counts(CardStack[] st) {
		int[] n = new int[st.length];
		for (int i = 0; i < st.length; i++)
			n[i] = st[i].getNumCards();
		return n;
	}

	// ---------------------------------------------------------------- every game from the chooser

	@Test
	public void chooserOpensAndDealsEveryRegularAndStockGame() {
		// The chooser's tabs are its first child, and each tab's second child holds the game
		// buttons.
		JTabbedPane tabs = (JTabbedPane)new ChoosePane().getComponent(0);
		String[] titles = { "Regular Type", "Stock Piles" };
		for (int t = 0; t < titles.length; t++) {
			Container tab = (Container)tabs.getComponentAt(tabs.indexOfTab(titles[t]));
			Component[] buttons = ((Container)tab.getComponent(1)).getComponents();
			// Twenty buttons on each of the two tabs means forty games are opened and dealt here.
			assertEquals(20, buttons.length);
			for (int i = 0; i < buttons.length; i++) {
				String name = ((AbstractButton)buttons[i]).getActionCommand();
				GamePane pane = Play.open(name);
				// A button's action command is the board's full class name, so this ties each
				// button to the class it builds.
				assertEquals(name, pane.getGameBoard().getClass().getName());
				CardStack[] st = Play.stacks(pane);
				int cards = 0;
				for (int j = 0; j < st.length; j++)
					cards += st[j].getNumCards();
				// The board is only required to hold some cards in total, not a particular layout.
				assertTrue(name, cards > 0);
			}
		}
		assertNotNull(Play.button(tabs, "Sultan"));
		assertEquals("jalmeza.games.stockpiles.Towers", Play.button(tabs, "Towers").getActionCommand());
	}

	// ---------------------------------------------------------------- Towers

	@Test
	public void towersDealsTenColumnsAndTwoCells() {
		CardStack[] st = open("Towers");
		assertEquals(18, st.length);
		int[] n = counts(st);
		// Two cells with one card and ten columns of five hold all 52 cards, and the other cells
		// and foundations start empty.
		assertEquals("[0, 1, 1, 0, 0, 0, 0, 0, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5]", Arrays.toString(n));
		boolean[] seen = new boolean[52];
		for (int i = 0; i < st.length; i++) {
			Card[] cards = st[i].actionCards(CardStack.ACTION_GET, st[i].getNumCards());
			for (int j = 0; j < cards.length; j++) {
				// Each card maps to a slot numbered by suit and value, from 0 up to 51 for suit 3
				// King; with 52 cards and no repeats, each card appears exactly once.
				int k = cards[j].getSuit() * 13 + cards[j].getValue() - 1;
				assertFalse(seen[k]);
				seen[k] = true;
				assertFalse(st[i].isFaceDown(j));
			}
		}
	}

	@Test
	public void towersCellsColumnsAndFoundations() {
		CardStack[] st = open("Towers");
		// one card to a cell
		assertTrue(drag(st[8], st[0]));
		// The cell already holds a card, so a second one is refused.
		assertFalse(drag(st[9], st[0]));
		// columns down in suit, single cards
		build(st[10], st[11], c(0, 9), c(3, 8), c(0, 8));
		put(st[11], c(0, 7), c(0, 6));
		// A two-card run is refused even though it runs down in suit.
		assertFalse(drag(st[11], 1, st[10]));
		// only a King fills a space
		clear(st[12]);
		build(st[12], st[13], null, c(1, 12), c(1, 13));
		// Aces up in suit to the foundations
		build(st[4], st[14], null, c(2, 2), c(2, 1));
		// The foundation now holds the suit-2 Ace, so a Two of another suit is refused.
		build(st[4], st[14], null, c(3, 2), c(2, 2));
	}

	// ---------------------------------------------------------------- Sultan

	@Test
	public void sultanSetsOutKingsAndDealsTheDivan() {
		CardStack[] st = open("Sultan");
		assertEquals(19, st.length);
		String found = "";
		for (int i = 4; i <= 12; i++) {
			assertEquals(1, st[i].getNumCards());
			found += st[i].getTopCard().getSuit() + "." + st[i].getTopCard().getValue() + " ";
		}
		// The nine foundations are fixed by the deal rather than shuffled, with the one Ace at
		// st[11].
		assertEquals("0.13 2.13 0.13 1.13 2.13 1.13 3.13 2.1 3.13 ", found);
		// Nine foundation cards, eight divan cards and 87 stock cards make up the 104 cards of two
		// decks.
		assertEquals(87, st[13].getNumCards());
		assertEquals(0, st[14].getNumCards());
		int aces = 0;
		for (int i = 0; i < st.length; i++) {
			if (i >= 4 && i <= 12)
				continue;
			Card[] cards = st[i].actionCards(CardStack.ACTION_GET, st[i].getNumCards());
			for (int j = 0; j < cards.length; j++) {
				// No King may remain outside the foundations, and only one heart Ace may be found
				// there.
				assertTrue(cards[j].getValue() != 13);
				if (cards[j].getValue() == 1 && cards[j].getSuit() == Card.HEART)
					aces++;
			}
			// Stacks 0 to 3 and 15 to 18 form the divan, each holding one face-up card.
			if (i < 4 || i > 14) {
				assertEquals(1, st[i].getNumCards());
				assertFalse(Play.top(st[i]).isFaceDown());
			}
		}
		assertEquals(1, aces);
		// the stock turns one card at a time
		press(st[13]);
		assertEquals(86, st[13].getNumCards());
		assertEquals(1, st[14].getNumCards());
	}

	@Test
	public void sultanFoundationsAndDivan() {
		CardStack[] st = open("Sultan");
		CardStack waste = st[14];
		// the centre King of hearts is never built on; the other King of hearts takes the Ace
		put(waste, c(2, 1));
		// st[8] and st[5] hold Kings of the same suit, but only st[5] takes its Ace.
		assertFalse(drag(waste, st[8]));
		assertTrue(drag(waste, st[5]));
		// the Ace of hearts takes the Two, in suit
		build(st[11], waste, null, c(3, 2), c(2, 2));
		// Kings build up in suit from the Ace
		build(st[4], waste, null, c(1, 1), c(0, 1));
		build(st[4], waste, null, c(0, 3), c(0, 2));
		// divan cards are playable but not built on; a space takes any card from the waste
		assertFalse(drag(waste, st[15]));
		clear(st[0]);
		put(st[0], c(0, 3));
		// After the suit-0 Two went onto st[4], a divan Three can be played there, leaving st[0]
		// empty.
		assertTrue(drag(st[0], st[4]));
		// A space refuses a divan card but then takes the waste top.
		assertFalse(drag(st[1], st[0]));
		assertTrue(drag(waste, st[0]));
	}

	// ---------------------------------------------------------------- regular games

	@Test
	public void alaska() {
		CardStack[] st = open("Alaska");
		build(st[4], st[5], c(0, 7), c(1, 8), c(0, 8));
	}

	@Test
	public void alternations() {
		CardStack[] st = open("Alternations");
		build(st[10], st[11], c(2, 9), c(0, 9), c(0, 8));
	}

	@Test
	public void americanToad() {
		CardStack[] st = open("American Toad");
		int r = st[1].getTopCard().getValue();
		// r % 13 + 1 is the next value, wrapping King to Ace: for r = 5 the refused card is a Six,
		// and a Five is then taken.
		build(st[2], st[0], null, c(0, r % 13 + 1), c(1, r));
	}

	@Test
	public void castle() {
		CardStack[] st = open("Castle");
		build(st[0], st[4], null, c(1, 2), c(0, 2));
	}

	@Test
	public void chineseYukon() {
		CardStack[] st = open("Chinese Yukon");
		int[] n = counts(st);
		press(st[0]);
		assertEquals(0, st[0].getNumCards());
		// Only the columns before st[8] gain a card from the pressed stock, which empties.
		for (int i = 5; i < 12; i++)
			assertEquals(n[i] + (i < 8 ? 1 : 0), st[i].getNumCards());
		build(st[8], st[9], c(2, 7), c(1, 6), c(3, 6));
	}

	@Test
	public void daisyChains() {
		CardStack[] st = open("Daisy Chains");
		clear(st[4]);
		build(st[4], st[5], null, c(3, 12), c(3, 13));
	}

	@Test
	public void easthaven() {
		CardStack[] st = open("Easthaven");
		press(st[0]);
		// After one press the stock holds 24 cards and each of the seven columns holds 4.
		assertEquals(24, st[0].getNumCards());
		for (int i = 5; i < 12; i++)
			assertEquals(4, st[i].getNumCards());
	}

	@Test
	public void emperor() {
		CardStack[] st = open("Emperor");
		press(st[0]);
		assertEquals(1, st[1].getNumCards());
		build(st[10], st[1], c(2, 9), c(1, 8), c(0, 8));
	}

	@Test
	public void flowerBed() {
		CardStack[] st = open("Flower Bed");
		put(st[7], c(3, 10));
		put(st[6], c(2, 9), c(0, 5));
		// The pair is refused when its top card does not follow the Nine.
		assertFalse(drag(st[6], 1, st[7]));
		put(st[8], c(2, 9), c(0, 8));
		// The same Nine is taken when the Eight on it follows in sequence.
		assertTrue(drag(st[8], 1, st[7]));
	}

	@Test
	public void fortyThieves() {
		CardStack[] st = open("Forty Thieves");
		build(st[10], st[11], c(3, 9), c(2, 8), c(3, 8));
	}

	@Test
	public void goodMeasure() {
		CardStack[] st = open("Good Measure");
		clear(st[4]);
		assertFalse(drag(st[5], st[4]));
		build(st[0], st[5], null, c(1, 2), c(0, 2));
	}

	@Test
	public void gypsy() {
		CardStack[] st = open("Gypsy");
		press(st[8]);
		// One press leaves 72 in the stock and four cards on each of the eight columns.
		assertEquals(72, st[8].getNumCards());
		for (int i = 9; i < 17; i++)
			assertEquals(4, st[i].getNumCards());
	}

	@Test
	public void interregnum() {
		CardStack[] st = open("Interregnum");
		int r = st[0].getTopCard().getValue();
		build(st[8], st[17], null, c(0, r), c(1, r % 13 + 1));
	}

	@Test
	public void klondike() {
		CardStack[] st = open("Klondike");
		press(st[0]);
		assertEquals(21, st[0].getNumCards());
		// A press turns three cards to the waste, leaving 21 in the stock.
		assertEquals(3, st[1].getNumCards());
		build(st[6], st[1], c(3, 13), c(0, 12), c(2, 12));
	}

	@Test
	public void littleSpider() {
		CardStack[] st = open("Little Spider");
		put(st[5], c(0, 9));
		put(st[6], c(0, 8));
		// Columns refuse a card taken from another column here, while a foundation takes an Ace
		// from it.
		assertFalse(drag(st[6], st[5]));
		build(st[1], st[6], null, c(0, 5), c(0, 1));
	}

	@Test
	public void missMilligan() {
		CardStack[] st = open("Miss Milligan");
		clear(st[9]);
		build(st[9], st[10], null, c(1, 12), c(1, 13));
	}

	@Test
	public void mountSunflower() {
		CardStack[] st = open("Mount Sunflower");
		put(st[6], c(3, 10));
		put(st[5], c(2, 9), c(0, 8));
		// The Nine and Eight of different suits are refused as a pair, and a same-suit pair is
		// taken.
		assertFalse(drag(st[5], 1, st[6]));
		put(st[7], c(2, 9), c(2, 8));
		assertTrue(drag(st[7], 1, st[6]));
	}

	@Test
	public void oddsAndEvens() {
		CardStack[] st = open("Odds & Evens");
		build(st[0], st[18], null, c(0, 2), c(0, 3));
	}

	@Test
	public void wanderers() {
		CardStack[] st = open("Wanderers");
		clear(st[6]);
		put(st[7], c(1, 5));
		assertTrue(drag(st[7], st[6]));
		put(st[7], c(2, 4));
		assertFalse(drag(st[7], st[6]));
	}

	@Test
	public void yukon() {
		CardStack[] st = open("Yukon");
		put(st[4], c(3, 13));
		put(st[6], c(3, 12), c(1, 2));
		// The dragged group's bottom card decides the move, whatever lies above it: the same-suit
		// Queen is refused and another suit's Queen is taken.
		assertFalse(drag(st[6], 1, st[4]));
		put(st[5], c(2, 12), c(0, 3));
		assertTrue(drag(st[5], 1, st[4]));
	}

	// ---------------------------------------------------------------- other stock-pile games

	@Test
	public void arizona() {
		CardStack[] st = open("Arizona");
		build(st[12], st[0], c(0, 9), c(1, 9), c(1, 8));
	}

	@Test
	public void bakersDozen() {
		CardStack[] st = open("Bakers Dozen");
		clear(st[0]);
		assertFalse(drag(st[1], st[0]));
		build(st[2], st[1], c(0, 9), c(2, 10), c(2, 8));
	}

	@Test
	public void calculation() {
		CardStack[] st = open("Calculation");
		build(st[2], st[5], null, c(3, 4), c(3, 6));
	}

	@Test
	public void canfield() {
		CardStack[] st = open("Canfield");
		int r = st[1].getTopCard().getValue();
		build(st[2], st[0], null, c(0, r % 13 + 1), c(0, r));
	}

	@Test
	public void chameleon() {
		CardStack[] st = open("Chameleon");
		Card first = st[1].getTopCard();
		int next = first.getValue() % 13 + 1;
		// The next value in a different suit is refused and the next value in the foundation's own
		// suit is taken; for a suit-3 King the cards are suit 0 and suit 3 Aces.
		build(st[1], st[0], null, c((first.getSuit() + 1) % 4, next), c(first.getSuit(), next));
	}

	@Test
	public void fan() {
		CardStack[] st = open("Fan");
		build(st[4], st[5], c(0, 9), c(3, 8), c(0, 8));
	}

	@Test
	public void fortunesFavor() {
		CardStack[] st = open("Fortunes Favor");
		clear(st[6]);
		put(st[6], c(0, 1));
		// A plain Play.drag is used because the source is refilled, so drag's count checks would
		// not hold.
		Play.drag(Play.top(st[6]), st[2]);
		assertEquals(1, st[2].getNumCards());
		// the space is filled from the stock, the waste being empty
		assertEquals(1, st[6].getNumCards());
		assertEquals(39, st[0].getNumCards());
		put(st[7], c(0, 3));
		// A Three cannot go straight onto the Ace.
		assertFalse(drag(st[7], st[2]));
	}

	@Test
	public void fourSeasons() {
		CardStack[] st = open("Four Seasons");
		int r = st[2].getTopCard().getValue();
		build(st[4], st[3], null, c(0, r % 13 + 1), c(0, r));
	}

	@Test
	public void freecell() {
		CardStack[] st = open("Freecell");
		assertTrue(drag(st[8], st[0]));
		assertFalse(drag(st[9], st[0]));
	}

	@Test
	public void limited() {
		CardStack[] st = open("Limited");
		build(st[18], st[6], null, c(1, 2), c(1, 1));
	}

	@Test
	public void luckyThirteen() {
		CardStack[] st = open("Lucky Thirteen");
		clear(st[4]);
		build(st[4], st[5], null, c(0, 12), c(0, 13));
	}

	@Test
	public void meanDeal() {
		CardStack[] st = open("Mean Deal");
		put(st[5], c(0, 2));
		assertTrue(drag(st[5], st[1]));
		press(st[0]);
		// After an Ace is played from st[5], the press deals the columns back up to four cards
		// each.
		for (int i = 5; i < 17; i++)
			assertEquals(4, st[i].getNumCards());
		put(st[5], c(1, 3));
		assertFalse(drag(st[5], st[1]));
	}

	@Test
	public void osmosis() {
		CardStack[] st = open("Osmosis");
		int r = st[6].getTopCard().getValue();
		build(st[7], st[0], null, c(0, r % 13 + 1), c(1, r));
	}

	@Test
	public void royalCotillion() {
		CardStack[] st = open("Royal Cotillion");
		build(st[6], st[14], null, c(0, 2), c(0, 1));
		build(st[7], st[14], null, c(1, 1), c(1, 2));
	}

	@Test
	public void sirTommy() {
		CardStack[] st = open("Sir Tommy");
		press(st[4]);
		assertTrue(drag(st[5], st[6]));
		assertFalse(drag(st[6], st[7]));
	}

	@Test
	public void stHelena() {
		CardStack[] st = open("St. Helena");
		put(st[15], c(1, 12));
		// This Queen is refused on st[8] and taken from st[3] on st[7].
		assertFalse(drag(st[15], st[8]));
		put(st[3], c(0, 12));
		assertTrue(drag(st[3], st[7]));
		put(st[15], c(1, 2));
		assertTrue(drag(st[15], st[12]));
	}

	@Test
	public void stalactites() {
		CardStack[] st = open("Stalactites");
		int r = st[2].getTopCard().getValue();
		build(st[2], st[6], null, c(0, r), c(1, r % 13 + 1));
	}

	@Test
	public void strategy() {
		CardStack[] st = open("Strategy");
		press(st[0]);
		assertTrue(drag(st[1], st[6]));
		put(st[1], c(0, 2));
		assertFalse(drag(st[1], st[2]));
	}

	// ---------------------------------------------------------------- shared rules

	@Test
	public void completedFoundationsShowTheFinishBox() {
		// Towers: four foundations of 13
		CardStack[] st = open("Towers");
		// Every stack is emptied first, so the game ends only when the foundations are rebuilt.
		for (int i = 0; i < st.length; i++)
			clear(st[i]);
		for (int s = 0; s < 4; s++)
			for (int v = 1; v <= (s < 3 ? 13 : 12); v++)
				put(st[4 + s], c(s, v));
		put(st[8], c(3, 13));
		assertFalse(board.isFinished());
		assertTrue(drag(st[8], st[7]));
		assertTrue(board.isFinished());
		// The finish message is read two children deep inside the GameFinish component added to
		// the board.
		JLabel label = (JLabel)((Container)((Container)find(board, GameFinish.class)).getComponent(0)).getComponent(0);
		assertEquals("You successfully completed this game", label.getText());
		// a finished board takes no more moves
		put(st[9], c(0, 1));
		// Once finished, the board refuses even a single card on an empty cell.
		assertFalse(drag(st[9], st[0]));

		// Sultan: every foundation ends in a Queen, the Ace of hearts pile at 12 cards
		st = open("Sultan");
		for (int i = 0; i < st.length; i++)
			if (i < 4 || i > 12)
				clear(st[i]);
		for (int i = 4; i <= 12; i++)
			if (i != 8)
				for (int v = (i == 11) ? 2 : 1; v <= ((i == 11) ? 11 : 12); v++)
					put(st[i], c(st[i].getTopCard().getSuit(), v));
		put(st[14], c(2, 12));
		assertEquals(11, st[11].getNumCards());
		assertFalse(board.isFinished());
		// The suit-2 Queen is the last card needed, taking the Ace pile to 12.
		assertTrue(drag(st[14], st[11]));
		assertEquals(12, st[11].getNumCards());
		assertTrue(board.isFinished());
		assertNotNull(find(board, GameFinish.class));
	}

	// turns every stock card to the waste, then presses the empty stock
	static void redeal(CardStack stock, CardStack waste) {
		// put lays out the waste after the cards are moved, so press then finds the stock empty.
		put(waste, stock.actionCards(CardStack.ACTION_REMOVE, stock.getNumCards()));
		press(stock);
	}

	@Test
	public void stockRedealsUpToItsLimit() {
		// Sultan: two redeals
		CardStack[] st = open("Sultan");
		for (int i = 0; i < 2; i++) {
			redeal(st[13], st[14]);
			// Each allowed redeal returns all 87 cards face down and leaves the waste empty.
			assertEquals(87, st[13].getNumCards());
			assertEquals(0, st[14].getNumCards());
			assertTrue(Play.top(st[13]).isFaceDown());
		}
		// A third redeal is refused, so all the cards stay on the waste.
		redeal(st[13], st[14]);
		assertEquals(0, st[13].getNumCards());
		assertEquals(87, st[14].getNumCards());

		// Chameleon: one pass only
		st = open("Chameleon");
		redeal(st[5], st[6]);
		assertEquals(0, st[5].getNumCards());
		// A single pass means the first press on the empty stock is already refused.
		assertEquals(34, st[6].getNumCards());

		// Klondike: as many as you like
		st = open("Klondike");
		for (int i = 0; i < 3; i++) {
			redeal(st[0], st[1]);
			// Klondike rebuilds its 24-card stock on every redeal.
			assertEquals(24, st[0].getNumCards());
		}
	}
}
