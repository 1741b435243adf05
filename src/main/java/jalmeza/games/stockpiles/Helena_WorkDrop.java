/*
 * Drop rule that keeps the DROP_COLOR_SUIT, DROP_VALUE_SEQ and DROP_EMPTY_NONE settings of
 * CardDropRules and adds one custom test: no drop is accepted while the remembered deck stack
 * still holds cards. setDeckStack has to run before matchCustom, which reads m_deckStack with no
 * null check.
 */
package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Helena_WorkDrop extends CardDropRules
{
	protected CardStack m_deckStack = null;
	
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public Helena_WorkDrop()
	{
		super(DROP_COLOR_SUIT,DROP_VALUE_SEQ,DROP_EMPTY_NONE);
	}
	
	
	/******************************************************************************
	 * Set the deck stack.
	 ******************************************************************************/
	public void setDeckStack(CardStack stack)
	{
		m_deckStack = stack;
	}
	
	
	/******************************************************************************
	 * Check if valid drop.
	 ******************************************************************************/
	protected boolean matchCustom(CardStack target, Card cards[], CardStack source)
	{
		// Any card left on the deck stack blocks the drop: 3 cards left gives false, 0 left gives
		// true.
		if (m_deckStack.getNumCards()!=0)
			return false;
		
		return true;
	}
}
