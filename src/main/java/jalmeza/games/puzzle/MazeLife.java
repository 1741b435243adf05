/*
 * Maze game on an 8x12 dice grid, where held dice are open passages. start hides every cell, runs
 * growMaze, then calls afterAction to show the starting view. growMaze grows passages from an
 * interior start, scatters bibles on open cells, puts the man (value 8) in column 0 and opens an
 * exit in column 11, both placed by farthest path distance. MazeLife_Marker moves the man. After
 * each move, afterAction charges a heart for stepping into a dead end, reveals the 3x3 area around
 * the man, collects bibles as hearts, and ends the game at the exit or at zero hearts.
 */
package jalmeza.games.puzzle;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

public class MazeLife extends GameBoard {
	/**
	 * When false, afterAction reveals the whole grid instead of only the area around the man.
	 */
	protected boolean HIDE_MAZE = true;
	protected Dice[] m_diceList = null;
	protected Dice[] m_heartList = null;
	/**
	 * Marks cells holding an uncollected bible; the flag is cleared when the man collects it.
	 */
	protected boolean[] m_hasBible = null;
	protected int m_numHearts = 0;
	protected int m_manPos = 0;
	public void start()
	{
		super.start();
		DiceGroup group = DiceGroup.createDiceGrid(8,12,0,Dice.NONE,Dice.NONE,"misc",12);
		DiceGroup hearts = DiceGroup.createDiceGrid(8,1,0,Dice.NONE,Dice.NONE,"misc",12);
		DiceGroup allGroup = new DiceGroup(false);
		allGroup.add(group);
		allGroup.add(hearts);
		allGroup.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
		m_board.add(allGroup);
		MazeLife_Marker marker = new MazeLife_Marker();
		marker.setMarkGroup(group);
		Dice dice;
		Dice[] diceList;
		m_diceList = diceList = DiceGroup.findDice(group);
		for (int i = 0; i < diceList.length; i++)
		{
			dice = diceList[i];
			dice.setMarker(marker);
			dice.setValue(-1);
		}
		m_heartList = DiceGroup.findDice(hearts);
		m_numHearts = 3;
		growMaze();
		afterAction();	// show the start position and the cells around it
	}
	protected void growMaze()
	{
		Dice dice;
		m_hasBible = new boolean[m_diceList.length];
		// Grid positions are row*12+col; for example, row 3, column 5 gives 41.
		int startPos = ((getRandom(4)+2)*12)+(getRandom(6)+3);
		m_diceList[startPos].setHeld(true);
		ArrayList growList = new ArrayList();
		growList.add(new Integer(startPos-12));
		growList.add(new Integer(startPos+12));
		Collections.shuffle(growList,getRandom());
		// Popping from the end of the list makes growth depth-first. A cell opens only when it has
		// exactly one open neighbour, so each new cell joins the maze at one point and the
		// passages grown here form no loops. Border rows and columns are never opened here.
		while (growList.size() > 0)
		{
			int pos = growList.size()-1;
			pos = ((Integer)growList.remove(pos)).intValue();
			int row = (pos/12);
			int col = (pos%12);
			if ((row == 0) || (row == 7) || (col == 0) || (col == 11))
				continue;
			dice = m_diceList[pos];
			if (dice.isHeld())
				continue;
			if (deadEnd(pos))
			{
				dice.setHeld(true);
				ArrayList tempList = new ArrayList();
				tempList.add(new Integer(pos-12));
				tempList.add(new Integer(pos-1));
				tempList.add(new Integer(pos+1));
				tempList.add(new Integer(pos+12));
				Collections.shuffle(tempList,getRandom());
				growList.addAll(tempList);
			}
		}
		for (int i = 0; i < m_diceList.length; i++)
			if (m_diceList[i].isHeld() && !deadEnd(i))
				m_hasBible[i] = (getRandom(20) == 1);
		// The man starts in column 0, at the row whose column-1 cell is farthest by path from the
		// start. That border cell is opened explicitly, because growth never opens border cells.
		m_manPos = (maxPathRow(startPos,1)*12);
		m_diceList[m_manPos].setHeld(true);
		m_diceList[m_manPos].setValue(8);
		// The exit is placed in column 11, at the row farthest from the man's neighbouring
		// column-1 cell, which makes the route long.
		int exitPos = ((maxPathRow(m_manPos+1,10)*12)+11);
		m_diceList[exitPos].setHeld(true);
	}
	/**
	 * Breadth-first search over open interior cells. Each queue entry packs
	 * distance*1000+position; for example, 3041 means distance 3 at cell 41. The start receives
	 * distance 1, and 0 means unreached or closed. Border cells are skipped, so their distances
	 * stay 0.
	 */
	protected int[] calcPathDist(int startPos)
	{
		int newVal,pos,row,col;
		Dice dice;
		int val;
		int[] pathDist = new int[m_diceList.length];
		for (int i = 0; i < pathDist.length; i++)
			pathDist[i] = 0;
		ArrayList checkList = new ArrayList();
		checkList.add(new Integer(startPos));
		while (checkList.size() > 0)
		{
			val = ((Integer)checkList.remove(0)).intValue();
			pos = (val%1000);
			val = (val/1000);
			row = (pos/12);
			col = (pos%12);
			if ((row == 0) || (row == 7) || (col == 0) || (col == 11))
				continue;
			if (pathDist[pos] > 0)
				continue;
			dice = m_diceList[pos];
			if (!dice.isHeld())
				continue;
			newVal = val+1;
			pathDist[pos] = newVal;
			checkList.add(new Integer((1000*newVal)+pos-12));
			checkList.add(new Integer((1000*newVal)+pos-1));
			checkList.add(new Integer((1000*newVal)+pos+1));
			checkList.add(new Integer((1000*newVal)+pos+12));
		}
		return pathDist;
	}
	/**
	 * Scans rows 1 to 6 of the given column for the largest distance. On a tie the lower row is
	 * kept, and it returns 0 when nothing in that column was reached.
	 */
	protected int maxPathRow(int startPos,int col)
	{
		int[] pathDist = calcPathDist(startPos);
		int row = 0;
		int val = 0;
		for (int i = 1; i < 7; i++)
		{
			int newVal = pathDist[(i*12)+col];
			if (newVal > val)
			{
				row = i;
				val = newVal;
			}
		}
		return row;
	}
	/**
	 * Counts the open orthogonal neighbours. Columns 0 and 11 are never dead ends, which also
	 * keeps pos-1 and pos+1 from wrapping into another row.
	 */
	protected boolean deadEnd(int pos)
	{
		int col = (pos%12);
		if ((col == 0) || (col == 11))
			return false;
		int numJoin = 0;
		if (m_diceList[pos-12].isHeld())
			numJoin++;
		if (m_diceList[pos-1].isHeld())
			numJoin++;
		if (m_diceList[pos+1].isHeld())
			numJoin++;
		if (m_diceList[pos+12].isHeld())
			numJoin++;
		return (numJoin == 1);
	}
	protected void afterAction()
	{
		Dice dice;
		int newPos = 0;
		int val;
		for (int i = 0; i < m_diceList.length; i++)
		{
			val = m_diceList[i].getValue();
			// A value of 8 marks the man; 4 is what a lost game leaves on his cell.
			if ((val == 8) || (val == 4))
				newPos = i;
		}
		// Cell 0 is a corner that the man never occupies, so 0 means he was not found.
		if (newPos == 0)
			return;
		// A heart is lost only on an actual move into a dead end, not on the initial call from
		// start.
		if ((newPos != m_manPos) && deadEnd(newPos))
			m_numHearts--;
		m_manPos = newPos;
		int manRow = (m_manPos/12);
		int manCol = (m_manPos%12);
		for (int i = 0; i < m_diceList.length; i++)
		{
			int row = (i/12);
			int col = (i%12);
			dice = m_diceList[i];
			// Hidden cells are blanked to -1 in white; the marker accepts only cells coloured
			// NONE, so the man can step only onto revealed open cells.
			if (((Math.abs(row-manRow) > 1) || (Math.abs(col-manCol) > 1)) && (HIDE_MAZE))
			{
				dice.setColor(Dice.WHITE);
				dice.setValue(-1);
			}
			else
			{
				dice.setColor(dice.isHeld()?Dice.NONE:Dice.GRAY);
				if (m_hasBible[i])
				{
					if (dice.getValue() == 8)
					{
						m_numHearts++;
						m_hasBible[i] = false;
					}
					else
						dice.setValue(11);
				}
			}
		}
		for (int i = 0; i < m_heartList.length; i++)
			m_heartList[i].setValue((i<m_numHearts?12:0));
		if ((manCol == 11))
		{
			setFinished(true,null);
			return;
		}
		if ((m_numHearts <= 0))
		{
			m_diceList[m_manPos].setValue(4);
			setFinished(false,"You failed to make your way through the maze of life");
		}
	}
}
