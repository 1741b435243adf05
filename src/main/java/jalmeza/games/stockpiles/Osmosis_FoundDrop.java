package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/** Foundation drop rules: a card may only be added if its value is already on the previous foundation. */
class Osmosis_FoundDrop extends CardDropRules
{
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public Osmosis_FoundDrop()
	{
		super(DROP_COLOR_SUIT,DROP_VALUE_ANY,DROP_EMPTY_ANY);
	}

	/******************************************************************************
	 * Check if valid drop.
	 ******************************************************************************/
	protected boolean matchCustom(CardStack target, Card cards[], CardStack source)
	{
		// The first stack has no previous stack, so matchCustom adds nothing there.
		CardStack prevStack = CardGroup.prevStack(target);

		if (prevStack==null)
			return true;

		// A stack stays closed until the stack before it holds a card.
		if (prevStack.getNumCards()==0)
			return false;

	  // If target stack is empty, must add card that matches the first card on
		// previous stack.

		Card prevCards[] = prevStack.actionCards(CardStack.ACTION_GET,13);

		if (target.getNumCards()==0)
		{
			// For example, if the previous stack starts with a 7, an empty target accepts only a
			// 7.
			if (cards[0].getValue() == prevCards[0].getValue())
				return true;
			else
				return false;
		}

		// Otherwise the card must match the value of any card on the previous stack

		for (int c=0; c<prevCards.length; c++)
			if (cards[0].getValue()==prevCards[c].getValue())
				return true;

		// No card on the previous stack shares the value of the dropped card.
		return false;
	}

}
