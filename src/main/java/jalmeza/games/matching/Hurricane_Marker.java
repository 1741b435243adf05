package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in Hurricane.
 *
 */
class Hurricane_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all cards in
   * this stack and the marked matching stack if the sum of them
   * is 14.
   */
  protected void tick( CardStack stack )
  {
    int val = stack.getTopCard().getValue();
    // num counts matching old marks and is incremented once more for this stack, so removal needs
    // exactly one matching mark, e.g. 6 and 8, or a King and an Ace.
    int num = 0;

    // Check for old marks that shouldn't be marked anymore.
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      if ( s.isMarked() )
      {
        if ( s.getTopCard().getValue() + val == 14 )
          ++num;
        else
          s.setMark( Card.MARK_NONE );
      }
    }

    // Mark the current stack.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if they add up to 14.
    if ( ++num == 2 )
      remove( m_markGroup, true );
  }
}
