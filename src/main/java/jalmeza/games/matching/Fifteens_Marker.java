/*
 * Clears marked cards of 9 or less that sum to 15, such as 4, 5 and 6, or four marked cards above
 * 9.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Fifteens_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		int val = stack.getTopCard().getValue();
		
		int num = 0;
		int tot = 0;
		
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		// Ticking first puts a low clicked card into tot. A clicked card above 9 matches its own
		// value, so it is unmarked and then ticked again, and num counts only the others. A 9 and
		// a 7 make 16 and call remove with false.
		stack.setMark(Card.MARK_TICK);
		
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.isMarked()) {
				int val2 = s.getTopCard().getValue();
				if (val <= 9 && val2 <= 9) {
					tot += val2;
				}
				else if (val > 9 && val2 > 9 && val2 != val) {
					++num;
				}
				else {
					s.setMark(Card.MARK_NONE);
				}
			}
		}
		
		if (tot > 15) {
			remove(m_markGroup, false);
		}
		
		stack.setMark(Card.MARK_TICK);
		if (num == 3 || tot == 15) {
			remove(m_markGroup, true);
		}
	}
	
}
