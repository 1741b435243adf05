/*
 * Sets up four foundations, a deck and a 2 by 2 grid of work stacks, with no initial deal. Work
 * stacks use SirTommy_WorkDrop, which accepts cards only from the deck group's second stack, so
 * that stack is handed to the drop rule once the deck exists. The dealer uses DEAL_TO_EMPTY with a
 * null target and a collect limit of zero.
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
public class SirTommy extends GameBoard
{
	
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		super.start();
		
	  CardRules deckRules = new CardRules();
	  deckRules.setTakeRules(new CardTakeRules());
	  
	  CardRules foundRules = new CardRules();
	  foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
	  		CardDropRules.DROP_VALUE_ASCEND,CardDropRules.DROP_EMPTY_ACE));
	  foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
	  
	  CardRules workRules = new CardRules();
	  workRules.setTakeRules(new CardTakeRules());
	  // Kept as a local so that setDeckStack can be called after the deck is created.
	  SirTommy_WorkDrop workDrop = new SirTommy_WorkDrop();
	  workRules.setDropRules(workDrop);
	  
	  CardGroup foundations = CardGroup.createFoundations(4,foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,8,4,8));
	  
	  m_board.add(foundations);
	  
	  CardGroup deck = CardGroup.createDeck(new CardPack(this),deckRules);
	  deck.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
	  
	  CardGroup working = CardGroup.createGridStacks(2,2,Card.BASE_DOTTED,workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(4,50,4,200));
	  
	  m_board.add(CardGroup.rowJoin(new CardGroup[] {deck,working}));
	  
	  // Deal cards
	  
	  m_dealer = new CardDealer(deck,CardDealer.DEAL_TO_EMPTY,null);
	  m_dealer.setMaxCollects(0);
	  
	  CardStack stacks[] = CardGroup.findStacks(deck);
	  
	  // stacks[1] of the deck group becomes the only source SirTommy_WorkDrop accepts; it must be
	  // set before any drop is checked, because matchCustom compares against it.
	  workDrop.setDeckStack(stacks[1]);
	}

}
