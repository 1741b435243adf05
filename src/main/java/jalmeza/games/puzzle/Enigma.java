/*
 * Builds a diagonal-jump puzzle on a grid of nine columns, where only squares whose row plus
 * column is even are playable. Playable squares left of column 4 start red and those right of it
 * start green. afterAction declares success once every playable square left of column 4 is green
 * and every one right of it is red; column 4 itself is not checked.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.games.GameBoard;

/**
 * Move counters (Dice) diagonally, over a single counter.
 */

public class Enigma
	extends GameBoard
{
	//====================================
	// FIELDS
	//====================================

	Dice[] m_diceList = null;

	//====================================
	// METHODS
	//====================================

	/**
	 * Sets up the board used to run the game. 
	 */

	public void start()
	{
		super.start();

		DiceGroup board = DiceGroup.createDiceGrid(5,9,0,Dice.NONE,Dice.NONE,"dots",1);
		board.setBorder(BorderFactory.createEmptyBorder(60,8,8,8));
		m_board.add(board);

		DiceMarker marker = new Enigma_Marker();
		marker.setMarkGroup(board);

		Dice[] diceList = DiceGroup.findDice(board);
		m_diceList = diceList;
		for (int k=0; k < diceList.length; k++)
			{
			int col = k % 9;
			int row = k / 9;

			Dice dice = diceList[k];
			// Rows 0 and 4 at columns 0, 4 and 8 get no base and no marker, so no counter can land
			// there; row 2, column 4 gets a base but neither colour, leaving it as the starting
			// gap.
			if ((row+col)%2==0)
				if ((row%4==0)&&(col%4==0))
					{}

				else
					{
					dice.setBase(Dice.DOTTED);
					dice.setValue(-1);
					if (col < 4) dice.setColor(Dice.RED);
					if (col > 4) dice.setColor(Dice.GREEN);
					dice.setMarker(marker);
					}
			}
	}

	protected void afterAction()
	{
		for (int k=0; k < m_diceList.length; k++)
			{
			int col = k % 9;
			Dice dice = m_diceList[k];
			if (dice.hasBase())
				{
				if ((col < 4)&&(dice.getColor() != Dice.GREEN)) return;
				if ((col > 4)&&(dice.getColor() != Dice.RED)) return;
				}
			}

		setFinished(true,null);
	}
}
