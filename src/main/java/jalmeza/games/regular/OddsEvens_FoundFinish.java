package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;

//******************************************************************************
// OddsEvens_FoundFinish
//******************************************************************************
class OddsEvens_FoundFinish extends CardFinishRules
{
	////
	// constructors
	////
	public OddsEvens_FoundFinish()
	{
		super();
	}
	
	
	////
	// canFinish -- always override
	////
	public boolean canFinish(CardStack stack)
	{
		// if the top card is below 12, we can't finish
		Card topCard = stack.getTopCard();
		// Odd piles end at 13 and even piles end at 12, so 12 is the lowest top value either kind
		// can finish on.
		if (topCard.getValue() < 12) return false;
		
		// otherwise we can
		return true;
	}
}
