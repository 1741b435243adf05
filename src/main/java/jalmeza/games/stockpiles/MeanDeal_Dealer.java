/*
 * Redeal dealer for the work stacks. Each call to deal() takes every card off the work stacks back
 * into the deck one card at a time, then deals four cards to each work stack in order. The collect
 * pass has to finish first, so that the deck holds all the cards being redealt.
 */
package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

class MeanDeal_Dealer extends CardDealer
{
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public MeanDeal_Dealer(CardGroup deck, CardGroup working)
	{
		super(deck,DEAL_SINGLE,working);
	}
	
	/******************************************************************************
	 * Deal cards.
	 ******************************************************************************/
	public void deal()
	{
		// Collect the cards
		
	  CardStack stacks[] = CardGroup.findStacks(m_target);
	  
	  // Stacks are emptied from last to first, and each card is added back to the deck with the
	  // true flag.
	  for (int s=stacks.length-1; s>=0; s--)
	  {
	  	int num = stacks[s].getNumCards();
	  	
	  	for (int n=0; n<num; n++)
	  	{
	  		Card c[] = stacks[s].actionCards(CardStack.ACTION_REMOVE,1);
	  		
	  		m_deck.addCards(c,true);
	  	}
	  }
		
	  // Deal to the stacks
	  
	  for (int f=0; f<stacks.length; f++)
	  	for (int n=0; n<4; n++)
	  	{
	  		// Four single-card removals per stack, working through the stacks from first to last.
	  		Card c[] = m_deck.actionCards(CardStack.ACTION_REMOVE,1);

	  		stacks[f].addCards(c,false);
	  	}
	}
}
