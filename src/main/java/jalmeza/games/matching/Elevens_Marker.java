/*
 * Counts the clicked card plus each marked card that fits with it, and unmarks the others.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Elevens_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		int val = stack.getTopCard().getValue();
		
		int num = 0;
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.isMarked()) {
				int val2 = s.getTopCard().getValue();
				if (val <= 10 && val2 + val == 11) {
					++num;
				}
				else if (val > 10 && val2 > 10 && val2 != val) {
					++num;
				}
				else {
					s.setMark(Card.MARK_NONE);
				}
			}
		}
		
		stack.setMark(Card.MARK_TICK);
		// The clicked card counts itself. A 4 with a marked 7 gives 2 and clears, but a 4 with two
		// marked 7s gives 3 and does not.
		++num;
		// pairs summing to eleven, or jack, queen and king together
		if (num == (val <= 10 ? 2 : 3)) {
			remove(m_markGroup, true);
		}
	}
	
}
