package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/** game specific foundation drop rules
  */
class EagleWing_FoundDrop extends CardDropRules
{
	public EagleWing_FoundDrop()
	{
		super(DROP_COLOR_SUIT, DROP_VALUE_ASC_MOD13, DROP_EMPTY_ANY);
	}

	/**
	 * Only an empty target is restricted. The first foundation has no previous stack and takes any
	 * card.
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
	{
		//an empty foundation must start with the same value as
		//the bottom card of the previous foundation

		if (target.getNumCards() > 0) // is not empty
			return true;

		CardStack prevStack = CardGroup.prevStack(target);
		if (prevStack == null)
			return true;

		// An empty previous foundation blocks this one, so foundations must be opened in order.
		if (prevStack.getNumCards() == 0 )
			return false;

		Card[] prevCards = prevStack.actionCards(CardStack.ACTION_GET, 13);
		if (cards[0].getValue() == prevCards[0].getValue())
		{
			return true;
		}

		return false;

	}
}
