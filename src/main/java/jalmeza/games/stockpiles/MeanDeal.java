/*
 * Sets up a single-pack board with a deck, four foundations and a 2 by 6 grid of work stacks. It
 * takes the aces out of play, starts each foundation with a newly made ace, and deals four cards
 * to each work stack. The deal uses MeanDeal_Dealer, so each later deal() call gathers every work
 * stack back into the deck and redeals it.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/** Class defining game board. */
public class MeanDeal extends GameBoard
{
	/**
	 * Holds the work stacks found at the end of start().
	 */
	CardStack m_workStacks[] = null;
	
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		super.start();
		
	  // Create card rules
		
	  CardRules foundRules = new CardRules();
	  foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
	  		CardDropRules.DROP_VALUE_ASCEND,CardDropRules.DROP_EMPTY_ACE));
	  foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
	  
	  CardRules workRules = new CardRules();
	  workRules.setTakeRules(new CardTakeRules());
	  workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
	  		CardDropRules.DROP_VALUE_DESCEND,CardDropRules.DROP_EMPTY_ANY));
	  
	  // Card stacks
	  
	  CardPack pack = new CardPack(this);
	  
	  CardGroup deck = CardGroup.createDeck(pack,null);
	  deck.setBorder(BorderFactory.createEmptyBorder(8,8,4,16));
	  
	  CardGroup foundations = CardGroup.createFoundations(4,foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,16,4,8));
	  
	  m_board.add(CardGroup.rowJoin(new CardGroup[] {deck,foundations}));
	  
	  CardGroup working = CardGroup.createGridStacks(2,6,Card.BASE_NONE,workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
	  
	  m_board.add(working);
	  
	  // Extract the aces from the deck and put them on the foundations
	  
	  m_dealer = new MeanDeal_Dealer(deck,working);
	  
	  CardStack stacks[] = CardGroup.findStacks(deck);
	  
	  // Up to 52 cards are taken off the first deck pile, enough for the whole single pack.
	  Card cards[] = stacks[0].actionCards(CardStack.ACTION_REMOVE,52);
	  
	  // Only cards above value 1 go back, so the aces are left out: a 7 is re-added, an ace is
	  // not.
	  for (int c=0; c<cards.length; c++)
	  	if (cards[c].getValue()>1)
	  		stacks[0].addCard(cards[c],true);
	  
	  stacks = CardGroup.findStacks(foundations);
	  
	  // New ace cards are made rather than reusing the removed ones, and foundation s gets
	  // Card(s,1): foundation 0 gets Card(0,1), foundation 3 gets Card(3,1).
	  for (int s=0; s<stacks.length; s++)
	  	stacks[s].addCard(new Card(s,1),false);
	  
	  stacks = CardGroup.findStacks(working);

	  m_workStacks = stacks;
	  
	  // The initial deal runs after the aces have been taken out, so no ace from the pack lands on
	  // a work stack.
	  for (int s=0; s<stacks.length; s++)
	  	m_dealer.deal(stacks[s],4,false);
	}
}
