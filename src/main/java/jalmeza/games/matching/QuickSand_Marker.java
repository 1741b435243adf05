/*
 * Finds pairs whose values add to 14: marked stacks that do not complete 14 with the clicked card
 * lose their mark, the rest add to a running total. The clicked card is then ticked, and a total
 * of exactly 14, e.g. 6 and 8, triggers remove(true).
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class QuickSand_Marker extends CardMarker {

	protected void tick( CardStack stack ) {
		int		val = stack.getTopCard().getValue();
		int		totVal = val;
		
		CardStack[]	stacks = CardGroup.findStacks( m_markGroup );
		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			if ( s.isMarked() ) {
				int val2 = s.getTopCard().getValue();
				if ( (val2 + val) != 14 ) {
					s.setMark( Card.MARK_NONE );
				} else {
					totVal += val2;
				}
			}
		}

		stack.setMark( Card.MARK_TICK );
		if ( totVal == 14 ) {
			remove( m_markGroup, true );
		}
	}
}
