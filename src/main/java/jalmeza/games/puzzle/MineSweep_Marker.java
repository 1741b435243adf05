/*
 * Click handling for MineSweep. ctrlMark toggles a flag (value 3) on a covered cell, and a normal
 * click on a flagged cell removes the flag. Clicking a mine turns it red, reveals all mines and
 * ends the enclosing MineSweep game as lost. Any other covered cell is passed to showNum, which
 * uncovers it and floods outward from cells with no neighbouring mines.
 */
package jalmeza.games.puzzle;

import javax.swing.SwingUtilities;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.panes.MainOptions;

class MineSweep_Marker extends DiceMarker {
	// toggle the flag mark on a covered square
	public void ctrlMark(Dice dice)
	{
		if (dice.getColor() != Dice.BLUE)
			return;
		int val = dice.getValue();
		dice.setValue((val != 3)?3:-1);
	}
	protected void doAction(Dice dice)
	{
		if (dice.getColor() != Dice.BLUE)
			return;
		if (dice.getValue() == 3)
		{
			dice.setValue(-1);
			return;
		}
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int pos = DiceGroup.dicePos(dice,m_markGroup);
		if (dice.isHeld())
		{
			dice.setColor(Dice.RED);
			// The board is found as the Swing ancestor of the dice group; if the group is not
			// inside a MineSweep, only the red colour change happens.
			MineSweep board = (MineSweep)SwingUtilities.getAncestorOfClass(MineSweep.class,m_markGroup);
			if (board == null)
				return;
			board.showMines();
			MainOptions.playSound("bang");
			board.setFinished(false,"You failed and exploded one of the hidden mines");
			return;
		}
		showNum(diceList,(pos/12),(pos%12));
	}
	/**
	 * Only covered, unflagged cells are uncovered. Turning a cell grey before recursing stops the
	 * flood from revisiting it.
	 */
	protected void showNum(Dice[] diceList,int row,int col)
	{
		if ((row < 0) || (row >= 8))
			return;
		if ((col < 0) || (col >= 12))
			return;
		Dice dice = diceList[(row*12)+col];
		if (dice.getColor() != Dice.BLUE)
			return;
		if (dice.getValue() == 3)
			return;
		dice.setColor(Dice.GRAY);
		dice.setFace("digits");
		int num = 0;
		// The 3x3 count includes the cell itself, which is never a mine here: the first call has
		// already handled mines, and recursion starts only from cells with no neighbouring mines.
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				if (hasMine(diceList,row+i,col+j))
					num++;
		// Zero is shown as -1, and only such cells spread. For example, a cell next to two mines
		// shows 2 and stops the flood.
		if (num == 0)
			num = -1;
		dice.setValue(num);
		if (num > 0)
			return;
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				showNum(diceList,row+i,col+j);
	}
	protected boolean hasMine(Dice[] diceList,int row,int col)
	{
		if ((row < 0) || (row >= 8))
			return false;
		if ((col < 0) || (col >= 12))
			return false;
		Dice dice = diceList[(row*12)+col];
		return dice.isHeld();
	}
}
