/*
 * Lets a click count only on an uncovered card, and removes marked cards whose values are at most
 * one apart.
 */
package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Cheops_Marker extends CardMarker {
	
	protected void tick(CardStack stack) {
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		
		int val = stack.getTopCard().getValue();
		int xpos = stack.getX();
		int ypos = stack.getY();
		
		int num = 0;
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			
			if (s.getNumCards() == 0) {
				continue;
			}
			
			int val2 = s.getTopCard().getValue();
			
			// A non-empty stack that is not a marked neighbour blocks the click when it lies less
			// than a card height lower and less than a card width aside. The clicked stack itself
			// has a ydiff of 0, so it never blocks.
			if (!s.isMarked() || Math.abs(val2 - val) > 1) {
				// a card overlapping from below blocks the clicked card
				int xdiff = s.getX() - xpos;
				if (xdiff > -Card.CARDWIDTH && xdiff < Card.CARDWIDTH) {
					int ydiff = s.getY() - ypos;
					if (ydiff > 0 && ydiff < Card.CARDHEIGHT) {
						return;
					}
				}
			}
			else {
				++num;
			}
		}
		
		if (num == 0) {
			remove(m_markGroup, false);
		}
		
		stack.setMark(Card.MARK_TICK);
		if (num > 0) {
			remove(m_markGroup, true);
		}
	}
	
}
