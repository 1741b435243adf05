package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

public class Zonk
    extends GameBoard
{
	/**
	 * Rows 0 to NUM_TURNS-1 are turns; row NUM_TURNS holds the total.
	 */
	protected static final int NUM_TURNS = 12;

	// game interface
	protected ScoreData m_scoreData = null;

	// game interface
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;
	protected Dice[] m_diceList = null;
	protected int m_numTurn = 0;

	public Zonk()
	{
		super();
	}

	// start the game
	public void start()
	{
		super.start();

		// setup rolling area
		DiceGroup allGroup = new DiceGroup(true);
		allGroup.setBorder(BorderFactory.createEmptyBorder(60, 8, 8, 8));

		// make the roll button
		Dice rollBtn = new Dice(Dice.NONE, Dice.GRAY, "misc", 1);
		rollBtn.setValue(1);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(8, 8, 40, 8));
		allGroup.add(rollBtn);

		// make dice group
		DiceGroup group = DiceGroup.createDiceRow(6, 8, Dice.DOTTED, Dice.RED, "dots",
			6);
		group.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		allGroup.add(group);

		m_board.add(allGroup);

		// set the roll button rollers
		m_roller = new Zonk_Roller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);

		// save the roll button
		m_rollBtn = rollBtn;

		// find dice
		m_diceList = DiceGroup.findDice(group);

		// make turns zero
		m_numTurn = 0;

		// initialize the scores
		initScores();

		// reset dice
		resetDice();

		return;
	}

	// build the score board
	public ScoreBoard makeScoreBoard()
	{
		// create score data
		m_scoreData = new ScoreData();

		// fill col names
		String[] colNames = { "Game Turn", "Score" };
		m_scoreData.setColNames(colNames);

		String[] rowNames = new String[NUM_TURNS + 1];

		for (int i = 0; i < NUM_TURNS; i++)
			rowNames[i] = "Turn " + (i + 1);

		rowNames[NUM_TURNS] = "TOTAL";

		m_scoreData.setRowNames(rowNames);

		// return scoreboard
		return new ScoreBoard(m_scoreData);
	}

	// set all scores to temp
	protected void initScores()
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		for (int i = 0; i < scores.length; i++)
		{
			ScoreValue value = scores[i];

			// set turn scores to temp
			if (i < NUM_TURNS)
				value.setTemp(true);
		}

		updateTotals();
	}

	// reset the dice
	protected void resetDice()
	{
		// reset variables
		m_roller.resetNumRolls();

		// change dice to hidden
		for (int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];
			dice.setColor(Dice.RED);
			dice.setHeld(false);
		}
	}


	// select score function
	public void selectScore(int row)
	{
		// make sure we only modify our turn
		if (row != m_numTurn)
			return;

		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		// make sure row is okay
		ScoreValue value = scores[row];
		// Rows flagged isNoSel are refused; calcScores clears the flag before forcing a zero.
		if (!value.isSet() || value.isNoSel())
			return;

		// turn off temp
		value.setTemp(false);

		// update totals
		int total = updateTotals();

		// change dice to hidden
		resetDice();

		// increase turn
		m_numTurn++;

		// finish the game after the last turn
		if (m_numTurn >= NUM_TURNS)
		{
			// The game ends after NUM_TURNS commits and passes only at 10000 or more.
			if (total >= 10000)
				setFinished(true, null);
			else
				setFinished(false, "You failed to get 10000 or more points");

			return;
		}

		return;
	}

	// update the scores
	protected int updateTotals()
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		int total = 0;
		for (int i = 0; i < NUM_TURNS; i++)
		{
			if (!scores[i].isTemp())
				total += scores[i].getValue();
		}
		scores[NUM_TURNS].setValue(total);

		m_scoreData.fireTableDataChanged();

		return total;
	}

	// after action function
	protected void afterAction()
	{
		// calculate best scores
		calcScores();

		return;
	}

	// calculate the scores
	protected void calcScores()
	{
		// preliminary score check
		ScoreValue[] scores = m_scoreData.getScores();

		// count up how many of each dice have been rolled
		int[] num = new int[7];
		for (int i = 0; i < num.length; i++)
			num[i] = 0;

		for (int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];

			if (!dice.isHeld())
			{
				int val = dice.getValue();
				// Only dice not held by an earlier pass count. Index 0 stays unused for values
				// 1-6.
				num[val]++;
			}
		}

		// check the scores
		int points = 0;
		int pairs = 0;
		boolean allMatch = false;
		for (int i = 1; i <= 6; i++)
		{
			if (num[i] == 2)
				pairs++;
			// Three or more of face i score 100 times i, 1000 for ones, plus 500 per die beyond
			// three; four 2s score 700.
			if (num[i] >= 3)
			{
				points += 100 * i;
				if (i == 1) points += 900;
				points += 500 * (num[i] - 3);
			}
		}
		// Single 1s and 5s score only when not already part of a set.
		if (num[1] < 3)
			points += 100 * num[1];
		if (num[5] < 3)
			points += 50 * num[5];
		if (pairs == 3)
		{
			points += 500;
			allMatch = true;
		}
		// A 1-6 straight scores 100+50 from the singles plus 1500 = 1650.
		if (num[1] == 1 && num[2] == 1 && num[3] == 1 && num[4] == 1 && num[5] == 1 && num[6] == 1)
		{
			points += 1500;
			allMatch = true;
		}

		// check if all 1s or 5s or triples or matching
		boolean allSc = true;
		for (int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];
			if (!dice.isHeld())
			{
				int val = dice.getValue();

				// Scoring dice are held and coloured 3, so later passes skip them.
				if (val != 1 && val != 5 && !(num[val] >= 3) && !allMatch)
				{
					allSc = false;
				}
				else
				{
					dice.setColor(Dice.BLUE);
					dice.setHeld(true);
				}
			}
		}

		// if zero score, then end the turn with nothing
		if (points == 0)
		{
			scores[m_numTurn].setValue(0);
			scores[m_numTurn].setNoSel(false);
			selectScore(m_numTurn);
			resetDice();
			return;
		}

		// if all scorers, then make everything earnable
		if (allSc)
		{
			for (int i = 0; i < m_diceList.length; i++)
			{
				m_diceList[i].setHeld(false);
			}
		}

		// adjust score
		points += scores[m_numTurn].getValue();
		scores[m_numTurn].setValue(points);

		// update scores
		updateTotals();

		return;
	}
}
