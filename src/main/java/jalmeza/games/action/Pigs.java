package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

// The Pigs dice game: reach 250 points in 16 turns
public class Pigs extends GameBoard {
	/**
	 * Rows 0 to 15 are turns, and row 16 holds the total.
	 */
	protected static final int NUM_TURNS = 16;

	// An array of all the dice in the row (in scan order)
	protected Dice[] m_diceList = null;

	// The score table
	protected ScoreData m_scoreData = null;

	// The extra dice for rolling at the top of the board
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;

	// Keep track of the turn number
	protected int m_numTurn = 0;

	// Make a Pigs board with two dice
	public void start() {
		// Always a good thing to do
		super.start();

		// Group holding the roll button and the dice
		DiceGroup allGroup = new DiceGroup(true);

		// Put down some extra spacing at the top
		allGroup.setBorder(BorderFactory.createEmptyBorder(60, 8, 8, 8));

		// Make the roll button
		Dice rollBtn = new Dice(Dice.NONE, Dice.GRAY, "misc", 1);
		rollBtn.setValue(1);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(8, 8, 30, 8));
		allGroup.add(rollBtn);
		
		// Make the row of two dice
		DiceGroup group = DiceGroup.createDiceRow(2, 16, Dice.DOTTED, Dice.RED, "dots", 6);

		group.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		allGroup.add(group);

		// Add all the player dice to the board
		m_board.add(allGroup);

		// The roller rolls the dice row
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);
		m_rollBtn = rollBtn;
		
		// Find the list of dice inside the group
		m_diceList = DiceGroup.findDice(group);
		
		// Set up the game with a start turn
		m_numTurn = 0;
		initScores();
		resetDice();
	}

	// Make a score board for the game
	public ScoreBoard makeScoreBoard() {
		m_scoreData = new ScoreData();
		
		String[] colNames = { "Game Turn", "Score" };
		m_scoreData.setColNames(colNames);
		
		String[] rowNames = new String[NUM_TURNS + 1];
		for (int i = 0; i < NUM_TURNS; i++) {
			rowNames[i] = "Turn " + (i + 1);
		}
		rowNames[NUM_TURNS] = "TOTAL";
		m_scoreData.setRowNames(rowNames);

		return new ScoreBoard(m_scoreData);
	}

	// Set up the scores for the start of the game
	protected void initScores() {
		ScoreValue[] scores = m_scoreData.getScores();
		for (int i = 0; i < scores.length; i++) {
			ScoreValue value = scores[i];
			if (i < NUM_TURNS) {
				// Turn rows stay temp until fixed, so updateTotals ignores them. The total row is
				// never temp.
				value.setTemp(true);
			}
		}
		
		updateTotals();
	}
	
	// Set the number of rolls back to zero
	protected void resetDice() {
		m_roller.resetNumRolls();
	}

	// A user has picked a row of the score board
	public void selectScore(int row) {
		// Ignore rows that are not the current turn
		if (row != m_numTurn) return;
		
		// Only accept a set, selectable score
		ScoreValue[] scores = m_scoreData.getScores();
		ScoreValue value = scores[row];
		// The row needs a set value that is not marked unselectable.
		if (!(value.isSet() && !value.isNoSel())) return;
		
		// Fix this turn's score
		value.setTemp(false);
		int total = updateTotals();
		
		resetDice();
		m_numTurn++;
		// The game ends after the 16th turn is fixed.
		if (m_numTurn < NUM_TURNS) return;

		// We won
		if (total >= 250) {
			setFinished(true, null);
		} else {
			// We lose
			setFinished(false, "You failed to get 250 or more points");
		}
	}
	
	// Add up the fixed turn scores into the total row
	protected int updateTotals() {
		ScoreValue[] scores = m_scoreData.getScores();

		// Count up the totals from all the fixed turns
		int total = 0;
		for (int i = 0; i < NUM_TURNS; i++) {
			// Temp rows, including the turn in progress, are left out of the total.
			if (!scores[i].isTemp()) {
				total += scores[i].getValue();
			}
		}
				
		// The last row is the total
		scores[NUM_TURNS].setValue(total);
		m_scoreData.fireTableDataChanged();

		return total;
	}

	// After a roll, score the dice
	protected void afterAction() {
		calcScores();
	}
	
	// Score the latest roll into the current turn
	protected void calcScores() {
		ScoreValue[] scores = m_scoreData.getScores();

		int val1 = m_diceList[0].getValue();
		int val2 = m_diceList[1].getValue();
		// Any roll without a one adds the sum of the dice
		int points = val1 + val2;
		boolean pig = false;
		
		if (val1 == val2) {
			// A double: 25 for double ones, else four times the value
			points = (val1 == 1) ? 25 : 4 * val1;
		} else if (val1 == 1 || val2 == 1) {
			// A single one
			pig = true;
		}

		// A single one ends the turn with no points
		if (pig) {
			// Clearing NoSel lets selectScore accept this row, fixing the turn at 0 and advancing
			// m_numTurn. After the last turn this can end the game.
			scores[m_numTurn].setValue(0);
			scores[m_numTurn].setNoSel(false);
			selectScore(m_numTurn);
			resetDice();
			return;
		}
		
		// Add up my points
		points += scores[m_numTurn].getValue();
		scores[m_numTurn].setValue(points);

		updateTotals();
	}
}
