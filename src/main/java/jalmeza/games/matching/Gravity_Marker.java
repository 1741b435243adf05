package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

/**
 * A marker for stacks in Gravity.
 *
 */
class Gravity_Marker extends CardMarker
{

  /*-------------- Inherited Methods --------------*/
  
  /**
   * Checks if this stack should be marked.  Removes all cards in
   * this stack and the adjacent marked matching stack if the sum of
   * them is 13, or this stack alone if it is a King.
   *
   * Note: Adjacent stacks include the diagonals.
   */
  protected void tick( CardStack stack )
  {
    // Get the information from the current stack.
    int pos = CardGroup.stackPos( stack, m_markGroup );
    // With 3 columns, position 7 is row 2, col 1.
    int markRow = pos / 3;
    int markCol = pos % 3;
    int val = stack.getTopCard().getValue();
    int numMarks = 0;
    boolean badMarks = false;

    // Check for old marks that shouldn't be marked anymore, because
    // they aren't adjacent or don't match.
    CardStack[] stacks = CardGroup.findStacks( m_markGroup );
    for ( int i = 0; i < stacks.length; i++ )
    {
      CardStack s = stacks[ i ];
      // A mark left on a place whose card has fallen is skipped.
      if ( s.isMarked() && s.getNumCards() > 0 )
      {
        ++numMarks;

        // Check row and col.
        if ( Math.abs( i / 3 - markRow ) > 1 ) badMarks = true;
        // Stacks more than one row or column apart are not adjacent, so each stack has up to 8
        // neighbours.
        if ( Math.abs( i % 3 - markCol ) > 1 ) badMarks = true;

        // Check value.
        if ( val + s.getTopCard().getValue() != 13 )
          badMarks = true;
      }
    }

    // No value sums to 13 with itself, so clicking a marked stack again always clears every mark
    // and re-marks only that stack.
    if ( badMarks )
    {
      remove( m_markGroup, false );
      numMarks = 0;
    }

    // Mark the current stack.
    stack.setMark( Card.MARK_TICK );

    // Remove the stacks if they add up to 13.
    if ( numMarks > 0 || val == 13 )
      remove( m_markGroup, true );
  }
}
