package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

//******************************************************************************
// LSpider_FoundDrop
//******************************************************************************
class LSpider_FoundDrop extends CardDropRules
{
	////
	// constructors
	////
	public LSpider_FoundDrop()
	{
		super(DROP_COLOR_SUIT, DROP_VALUE_SEQ, DROP_EMPTY_ANY);
	}
	
	
	////
	// matchCustom -- override to add custom rule validation
	////
	protected boolean matchCustom(CardStack dest, Card cards[], CardStack source)
	{
		// if this stack is not empty, then we are valid
		if (dest.getNumCards() > 0) return true;
		
		// if the first card we are dropping is not a ace or
		// a king, we're done
		int value = cards[0].getValue();
		int color = cards[0].getColor();
		// An empty foundation can only be started with a value of 1 or 13.
		if (value != 1 && value != 13) return false;
		
		// now, the other foundations must follow suit (hah!)
		// so if any of them have a non-matching color/value pair,
		// we're dead -- in other words, they have to match exactly
		CardStack founds[] = CardGroup.findStacks(dest.getParent());
		for (int i = 0; i < founds.length; ++ i)
		{
			// ignore if empty
			if (founds[i].getNumCards() == 0) continue;
			
			// see if the first card matches
			Card firstCard = founds[i].actionCards(CardStack.ACTION_GET, 13)[0];
			// The drop is refused when exactly one of value or color matches another pile's first
			// card. A 1 of color c next to a pile starting with a 13 of color c is refused. A 13
			// of another color is allowed.
			if ((firstCard.getValue() == value) !=
				(firstCard.getColor() == color))
			{
				return false;
			}
		}
			
		// otherwise we're ok
		return true;
	}
}
