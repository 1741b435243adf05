package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Eight queens puzzle: place 8 queens on an 8x8 board with no two sharing a row, column or
 * diagonal. Value 5 is a queen and -1 is empty.
 */
public class QueenRule extends GameBoard
{
	//------------------------------------------------------------------------
	// Variables
	//------------------------------------------------------------------------

	protected Dice[] m_diceList = null;
	protected Dice[] m_queenList = null;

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
		DiceGroup group = DiceGroup.createDiceGrid(8, 8, 0, Dice.NONE, Dice.NONE,
				"misc", 5);
		group.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));

		//Create the queen group
		DiceGroup queens = DiceGroup.createDiceGrid(8, 1, 0, Dice.NONE, Dice.NONE,
				"misc", 5);
		queens.setBorder(BorderFactory.createEmptyBorder(16, 24, 8, 8));

		//Add both dice groups to the game board
		DiceGroup allGroup = new DiceGroup(false);
		allGroup.add(group);
		allGroup.add(queens);
		m_board.add(allGroup);

		//Create the marker
		QueenRule_Marker marker = new QueenRule_Marker();
		marker.setMarkGroup(group);

		//Set values and set the marking method (value -1 is empty)
		m_diceList = DiceGroup.findDice(group);
		for(int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];
			dice.setMarker(marker);
			dice.setValue(-1);
		}
		m_queenList = DiceGroup.findDice(queens);
		// Paints the board and fills the hand with all 8 queens before any move.
		afterAction();
	}

	/**
	 * Check for finishing
	 */
	protected void afterAction()
	{
		//Find all queens (value 5) on board (and set alternate color)
		int[] queenRow = new int[8];
		int[] queenCol = new int[8];
		// The arrays hold 8 entries. The marker never allows more than 8 queens.
		int numQueens = 0;
		for(int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];
			int row = i / 8;
			int col = i % 8;
			// Every square is repainted each time so clash marks from an earlier state are
			// cleared.
			dice.setColor(((row + col) % 2 == 0) ? Dice.WHITE : Dice.GRAY);
			if(dice.getValue() == 5)
			{
				queenRow[numQueens] = row;
				queenCol[numQueens] = col;
				numQueens++;
			}
		}

		//Update queens hand
		for(int i = 0; i < m_queenList.length; i++)
		{
			Dice dice = m_queenList[i];
			// The hand shows one queen per unplaced queen. For example, 3 placed leaves the first
			// 5 showing.
			dice.setValue((i < 8 - numQueens) ? 5 : -1);
		}

		//Check if any queens clash
		boolean clash = false;
		for(int i = 0; i < numQueens; i++)
		{
			// j < i checks each pair once.
			for(int j = 0; j < i; j++)
			{
				int rowDiff = Math.abs(queenRow[i] - queenRow[j]);
				int colDiff = Math.abs(queenCol[i] - queenCol[j]);
				// Equal row and column distances mean a shared diagonal, for example (1,2) and
				// (4,5).
				if((rowDiff == 0) || (colDiff == 0) ||
						(rowDiff == colDiff))
				{
					//If clash, set both to be marked
					clash = true;
					int pos = queenRow[i] * 8 + queenCol[i];
					m_diceList[pos].setColor(Dice.RED);
					pos = queenRow[j] * 8 + queenCol[j];
					m_diceList[pos].setColor(Dice.RED);
				}
			}
		}

		//If finished, mark all queens
		if((numQueens < 8) || clash) return;
		for(int i = 0; i < numQueens; i++)
		{
			int pos = queenRow[i] * 8 + queenCol[i];
			m_diceList[pos].setColor(Dice.GREEN);
		}
		setFinished(true, null);
	}
}
