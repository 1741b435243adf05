package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/** NEED TO REMEMBER DECK STACK AND NEVER ADD FROM IT UNLESS ALL OTHERS EMPTY */
class Helena_FoundDrop extends CardDropRules
{
	/**
	 * Both fields must be set before the first drop check; matchCustom calls
	 * m_deckStack.getNumCards() directly.
	 */
	protected CardStack m_deckStack = null;
	protected CardGroup m_excludeSource = null;
	
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public Helena_FoundDrop(int valueTest)
	{
		super(DROP_COLOR_SUIT,valueTest,DROP_EMPTY_NONE);
	}

	
	/******************************************************************************
	 * Set the deck stack.
	 ******************************************************************************/
	public void setDeckStack(CardStack stack)
	{
		m_deckStack = stack;
	}
	
	
	/******************************************************************************
	 * Set the source group to make adding from not allowed.
	 ******************************************************************************/
	public void setExcludeSource(CardGroup group)
	{
		m_excludeSource = group;
	}
	
	
	/******************************************************************************
	 * Check if valid drop.
	 ******************************************************************************/
	protected boolean matchCustom(CardStack target, Card cards[], CardStack source)
	{
		// While the deck stack still holds cards, a source found in the excluded group is refused.
		// Once the deck stack is empty, every source passes this check.
		if ((m_deckStack.getNumCards()>0) &&
				(CardGroup.stackPos(source,m_excludeSource)>=0))
			return false;
		
		return true;
	}
}
