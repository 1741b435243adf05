package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in Fives.
 *
 */
class Fives_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks the clicked stack.  Removes all cards in this stack if
   * the sum of its cards is a multiple of 5.
   */
  protected void tick( CardStack stack )
  {
    int numCards = stack.getNumCards();
    Card[] cards = stack.actionCards( CardStack.ACTION_GET, numCards );

    // An empty stack sums to 0, which passes the multiple-of-5 test below.
    int totVal = 0;
    for ( int i = 0; i < cards.length; i++ )
    {
      int val = cards[ i ].getValue();
      // Jacks, Queens and Kings count as 10, so a King and a 5 total 15 and are removed.
      if ( val > 10 ) val = 10;
      totVal += val;
    }

    // Remove cards from stack if sum of cards is a multiple of 5.
    if ( totVal % 5 == 0 )
      stack.actionCards( CardStack.ACTION_REMOVE, numCards );
  }
}
