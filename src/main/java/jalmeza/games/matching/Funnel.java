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
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.games.GameBoard;

/**
 * The Funnel game.
 *
 */
public class Funnel extends GameBoard
{
  
  /*----------- Inherited Class Methods -----------*/

  /**
   * Initialize the board with cards and prepare it for playing.
   */
  public void start()
  {
    super.start();

    // Create the waste rules.
    CardRules wasteRules = new CardRules();
    wasteRules.setClickRules( new CardClickRules( CardClickRules.ACTION_MARK ) );
    wasteRules.setFinishRules( new CardFinishRules( CardFinishRules.FINISH_ANY ) );

    // Create the work rules.
    CardRules workRules = new CardRules();
    workRules.setClickRules( new CardClickRules( CardClickRules.ACTION_MARK ) );

    // Create the deck from a standard card pack, and the waste stacks.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ), null );
    deck.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
    // The waste stacks sit in a different container from the funnel piles, so they never count as
    // covering a pile.
    CardGroup waste = CardGroup.createStockStacks( 2, Card.BASE_DOTTED, wasteRules );
    waste.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );

    // Create a group of draggable piles.
    LayoutManager pileLayout = new CardPileLayout( 0, 0, 0 );
    JLayeredPane funnel = new JLayeredPane();
    funnel.setLayout( new Funnel_Layout() );
    // Funnel_Layout places these 28 piles, and the marker's cover test reads their x and y
    // positions.
    for ( int i = 0; i < 28; i++ )
    {
      CardStack stack = new CardStack( Card.BASE_NONE, pileLayout );
      stack.setRules( workRules );
      funnel.add( stack );
    }
    funnel.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );

    // Create the bottom row from the deck and waste.
    CardGroup bottomRow = new CardGroup( false );
    bottomRow.add( deck );
    bottomRow.add( waste );

    // Add the working area to the board.
    CardGroup allGroup = new CardGroup( true );
    allGroup.add( funnel );
    allGroup.add( bottomRow );
    m_board.add( allGroup );

    // Create a dealer that deals to the waste, and 1 card to each
    // stack.  This deals out the cards immediately.
    m_dealer = new CardDealer( deck, CardDealer.DEAL_SINGLE, waste );
    m_dealer.setMaxCollects( 0 );
    CardStack[] stacks = CardGroup.findStacks( funnel );
    // One card to each of the 28 piles leaves 24 in the deck for the waste.
    for ( int i = 0; i < stacks.length; i++ )
      m_dealer.deal( stacks[ i ], 1, false );

    // Create a Marker for the game rules.
    m_marker = new Funnel_Marker();
    // Marks may fall on any stack in allGroup, including the deck and waste row, so a pile can
    // pair with a waste card.
    m_marker.setMarkGroup( allGroup );
  }
}
