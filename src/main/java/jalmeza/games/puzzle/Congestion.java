package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.games.GameBoard;

/**
 * Swap the two rows of dice, each die stepping forward or jumping
 * a single die of the other colour.
 */

public class Congestion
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

		// There are seven dice. Indexes 0-2 start as colour 2 holding 4, 5 and 6, index 3 is
		// empty, and indexes 4-6 are colour 4 holding 1, 2 and 3.
		DiceGroup board = DiceGroup.createDiceRow(7,8,Dice.DOTTED,Dice.NONE,"digits",6);
		board.setBorder(BorderFactory.createEmptyBorder(60,8,8,8));
		m_board.add(board);

		DiceMarker marker = new Congestion_Marker();
		marker.setMarkGroup(board);

		Dice[] diceList = DiceGroup.findDice(board);
		m_diceList = diceList;
		for (int k=0; k < diceList.length; k++)
			{
			Dice dice = diceList[k];

			if (k < 3)
				{
				dice.setColor(Dice.RED);
				dice.setValue(k+4);
				}
			if (k > 3)
				{
				dice.setColor(Dice.GREEN);
				dice.setValue(k-3);
				}

			dice.setMarker(marker);
			}
	}

	protected void afterAction()
	{
		// The puzzle is done when indexes 0-2 read 1, 2, 3 and indexes 4-6 read 4, 5, 6. The
		// middle die is not checked.
		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			if ((k < 3)&&(dice.getValue() != k+1)) return;
			if ((k > 3)&&(dice.getValue() != k)) return;
			}

		setFinished(true,null);
	}
}
