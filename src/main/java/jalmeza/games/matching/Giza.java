package jalmeza.games.matching;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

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
 * The Giza game.
 *
 */
public class Giza extends GameBoard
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
    // Eight top stacks get 3 cards each and the 28 pyramid piles 1 each, so 24 + 28 = 52, the
    // whole deck.
    CardGroup working = CardGroup.createWorkStacks( 8, 3, workRules );
    working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );

    // Create a group of draggable piles.
    LayoutManager pileLayout = new CardPileLayout( 0, 0, 0 );
    JLayeredPane pyramid = new JLayeredPane();
    // The marker's cover test uses the positions Giza_Layout assigns.
    pyramid.setLayout( new Giza_Layout() );
    for ( int i = 0; i < 28; i++ )
    {
      CardStack stack = new CardStack( Card.BASE_NONE, pileLayout );
      stack.setRules( workRules );
      pyramid.add( stack );
    }
    pyramid.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );

    // Add the working area to the board.
    CardGroup allGroup = new CardGroup( true );
    allGroup.add( working );
    allGroup.add( pyramid );
    m_board.add( allGroup );

    // Create a dealer that deals 1 card to the bottom pyramid, and 3
    // cards to the top base cards.  This deals out the cards
    // immediately.
    m_dealer = new CardDealer( deck );
    CardStack[] stacks = CardGroup.findStacks( working );
    for ( int i = 0; i < stacks.length; i++ )
    {
      stacks[ i ].setBase( Card.BASE_NONE );
      m_dealer.deal( stacks[ i ], 3, false );
    }
    stacks = CardGroup.findStacks( pyramid );
    for ( int i = 0; i < stacks.length; i++ )
      m_dealer.deal( stacks[ i ], 1, false );

    // Create a Marker for the game rules.
    m_marker = new Giza_Marker();
    // Marks span both the top row and the pyramid, so cards from either can pair.
    m_marker.setMarkGroup( allGroup );
  }
}
