package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

//******************************************************************************
// LSpider_WorkDrop
//******************************************************************************
class LSpider_WorkDrop extends CardDropRules
{
	////
	// fields
	////
	protected CardStack m_deckStack = null;
	
	
	////
	// constructors
	////
	public LSpider_WorkDrop()
	{
		super(DROP_COLOR_ANY, DROP_VALUE_SEQ_MOD13, DROP_EMPTY_NONE);
	}
	
	
	////
	// setDeckStack -- call after construction to set the deck
	//   stack
	////
	protected void setDeckStack(CardStack deck)
	{
		// This must be called before the first drop check, because matchCustom reads m_deckStack
		// without a null test.
		m_deckStack = deck;
	}

	
	////
	// matchCustom -- override to add custom rule validation
	////
	protected boolean matchCustom(CardStack dest, Card cards[], CardStack source)
	{
		// we are allowed to drop provided the deck is empty
		if (m_deckStack.getNumCards() > 0) return false;
		
		// Reached only when the deck stack holds no cards.
		return true;
	}
}
