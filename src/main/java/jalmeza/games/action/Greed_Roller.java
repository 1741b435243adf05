package jalmeza.games.action;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;

/** Blanks out held dice rolls*/
class Greed_Roller extends DiceRoller
{	/** Called when action button is pressed to begin/continue rolling*/
	protected void doAction(Dice rollBtn)
	{	Dice [] list = DiceGroup.findDice(m_markGroup);
		
		for (int i=0; i<list.length; i++)
		{	Dice dice = list[i];
			// Held dice are shown blank as 0, and unheld ones lose the scoring colour before the
			// roll.
			if (dice.isHeld())
				dice.setValue(0);
			else if (dice.getColor()!=Dice.RED)
				dice.setColor(Dice.RED);
		}
		
		super.doAction(rollBtn);
	}
}
