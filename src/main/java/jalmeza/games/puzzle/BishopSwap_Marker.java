/*
 * Handles a click on a bishop die: clicking the held bishop releases it, clicking another bishop
 * moves the hold to it, and clicking a blue empty square moves the held bishop's value there and
 * empties its old square.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game BishopSwap.
 */

class BishopSwap_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice dice)
	{
		if (dice.isHeld())
			{
			dice.setHeld(false);
			return;
			}

		Dice[] diceList = DiceGroup.findDice(m_markGroup);

		Dice prevDice = null;
		for (int k=0; k < diceList.length; k++)
			if (diceList[k].isHeld())
				prevDice = diceList[k];

		if (dice.getValue()>0)
			{
			if (prevDice != null)
				prevDice.setHeld(false);
			dice.setHeld(true);
			return;
			}

		if (dice.getColor() == Dice.BLUE)
			{
			dice.setValue(prevDice.getValue());
			prevDice.setValue(-1);
			prevDice.setHeld(false);
			}
	}
}
