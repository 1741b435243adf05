/*
 * Sets up a board of four foundation stacks and a 3 by 5 grid of work stacks, then deals four
 * cards from a single pack to every grid stack except two that are left blank. Foundations use
 * DROP_VALUE_ASCEND with DROP_EMPTY_ACE and a FINISH_13 finish rule. Work stacks allow takes and
 * use DROP_COLOR_ANY, DROP_VALUE_DESCEND and DROP_EMPTY_KING.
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
public class Lucky13 extends GameBoard
{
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
	  workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
	  		CardDropRules.DROP_VALUE_DESCEND,CardDropRules.DROP_EMPTY_KING));
	  workRules.setTakeRules(new CardTakeRules());
	  
	  // Card stacks
	  
	  CardGroup foundations = CardGroup.createFoundations(4,foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,16,4,8));
	  
	  m_board.add(foundations);
	  
	  CardPack pack = new CardPack(this);
	  
	  // The deck gets null rules, so no CardRules object is attached to it here.
	  CardGroup deck = CardGroup.createDeck(pack,null);
	  deck.setBorder(BorderFactory.createEmptyBorder(16,8,8,16));
	  
	  CardGroup working = CardGroup.createGridStacks(3,5,Card.BASE_DOTTED,workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
	  
	  // Only the foundations and the work grid are added to m_board; the deck group serves as the
	  // dealer's source.
	  m_board.add(working);
	  
	  // Deal cards
	  
	  m_dealer = new CardDealer(deck);
	  
	  CardStack stacks[] = CardGroup.findStacks(working);
	  
	  // Grid stacks 6 and 8 get setBase(Card.BASE_NONE) and no cards; every other stack is dealt
	  // four. Which stacks these are depends on the order findStacks returns.
	  for (int s=0; s<stacks.length; s++)
	  	if ((s==6) || (s==8))
	  		stacks[s].setBase(Card.BASE_NONE);
	  	else
	  		m_dealer.deal(stacks[s],4,false);
	}
}
