package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

/** game specific card dealer
  * Deals one card at a time, alternating between the two work stacks;
  * collects when the deck is empty
  */
class Maire_Dealer extends CardDealer
{
	protected int m_nextStack = 0;

	public Maire_Dealer(CardGroup deck, CardGroup working)
	{
		super(deck, DEAL_SINGLE, working);
	}

	/**
	 * Each call moves one card and switches between stacks 0 and 1, so the target group needs at
	 * least two stacks.
	 */
	public void deal()
	{
		if (m_deck.getNumCards() <= 0)
		{
			// After a collect, dealing starts again at the first stack.
			m_nextStack = 0;
			collect();
		}
		else
		{
			CardStack[] stacks = CardGroup.findStacks(m_target);
			Card[] cards = m_deck.actionCards(CardStack.ACTION_REMOVE, 1);

			stacks[m_nextStack].addCards(cards, false);

			m_nextStack = (m_nextStack+1)%2;
		}
	}
}
