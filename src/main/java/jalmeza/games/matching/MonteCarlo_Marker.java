package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in MonteCarlo.
 *
 */
class MonteCarlo_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all cards in
   * this stack and the adjacent marked stack if both have the same
   * value.
   *
   * Note: Adjacent stacks include the diagonals.
   */
  protected void tick( CardStack stack )
  {
    // Get the information from the current stack.
    int pos = CardGroup.stackPos( stack, m_markGroup );
    // With 5 columns, position 12 is row 2, col 2, the grid centre with 8 neighbours.
    int markRow = pos / 5;
    int markCol = pos % 5;
    int val = stack.getTopCard().getValue();
    int numMarks = 0;
    boolean badMarks = false;

    // Check for old marks that shouldn't be marked anymore, because
    // they aren't adjacent or don't match.
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      if ( s.isMarked() )
      {
        ++numMarks;

        // Check row and col.
        if ( Math.abs( i / 5 - markRow ) > 1 ) badMarks = true;
        // A mark more than one row or column away, or of a different value, clears all marks and
        // resets the count.
        if ( Math.abs( i % 5 - markCol ) > 1 ) badMarks = true;

        // Check value.
        if ( s.getTopCard().getValue() != val )
          badMarks = true;
      }
    }

    if ( badMarks )
    {
      remove( m_markGroup, false );
      numMarks = 0;
    }

    // Mark the current stack.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if there is a matching mark.
    if ( numMarks > 0 )
      remove( m_markGroup, true );
  }
}
