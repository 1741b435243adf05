/*
 * Drop rule for pile-sort work stacks: a stack accepts cards while it holds fewer than four, and
 * once started only cards matching its top card's value.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class PileSort_WorkDrop extends CardDropRules {
	public PileSort_WorkDrop() {
		super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_ANY);
	}

	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		int numCards = target.getNumCards();
		if (numCards >= 4) return false;
		if (numCards == 0) return true;
		int val = target.getTopCard().getValue();
		// Only the first dropped card is compared; e.g. onto a stack topped by a 7, a dragged 7 is
		// accepted and a 6 refused.
		return (cards[0].getValue() == val);
	}
}
