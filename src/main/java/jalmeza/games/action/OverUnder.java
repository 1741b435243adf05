package jalmeza.games.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

// The Over/Under dice game: guess whether each roll beats the previous one
public class OverUnder extends GameBoard implements ActionListener {

	/**
	 * Gives MAX_TURNS+1 = 6 columns. Column 0 is the pre-rolled baseline, followed by five
	 * guesses.
	 */
	protected static final int MAX_TURNS = 5;

	// There are six groups of dice, one per column
	protected DiceGroup[] m_diceGroups = new DiceGroup[MAX_TURNS + 1];
	
	// The Over and Under buttons of each column
	protected JButton[] m_highBtn = new JButton[MAX_TURNS + 1];
	protected JButton[] m_lowBtn = new JButton[MAX_TURNS + 1];

	// Number of the dice group to be rolled next
	protected int m_diceNum = 0;

	// Make an empty 6-turn Over/Under board
	public void start() {
		// Always a good thing to do
		super.start();

		// Starts at 1 because group 0 is rolled at the start as the baseline.
		m_diceNum = 1;
		
		// Group holding all the columns
		DiceGroup allGroup = new DiceGroup(false);

		// Create all n+1 columns of Over/Under dice
		// plus the buttons to bet Over/Under
		for (int i = 0; i <= MAX_TURNS; i++) {
			DiceGroup colGroup = new DiceGroup(true);

			// Add a little bit of space to all of the dice
			// not forgetting the buttons
			colGroup.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			
			// Create the 'over' button at the top of the dice
			m_highBtn[i] = makeButton("Over", "OVER");
			// Only the current column's buttons are visible.
			m_highBtn[i].setVisible(i == m_diceNum);
			colGroup.add(m_highBtn[i]);

			// Cycle around three dice colors
			int diceColor = 3;
			// Colors cycle by i%3: 0 gives 3, 1 gives 2, and 2 gives 4.
			if (i % 3 == 1) diceColor = 2;
			if (i % 3 == 2) diceColor = 4;
			
			// Create a group of two dice
			m_diceGroups[i] = DiceGroup.createDiceGrid(
					2, 1, 8, Dice.DOTTED, diceColor, "dots", 6);
			m_diceGroups[i].setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			colGroup.add(m_diceGroups[i]);

			// Create the 'under' button at the bottom of the dice
			m_lowBtn[i] = makeButton("Under", "UNDER");
			m_lowBtn[i].setVisible(i == m_diceNum);
			colGroup.add(m_lowBtn[i]);
			
			// Add an entire column (Over/dice/Under) to the board
			allGroup.add(colGroup);
		}

		// Add a little bit of space around the allGroup
		allGroup.setBorder(BorderFactory.createEmptyBorder(40, 8, 8, 8));

		// Add all the Over/dice/Unders to the board
		m_board.add(allGroup);

		// Roll the first dice group at the start
		Dice[] list = DiceGroup.findDice(m_diceGroups[0]);
		for (int i = 0; i < list.length; i++) {
			// Only the baseline group is rolled now; each later group is rolled when its guess is
			// made.
			list[i].setValue(getRandom(6) + 1);
		}
	}

	// Make an Over/Under button
	protected JButton makeButton(String label, String action) {
		JButton button = new JButton(label);
		button.setActionCommand(action);
		button.addActionListener(this);
		
		// Centre the button in its column
		button.setAlignmentX(0.5f);
		button.setAlignmentY(0.5f);
		
		return button;
	}

	// An Over/Under button has been clicked
	public void actionPerformed(ActionEvent e) {
		// Ignore clicks once the game is over
		if (isFinished()) return;

		Dice[] list;
		int val1;
		int val2;

		// Roll the current dice group
		list = DiceGroup.findDice(m_diceGroups[m_diceNum]);
		for (int i = 0; i < list.length; i++) {
			// The dice are rolled after the click, so the guess is made before the result is seen.
			list[i].setValue(getRandom(6) + 1);
		}

		// Compare the current dice group with the previous one
		val1 = groupValue(m_diceNum - 1);
		val2 = groupValue(m_diceNum);

		// Check whether the guess was right
		boolean okay = false;
		
		String action = e.getActionCommand();
		// Equal totals satisfy neither test, so a tie loses either guess.
		if (action.equals("OVER") && val2 > val1) okay = true;
		if (action.equals("UNDER") && val2 < val1) okay = true;
		
		if (okay) {
			// The win is checked before m_diceNum++, so the index never passes MAX_TURNS.
			if (m_diceNum == MAX_TURNS) {
				// All guesses were right
				setFinished(true, null);
				return;
			}
			
			// Move the buttons on to the next dice group
			m_highBtn[m_diceNum].setVisible(false);
			m_lowBtn[m_diceNum].setVisible(false);
			m_diceNum++;
			m_highBtn[m_diceNum].setVisible(true);
			m_lowBtn[m_diceNum].setVisible(true);
		} else {
			setFinished(false, "The dice score was not "
					+ action + " the previous dice score");
		}
	}

	// Count up the value of the dice in a group
	protected int groupValue(int groupNum) {
		Dice[] list = DiceGroup.findDice(m_diceGroups[groupNum]);
		int val = 0;
		for (int i = 0; i < list.length; i++) {
			val += list[i].getValue();
		}
		return val;
	}
}
