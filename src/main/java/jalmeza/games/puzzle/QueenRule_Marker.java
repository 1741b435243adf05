package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * A click toggles a queen. Removing one is always allowed.
 */
class QueenRule_Marker extends DiceMarker
{
	//------------------------------------------------------------------------
	// Code to action a click
	//------------------------------------------------------------------------

	/**
	 * Handle a dice click
	 */
	protected void doAction(Dice dice)
	{
		//Remove a queen if one is there
		if(dice.getValue() == 5)
		{
			dice.setValue(-1);
			return;
		}

		//Find number of queens
		int numQueens = 0;
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		for(int i = 0; i < diceList.length; i++)
		{
			if(diceList[i].getValue() == 5) numQueens++;
		}

		//If full, do nothing
		if(numQueens >= 8) return;
		// An empty square takes a queen only while fewer than 8 are placed.
		dice.setValue(5);
	}
}
