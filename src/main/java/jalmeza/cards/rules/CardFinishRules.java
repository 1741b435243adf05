/*
 * Tests whether a stack counts as finished: FINISH_ANY always does, FINISH_NONE only when the
 * stack is empty, FINISH_13 only with exactly 13 cards, and any other code never does.
 */
package jalmeza.cards.rules;

import jalmeza.cards.CardStack;

public class CardFinishRules {

	public final static int FINISH_NONE = 0;
	public final static int FINISH_ANY = 1;
	public final static int FINISH_13 = 2;

	protected int m_finishCheck = FINISH_NONE;

	// Constructors
	public CardFinishRules() {
	}

	public CardFinishRules(int finishCheck) {
		m_finishCheck = finishCheck;
	}

	// Public methods
	public boolean canFinish(CardStack stack) {
		switch (m_finishCheck) {
		case FINISH_ANY:
			return true;
		case FINISH_NONE:
			return (stack.getNumCards() == 0);
		case FINISH_13:
			return (stack.getNumCards() == 13);
		default:
			return false;
		}
	}
}
