package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/** game specific work stack drop rules
  */
class EagleWing_WorkDrop extends CardDropRules
{
	public EagleWing_WorkDrop()
	{
		super(DROP_COLOR_SUIT, DROP_VALUE_DESC_MOD13, DROP_EMPTY_ANY, DROP_MULTI_ANY);
	}

	/**
	 * Counts cards already there plus those dropped, e.g. 2 + 2 = 4 is refused.
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
	{
		//a work stack holds at most three cards
		if ((target.getNumCards() + cards.length) > 3)
			return false;

		return true;
	}
}
