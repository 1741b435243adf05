package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in Funnel.
 *
 */
class Funnel_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all cards in
   * this stack and the marked matching stack if the sum of them
   * is 13.
   */
  protected void tick( CardStack stack )
  {
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    int val = stack.getTopCard().getValue();
    int xpos = stack.getX();
    int ypos = stack.getY();
    int totVal = val;

    // Sum up the matching marks, and check for stacks covering this
    // stack.
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      // Empty stacks are skipped before getTopCard is read.
      if ( s.getNumCards() == 0 ) continue;

      int topVal = s.getTopCard().getValue();
      if ( s.isMarked() && topVal + val == 13 )
        totVal += topVal;
      else
      {
        // Don't mark this stack if another stack in the same group
        // overlaps it from below.
        int xdiff = s.getX() - xpos;
        // A stack covers this one when its x is within 70 either side and its y is 1 to 95
        // greater. The clicked stack itself has ydiff 0 and never blocks.
        if ( xdiff > -Card.CARDWIDTH && xdiff < Card.CARDWIDTH )
        {
          int ydiff = s.getY() - ypos;
          if ( ydiff > 0 && ydiff < Card.CARDHEIGHT )
          {
            if ( s.getParent() == stack.getParent() )
              return;
          }
        }
      }
    }

    // Clear the old marks unless this stack completes a match.
    if ( totVal != 13 || val == 13 )
      remove( m_markGroup, false );
    // A King totals 13 alone, so old marks are cleared and it is removed by itself. Two old marks
    // matching the same card push the total past 13 and are cleared.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if they add up to 13.
    if ( totVal == 13 )
      remove( m_markGroup, true );
  }
}
