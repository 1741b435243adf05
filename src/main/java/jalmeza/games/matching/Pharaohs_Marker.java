/*
 * Handles a click on a stack in the Pharaohs pyramids. A card covered by another stack is ignored;
 * otherwise marked cards that match it, by equal value or by a sum of 13, are counted. With no
 * match the previous marks are dropped with remove(false) before ticking the new card; with one
 * match, or a 13 alone, remove is called with true.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Pharaohs_Marker extends CardMarker {

	protected void tick( CardStack stack ) {
		CardStack[]	stacks = CardGroup.findStacks( m_markGroup );
		int		val = stack.getTopCard().getValue();
		int		xpos = stack.getX();
		int		ypos = stack.getY();
		int		num = 0;

		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			if ( s.getNumCards() == 0 )
				continue;
			int		val2 = s.getTopCard().getValue();
			// A non-empty stack in the same parent that is lower by under a card height and within
			// a card width sideways covers the clicked card, so the click is ignored; the clicked
			// stack itself has ydiff 0 and never blocks.
			if ( (s.isMarked()) && ((val2 + val == 13) || (val2 == val)) ) {
				num ++;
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
		
		if ( (num==0) || (val == 13) )
			remove( m_markGroup, false );

		stack.setMark( Card.MARK_TICK );

		// With two or more matching marks nothing is removed and the new tick is simply added.
		if ( (num==1) || (val == 13) )
			remove( m_markGroup, true );
	}
}
