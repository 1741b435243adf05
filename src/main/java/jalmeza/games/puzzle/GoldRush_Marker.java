/*
 * Moves the green token onto a clicked blue square and turns the square it left yellow; clicks on
 * any other colour do nothing.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game GoldRush.
 */

class GoldRush_Marker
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
			if (diceList[k].getColor() == Dice.GREEN)
				pos = k;
		if (pos < 0) return;

		diceList[pos].setColor(Dice.YELLOW);
		target.setColor(Dice.GREEN);
	}
}
