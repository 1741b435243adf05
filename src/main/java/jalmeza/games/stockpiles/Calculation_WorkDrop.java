package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Drop rules for the Calculation working stacks
 */
class Calculation_WorkDrop extends CardDropRules {
	/** the deck stack that drops must come from */
	protected CardStack m_deckStack = null;

	/**
	 * Construct the rules
	 */
	public Calculation_WorkDrop() {
		super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_ANY);
	}

	/**
	 * Set the deck stack that drops must come from
	 * @param deckStack the stack of the deck
	 */
	protected void setDeckStack(CardStack deckStack) {
		m_deckStack = deckStack;
	}

	/**
	 * Check if the target matches the rules
	 * @param target the stack to drop onto
	 * @param cards the cards being dropped
	 * @param source the stack to be dropped from
	 * @return true if the drop is okay
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		// only allow dropping from deck stack
		if (source != m_deckStack)
			return false;

		return true;
	}
}
