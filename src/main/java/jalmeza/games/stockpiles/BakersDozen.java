/*
 * Sets up Baker's Dozen: four one-stack foundation groups form a column to the right of two rows
 * of working stacks. Four cards are then dealt to every working stack, and any kings among those
 * four are moved to the front of the stack's card array before the cards are put back.
 */
package jalmeza.games.stockpiles;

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

/**
 * Baker's Dozen card game
 */
public class BakersDozen extends GameBoard {
	/**
	 * Start the game
	 */
	public void start() {
		super.start();

		CardRules deckRules = new CardRules();

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
				CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_NONE));

		// create the group of stacks
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		// Each foundation is its own one-stack group so that colJoin lines the four up vertically.
		CardGroup[] foundList = new CardGroup[4];
		for (int i = 0; i < 4; i++)
			foundList[i] = CardGroup.createFoundations(1, foundRules);
		CardGroup foundations = CardGroup.colJoin(foundList);
		foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 8));
		CardGroup topRow = CardGroup.createWorkStacks(7, 8, workRules);
		topRow.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		CardGroup bottomRow = CardGroup.createWorkStacks(6, 8, workRules);
		bottomRow.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		CardGroup[] workingRows = new CardGroup[] { topRow, bottomRow };
		CardGroup working = CardGroup.colJoin(workingRows);

		CardGroup[] allGroups = new CardGroup[] { working, foundations };
		m_board.add(CardGroup.rowJoin(allGroups));

		// deal the cards
		m_dealer = new CardDealer(deck);
		CardStack[] workStacks = CardGroup.findStacks(working);
		for (int i = 0; i < workStacks.length; i++) {
			// deal out some cards
			m_dealer.deal(workStacks[i], 4, false);
			
			// shuffle king to the top
			Card[] cards = workStacks[i].actionCards(CardStack.ACTION_GET, 4);
			int numKings = 0;
			// Kings are swapped into indexes 0, 1 and so on in the order they appear, and the
			// other cards may be reordered. Example: values 5, K, 2, K become K, 5, 2, K after
			// j=1, then K, K, 2, 5 after j=3, with numKings 2.
			for (int j = 0; j < 4; j++)
				if (cards[j].getValue() == 13) {
					Card tempCard = cards[j];
					cards[j] = cards[numKings];
					cards[numKings] = tempCard;
					numKings++;
				}
			// With no kings the array is unchanged, so the stack is left alone; otherwise the four
			// dealt cards are removed and re-added in the new order.
			if (numKings > 0) {
				// re-add the cards
				workStacks[i].actionCards(CardStack.ACTION_REMOVE, 4);
				workStacks[i].addCards(cards, false);
			}
		}
	}
}
