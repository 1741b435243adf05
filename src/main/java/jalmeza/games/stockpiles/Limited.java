/*
 * Builds the board as one row: a deck from a double pack, a block of four foundation stacks, two
 * rows of work stacks joined into a column, and a second block of four foundation stacks. It then
 * deals three cards to each work stack. One foundRules object and one workRules object are each
 * shared by every stack of their kind, so a change to either reaches all of those stacks.
 * createSideGroup is called twice with the same rules to make the two matching foundation blocks.
 */
package jalmeza.games.stockpiles;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/** Class defining game board. */
public class Limited extends GameBoard
{
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		// Base setup runs before any group is created or added to m_board.
		super.start();
		
	  // Create card rules
		
	  CardRules deckRules = new CardRules();
	  deckRules.setTakeRules(new CardTakeRules());
	  
	  CardRules foundRules = new CardRules();
	  // Foundations use DROP_EMPTY_ACE, while the work stacks below use DROP_EMPTY_ANY.
	  foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
	  		CardDropRules.DROP_VALUE_ASCEND,CardDropRules.DROP_EMPTY_ACE));
	  foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
	  
	  CardRules workRules = new CardRules();
	  workRules.setTakeRules(new CardTakeRules());
	  workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
	  		CardDropRules.DROP_VALUE_DESCEND,CardDropRules.DROP_EMPTY_ANY));
	  
	  // Create deck
	  
	  CardPack pack = new CardPack(this,CardPack.DOUBLE);
	  
	  CardGroup deck = CardGroup.createDeck(pack,deckRules);
	  deck.setBorder(BorderFactory.createEmptyBorder(8,4,4,8));
	  
	  // Foundation stacks
	  
	  CardGroup leftGroup = createSideGroup(foundRules);

	  // Create working stacks
	  
	  CardGroup workRow1 = CardGroup.createWorkStacks(6,8,workRules);
	  workRow1.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
	  
	  CardGroup workRow2 = CardGroup.createWorkStacks(6,8,workRules);
	  workRow2.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
	  
	  // The deal loop reaches the stacks of both rows through this joined group.
	  CardGroup working = CardGroup.colJoin(new CardGroup[] {workRow1,workRow2});

	  // Foundation stacks
	  
	  CardGroup rightGroup = createSideGroup(foundRules);

	  // Add components into board
	  
	  CardGroup allBlocks[] = new CardGroup[] {deck,leftGroup,working,rightGroup};

	  // Blocks are joined in the array's order: deck, left foundations, work rows, right
	  // foundations.
	  m_board.add(CardGroup.rowJoin(allBlocks));
	  
	  // Deal cards
	  
	  m_dealer = new CardDealer(deck);
	  // The dealer is given a collect limit of zero.
	  m_dealer.setMaxCollects(0);
	  
	  CardStack stacks[] = CardGroup.findStacks(working);
	  
	  // Each work stack found is dealt three cards from the deck in turn.
	  for (int s=0; s<stacks.length; s++)
	  	m_dealer.deal(stacks[s],3,false);
	}
	
	
	/******************************************************************************
	 * Create side foundation stacks.
	 ******************************************************************************/
	protected CardGroup createSideGroup(CardRules foundRules)
	{
	  // Group containing foundation stacks
		
	  CardGroup group = new CardGroup(true);
	  group.setBorder(BorderFactory.createEmptyBorder(0,0,20,0));
	  
	  // Layout for the foundations
	  
		LayoutManager pileLayout = new CardPileLayout(2,-2,3);
		
		// Add foundation stacks
		
	  for (int f=0; f<4; f++)
	  {
	  	// Each of the four stacks gets its own gray base and border, but all of them share the one
	  	// pileLayout instance and the passed foundRules.
	  	CardStack stack = new CardStack(Card.BASE_GRAY,pileLayout);
	  	stack.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
	  	stack.setRules(foundRules);
	  	group.add(stack);
	  }
	  
	  return group;
	}
}
