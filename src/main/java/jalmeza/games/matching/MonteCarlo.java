package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

/**
 * The MonteCarlo game.
 *
 */
public class MonteCarlo extends GameBoard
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

    // Create a deck and 5x5 playing area.
    CardGroup deck = CardGroup.createDeck( new CardPack( this ), null );
    deck.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 16 ) );
    // The 25 stacks take one card each, leaving 27 in the deck. The marker treats them as 5 per
    // row.
    CardGroup working = CardGroup.createGridStacks( 5, 5, Card.BASE_GRAY, workRules );
    working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );

    // Add the work area to the board.
    CardGroup[] row = { deck, working };
    m_board.add( CardGroup.rowJoin( row ) );

    // Create a dealer that deals 1 card from the deck to every base
    // card initially.
    m_dealer = new MonteCarlo_Dealer( deck, working );
    CardStack[] workStacks = CardGroup.findStacks( working );
    for ( int i = 0; i < workStacks.length; i++ )
      m_dealer.deal( workStacks[ i ], 1, false );

    // Create a Marker for the game rules.
    m_marker = new MonteCarlo_Marker();
    m_marker.setMarkGroup( working );
  }
}
