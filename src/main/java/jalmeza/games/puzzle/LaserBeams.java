package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.games.GameBoard;

/**
 * Flip the dice, a whole row and column at a time,
 * until every die shows the target colour.
 */

public class LaserBeams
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

		DiceGroup board = DiceGroup.createDiceGrid(6,6,4,Dice.NONE,Dice.NONE,"dots",1);
		board.setBorder(BorderFactory.createEmptyBorder(24,8,8,8));
		m_board.add(board);

		DiceMarker marker = new LaserBeams_Marker();
		marker.setMarkGroup(board);

		Dice[] diceList = DiceGroup.findDice(board);
		m_diceList = diceList;
		for (int k=0; k < diceList.length; k++)
			{
			Dice dice = diceList[k];

			// Each die starts at random as colour 2 or 4.
			int color = (getRandom(2)==1)? Dice.RED: Dice.GREEN;
			dice.setColor(color); 

			dice.setValue(-1); 

			dice.setMarker(marker);
			}
	}

	protected void afterAction()
	{
		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			// Any die that is not colour 4 keeps the puzzle open.
			if (dice.getColor() != Dice.GREEN) return;
			}

		setFinished(true,null);
	}
}
