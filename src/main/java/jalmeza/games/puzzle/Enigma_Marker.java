/*
 * Moves a clicked counter diagonally toward the other side: green heads to lower columns and red
 * to higher. doAction tries the downward diagonal first and the upward one only if that fails.
 * checkMove either steps into an empty square with a base or jumps one counter of the other colour
 * into the empty square with a base beyond it, and only the colour moves.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game Enigma.
 */

class Enigma_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice dice)
	{
		if (dice.getColor() == Dice.NONE) return;
		
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int pos = DiceGroup.dicePos(dice,m_markGroup);
		int col = pos%9;
		int row = pos/9;
		int dir = (dice.getColor()==Dice.GREEN) ? -1 : 1;

		if (checkMove(diceList,row,col,1,dir))
			return;
		checkMove(diceList,row,col,-1,dir);
	}

	protected boolean checkMove(Dice[] diceList, int row, int col, int rowDir, int colDir)
	{
		Dice dice = diceList[9*row+col];
		row+=rowDir; col+=colDir;
		if ((row<0)||(row>=5)) return false;
		if ((col<0)||(col>=9)) return false;

		Dice nextDice = diceList[9*row+col];
		if (nextDice.getColor() == dice.getColor()) return false;
			
		if (nextDice.getColor()!=Dice.NONE)
			{
			row+=rowDir; col+=colDir;
			if ((row<0)||(row>=5)) return false;
			if ((col<0)||(col>=9)) return false;
				
			nextDice = diceList[9*row+col];
			if (nextDice.getColor()!=Dice.NONE) return false;
			}

		// Squares without a base, such as the corner cells, can never receive a counter.
		if (!nextDice.hasBase()) return false;
		nextDice.setColor(dice.getColor());
		dice.setColor(Dice.NONE);

		return true;
	}
}
