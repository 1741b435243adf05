package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in Giza.
 *
 */
class Giza_Marker extends CardMarker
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

    // Sum up the matching marks.  Also check for stacks that
    // invalidate this stack.
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      if ( s.getNumCards() == 0 ) continue;

      int topVal = s.getTopCard().getValue();
      if ( s.isMarked() && topVal + val == 13 )
        totVal += topVal;
      // This test runs for every non-empty stack, even one just counted as a match, so a marked
      // matching stack that covers this one still blocks the click.
      if ( s.getParent() == stack.getParent() )
      {
        int xdiff = s.getX() - xpos;
        if ( xdiff > -Card.CARDWIDTH && xdiff < Card.CARDWIDTH )
        {
          int ydiff = s.getY() - ypos;
          // Covering means x within 70 either side and y 1 to 95 greater, in the same container.
          // The clicked stack has ydiff 0 and never blocks itself.
          if ( ydiff > 0 && ydiff < Card.CARDHEIGHT )
            return;
        }
      }
    }

    // Clear the old marks unless this stack completes a match.
    if ( totVal != 13 || val == 13 )
      remove( m_markGroup, false );
    // A King alone clears the old marks and is removed on its own.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if they add up to 13.
    if ( totVal == 13 )
      remove( m_markGroup, true );
  }
}
