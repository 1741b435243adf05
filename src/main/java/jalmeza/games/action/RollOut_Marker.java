package jalmeza.games.action;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class RollOut_Marker extends DiceMarker
{
	protected void doAction(Dice dice) {
		// Sum dice
		Dice[] list = DiceGroup.findDice(m_markGroup);
		int val = dice.getValue();
		boolean match = false;
		int total = 0;
		for ( int i = 0; i < list.length; i++ ) {
			int value = list[i].getValue();
			if ( value == val )
				match = true;
			total += value;
		}

		// Dice of 3 and 4 allow counters 3, 4 or 7. Before a roll the dice read 0, so only an
		// already removed counter matches, and it stays 0.
		if ( !match && total != val )
			return; // can only remove counters that match or are sum

		// If allowed, remove counter
		dice.setValue(0);

		// Reset original roll dice
		for ( int i = 0; i < list.length; i++ )
			list[i].setValue(0);
	}
}
