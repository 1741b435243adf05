/*
 * Prepares each roll: held dice get value zero, unheld dice turn red, then the base roller rolls.
 */
package jalmeza.games.action;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;

class Zonk_Roller
    extends DiceRoller
{
	// action
	protected void doAction(Dice rollBtn)
	{
		// clear held dice and hide the rest
		Dice[] list = DiceGroup.findDice(m_markGroup);
		for (int i = 0; i < list.length; i++)
		{
			Dice dice = list[i];
			if (dice.isHeld())
				dice.setValue(0);
			else
			{
				if (dice.getColor() != Dice.RED)
					dice.setColor(Dice.RED);
			}
		}

		// Runs after the loop, so the base roll sees the updated values and colors.
		super.doAction(rollBtn);
	}
}
