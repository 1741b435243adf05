package jalmeza.games.matching;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

/**
 * The Hurricane game.
 *
 */
public class Hurricane extends GameBoard
{
  
  /*----------- Inherited Class Methods -----------*/

  /**
   * Initialize the board with cards and prepare it for playing.
   */
  public void start()
  {
    super.start();

    // Create the work rules.
    CardRules workRules = new CardRules();
    workRules.setClickRules( new CardClickRules( CardClickRules.ACTION_MARK ) );

    // Create the top row by making a deck from a standard card pack.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ), null );
    deck.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 16 ) );

    // Create the eye from three stacks.
    CardGroup hurrEye = new CardGroup( false );
    LayoutManager eyeLayout = new CardPileLayout( 0, 0, 0 );
    for ( int i = 0; i < 3; i++ )
    {
      CardStack stack = new CardStack( Card.BASE_GRAY, eyeLayout );
      stack.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
      stack.setRules( workRules );
      hurrEye.add( stack );
    }

    // Create a group of draggable piles forming the cyclone fan.
    CardGroup working = new CardGroup( true );
    LayoutManager fanLayout = new CardPileLayout( 12, 0, 2 );
    for ( int i = 0; i < 3; i++ )
    {
      CardGroup fanRow = new CardGroup( false );

      for ( int j = 0; j < 4; j++ )
      {
        // The middle row has gaps at positions 1 and 2. The eye group is added once, at position
        // 1, to fill both.
        if ( i == 1 && j >= 1 && j <= 2 )
        {
          if ( j == 1 )
            fanRow.add( hurrEye );
        }
        else
        {
          CardStack stack = new CardStack( Card.BASE_NONE, fanLayout );
          stack.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
          stack.setRules( workRules );
          fanRow.add( stack );
        }
      }

      working.add( fanRow );
    }
    working.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );

    // Add the working area to the board.
    CardGroup[] row = { deck, working };
    m_board.add( CardGroup.rowJoin( row ) );

    // Create a dealer.  Deal out 3 cards to each fan stack and 1 card
    // to each eye stack at first.
    m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, hurrEye );
    m_dealer.setMaxCollects( 0 );
    CardStack[] workStacks = CardGroup.findStacks( working );
    for ( int i = 0; i < workStacks.length; i++ )
    {
      // Indices 5 to 7 are the eye stacks, after row 0 (0-3) and the middle row's left stack (4).
      // Ten fan stacks take 3 cards and three eye stacks take 1, so 30 + 3 = 33, leaving 19.
      int num = ( i >= 5 && i <= 7 ) ? 1 : 3;
      m_dealer.deal( workStacks[ i ], num, false );
    }

    // Create a Marker for the game rules.
    m_marker = new Hurricane_Marker();
    m_marker.setMarkGroup( working );
  }
}
