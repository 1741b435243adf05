/*
 * Sums the marked top cards toward 21, with court cards counted as 10, and removes the marked set
 * on an exact hit.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Blackjack21_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		int totVal = 0;
		boolean hasAce = false;
		// The clicked stack is ticked before the scan so its card joins the total. King, queen and
		// 2 make 22, which calls remove with false and then ticks the clicked stack again.
		stack.setMark(Card.MARK_TICK);
		
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.isMarked()) {
				int val = s.getTopCard().getValue();
				if (val > 10) {
					val = 10;
				}
				
				totVal += val;
				if (val == 1) {
					hasAce = true;
				}
			}
		}
		
		// an ace may count as eleven, so 11 with an ace also makes 21
		if (totVal != 21 && (totVal != 11 || !hasAce)) {
			if (totVal > 21) {
				remove(m_markGroup, false);
				stack.setMark(Card.MARK_TICK);
			}
			return;
		}
		remove(m_markGroup, true);
	}
	
}
