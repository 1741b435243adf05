/*
 * Foundation drop rule on DROP_VALUE_ASC_MOD13 that also caps each foundation at 13 cards.
 */
package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Stalactites_FoundDrop extends CardDropRules
{
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public Stalactites_FoundDrop()
	{
		super(DROP_COLOR_ANY,DROP_VALUE_ASC_MOD13,DROP_EMPTY_NONE);
	}

	/******************************************************************************
	 * Custom match.
	 ******************************************************************************/
	protected boolean matchCustom(CardStack target,	Card[] cards, CardStack source)
	{
		int num = target.getNumCards();
		
		// A foundation holding 13 cards refuses any drop; one holding 12 passes this test.
		if (num>=13)
			return false;
		
		return true;
	}
}
