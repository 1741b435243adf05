/*
 * Runs a single-token tour on a 12-column grid: the green die is the token, yellow dice are
 * squares already left behind, and blue dice are this turn's legal targets. start paints a random
 * square green. afterAction turns blue back to gray, counts the gold, gives the token a distance
 * if it lacks one, and paints blue the gray squares that distance away in the eight straight and
 * diagonal directions. When there are none, the game ends and succeeds only with at least 80 gold.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Move around the board by the distance shown on the die,
 * turning each square left to gold. 80 gold squares are needed to succeed.
 */

public class GoldRush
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

		DiceGroup board = DiceGroup.createDiceGrid(8,12,0,Dice.NONE,Dice.GRAY,"digits",2);
		board.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
		m_board.add(board);

		GoldRush_Marker marker = new GoldRush_Marker();
		marker.setMarkGroup(board);

		Dice[] diceList = DiceGroup.findDice(board);
		m_diceList = diceList;
		for (int k=0; k < diceList.length; k++)
			{
			Dice dice = diceList[k];
			dice.setMarker(marker);
			
			dice.setValue(-1);
			}

		int pos = getRandom(diceList.length);
		Dice dice = diceList[pos];
		dice.setColor(Dice.GREEN);

		afterAction();
	}

	protected void afterAction()
	{
		// numGold starts at 1 so the square the token stands on counts along with the yellow ones.
		int numGold = 1, pos = -1;

		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];

			switch (dice.getColor())
				{
				case Dice.BLUE:
					dice.setColor(Dice.GRAY);
					break;
				case Dice.GREEN:
					pos = k;
					break;
				case Dice.YELLOW:
					numGold++;
					break;
				}
			}

		if (pos < 0) return;

		int row = pos / 12;
		int col = pos % 12;
		Dice dice = m_diceList[pos];
		// The marker moves only the colour and every die starts at -1, so a new distance is drawn
		// on each square and kept while the token stays there.
		if (dice.getValue()<0)
			dice.setValue(1+getRandom(4));
		int num = dice.getValue();

		boolean canMove = false;
		// r and c each take -num, 0 and num; for example, num 3 at row 2, column 5 yields (2,2),
		// (2,8), (5,2), (5,5) and (5,8), and the cases with row -1 are skipped.
		for (int r=-num; r <= num; r+=num)
			for (int c=-num; c <= num; c+=num)
				{
				if ((r==0)&&(c==0)) continue;
				int nextRow = row + r;
				if ((nextRow < 0)||(nextRow >= 8)) continue;
				int nextCol = col + c;
				if ((nextCol < 0)||(nextCol >= 12)) continue;
				dice = m_diceList[nextRow*12+nextCol];
				if (dice.getColor()==Dice.GRAY)
					{
					dice.setColor(Dice.BLUE);
					canMove=true;
					}
				}

		if (canMove) return;

		if (numGold < 80)
			setFinished(false,"You only turned "+numGold+" to gold, you need 80 to succeed");
		
		else
			setFinished(true,null);
	}
}
