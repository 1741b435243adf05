/*
 * Accepts marked sets of two or more whose capped values total 10 or 20, so 3 and 7, or jack and
 * queen, both clear.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class BlockTen_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		int val = stack.getTopCard().getValue();
		// Tens are checked before capping, so a clicked ten is ignored while jacks, queens and
		// kings still count as 10.
		if (val == 10) {
			return;
		}
		
		int totVal = 0;
		int numMarks = 0;
		stack.setMark(Card.MARK_TICK);
		
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.isMarked()) {
				val = s.getTopCard().getValue();
				if (val > 10) {
					val = 10;
				}
				
				totVal += val;
				++numMarks;
			}
		}
		
		if (numMarks < 2) {
			return;
		}
		if (totVal != 10 && totVal != 20) {
			remove(m_markGroup, false);
			stack.setMark(Card.MARK_TICK);
			return;
		}
		remove(m_markGroup, true);
	}
	
}
