package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Color 3 marks a hole the chosen peg can reach, and the held dice is that peg.
 */
class PegSol_Marker extends DiceMarker
{
	//------------------------------------------------------------------------
	// Code to action a click
	//------------------------------------------------------------------------

	/**
	 * Handle a dice click
	 */
	protected void doAction(Dice dice)
	{
		//Find all dice
		Dice[] diceList = DiceGroup.findDice(m_markGroup);

		//Toggle selection
		if(dice.isHeld())
		{
			// Clicking the held peg again drops it and clears its marked holes.
			unselectDice(diceList, false);
			return;
		}

		//If marked destination, do jump
		if(dice.getColor() == Dice.BLUE)
		{
			// This keeps the held source and clears all marks, then re-marks only the clicked hole
			// so doJump finds a single destination.
			unselectDice(diceList, true);
			dice.setColor(Dice.BLUE);
			doJump(diceList);
			return;
		}

		//If not a peg, ignore
		if(dice.getValue() != 2) return;

		//Unselect other peg and find position
		unselectDice(diceList, false);
		int pos = DiceGroup.dicePos(dice, m_markGroup);
		int row = pos / 7;
		int col = pos % 7;

		//Flag any available jumps (and count them)
		int numJumps = checkJump(diceList, row, col, 1, 0);
		numJumps += checkJump(diceList, row, col, -1, 0);
		numJumps += checkJump(diceList, row, col, 0, 1);
		numJumps += checkJump(diceList, row, col, 0, -1);

		//If just one possible (the only legal move)
		//do it automatically
		if(numJumps == 1) doJump(diceList);
	}

	//------------------------------------------------------------------------
	// Check for and Do the Actual Jump
	//------------------------------------------------------------------------

	/**
	 * Check for jump in a direction from a dice
	 */
	protected int checkJump(Dice[] diceList, int row, int col, int dRow, int dCol)
	{
		//If off board, return no jump
		if((row + dRow * 2) >= 7) return 0;
		if((row + dRow * 2) < 0) return 0;
		if((col + dCol * 2) >= 7) return 0;
		if((col + dCol * 2) < 0) return 0;

		//If not peg in between, return not good
		row += dRow;
		col += dCol;
		// The landing cell was bounds-checked, so the cell between is on the grid too.
		Dice dice = diceList[row * 7 + col];
		if(dice.getValue() != 2) return 0;

		//If not hole at the end, return no jump
		row += dRow;
		col += dCol;
		dice = diceList[row * 7 + col];
		if(dice.getValue() != -1) return 0;

		//Mark the destination, hold the source and return
		dice.setColor(Dice.BLUE);
		row -= dRow * 2;
		col -= dCol * 2;
		dice = diceList[row * 7 + col];
		dice.setHeld(true);
		// A peg with jumps in several directions is held once and each landing hole is marked.
		// doAction sums the returns.
		return 1;
	}

	/**
	 * Change dice in jump
	 */
	protected void doJump(Dice[] diceList)
	{
		//Find pos of source and destination
		int from = 0;
		int to = 0;
		for(int i = 0; i < diceList.length; i++)
		{
			Dice dice = diceList[i];
			if(dice.isHeld()) from = i;
			if(dice.getColor() == Dice.BLUE) to = i;
		}
		// Index 0 is a corner outside the cross, so it can never be a source or destination, and 0
		// doubles as "not found".
		if((from == 0) || (to == 0)) return;

		//Move peg from one place to the other
		diceList[from].setValue(-1);
		// Source and destination are 2 or 14 apart, so their average is the jumped cell. For
		// example, 17 to 31 gives 24, the centre.
		diceList[(from + to) / 2].setValue(-1);
		diceList[to].setValue(2);
		unselectDice(diceList, false);
	}

	/**
	 * Unselect dice (except the held one if requested)
	 */
	protected void unselectDice(Dice[] diceList, boolean keepHeld)
	{
		for(int i = 0; i < diceList.length; i++)
		{
			Dice dice = diceList[i];
			if(dice.isHeld() && (!keepHeld)) dice.setHeld(false);
			if(dice.getColor() == Dice.BLUE) dice.setColor(Dice.RED);
		}
	}
}
