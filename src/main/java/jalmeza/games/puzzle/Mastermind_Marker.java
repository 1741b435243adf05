/*
 * Click handler for the Mastermind dice. A click on a held palette die makes its value the current
 * choice, turning that die white and the previous one grey. A click on a white guess die stamps
 * the current choice onto it. m_markGroup must be the palette group.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class Mastermind_Marker extends DiceMarker {
	protected int m_ladybird = 1;
	protected void doAction(Dice dice)
	{
		Dice[] selectList = DiceGroup.findDice(m_markGroup);
		if (dice.isHeld())
		{
			// The palette die for a value sits at index value-1, because palette die i holds value
			// i+1.
			Dice olddice = selectList[m_ladybird-1];
			olddice.setColor(Dice.GRAY);
			dice.setColor(Dice.WHITE);
			m_ladybird = dice.getValue();
			return;
		}
		if (dice.getColor() != Dice.WHITE)
			return;
		dice.setValue(m_ladybird);
	}
}
