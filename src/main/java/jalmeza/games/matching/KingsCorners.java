package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
 * The KingsCorners game.
 *
 */
public class KingsCorners extends GameBoard
{
  
  /*----------- Member Variables ------------*/

  /**
   * An array of all work stacks.
   */
  protected CardStack[] m_workStacks = null;
  
  /**
   * The discard stack.
   */
  protected CardStack m_discardStack = null;
  
  /*----------- Inherited Class Methods -----------*/

  /**
   * Initialize the board with cards and prepare it for playing.
   */
  public void start()
  {
    super.start();

    // Create the game rules.
    CardRules deckRules = new CardRules();
    deckRules.setTakeRules( new CardTakeRules() );
    // The drop rules need the work group, which is passed in after the grid is built.
    KingsCorners_WorkDrop workDrop = new KingsCorners_WorkDrop();
    CardRules workRules = new CardRules();
    workRules.setDropRules( workDrop );
    workRules.setClickRules( new CardClickRules( CardClickRules.ACTION_MARK ) );
    workRules.setFinishRules( new CardFinishRules( CardFinishRules.FINISH_ANY ) );

    // Create the deck.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ),
                                           deckRules );
    deck.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 16 ) );

    // Create the work area.
    CardGroup working =
      CardGroup.createGridStacks( 4, 4, Card.BASE_GRAY, workRules );
    working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );

    // Add the work area to the board.
    CardGroup[] row = { deck, working };
    m_board.add( CardGroup.rowJoin( row ) );

    // Create a dealer without a target.
    m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, null );
    m_dealer.setMaxCollects( 0 );
    // afterAction disables the marker while this stack, index 1 of the deck group, holds cards.
    m_discardStack = CardGroup.findStacks( deck )[ 1 ];

    // Set the work drop rules.
    workDrop.setWorkGroup( working );
    m_workStacks = CardGroup.findStacks( working );

    // Create a Marker for the game rules.
    m_marker = new KingsCorners_Marker();
    m_marker.setMarkGroup( working );
    // Pairing starts disabled. afterAction enables it once all 16 bases hold a card.
    m_marker.setEnabled( false );
  }
  
  /**
   * Perform an action after a move.  Disable dealing if every base
   * is full.
   */
  protected void afterAction()
  {
    // Enable the dealer if at least one base is empty.
    boolean allFull = true;
    // allFull drives both the dealer and the marker. The marker enable runs after the disable, so
    // a full grid turns the marker on even while the discard stack holds cards.
    for ( int i = 0; i < m_workStacks.length; i++ )
    {
      if ( m_workStacks[ i ].getNumCards() == 0 )
        allFull = false;
    }
    m_dealer.setEnabled( !allFull );

    // Disable the marker if the discard stack isn't empty.
    if ( m_discardStack.getNumCards() > 0 )
      m_marker.setEnabled( false );

    // Enable the marker if every base is full.
    if ( allFull )
      m_marker.setEnabled( true );
  }
}
