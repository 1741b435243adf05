/*
 * Moves the knight, the die valued 10, onto a clicked blue square by moving the value; the old
 * square keeps its held flag, so it stays counted as visited.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game KnightRealm.
 */

class KnightRealm_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice target)
	{
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		if (target.getColor() != Dice.BLUE) return;


		int pos = -1;
		for (int k=0; k < diceList.length; k++)
			if (diceList[k].getValue() == 10)
				pos = k;
		if (pos < 0) return;

		diceList[pos].setValue(-1);
		target.setValue(10);
	}
}
