/*
 * Runs a knight's tour on an 8 by 8 grid of dice. The die valued 10 is the knight, and afterAction
 * marks its square held; nothing here clears that flag, so held squares record the visited ones,
 * painted yellow or orange, while the rest keep a white and gray checkerboard. Unvisited squares a
 * knight's move away are then painted blue as targets for KnightRealm_Marker. When none remain,
 * the game ends and succeeds only if every square has been visited.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Methodically comb through the whole DiceGroup. 
 */

public class KnightRealm
	extends GameBoard
{
	//====================================
	// FIELDS
	//====================================

	protected Dice[] m_diceList = null;

	//====================================
	// METHODS
	//====================================

	/**
	 * Sets up the board used to run the game. 
	 */

	public void start()
	{
		super.start();

		DiceGroup board = DiceGroup.createDiceGrid(8,8,0,Dice.NONE,Dice.NONE,"misc",10);
		board.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
		m_board.add(board);

		KnightRealm_Marker marker = new KnightRealm_Marker();
		marker.setMarkGroup(board);

		m_diceList = DiceGroup.findDice(board);
		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			dice.setMarker(marker);

			dice.setValue(-1);
			}

		int pos = getRandom(m_diceList.length);
		Dice dice = m_diceList[pos];
		dice.setValue(10);

		afterAction();
	}

	protected void afterAction()
	{
		int pos = -1;
		boolean isFinished = true;

		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			int row = k / 8;
			int col = k % 8;

			if (dice.getValue()==10)
				{
				pos = k;
				dice.setHeld(true);
				}

			if (dice.isHeld())
				{
				dice.setColor(((row+col)%2==0)? Dice.YELLOW: Dice.ORANGE);
				}

			else
				{
				dice.setColor(((row+col)%2==0)? Dice.WHITE: Dice.GRAY);
				isFinished = false;
				}
			}

		if (pos < 0) return;
		int row = pos / 8;
		int col = pos % 8;

		boolean canMove = false;
		for (int r=-2; r <= 2; r++)
			{
			if (r==0) continue;
			for (int c=-2; c <= 2; c++)
				{
				if (c==0) continue;
				// Of the r and c pairs in -2..2 without zeros, only the eight with |r|+|c| equal
				// to 3 are knight moves; from row 0, column 0 only (1,2) and (2,1) stay on the
				// board.
				if ((Math.abs(r)+Math.abs(c))!=3) continue;
				int nextRow = row + r;
				if ((nextRow < 0)||(nextRow >= 8)) continue;
				int nextCol = col + c;
				if ((nextCol < 0)||(nextCol >= 8)) continue;
				Dice dice = m_diceList[nextRow*8+nextCol];
				if (!dice.isHeld())
					{
					dice.setColor(Dice.BLUE);
					canMove=true;
					}
				}
			}

		if (canMove) return;

		if (isFinished)
			{
			setFinished(true,null);
			}

		else
			{
			setFinished(false,"You need to visit all the squares to succeed");
			}
	}
}
