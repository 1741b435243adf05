package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;

// The Mini Golf dice game: score 18 or less over nine holes
public class MiniGolf extends GameBoard {

	// The extra dice for rolling at the top of the board
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;

	// An array of all the dice in the row (in scan order)
	protected Dice[] m_diceList = null;

	// The old number of holes that have been played
	protected int m_numMarks = 0;
	
	// Make a Mini Golf with the usual 9-hole track
	public void start() {
		// Always a good thing to do
		super.start();

		// Group holding the roll button and the dice
		DiceGroup allGroup = new DiceGroup(true);

		// Put down some extra spacing at the top
		allGroup.setBorder(BorderFactory.createEmptyBorder(60, 8, 8, 8));

		// Make the roll button
		Dice rollBtn = new Dice(Dice.NONE, Dice.GRAY, "misc", 1);
		// Value 1 shows the roll button as enabled; afterAction sets 0 to disable it.
		rollBtn.setValue(1);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(8, 8, 40, 8));
		allGroup.add(rollBtn);
		
		// Make the row of nine hole dice
		DiceGroup group = DiceGroup.createDiceRow(9, 8, Dice.DOTTED, Dice.RED, "digits", 9);

		group.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		allGroup.add(group);

		// Add all the player dice to the board
		m_board.add(allGroup);

		// The roller rolls the dice row
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);
		m_rollBtn = rollBtn;
		
		// The marker keeps a hole's score when clicked
		DiceMarker marker = new MiniGolf_Marker();
		marker.setMarkGroup(group);

		// Find the list of dice inside the mark group
		Dice[] list = DiceGroup.findDice(group);
		m_diceList = list;

		// Attach the marker to all the dice
		for (int i = 0; i < list.length; i++) {
			list[i].setMarker(marker);
		}
	}

	/**
	 * Only one roll is allowed per hole: a roll disables the button, and keeping a new hole
	 * enables it again.
	 */
	protected void afterAction() {
		// After a roll, disable the roll button until a hole is kept
		if (m_roller.getNumRolls() > 0) {
			m_roller.resetNumRolls();
			m_rollBtn.setValue(0);
		}
		
		// Count the kept holes and add up the score
		int newMarks = 0;
		int total = 0;
		for (int i = 0; i < m_diceList.length; i++) {
			Dice dice = m_diceList[i];
			// The total includes unkept dice, but it is only used once all nine are kept.
			if (dice.isHeld()) newMarks++;
			total += dice.getValue();
		}
		
		// A new hole was kept, so allow another roll
		if (newMarks > m_numMarks) {
			m_rollBtn.setValue(1);
		}

		// Finish once all nine holes are kept
		m_numMarks = newMarks;
		if (m_numMarks < 9) return;
		
		// 9*2 = 18 is an average of two per hole.
		if (total <= 9*2) {
			setFinished(true, null);
		} else {
			setFinished(false, "Your total score is " + total
					+ ", which is not " + 9*2 + " points or less");
		}
	}
}
