package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

/**
 * The FourteenOut game.
 *
 */
public class FourteenOut extends GameBoard
{
  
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

    // Create the deck and the top row of stacks.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ),
                                           null );
    CardGroup topRow = CardGroup.createWorkStacks( 6, 5, workRules );
    topRow.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );

    // Create the bottom row of stacks.
    CardGroup bottomRow = CardGroup.createWorkStacks( 6, 5, workRules );
    bottomRow.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );

    // Join the rows to make the working area.
    CardGroup[] workingRows = { topRow, bottomRow };
    CardGroup working = CardGroup.colJoin( workingRows );
    working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );
    m_board.add( working );

    // Create a dealer that deals 4 or 5 cards to each stack,
    // depending on its position.  This deals out the cards
    // immediately.
    m_dealer = new CardDealer( deck );
    CardStack[] stacks = CardGroup.findStacks( working );
    for ( int i = 0; i < stacks.length; i++ )
    {
      // Stacks at index 0, 5, 6 and 11 get 5 cards and the other eight get 4, so 4*5 + 8*4 = 52,
      // the whole deck. This relies on findStacks listing the top row's 6 stacks before the bottom
      // row's.
      int num = ( ( i + 5 ) % 6 >= 4 ) ? 5 : 4;
      m_dealer.deal( stacks[ i ], num, false );
    }

    // Create a Marker for the game rules.
    m_marker = new FourteenOut_Marker();
    // Marks and pairs are limited to the stacks in the working group.
    m_marker.setMarkGroup( working );
  }
}
