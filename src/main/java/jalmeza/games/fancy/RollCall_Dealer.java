/*
 * Dealer that, after each normal deal, advances the counter of the RollCall board enclosing the
 * target, skipping the step when the first target stack is empty.
 */
package jalmeza.games.fancy;

import javax.swing.SwingUtilities;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

class RollCall_Dealer extends CardDealer {
	/**
	 * Resolved on the first deal and reused on later deals.
	 */
	static Class rollCallClass;

	public RollCall_Dealer(CardGroup deck) {
		super(deck, DEAL_SINGLE, null);
	}
	
	public void deal() {
		super.deal();

		CardStack[] stacks = CardGroup.findStacks(m_target);
		// An empty first stack after dealing means no counter step.
		if (stacks[0].getNumCards() == 0) {
			return;
		}
		// Null when the target is not inside a RollCall, in which case nothing is counted.
		RollCall game = 
			(RollCall) SwingUtilities.getAncestorOfClass(
				(rollCallClass == null)
					? (rollCallClass = classForName("jalmeza.games.fancy.RollCall"))
					: rollCallClass,
				m_target);
		if (game != null) {
			game.incCounter();
		}
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
