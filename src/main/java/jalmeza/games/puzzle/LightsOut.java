/*
 * Sets up a 5 by 5 lights-out board of gray dice and scrambles it by marking a random selection of
 * squares through the same marker that handles clicks, then attaches that marker to every die.
 * afterAction ends the game in success once no die is yellow.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Flip all the lights out.  A flipped light toggles its neighbors.
 */

public class LightsOut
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

		DiceGroup board = DiceGroup.createDiceGrid(5,5,8,Dice.NONE,Dice.GRAY,"dots",1);
		board.setBorder(BorderFactory.createEmptyBorder(40,8,8,8));
		m_board.add(board);

		LightsOut_Marker marker = new LightsOut_Marker();
		marker.setMarkGroup(board);

		Dice[] diceList = DiceGroup.findDice(board);
		m_diceList = diceList;
		for (int k=0; k < diceList.length; k++)
			if (getRandom(2)==1) marker.mark(diceList[k]);

		for (int k=0; k < diceList.length; k++)
			{
			Dice dice = diceList[k];
			dice.setValue(-1);
			dice.setMarker(marker);
			}
	}

	protected void afterAction()
	{
		for (int k=0; k < m_diceList.length; k++)
			if (m_diceList[k].getColor() == Dice.YELLOW)
				return;

		setFinished(true,null);
	}
}
