/*
 * Take rule for pyramid stacks: only one card at a time, and only from a stack not covered by a
 * non-empty stack lying lower on screen and overlapping it.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;

class PyramidGolf_TakeRules extends CardTakeRules {
	/**
	 * Stays null until PyramidGolf passes its stacks in; canTake cannot run before that.
	 */
	protected CardStack[] m_pyramidStacks = null;
	
	public void setPyramidStacks(CardStack[] stacks) {
		m_pyramidStacks = stacks;
	}
	
	public boolean canTake(CardStack stack, Card[] cards) {
		if (cards.length > 1) return false;
		
		// a card is blocked while a non-empty stack overlaps it from below
		int xpos = stack.getX();
		int ypos = stack.getY();
		for (int i = 0; i < m_pyramidStacks.length; i++) {
			CardStack s = m_pyramidStacks[i];
			if (s.getNumCards() == 0) continue;
			int xdiff = s.getX() - xpos;
			// Strict bounds: a stack offset by half a card width overlaps, one offset by exactly a
			// full width does not.
			if (xdiff > -Card.CARDWIDTH && xdiff < Card.CARDWIDTH) {
				int ydiff = s.getY() - ypos;
				// ydiff > 0 skips the stack itself and any stack on the same row.
				if (ydiff > 0 && ydiff < Card.CARDHEIGHT) return false;
			}
		}
		return true;
	}
}
