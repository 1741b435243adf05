/*
 * Marker whose tick removes the top card of the clicked stack when its value equals the RollCall
 * counter; it finds the game through Swing ancestors of the mark group.
 */
package jalmeza.games.fancy;

import javax.swing.SwingUtilities;

import jalmeza.cards.Card;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class RollCall_Marker extends CardMarker {
	static Class rollCallClass;

	protected void tick(CardStack stack) {
		RollCall game = 
			(RollCall) SwingUtilities.getAncestorOfClass(
				(rollCallClass == null)
					? (rollCallClass = classForName("jalmeza.games.fancy.RollCall"))
					: rollCallClass, 
				m_markGroup);
		// Null while the mark group is not inside a RollCall board, so the click does nothing.
		if (game == null) {
			return;
		}
		int counter = game.getCounter();
		Card topCard = stack.getTopCard();
		// E.g. counter 5 and a top card of value 5: one card is removed; any other value leaves
		// the stack unchanged.
		if (topCard.getValue() == counter) {
			stack.actionCards(CardStack.ACTION_REMOVE, 1);
		}
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
