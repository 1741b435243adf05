package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

//******************************************************************************
// OddsEvens_FoundDrop
//******************************************************************************
class OddsEvens_FoundDrop extends CardDropRules
{
	////
	// constructors
	////
	public OddsEvens_FoundDrop()
	{
		super(DROP_COLOR_SUIT, DROP_VALUE_ANY, DROP_EMPTY_NONE);
	}
	
	
	////
	// matchCustom -- override to add custom rule validation
	////
	protected boolean matchCustom(CardStack dest, Card cards[], CardStack source)
	{
		// the dropped card must be exactly two more than
		// the top card of the foundation
		Card topCard = dest.getTopCard();
		// Foundations build in steps of two. A pile seeded with 1 goes 1, 3, 5, and one seeded
		// with 2 goes 2, 4, 6. Dest needs a top card, and OddsEvens seeds every foundation.
		if (cards[0].getValue() != topCard.getValue() + 2) return false;
		
		// otherwise we're ok
		return true;
	}
}
