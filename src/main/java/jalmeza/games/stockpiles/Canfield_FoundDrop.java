package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Drop rules for the Canfield foundations
 */
class Canfield_FoundDrop extends CardDropRules {
	/**
	 * Construct the rules
	 */
	public Canfield_FoundDrop() {
		super(DROP_COLOR_SUIT, DROP_VALUE_ASC_MOD13, DROP_EMPTY_ANY);
	}

	/**
	 * Check if the target matches the rules
	 * @param target the stack to drop onto
	 * @param cards the cards being dropped
	 * @param source the stack to be dropped from
	 * @return true if the drop is okay
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		// A foundation is full at 13 cards.
		if (target.getNumCards() >= 13)
			return false;
		// Once a foundation has cards, this check adds nothing and leaves the rest to the base
		// rules.
		if (target.getNumCards() > 0)
			return true;

		// determine the base card of the first foundation
		CardStack[] stacks = CardGroup.findStacks(target.getParent());
		CardStack firstStack = stacks[0];
		Card firstCard = firstStack.actionCards(CardStack.ACTION_GET, 13)[0];

		// match value of the first stack
		if (cards[0].getValue() != firstCard.getValue())
			return false;

		return true;
	}
}
