package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Drop rules for the Calculation foundation
 */
class Calculation_FoundDrop extends CardDropRules {
	/**
	 * Construct the rules
	 */
	public Calculation_FoundDrop() {
		// Only the custom check below is specific to this game.
		super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_NONE);
	}

	/**
	 * Check if the target matches the rules
	 * @param target the stack to drop onto
	 * @param cards the cards being dropped
	 * @param source the stack to be dropped from
	 * @return true if the drop is okay
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		int numCards = target.getNumCards();
		// A foundation is full at 13 cards.
		if (numCards >= 13)
			return false;

		// determine the base card of the foundation
		Card firstCard = target.actionCards(CardStack.ACTION_GET, 13)[0];

		// must be the next multiple of the base card's value
		if (cards[0].getValue() % 13 != firstCard.getValue() * (numCards + 1) % 13)
			return false;

		return true;
	}
}
