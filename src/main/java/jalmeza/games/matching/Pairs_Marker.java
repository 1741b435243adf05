/*
 * Finds pairs of equal value: the clicked stack is ticked first, then every marked stack in the
 * mark group is either counted, if its top card matches that value, or unmarked. Once exactly two
 * match, remove is called on the group with true.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Pairs_Marker extends CardMarker {
	
	protected void tick( CardStack stack ) {
		int		val = stack.getTopCard().getValue();
		int		marks = 0;
		
		stack.setMark( Card.MARK_TICK );
		CardStack[]	stacks = CardGroup.findStacks( m_markGroup );
		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			// The else pairs with the inner if, so unmarked stacks are skipped and only marked
			// stacks of another value lose their mark.
			if ( s.isMarked() )
				if ( s.getTopCard().getValue() == val )
					marks++;
				else
					s.setMark( Card.MARK_NONE );
		}
		if ( marks == 2 ) {
			// we have a pair!
			remove( m_markGroup, true );
		}
	}
}
