/*
 * Mine-sweeping game on an 8x12 grid of covered blue dice, 16 of which are held as mines.
 * MineSweep_Marker uncovers cells and handles losing. After each action, afterAction declares a
 * win once every covered cell is a mine, and it calls showMines to mark all mines with value 2.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

public class MineSweep extends GameBoard {
	protected Dice[] m_diceList = null;
	public void start()
	{
		super.start();
		DiceGroup group = DiceGroup.createDiceGrid(8,12,0,Dice.NONE,Dice.BLUE,"misc",3);
		group.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
		m_board.add(group);
		MineSweep_Marker marker = new MineSweep_Marker();
		marker.setMarkGroup(group);
		Dice dice;
		Dice[] list;
		m_diceList = list = DiceGroup.findDice(group);
		for (int i = 0; i < list.length; i++)
		{
			dice = list[i];
			dice.setMarker(marker);
			dice.setValue(-1);
		}
		// Decrementing i retries when a picked cell is already a mine, so exactly 16 distinct
		// cells become mines.
		for (int i = 0; i < 16; i++)
		{
			int pos = getRandom(list.length);
			dice = list[pos];
			if (dice.isHeld())
				i--;
			else
				dice.setHeld(true);
		}
	}
	protected void afterAction()
	{
		Dice dice;
		for (int i = 0; i < m_diceList.length; i++)
		{
			dice = m_diceList[i];
			// Blue means still covered; a covered non-mine means the player has not finished yet.
			if ((dice.getColor() == Dice.BLUE) && (!dice.isHeld()))
				return;
		}
		showMines();
		setFinished(true,null);
	}
	protected void showMines()
	{
		Dice dice;
		for (int i = 0; i < m_diceList.length; i++)
		{
			dice = m_diceList[i];
			if (dice.isHeld())
				dice.setValue(2);
		}
	}
}
