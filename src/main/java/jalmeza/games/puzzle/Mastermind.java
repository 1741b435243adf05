/*
 * Code-breaking game played with dice. start draws a hidden four-value answer and builds four
 * grids: an answer row, a 3x2 selector palette, eight guess rows of four, and eight score rows of
 * two. Guesses are made bottom-up, from row 7 to row 0. setRow clears and whitens the active row,
 * and Mastermind_Marker writes only into white dice. Once the active row is full, afterAction
 * calls score. Four exact matches win; otherwise play moves up a row, and running past row 0
 * reveals the answer and loses.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

public class Mastermind extends GameBoard {
	protected Dice[] m_answerList = null;
	protected Dice[] m_selectList = null;
	protected Dice[] m_guessList = null;
	protected Dice[] m_scoreList = null;
	protected int[] m_answer = null;
	/**
	 * Index of the active guess row; it becomes -1 once the last row has failed.
	 */
	protected int m_row = 0;
	public void start()
	{
		super.start();
		m_answer = new int[4];
		for (int i = 0; i < 4; i++)
			m_answer[i] = getRandom(6) + 1;
		DiceGroup allGroup = new DiceGroup(false);
		allGroup.setBorder(BorderFactory.createEmptyBorder(24,8,8,8));
		Border raisedBevel = BorderFactory.createRaisedBevelBorder();
		Border loweredBevel = BorderFactory.createLoweredBevelBorder();
		Border border = BorderFactory.createCompoundBorder(raisedBevel,loweredBevel);
		DiceGroup leftGroup = new DiceGroup(true);
		leftGroup.setBorder(BorderFactory.createEmptyBorder(0,0,60,16));
		DiceGroup answerGroup = DiceGroup.createDiceGrid(1,4,0,Dice.NONE,Dice.WHITE,"ladybirds",6);
		answerGroup.setBorder(BorderFactory.createEmptyBorder(0,0,120,0));
		DiceGroup selectGroup = DiceGroup.createDiceGrid(3,2,0,Dice.NONE,Dice.GRAY,"ladybirds",6);
		selectGroup.setBorder(border);
		leftGroup.add(answerGroup);
		leftGroup.add(selectGroup);
		DiceGroup guessGroup = DiceGroup.createDiceGrid(8,4,0,Dice.NONE,Dice.GRAY,"ladybirds",6);
		guessGroup.setBorder(border);
		DiceGroup scoreGroup = DiceGroup.createDiceGrid(8,2,0,Dice.NONE,Dice.GREEN,"dots",4);
		scoreGroup.setBorder(BorderFactory.createEmptyBorder(0,16,0,0));
		allGroup.add(leftGroup);
		allGroup.add(guessGroup);
		allGroup.add(scoreGroup);
		m_board.add(allGroup);
		Mastermind_Marker marker = new Mastermind_Marker();
		marker.setMarkGroup(selectGroup);
		m_answerList = DiceGroup.findDice(answerGroup);
		Dice dice;
		Dice[] diceList;
		m_selectList = diceList = DiceGroup.findDice(selectGroup);
		for (int i = 0; i < m_selectList.length; i++)
		{
			dice = diceList[i];
			// Selector i shows value i+1; the first one starts white to match the marker's default
			// choice of 1.
			if (i == 0)
				dice.setColor(Dice.WHITE);
			dice.setValue(i+1);
			// Held dice are how the marker tells a palette choice apart from a guess cell.
			dice.setHeld(true);
			dice.setMarker(marker);
		}
		m_guessList = diceList = DiceGroup.findDice(guessGroup);
		for (int i = 0; i < m_guessList.length; i++)
		{
			dice = diceList[i];
			dice.setMarker(marker);
		}
		// This must come after m_guessList is filled, because setRow walks that list.
		setRow(7);
		m_scoreList = diceList = DiceGroup.findDice(scoreGroup);
		for (int i = 0; i < m_scoreList.length; i++)
		{	
			dice = diceList[i];
			// In each score row, the even column (green) counts exact matches and the odd column
			// (red) counts right values in the wrong place.
			if ((i%2) == 1)
				dice.setColor(Dice.RED);
		}
	}
	protected void setRow(int newRow)
	{
		int tempRow;
		Dice dice;
		for (int i = 0; i < m_guessList.length; i++)
		{
			dice = m_guessList[i];
			// Guess dice are indexed row*4+column; for example, index 29 is row 7. The row below
			// the new one is greyed so that it no longer accepts input.
			tempRow = (i/4);
			if (tempRow == newRow)
			{
				dice.setValue(-1);
				dice.setColor(Dice.WHITE);
			}
			if (tempRow == (newRow+1))
				dice.setColor(Dice.GRAY);
		}
		m_row = newRow;
	}
	protected void showAnswer()
	{
		Dice dice;
		for (int i = 0; i < 4; i++)
		{
			dice = m_answerList[i];
			dice.setValue(m_answer[i]);
		}
	}
	protected int score()
	{
		Dice dice;
		int correct = 0;
		int approx = 0;
		int guess;
		boolean[] ansMatch = new boolean[4];
		boolean[] guessMatch = new boolean[4];
		for (int i = 0; i < 4; i++)
		{
			guess = m_guessList[(4*m_row)+i].getValue();
			if (guess == m_answer[i])
			{
				ansMatch[i] = true;
				guessMatch[i] = true;
				correct++;
			}
		}
		// Each unmatched guess pairs with the first answer position not yet used. For example,
		// with answer 1,2,3,4 and guess 2,2,5,1: pass one finds index 1 exact; here the first 2
		// finds no free 2, and the 1 pairs with answer[0], giving correct 1 and approx 1.
		for (int i = 0; i < 4; i++)
		{
			if (guessMatch[i])
				continue;
			guess = m_guessList[(4*m_row)+i].getValue();
			for (int j = 0; j < 4; j++)
			{
				if ((!ansMatch[j]) && (guess == m_answer[j]))
				{
					guessMatch[i] = true;
					ansMatch[j] = true;
					approx++;
					break;
				}
			}
		}
		dice = m_scoreList[2*m_row];
		// A count of zero is written as -1 rather than 0.
		dice.setValue((correct>0?correct:-1));
		dice = m_scoreList[(2*m_row)+1];
		dice.setValue((approx>0?approx:-1));
		return correct;
	}
	protected void afterAction()
	{
		// A negative row means the game is already over, so further actions are ignored.
		if (m_row < 0)
			return;
		Dice dice;
		for (int i = (4*m_row); i <= (4*m_row)+3; i++)
		{
			dice = m_guessList[i];
			// Values of 0 or less include the -1 that setRow uses, so the row is still incomplete.
			if (dice.getValue() <= 0)
				return;
		}
		int correct = score();
		if (correct == 4)
		{
			showAnswer();
			setFinished(true,null);
			return;
		}
		setRow(m_row-1);
		if (m_row < 0)
		{
			showAnswer();
			setFinished(false,"You didn't get all the correct ladybirds in the correct places");
			return;
		}
	}
}
