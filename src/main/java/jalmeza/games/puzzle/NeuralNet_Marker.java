/*
 * Click handler for NeuralNet. The clicked die's value is added to each of its up to four
 * orthogonal neighbours, with values wrapping within 1 to 6, and the clicked die itself is left
 * unchanged. Neighbours off the 4x5 grid are skipped by the bounds checks in neuralUpdate.
 */
package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class NeuralNet_Marker extends DiceMarker {
	protected void doAction(Dice dice)
	{
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		int pos = DiceGroup.dicePos(dice,m_markGroup);
		int row = (pos/5);
		int col = (pos%5);
		int val = dice.getValue();
		neuralUpdate(diceList,row,col-1,val);
		neuralUpdate(diceList,row,col+1,val);
		neuralUpdate(diceList,row-1,col,val);
		neuralUpdate(diceList,row+1,col,val);
	}
	protected void neuralUpdate(Dice[] diceList,int row,int col,int val)
	{
		if ((row < 0) || (row >= 4))
			return;
		if ((col < 0) || (col >= 5))
			return;
		Dice dice = diceList[(row*5)+col];
		int newVal = dice.getValue()+val;
		// Both values are in 1 to 6, so the sum is at most 12 and one subtraction always wraps it
		// back into range; for example, 4+5=9 becomes 3.
		if (newVal > 6)
			newVal -= 6;
		dice.setValue(newVal);
	}
}
