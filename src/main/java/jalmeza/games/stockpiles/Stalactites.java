/*
 * Sets up two free cells, four foundations and a row of work stacks from a single pack, then deals
 * one card to each foundation and six to each work stack. Foundations use Stalactites_FoundDrop,
 * so each dealt card starts its foundation and later cards follow DROP_VALUE_ASC_MOD13, up to 13
 * cards per foundation. Free cells use DROP_COLOR_NONE and DROP_VALUE_NONE with DROP_EMPTY_ANY.
 * Work stacks allow takes but have no drop rules set here.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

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
public class Stalactites extends GameBoard
{
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		super.start();
		
	  // Create card rules

	  CardRules foundRules = new CardRules();
	  foundRules.setDropRules(new Stalactites_FoundDrop());
	  foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

	  CardRules freeRules = new CardRules();
	  freeRules.setTakeRules(new CardTakeRules());
	  freeRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
	  		CardDropRules.DROP_VALUE_NONE,CardDropRules.DROP_EMPTY_ANY));

	  CardRules workRules = new CardRules();
	  workRules.setTakeRules(new CardTakeRules());
	  
	  // Create deck and free cells
	  
	  CardGroup deck = CardGroup.createDeck(new CardPack(this),null);
	  
	  CardGroup freecells = CardGroup.createWorkStacks(2,1,freeRules);
	  freecells.setBorder(BorderFactory.createEmptyBorder(8,8,4,40));
	  
	  // Foundations and row of plain stacks
	  
	  CardGroup foundations = CardGroup.createFoundations(4,foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,40,4,8));
	  
	  m_board.add(CardGroup.rowJoin(new CardGroup[] {freecells,foundations}));
	
		// Create working stacks
		
	  CardGroup working = CardGroup.createWorkStacks(8,16,workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
	  
	  m_board.add(working);
	  
	  // Deal cards
	  
	  m_dealer = new CardDealer(deck);
	  
	  CardStack stacks[] = CardGroup.findStacks(foundations);
	  
	  // Exactly four foundations are dealt one card each, using a fixed loop bound rather than
	  // stacks.length.
	  for (int s=0; s<4; s++)
	  	m_dealer.deal(stacks[s],1,false);
	  
	  stacks = CardGroup.findStacks(working);
	  
	  // Six cards per work stack: with eight work stacks that is 48 cards, which together with the
	  // four foundation cards uses up the 52-card pack.
	  for (int s=0; s<stacks.length; s++)
	  	m_dealer.deal(stacks[s],6,false);
	}
}
