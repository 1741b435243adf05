/*
 * Handles a click in Pyramid: a covered card is ignored, otherwise the clicked value plus any
 * marked partners that make 13 with it are totalled. A 13 alone, or a pair such as 6 and 7, sends
 * remove(true); any other total drops old marks first and ticks the clicked card.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Pyramid_Marker extends CardMarker {

	protected void tick( CardStack stack ) {
		CardStack[]	stacks = CardGroup.findStacks( m_markGroup );
		int		val = stack.getTopCard().getValue();
		int		xpos = stack.getX();
		int		ypos = stack.getY();
		int		totVal = val;

		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			if ( s.getNumCards() == 0 )
				continue;
			int		val2 = s.getTopCard().getValue();
			// Each marked partner adds its value, so two marked 7s with a clicked 6 give 20, not
			// 13, and no pair is taken.
			if ( (s.isMarked()) && (val2 + val == 13) ) {
				totVal += val2;
			} else {
				int xdiff = s.getX() - xpos;
				if ( (xdiff > -Card.CARDWIDTH) && (xdiff < Card.CARDWIDTH) ) {
					int ydiff = s.getY() - ypos;
					if ( (ydiff > 0) && (ydiff < Card.CARDHEIGHT) )
						if ( s.getParent() == stack.getParent() ) {
							// there is a card on top of this one
							// so it ain't available
							return;
							}
				}
			}
		}
		
		// A clicked 13 with no partner still clears older marks before it is ticked and removed
		// alone.
		if ( (totVal != 13) || (val == 13) )
			remove( m_markGroup, false );

		stack.setMark( Card.MARK_TICK );

		if ( totVal == 13 )
			remove( m_markGroup, true );
	}
}
