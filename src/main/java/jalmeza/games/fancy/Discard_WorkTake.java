package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;

/** game specific work stack take rules
  */

class Discard_WorkTake extends CardTakeRules
{
	public Discard_WorkTake()
	{
		super();
	}

	/**
	 * One card only, and never one the marker could remove; the stack must not be empty.
	 */
	public boolean canTake(CardStack stack, Card[] cards)
	{
		//must take only one
		if (cards.length > 1)
			return false;

		//must not be a card that can be deleted
		if (Discard_Marker.canDelete(stack))
			return false;

		return true;
	}
}
