/*
 * Builds a double-pack layout: a deck beside a 5x5 grid. The center cell starts with a king of
 * hearts and takes drops by its custom rule. The rest of the middle row and column are open work
 * stacks, and the four cells at odd row and odd column are ace-up foundations. All other cells
 * keep blank rules. The deck is rebuilt without one king of hearts, so the pack plus the center
 * card still total 104.
 */
package jalmeza.games.fancy;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

public class Windmill extends GameBoard {
	public void start() {
		super.start();
		
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());
		CardRules blankRules = new CardRules();
		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		CardRules centerRules = new CardRules();
		centerRules.setDropRules(new Windmill_CenterDrop());
		centerRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
				CardDropRules.DROP_VALUE_NONE, CardDropRules.DROP_EMPTY_ANY));
		
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 300, 8));

		CardGroup working = CardGroup.createGridStacks(5, 5, Card.BASE_NONE, blankRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		
		CardGroup[] groupRow = { deck, working };
		m_board.add(CardGroup.rowJoin(groupRow));
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(0);
		CardStack[] stacks = CardGroup.findStacks(deck);
		// All 104 cards are taken out so they can be re-added less one king.
		Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);
		// leave out one of the two kings of suit 2, since the centre starts with it
		int skipKing = getRandom(2) + 1;
		for (int i = 0; i < cards.length; i++) {
			int val = cards[i].getValue();
			if (val == 13 && cards[i].getSuit() == Card.HEART && --skipKing == 0) continue;
			// True is the flag Scorpion uses for hidden cards, so the rebuilt deck lies face down.
			stacks[0].addCard(cards[i], true);
		}
		stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; i++) {
			// Row-major mapping: e.g. i = 12 gives row 2, col 2, the center cell.
			final int row = i / 5;
			final int col = i % 5;
			if (row == 2 && col == 2) {
				stacks[i].setBase(Card.BASE_GRAY);
				stacks[i].setRules(centerRules);
				stacks[i].addCard(new Card(Card.HEART, 13), false);
				continue;
			}
			// The other eight cells of row 2 and column 2 become work stacks.
			if (row == 2 || col == 2) {
				stacks[i].setBase(Card.BASE_DOTTED);
				stacks[i].setRules(workRules);
				continue;
			}
			// Cells (1,1), (1,3), (3,1) and (3,3) become foundations; the remaining corner-area
			// cells keep blank rules.
			if (row % 2 == 1 && col % 2 == 1) {
				stacks[i].setBase(Card.BASE_GRAY);
				stacks[i].setRules(foundRules);
			}
		}
	}
}
