package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/** game specific card marker
  */
class FlipEm_Marker extends CardMarker
{
	/**
	 * Swaps the first and last cards and puts them back. A one-card stack is left unchanged, and
	 * an empty stack would index -1.
	 */
	protected void tick(CardStack stack)
	{
		//swap the top and bottom cards of the stack
		Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE, 16);
		int top = (cards.length - 1);

		Card topCard = cards[top];
		cards[top] = cards[0];
		cards[0] = topCard;

		stack.addCards(cards, false);
	}
}
