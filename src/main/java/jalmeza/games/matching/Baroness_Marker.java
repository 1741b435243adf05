/*
 * Judges each click toward a total of 13. Marked tops that don't make 13 with the clicked card are
 * unmarked, and removal happens only when the total is exactly 13, such as queen plus ace or a
 * king alone.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Baroness_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		int val = stack.getTopCard().getValue();
		int totVal = val;
		
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.isMarked()) {
				int val2 = s.getTopCard().getValue();
				if (val2 + val != 13) {
					s.setMark(Card.MARK_NONE);
				} else {
					totVal += val2;
				}
			}
		}
		
		stack.setMark(Card.MARK_TICK);
		if (totVal == 13) {
			remove(m_markGroup, true);
		}
	}
	
}
