/*
 * Drop rule for the center stack: descending values mod 13, a king on an empty stack, capped at 52
 * cards.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Windmill_CenterDrop extends CardDropRules {
	public Windmill_CenterDrop() {
		super(DROP_COLOR_ANY, DROP_VALUE_DESC_MOD13, DROP_EMPTY_KING);
	}

	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		final int numCards = target.getNumCards();
		// E.g. at 51 cards a drop is accepted; at 52 it is refused.
		return (numCards < 52);
	}
}
