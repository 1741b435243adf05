package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in FourteenOut.
 *
 */
class FourteenOut_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all cards in
   * this stack and the marked matching stack if the sum of them is
   * 14.
   */
  protected void tick( CardStack stack )
  {
    int val = stack.getTopCard().getValue();
    // Counts old marks that still pair to 14 with this card, e.g. a 6 with an 8, or a King with an
    // Ace.
    int numMarks = 0;

    // Check for old marks that shouldn't be marked anymore.
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      if ( s.isMarked() )
      {
        // Non-matching marks are cleared and matching ones stay, so two matching marks leave all
        // three stacks marked without removal.
        if ( s.getTopCard().getValue() + val == 14 )
          numMarks++;
        else
          s.setMark( Card.MARK_NONE );
      }
    }

    // Add the current stack if it isn't already marked.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if there is one mark.
    if ( numMarks == 1 )
      remove( m_markGroup, true );
  }
}
