package jalmeza.games.action;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceMarker;

// Marker for Mini Golf: a clicked die keeps its score for that hole
class MiniGolf_Marker extends DiceMarker {

	protected void doAction(Dice dice) {
		// Only color-2 (not yet kept) dice can be kept. Color 1 marks them kept, so a second click
		// does nothing.
		if (dice.getColor() == Dice.RED) {
			dice.setColor(Dice.GRAY);
			dice.setHeld(true);
		}
	}
}
