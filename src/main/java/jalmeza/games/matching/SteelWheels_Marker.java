/*
 * Scores clicks in SteelWheels: an ace is removed on its own at once; any other card is ticked,
 * and the marked cards are sorted into numbers (value 10 or less, summed) and picture cards. Three
 * numbers totalling 18 with one picture, e.g. 5, 6, 7 and a queen, form a set that is removed.
 * Otherwise an overfull class of marks is cleared and the clicked card is ticked again.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class SteelWheels_Marker extends CardMarker {

	protected void tick( CardStack stack ) {
		int		val = stack.getTopCard().getValue();
		if ( val == 1 ) {
			stack.actionCards( CardStack.ACTION_REMOVE, 1 );
			return;
		}

		int		digits = 0;
		int		picts = 0;
		int		totVal = 0;
		
		// Ticking before the scan makes the clicked card count in the totals.
		stack.setMark( Card.MARK_TICK );
		CardStack[]	stacks = CardGroup.findStacks( m_markGroup );
		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			if ( s.isMarked() ) {
				int val2 = s.getTopCard().getValue();
				if ( val2 <= 10 ) {
					digits++;
					totVal += val2;
				} else {
					picts++;
				}
			}
		}

		if ( (digits==3) && (picts==1) && (totVal==18) ) {
			// we have a set
			remove( m_markGroup, true );
			return;
		}
		
		for ( int i=0; i<stacks.length; i++ ) {
			CardStack s = stacks[i];
			if ( s.isMarked() ) {
				int val2 = s.getTopCard().getValue();
				// More than three numbers clears every marked number, and more than one picture
				// clears every marked picture, including the clicked card.
				if ( (val2 <= 10) && (digits>3) )
					s.setMark( Card.MARK_NONE );
				if ( (val2 > 10) && (picts>1) )
					s.setMark( Card.MARK_NONE );
			}
		}

		// Ticking again restores the clicked card if the loop above cleared it, so it always
		// starts the next set.
		stack.setMark( Card.MARK_TICK );
	}
}
