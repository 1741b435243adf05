/*
 * Moves the MazeLife man one step. A click is accepted only on a revealed open cell (colour NONE)
 * that is blank or shows a bible, and only when its index differs from the man's by 1 or 12. Value
 * 8 then moves to the clicked cell, and the old cell is cleared to -1.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class MazeLife_Marker extends DiceMarker {
	protected void doAction(Dice dice)
	{
		if (dice.getColor() != Dice.NONE)
			return;
		int val = dice.getValue();
		if ((val != -1) && (val != 11))
			return;
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int manPos = 0;
		for (int i = 0; i < diceList.length; i++)
			if (diceList[i].getValue() == 8)
				manPos = i;
		int pos = DiceGroup.dicePos(dice,m_markGroup);
		int posDiff = Math.abs(pos-manPos);
		if ((posDiff != 1) && (posDiff != 12))
			return;
		dice.setValue(8);
		diceList[manPos].setValue(-1);
	}
}
