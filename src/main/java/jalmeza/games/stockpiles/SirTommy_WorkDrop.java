/*
 * Drop rule with DROP_COLOR_ANY, DROP_VALUE_ANY and DROP_EMPTY_ANY that adds one test: the source
 * must be the very stack given to setDeckStack, compared by reference. Until setDeckStack is
 * called m_deckStack is null, so a drop from any non-null source is refused.
 */
package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class SirTommy_WorkDrop extends CardDropRules
{
	protected CardStack m_deckStack = null;
	
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public SirTommy_WorkDrop()
	{
		super(DROP_COLOR_ANY,DROP_VALUE_ANY,DROP_EMPTY_ANY);
	}
	
	/******************************************************************************
	 * Set the stack that cards are dealt from.
	 ******************************************************************************/
	protected void setDeckStack(CardStack deckStack)
	{
		m_deckStack = deckStack;
	}
	
	/******************************************************************************
	 * Custom drop rules.
	 ******************************************************************************/
	protected boolean matchCustom(CardStack target,	Card[] cards, CardStack source)
	{
		// Only allow drops coming from the deck stack
		
		if (source != m_deckStack)
			return false;
		
		// Reached only when the source is the deck stack itself.
		return true;
	}
}
