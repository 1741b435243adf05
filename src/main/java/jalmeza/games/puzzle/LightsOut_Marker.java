/*
 * Toggles the clicked die and its four orthogonal neighbours between yellow and gray; lightUpdate
 * ignores neighbours that fall off the 5 by 5 board.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Used in the game LightsOut.
 */

class LightsOut_Marker
	extends DiceMarker
{
	//========================================
	// METHODS
	//========================================

	protected void doAction(Dice dice)
	{
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int pos = DiceGroup.dicePos(dice,m_markGroup);
		int row = pos / 5;
		int col = pos % 5;

		lightUpdate(diceList,row,col);
		lightUpdate(diceList,row,col-1);
		lightUpdate(diceList,row,col+1);
		lightUpdate(diceList,row-1,col);
		lightUpdate(diceList,row+1,col);
	}
		
	protected void lightUpdate(Dice[] diceList, int row, int col)
	{
		// The bounds check stops wrap-around: at row 1, column 0 the left neighbour would give
		// index 4, which is row 0, column 4.
		if ((row < 0)||(row >= 5)) return;
		if ((col < 0)||(col >= 5)) return;
		
		Dice dice = diceList[row*5+col]; 
		int color = (dice.getColor() == Dice.YELLOW) ? Dice.GRAY: Dice.YELLOW;
		dice.setColor(color);
	}
}
