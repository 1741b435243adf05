package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;

/**
 * Two dice are rolled and counters are removed by matching a die or their sum; the game is won
 * once every counter reads 0.
 */
public class RollOut extends GameBoard
{
	protected DiceRoller m_roller = null;
	protected Dice[] m_diceList = null;
	protected Dice[] m_counters = null;

	public void start() {
		super.start();

		DiceGroup allGroup, counterGroup, diceGroup, bottomRow;
		Dice rollBtn;

		// Add dice to display
		allGroup = new DiceGroup(true);
		allGroup.setBorder(BorderFactory.createEmptyBorder(40, 8, 8, 8));

		// Add main counter diagram
		counterGroup = DiceGroup.createDiceGrid(2, 5, 8, Dice.DOTTED, Dice.GRAY, "digits", 10);
		allGroup.add(counterGroup);

		// Combine bottom row
		bottomRow = new DiceGroup(false);
		bottomRow.setBorder(BorderFactory.createEmptyBorder(40, 8, 8, 8));

		// Add roll dice
		diceGroup = DiceGroup.createDiceRow(2, 8, Dice.NONE, Dice.RED, "dots", 6);
		bottomRow.add(diceGroup);

		// Add roll button
		rollBtn = new Dice(Dice.NONE, Dice.GRAY, "misc", 1);
		rollBtn.setValue(1);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(0, 60, 0, 0));
		bottomRow.add(rollBtn);

		// Add bottom row
		allGroup.add(bottomRow);

		// Display board
		m_board.add(allGroup);

		// Define roller
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(diceGroup);
		rollBtn.setMarker(m_roller);

		// Marker for removing counters
		DiceMarker marker = new RollOut_Marker();
		marker.setMarkGroup(diceGroup);

		Dice[] list = DiceGroup.findDice(diceGroup);
		m_diceList = list;

		// All counters have the same marker
		list = DiceGroup.findDice(counterGroup);
		m_counters = list;
		for ( int i = 0; i < list.length; i++ ) {
			// Counters read 1 upwards in findDice order; 0 marks a removed counter.
			list[i].setValue(i+1);
			list[i].setMarker(marker);
		}
	}

	protected void afterAction() {
		// Toggle rolling ability
		boolean canRoll = m_diceList[0].getValue() <= 0;
		m_roller.setEnabled(canRoll);

		// Calculate end conditions
		for ( int i = 0; i < m_counters.length; i++ ) {
			Dice dice = m_counters[i];
			if ( dice.getValue() > 0 )
				return;
		}
		setFinished(true, null);
	}
}
