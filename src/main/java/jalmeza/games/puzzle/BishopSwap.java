/*
 * Sets up a bishop-swapping puzzle on a grid of five columns and recolours it after each move.
 * start fills column 0 with dice of value 6 and column 4 with dice of value 7, leaves every other
 * die at -1 (empty) and gives every die the shared BishopSwap_Marker, which holds bishops and
 * moves them onto blue squares. afterAction repaints the checkerboard and checks whether the two
 * columns have traded values. It then paints blue each empty square the held bishop can reach
 * diagonally, provided that square is not on a diagonal of a bishop of the other value.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Swap the positions of two Bishops, without a Bishop being threatened.
 */

public class BishopSwap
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

		DiceGroup board = DiceGroup.createDiceGrid(4,5,0,Dice.NONE,Dice.NONE,"misc",5);
		board.setBorder(BorderFactory.createEmptyBorder(40,8,8,8));
		m_board.add(board);

		BishopSwap_Marker marker = new BishopSwap_Marker();
		marker.setMarkGroup(board);

		// Board positions are read row by row, so index k is row k / 5 and column k % 5, the same
		// mapping afterAction uses.
		m_diceList = DiceGroup.findDice(board);
		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			int row = k / 5;
			int col = k % 5;
			int hand = -1;
			if (col == 0) hand = 6;
			if (col == 4) hand = 7;

			dice.setMarker(marker);
			dice.setValue(hand);
			}

		// Run once here so the checkerboard colours are painted before the first click.
		afterAction();
	}

	protected void afterAction()
	{
		// Each slot records one bishop's row, column and value; start places bishops only in
		// columns 0 and 4, and moves only relocate them.
		int[] rows = new int[8];
		int[] cols = new int[8];
		int[] hands = new int[8];
		int numBish = 0;
		boolean isFinished = true;

		int handRow = -1, handCol = -1, hand = -1;
		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			int row = k / 5;
			int col = k % 5;
			int val = dice.getValue();

			// Solved once every die in column 0 reads 7 and every die in column 4 reads 6, that
			// is, the two sides have traded places.
			if ((col==0)&&(val!=7)) isFinished = false;
			if ((col==4)&&(val!=6)) isFinished = false;

			if (val > 0)
				{
				rows[numBish] = row;
				cols[numBish] = col;
				hands[numBish] = val;
				numBish++;
				}

			if (dice.isHeld())
				{
				handRow = row;
				handCol = col;
				hand = val;
				}
			else
				dice.setColor(((row+col)%2==0)? Dice.WHITE: Dice.GRAY);
			}

		if (isFinished)
			{
			setFinished(true,null);
			return;
			}

		// With no bishop held there is nothing to highlight, and the repaint above has already
		// cleared earlier blue squares.
		if (hand < 0) return;

		for (int k=0; k < m_diceList.length; k++)
			{
			Dice dice = m_diceList[k];
			if (dice.getValue() > 0) continue;
			
			int row = k / 5;
			int col = k % 5;
			int dRow = Math.abs(row - handRow);
			int dCol = Math.abs(col - handCol);
			// Keeps only squares on a diagonal of the held bishop: held at row 1, column 0, the
			// square at row 3, column 2 gives dRow 2 and dCol 2 and passes, while row 3, column 1
			// fails.
			if ((dRow==0)||(dCol != dRow)) continue;
			
			boolean canHold = true;
			// Bishops with the held one's value are ignored; any bishop of the other value sharing
			// a diagonal with the candidate square rules it out.
			for (int c=0; c < numBish; c++)
				if (hands[c] != hand)
					{
					dRow = Math.abs(rows[c] - row);
					dCol = Math.abs(cols[c] - col);
					if (dCol == dRow) canHold=false;
					}
			
			if (canHold) dice.setColor(Dice.BLUE);
			}
	}
}
