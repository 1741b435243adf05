/*
 * Finish rule for a pile-sort stack: it can finish when empty, or when it holds exactly four cards
 * that all share one value.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;

class PileSort_FinishRules extends CardFinishRules {
	public PileSort_FinishRules() {
		super();
	}

	public boolean canFinish(CardStack stack) {
		int numCards = stack.getNumCards();
		if (numCards == 0) return true;
		if (numCards != 4) return false;
		// Reached only with exactly four cards, so all of them are read and each is compared
		// against the first card's value.
		Card[] cards = stack.actionCards(CardStack.ACTION_GET, 4);
		int val = cards[0].getValue();
		for (int i = 1; i < cards.length; i++) {
			if (cards[i].getValue() != val) return false;
		}
		return true;
	}
}
