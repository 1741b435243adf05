/*
 * Moves a clicked die along the row: red dice move toward higher positions and green dice toward
 * lower ones. A die steps into the next empty slot or jumps a single die of the other colour into
 * the empty slot beyond, and colour and value travel together.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used it the game Congestion.
 */

class Congestion_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice from)
	{
		Dice[] diceList = DiceGroup.findDice(m_markGroup);

		Dice to = null;
		int fromPos = DiceGroup.dicePos(from,m_markGroup);
		switch (from.getColor())
			{
			case Dice.RED:
				if (fromPos > 5) return;
				// Example: red at 2 with green at 3 makes fromPos 3, so the target is slot 4,
				// which must be empty for the move to happen.
				if (diceList[fromPos+1].getColor() == Dice.GREEN) fromPos++;
				if (fromPos > 5) return;
				to = diceList[fromPos+1];
				break;

			case Dice.GREEN:
				if (fromPos < 1) return;
				if (diceList[fromPos-1].getColor() == Dice.RED) fromPos--;
				if (fromPos < 1) return;
				to = diceList[fromPos-1];
				break;

			default:
				return;
			}

		if (to.getColor() != Dice.NONE) return;

		to.setColor(from.getColor());
		to.setValue(from.getValue());
		from.setColor(Dice.NONE);
		from.setValue(0);
	}
}
