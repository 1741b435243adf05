/*
 * Removes a work stack's top card when the top card of any stack in the same group has the same
 * suit and a higher rank, with aces counting above kings.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/** game specific card marker
  */
class Discard_Marker extends CardMarker
{
	protected void tick(CardStack stack)
	{
	   	if (canDelete(stack))
			stack.actionCards(CardStack.ACTION_REMOVE, 1);
	}

	public static boolean canDelete(CardStack stack)
	{
		Card topCard = stack.getTopCard();

		int suit = topCard.getSuit();
		int val = topCard.getValue();

		// Example: an ace becomes 14, so a king of its suit elsewhere does not clear it, but that
		// king is cleared while the ace shows; the scan includes this stack itself, which never
		// matches because val < val is false.
		if (val == 1)
			val = 14; //aces rank high

		boolean canDelete = false;

		CardStack[] stacks = CardGroup.findStacks(stack.getParent());
		for (int i = 0; i < stacks.length; i++)
		{
			Card c = stacks[i].getTopCard();
			if ((c != null) && (c.getSuit() == suit))
			{
				int val2 = c.getValue();
				if (val2 == 1)
					val2 = 14; //aces rank high

				if (val < val2)
				{
					canDelete = true;
					break;
				}
			}
		}

		return canDelete;
	}
}
