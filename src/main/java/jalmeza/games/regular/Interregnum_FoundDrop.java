package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

//******************************************************************************
// Interregnum_FoundDrop
//******************************************************************************
class Interregnum_FoundDrop extends CardDropRules
{
	////
	// fields
	////
	protected CardStack m_initStacks[] = null;
	
	
	////
	// constructors
	////
	public Interregnum_FoundDrop()
	{
		super(DROP_COLOR_ANY, DROP_VALUE_ASC_MOD13, DROP_EMPTY_ANY);
	}
	
	
	////
	// setInitStacks -- call to set the initiator stacks
	////
	public void setInitStacks(CardStack initStacks[])
	{
		// The array is stored as passed, so it is the same array that Interregnum keeps in
		// m_initStacks.
		m_initStacks = initStacks;
	}

	
	////
	// matchCustom -- override to add custom rule validation
	////
	protected boolean matchCustom(CardStack dest, Card cards[], CardStack source)
	{
		// if this stack has more than 12 cards, then
		// we can't drop 
		int size = dest.getNumCards();
		// A foundation holding 13 or more cards accepts nothing.
		if (size > 12) return false;
		
		// if this stack is not empty, then it's valid
		if (size > 0) return true;
		
		// otherwise, the card must match the corresponding
		// initiator stack card
		int pos = CardGroup.stackPos(dest, null);
		// The stackPos index must line up with m_initStacks, so setInitStacks has to be called
		// before any drop.
		Card initCard = m_initStacks[pos].getTopCard();
		// The first card must be one above the initiator card, wrapping past 13. An initiator of 5
		// needs a 6. An initiator of 13 needs (13 + 1) % 13 = 1, and a 1 gives 1 % 13 = 1.
		if (cards[0].getValue() % 13 != (initCard.getValue() + 1) % 13) return false;
			
		// otherwise we're ok
		return true;
	}
}
