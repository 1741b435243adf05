/*
 * Puzzle on a 4x5 grid of red dice with random values. Clicks are handled by NeuralNet_Marker,
 * which changes the neighbours of the clicked die. After each action, afterAction ends the game as
 * won once every die shows 1.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

public class NeuralNet extends GameBoard {
	protected Dice[] m_diceList = null;
	public void start()
	{
		super.start();
		DiceGroup group = DiceGroup.createDiceGrid(4,5,8,Dice.NONE,Dice.RED,"dots",6);
		group.setBorder(BorderFactory.createEmptyBorder(60,8,8,8));
		m_board.add(group);
		NeuralNet_Marker marker = new NeuralNet_Marker();
		marker.setMarkGroup(group);
		Dice dice;
		Dice[] list;
		m_diceList = list = DiceGroup.findDice(group);
		for (int i = 0; i < list.length; i++)
		{
			dice = list[i];
			// Each die receives its own draw, so the starting grid varies from game to game.
			dice.setValue(getRandom(6)+1);
			dice.setMarker(marker);
		}
	}
	protected void afterAction()
	{
		Dice dice;
		for (int i = 0; i < m_diceList.length; i++)
		{
			dice = m_diceList[i];
			// The check stops at the first die not showing 1, so a win needs all 20 dice at 1.
			if (dice.getValue() != 1)
				return;
		}
		setFinished(true,null);
	}
}
