package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in KingsCorners.
 *
 */
class KingsCorners_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all marked cards
   * if the sum of the current stack plus any marked cards is 10, or
   * the stack contains a 10.
   */
  protected void tick( CardStack stack )
  {
    // Face cards return before any mark is touched, so clicking one leaves existing marks as they
    // were.
    int val = stack.getTopCard().getValue();

    // Return if the card is greater than 10.
    if ( val > 10 ) return;

    // Pairs must sum to 10, e.g. 3 and 7, or an Ace and a 9. A 10 is removed alone.
    int num = 0;

    // Check for old marks that shouldn't be marked anymore.
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      if ( s.isMarked() )
      {
        if ( s.getTopCard().getValue() + val == 10 )
          ++num;
        else
          s.setMark( Card.MARK_NONE );
      }
    }

    // Mark the current stack.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if they add up to 10.
    if ( ++num == 2 || val == 10 )
      remove( m_markGroup, true );
  }
}
