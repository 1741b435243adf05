/*
 * Runs the game in two phases. At start the aces are taken out of the deck and each foundation
 * begins with a newly made ace; foundations have only a finish rule, and work stacks have drop
 * rules but no take rules. afterAction watches the deck and discard stacks, and when both are
 * empty it switches once. Foundations then get DROP_VALUE_ASCEND drop rules, and work stacks gain
 * take rules and lose their drop rules. The switch works by editing m_foundRules and m_workRules,
 * which every stack of each kind shares.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/** Class defining game board. */
public class Strategy extends GameBoard
{
	CardStack m_deckStack = null;
	CardStack m_discardStack = null;
	/**
	 * Set once the deck and discard stacks are both empty, so that afterAction makes the switch
	 * only once.
	 */
	boolean m_allDealt = false;
	CardRules m_foundRules = null;
	CardRules m_workRules = null;
	
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		super.start();
		
	  CardRules deckRules = new CardRules();
	  deckRules.setTakeRules(new CardTakeRules());
	  
	  m_foundRules = new CardRules();
	  m_foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
	  
	  m_workRules = new CardRules();
	  m_workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
	  		CardDropRules.DROP_VALUE_ANY,CardDropRules.DROP_EMPTY_ANY));
	  
	  CardPack pack = new CardPack(this);
	  
	  CardGroup deck = CardGroup.createDeck(pack,deckRules);
	  deck.setBorder(BorderFactory.createEmptyBorder(8,8,4,16));
	  
	  CardGroup foundations = CardGroup.createFoundations(4,m_foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,16,4,8));
	  
	  m_board.add(CardGroup.rowJoin(new CardGroup[] {deck,foundations}));
	  
	  CardGroup working = CardGroup.createWorkStacks(8,16,m_workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
	  
	  m_board.add(working);
	  
	  // Get the deck and extract the aces onto the foundations
	  
	  m_dealer = new CardDealer(deck,CardDealer.DEAL_TO_EMPTY,null);
	  m_dealer.setMaxCollects(0);
	  
	  CardStack stacks[] = CardGroup.findStacks(deck);
	  
	  m_deckStack = stacks[0];
	  m_discardStack = stacks[1];
	  
	  // Reset on each start so that a new game goes back to the first phase.
	  m_allDealt = false;
	  
	  // 52 covers the whole single pack.
	  Card cards[] = m_deckStack.actionCards(CardStack.ACTION_REMOVE,52);
	  
	  for (int c=0; c<cards.length; c++)
	  {
	  	int val = cards[c].getValue();
	  	
	  	// Aces (value 1) are not put back.
	  	if (val != 1)
	  		m_deckStack.addCard(cards[c],true);
	  }
	  
	  stacks = CardGroup.findStacks(foundations);
	  
	  // Foundation s gets new Card(s,1): foundation 2 gets Card(2,1).
	  for (int s=0; s<stacks.length; s++)
	  	stacks[s].addCard(new Card(s,1),false);
	}

	/******************************************************************************
	 * Catch the case when all cards are dealt out.
	 ******************************************************************************/
	protected void afterAction()
	{
		// Returns at once after the switch has been made.
		if (m_allDealt)
			return;
		
		if (m_deckStack.getNumCards()>0)
			return;
		
		if (m_discardStack.getNumCards()>0)
			return;
		
		m_allDealt = true;
		
	  // Replacing rules on the shared objects changes every foundation and every work stack at
	  // once.
	  m_foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
	  		CardDropRules.DROP_VALUE_ASCEND,CardDropRules.DROP_EMPTY_NONE));
	  m_workRules.setTakeRules(new CardTakeRules());
	  m_workRules.setDropRules(null);
	}
}
