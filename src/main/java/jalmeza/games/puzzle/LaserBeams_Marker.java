/*
 * Flips between red and green every die in the clicked die's row and column on a 6 by 6 board.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game LaserBeams.
 */

class LaserBeams_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice target)
	{
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int pos = DiceGroup.dicePos(target,m_markGroup);
		int col = pos%6;
		int row = pos/6;
		int color = (target.getColor() == Dice.GREEN) ? Dice.RED: Dice.GREEN;
		// The clicked die is flipped here and again by each loop, three times in all, so it ends
		// flipped once like the rest of its row and column.
		target.setColor(color);

		for (int k=0; k < 6; k++)
			{
			target = diceList[row*6+k];
			color = (target.getColor() == Dice.GREEN) ? Dice.RED: Dice.GREEN;
			target.setColor(color);
			}

		for (int k=0; k < 6; k++)
			{
			target = diceList[k*6+col];
			color = (target.getColor() == Dice.GREEN) ? Dice.RED: Dice.GREEN;
			target.setColor(color);
			}

	}
}
