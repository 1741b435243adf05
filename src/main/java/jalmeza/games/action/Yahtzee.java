package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

public class Yahtzee
    extends GameBoard
{
	// game interface
	protected ScoreData m_scoreData = null;

	// game interface
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;
	protected Dice[] m_diceList = null;

	public Yahtzee()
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
		DiceGroup group = DiceGroup.createDiceRow(5, 8, Dice.DOTTED, Dice.RED, "dots",
			6);
		group.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		allGroup.add(group);

		m_board.add(allGroup);

		// set the roll button rollers
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);

		// save the roll button
		m_rollBtn = rollBtn;

		// set dice action
		DiceMarker marker = new DiceMarker();
		marker.setMarkGroup(group);
		Dice[] list = DiceGroup.findDice(group);
		m_diceList = list;
		for (int i = 0; i < list.length; i++)
			list[i].setMarker(marker);

		// initialize the scores
		initScores();

		return;
	}

	// build the score board
	public ScoreBoard makeScoreBoard()
	{
		// create score data
		m_scoreData = new ScoreData();

		// fill col names
		String[] colNames = { "Combinations", "Score" };
		m_scoreData.setColNames(colNames);

		// Row order is fixed: rows 0-5 are faces, 6 and 7 the sub-total and bonus, 9-15 the
		// combinations, 16 and 18 the totals, and 8 and 17 blank spacers.
		String[] rowNames =
		{
			"Ones",
			"Twos",
			"Threes",
			"Fours",
			"Fives",
			"Sixes",
			"Sub-Total",
			"Bonus",
			"",
			"3 of Kind",
			"4 of Kind",
			"Full House",
			"Short Run",
			"Long Run",
			"Yahtzee",
			"Chance",
			"Sub-Total", "",
			"Grand Total"
		};
		m_scoreData.setRowNames(rowNames);

		// return scoreboard
		return new ScoreBoard(m_scoreData);
	}

	// set all scores to temp
	protected void initScores()
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		// Only the thirteen scoring rows start temp, so selectScore never accepts a total or
		// spacer row.
		for (int i = 0; i < scores.length; i++)
		{
			ScoreValue value = scores[i];

			// set top scores to temp
			if (i >= 0 && i < 6)
				value.setTemp(true);
			// set bottom scores to temp
			if (i >= 9 && i < 16)
				value.setTemp(true);
		}

		updateTotals();
	}

	// select score function
	public void selectScore(int row)
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		// make sure row is okay
		ScoreValue value = scores[row];
		// Only an open row that holds a value can be chosen.
		if (!value.isSet() || !value.isTemp())
			return;

		// turn off temp
		value.setTemp(false);

		// turn off temp everywhere else
		int numTemp = 0;

		for (int i = 0; i < scores.length; i++)
		{
			if (scores[i].isTemp())
			{
				// adjust yahtzee bonus
				if (i == 14 && scores[i].getValue() > 100)
				{
					scores[i].setTemp(false);
					scores[i].setValue(scores[14].getValue() - 100);
				}
				else
				{
					// Other open rows lose their preview until the next roll. numTemp counts rows
					// still open, and zero means the card is full.
					scores[i].clearValue();
					numTemp++;
				}
			}
		}

		int total = updateTotals();

		// reset variables
		m_roller.resetNumRolls();

		// change dice to hidden
		for (int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];
			dice.setColor(Dice.RED);
			dice.setValue(0);
			dice.setHeld(false);
		}

		// reset the roll button or finish the game
		if (numTemp > 0)
			m_rollBtn.setValue(1);
		else if (total >= 300)
			setFinished(true, null);
		else
			setFinished(false, "You failed to get 300 or more points");

		return;
	}

	// update the scores
	protected int updateTotals()
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		int subTot1 = 0;
		for (int i = 0; i < 6; i++)
		{
			// Temp values are previews, so only committed rows count toward totals.
			if (!scores[i].isTemp())
				subTot1 += scores[i].getValue();
		}
		scores[6].setValue(subTot1);

		int bonus = 0;
		// Three of every face gives 3+6+9+12+15+18 = 63, just enough for the bonus.
		if (subTot1 >= 63) bonus = 35;
		scores[7].setValue(bonus);

		int subTot2 = 0;
		for (int i = 9; i < 16; i++)
		{
			if (!scores[i].isTemp())
			{
				subTot2 += scores[i].getValue();
			}
		}
		scores[16].setValue(subTot2);

		int total = subTot1 + bonus + subTot2;
		scores[18].setValue(total);

		m_scoreData.fireTableDataChanged();

		return total;
	}

	// after action function
	protected void afterAction()
	{
		// calculate best scores
		calcScores();

		// set roll button to lift if necessary
		if (m_roller.getNumRolls() >= 3)
			m_rollBtn.setValue(0);

		return;
	}

	// calculate the scores
	protected void calcScores()
	{
		// construct scores
		ScoreValue[] scores = m_scoreData.getScores();

		int[] num = new int[6];
		for (int i = 0; i < num.length; i++)
			num[i] = 0;

		int numPairs = 0;
		int numSeq = 0;
		int totVal = 0;

		for (int i = 0; i < m_diceList.length; i++)
		{
			Dice dice = m_diceList[i];

			int val = dice.getValue();
			// Each die must show 1 to 6 here. num holds the sum per face, e.g. two 4s give num[3]
			// = 8.
			num[val - 1] += val;
			totVal += val;

			int numAbove = 0;
			int numBelow = 0;

			for (int j = 0; j < 5; j++)
			{
				if (j == i) continue;

				Dice dice2 = m_diceList[j];
				int val2 = dice2.getValue();
				if (val2 == val)
					numPairs++;
				if (val2 == val + 1)
					numAbove++;
				if (val2 == val - 1)
					numBelow++;
			}

			// A die adds numAbove times numBelow, so the run 1-2-3-4 gives 2 and 1-2-3-4-5 gives
			// 3.
			numSeq += numAbove * numBelow;
		}

		// Each matching pair was seen from both dice. Halved: three of a kind 3, full house 4,
		// four of a kind 6, five of a kind 10.
		numPairs /= 2;
		if (numPairs >= 2)
			numSeq = 0;
		// With one pair, a duplicate inside a run inflates numSeq, e.g. 1,2,3,3,4 gives 4, so it
		// caps at short run. Two pairs leave too few distinct values for a run.
		if (numPairs == 1)
		{
			if (numSeq >= 3)
				numSeq = 2;
			else
				numSeq = 0;
		}

		for (int i = 0; i < 6; i++)
		{
			if (scores[i].isTemp())
				scores[i].setValue(num[i]);
		}

		if (scores[9].isTemp()) 	scores[9].setValue(numPairs >= 3 ? totVal : 0);
		if (scores[10].isTemp()) 	scores[10].setValue(numPairs >= 6 ? totVal : 0);
		// 10 lets five of a kind also count as a full house.
		if (scores[11].isTemp()) 	scores[11].setValue(numPairs == 4 || numPairs == 10 ? 25 : 0);
		if (scores[12].isTemp()) 	scores[12].setValue(numSeq >= 2 ? 30 : 0);
		if (scores[13].isTemp()) 	scores[13].setValue(numSeq >= 3 ? 40 : 0);
		// a pending yahtzee bonus goes back to the scored row, and shows again below while five of
		// a kind lie
		if (scores[14].isTemp() && scores[14].getValue() > 100)
		{
			scores[14].setTemp(false);
			scores[14].setValue(scores[14].getValue() - 100);
		}
		if (scores[14].isTemp()) 	scores[14].setValue(numPairs >= 10 ? 50 : 0);
		if (scores[15].isTemp()) 	scores[15].setValue(totVal);

		// extra yahtzee bonus
		if (numPairs >= 10 && !scores[14].isTemp() && scores[14].getValue() > 0)
		{
			scores[14].setValue(scores[14].getValue() + 100);
			scores[14].setTemp(true);
		}

		updateTotals();

		return;
	}
}
