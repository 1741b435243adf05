package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

/**
 * The Gravity game.
 *
 */
public class Gravity extends GameBoard
{
  
  /*----------- Member Variables ------------*/

  /**
   * An array of all work stacks.
   */
  CardStack[] m_workStacks = null;

  /*----------- Inherited Class Methods -----------*/

  /**
   * Initialize the board with cards and prepare it for playing.
   */
  public void start()
  {
    super.start();

    // Create the game rules.
    CardRules workRules = new CardRules();
    workRules.setClickRules( new CardClickRules( CardClickRules.ACTION_MARK ) );

    // Create a deck and 3x5 playing area.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ), null );
    // The marker indexes three stacks per row, so these 15 stacks form 5 rows of 3.
    CardGroup working = CardGroup.createGridStacks( 5, 3, Card.BASE_DOTTED, workRules );
    working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );
    m_board.add( working );

    // Create a dealer that deals 1 card to every stack initially.
    m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, working );
    m_dealer.setMaxCollects( 0 );
    CardStack[] stacks = CardGroup.findStacks( working );
    // Kept in findStacks order for afterAction, which treats index i-3 as the stack directly above
    // i.
    m_workStacks = stacks;
    for ( int i = 0; i < stacks.length; i++ )
      m_dealer.deal( stacks[ i ], 1, false );

    // Create a Marker for the game rules.
    m_marker = new Gravity_Marker();
    m_marker.setMarkGroup( working );
  }
  
  /**
   * Perform an action after a move.  Every empty stack takes the top
   * card of a stack above it in the same column, then the dealer
   * runs.
   */
  protected void afterAction()
  {
    // For every target...
    for ( int i = m_workStacks.length - 1; i >= 0; i-- )
    {
      // If the target is empty...
      CardStack target = m_workStacks[ i ];
      // Walking from the last index upward fills lower rows first. A source emptied here is
      // refilled later in the same pass from higher up. The top row (i < 3) has nothing above it.
      if ( target.getNumCards() <= 0 && i >= 3 )
      {
        // Find the above stack.
        CardStack source = m_workStacks[ i - 3 ];
        if ( source.getNumCards() == 0 )
        {
          // If the above stack is empty use the stack two rows
          // above, or skip if none exists.
          if ( i < 6 ) continue;
          // Cards fall at most two rows. With both stacks above empty, the target stays empty for
          // this pass.
          source = m_workStacks[ i - 6 ];
        }

        // Move the top card of the stack above to the current
        // target.
        Card[] cards = source.actionCards( CardStack.ACTION_REMOVE, 1 );
        target.addCards( cards, false );
      }
    }

    // Run the dealer.
    m_dealer.deal();
  }
}
