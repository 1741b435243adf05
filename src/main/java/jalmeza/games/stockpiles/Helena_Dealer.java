package jalmeza.games.stockpiles;

import java.awt.Container;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

/** DEALING TO WORK ROW HAS TO BE CUSTOM */
class Helena_Dealer extends CardDealer
{
	/******************************************************************************
	 * Constructor.
	 ******************************************************************************/
	public Helena_Dealer(Container deckGroup, Container target)
	{
		// DEAL_SINGLE is passed through to CardDealer as given; m_target is the container whose
		// stacks are dealt to and collected from.
		super(deckGroup,DEAL_SINGLE,target);
	}
	
	/******************************************************************************
	 * Deal cards.
	 ******************************************************************************/
	public void deal()
	{
	  // Collect Cards if Necessary

		if (m_deck.getNumCards() <= 0)
			collect();

	  // Deal to the stacks
	  
	  CardStack stacks[] = CardGroup.findStacks(m_target);
	  
	  // One card goes to each stack except positions 6 to 13, so eight stacks are never dealt to
	  // here. Every other stack gets a card on each call.
	  for (int f=0; f<stacks.length; f++)
	  {
	  	if ((f<6) || (f>13))
	  	{
	  		Card c[] = m_deck.actionCards(CardStack.ACTION_REMOVE,1);

	  		stacks[f].addCards(c,false);
	  	}
	  }
	}
	
	
	/******************************************************************************
	 * Collect the cards.
	 ******************************************************************************/
	protected void collect()
	{
		// A limit of 0 blocks collecting. A negative limit is never decremented, so it never
		// reaches 0 and allows any number of collects.
		if (m_maxCollects==0)
			return;
		
		if (m_maxCollects>0)
			setMaxCollects(m_maxCollects-1);
		
	  CardStack stacks[] = CardGroup.findStacks(m_target);
	  
	  for (int f=0; f<stacks.length; f++)
	  	if ((f<6) || (f>13))
	  	{
		  	// The count is read before the loop, so exactly the cards present at the start are
		  	// moved back one at a time.
		  	int num = stacks[f].getNumCards();
		  	
		  	for (int n=0; n<num; n++)
		  	{
		  		Card c[] = stacks[f].actionCards(CardStack.ACTION_REMOVE,1);
		  		
		  		m_deck.addCards(c,true);
		  	}
	  	}
	}
}
