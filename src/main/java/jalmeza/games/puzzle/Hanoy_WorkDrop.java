package jalmeza.games.puzzle;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Implementation of drop rules for the Hanoy game.
 */

class Hanoy_WorkDrop
	extends CardDropRules
{
	//========================================
	// CONSTRUCTORS
	//========================================

	/*
	 * Default constructor
	 */

	public Hanoy_WorkDrop()
	{
		super(DROP_COLOR_ANY,DROP_VALUE_ANY,DROP_EMPTY_ANY);
	}

	//========================================
	// METHODS
	//========================================

	/**
	 * Check that the top card of the DropStack is higher than the first
	 * card in the DropCards.
	 *
	 * @param dropStack Stack to be droped onto.
	 * @param dropList List of cards to be dropped.
	 * @param takeStack Stack the cards came from.
	 */

	protected boolean matchCustom(CardStack dropStack, Card[] dropList, CardStack takeStack)
	{
		// An empty stack takes any card. Otherwise only the first dropped card is compared, and it
		// must be strictly lower than the top card, so an equal value is refused.
		Card lastCard = dropStack.getTopCard();
		if (lastCard == null) return true;

		if (dropList[0].getValue() < lastCard.getValue())
			return true;

		return false;
	}
}
