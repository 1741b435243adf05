package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Peg solitaire on the cross-shaped part of a 7x7 grid: value 2 is a peg and -1 a hole.
 */
public class PegSol extends GameBoard
{
	//------------------------------------------------------------------------
	// Variables
	//------------------------------------------------------------------------

	protected Dice[] m_diceList = null;

	//------------------------------------------------------------------------
	// Main Code
	//------------------------------------------------------------------------

	/**
	 * Start the game
	 */
	public void start()
	{
		super.start();

		//Create the dice group
		DiceGroup group = DiceGroup.createDiceGrid(7, 7, 0, Dice.NONE, Dice.RED,
				"misc", 2);
		group.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));

		//Add dice group to the game board
		m_board.add(group);

		//Create the marker
		PegSol_Marker marker = new PegSol_Marker();
		marker.setMarkGroup(group);

		//Set values and set the marking method (value 2 is a peg, -1 a hole)
		m_diceList = DiceGroup.findDice(group);
		for(int i = 0; i < m_diceList.length; i++)
		{
			int row = i / 7;
			int col = i % 7;
			// Keeps only cells within one of the middle row or column, 33 in all. Corner cells get
			// no marker or value and take no part in play.
			if((Math.abs(row - 3) <= 1) || (Math.abs(col - 3) <= 1))
			{
				Dice dice = m_diceList[i];
				dice.setMarker(marker);
				dice.setValue(2);
				// The centre starts as the only hole.
				if((row == 3) && (col == 3)) dice.setValue(-1);
			}
		}
	}

	/**
	 * Check for finishing
	 */
	protected void afterAction()
	{
		int num = 0;
		for(int i = 0; i < m_diceList.length; i++)
		{
			int row = i / 7;
			int col = i % 7;
			// The game is finished once no peg is left off the centre. A peg on the centre itself
			// does not block finishing.
			if((row == 3) && (col == 3)) continue;
			if(m_diceList[i].getValue() == 2) return;
		}
		setFinished(true, null);
	}
}
