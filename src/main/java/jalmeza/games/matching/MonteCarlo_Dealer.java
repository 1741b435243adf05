package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

/**
 * A dealer for the MonteCarlo game that collects the dealt cards
 * before dealing again.
 *
 */
class MonteCarlo_Dealer extends CardDealer
{

  /*------------------- Constructor ------------------*/
  
  /**
   * Create a dealer with a deck that deals out to a target.
   *
   * @param deck The stack of cards being dealt.
   * @param working The group of stacks to collect cards from and deal out to.
   */
  public MonteCarlo_Dealer( CardGroup deck, CardGroup working )
  {
    super( deck, DEAL_TO_EMPTY, working );
  }
  
  
  /*----------------- Inherited Methods ----------------*/
  
  /**
   * Deal a round of cards, first returning the remaining cards to
   * the deck.
   */
  public void deal()
  {
    CardStack[] stacks = CardGroup.findStacks( m_target );

    // Return the top card of every stack to the deck.
    for ( int i = stacks.length - 1; i >= 0; i-- )
    {
      // Marks are cleared so none carry over onto the newly dealt cards.
      stacks[ i ].setMark( Card.MARK_NONE );
      // Collecting from the last stack back to the first returns the first stack's card last.
      Card[] cards = stacks[ i ].actionCards( CardStack.ACTION_REMOVE, 1 );
      m_deck.addCards( cards, true );
    }
    for ( int i = 0; i < stacks.length; i++ )
    {
      Card[] cards = m_deck.actionCards( CardStack.ACTION_REMOVE, 1 );
      stacks[ i ].addCards( cards, false );
    }
  }
}
