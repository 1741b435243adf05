package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

// The Lost World dice game: move the ship to a corner
// before the dinosaurs catch it
public class LostWorld extends GameBoard {

	// An array of all the dice in the grid (in scan order)
	protected Dice[] m_diceList = null;
	
	// Make a Lost World with the usual 7x12 grid
	public void start() {
		// Always a good thing to do
		super.start();

		// Make the 7x12 grid of dice
		DiceGroup group = DiceGroup.createDiceGrid(7, 12, 0, Dice.NONE, Dice.GREEN, "dinosaurs", 9);

		// Put some space around the dice grid
		group.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));

		// Add all the player dice to the board
		m_board.add(group);
		
		// The mark group is the dice grid
		LostWorld_Marker marker = new LostWorld_Marker();
		// The grid is 7 rows by 12 columns, and cell (row, column) is at index row*12+column.
		marker.setMarkGroup(group);

		// Find the list of dice inside the mark group
		m_diceList = DiceGroup.findDice(group);

		// Attach the marker to all the dice and clear them
		for (int i = 0; i < m_diceList.length; i++) {
			Dice dice = m_diceList[i];
			dice.setMarker(marker);
			// -1 leaves the cell blank.
			dice.setValue(-1);
		}
		
		// Place the ship
		placeUnits(3, 1, 7, "dots", 9, 0);

		// Place the two exits in the right-hand corners
		placeUnits(0, 11, 5, "misc", 3, 0);
		// The exits land at indexes 11 and 83, which the marker checks for the ship. They are
		// placed before the dinosaurs and terrain, because placeUnits only writes on plain ground.
		placeUnits(6, 11, 5, "misc", 3, 0);
		
		// Place six dinosaurs, each possibly with neighbours
		placeUnits(0, 3, 2, "dinosaurs", 1, 4);
		placeUnits(6, 3, 2, "dinosaurs", 2, 4);
		placeUnits(3, 5, 2, "dinosaurs", 3, 4);
		placeUnits(6, 7, 2, "dinosaurs", 4, 4);
		placeUnits(0, 7, 2, "dinosaurs", 5, 4);
		placeUnits(3, 9, 2, "dinosaurs", 6, 4);

		// Place six random terrain patches in every second column
		for (int i = 0; i < 6; i++) {
			// Two thirds of the patches are color 1, the rest color 3
			int color = getRandom(6) < 4 ? 1 : 3;
			// Color 3 patches spread with 4 in 6 per neighbour, and color 1 patches with 2 in 6.
			int prob = color == 3 ? 4 : 2;
			// Columns 0, 2, 4, 6, 8 and 10, each at a random row.
			placeUnits(getRandom(7), i * 2, color, "misc", -1, prob);
		}
		
		// Force three fixed cells back to plain ground
		m_diceList[36].setColor(Dice.GREEN);
		m_diceList[10].setColor(Dice.GREEN);
		m_diceList[82].setColor(Dice.GREEN);
	}

	// Place a unit at (row, column) and maybe on its four neighbours
	// value: Value on the top of the cell (-1 for none)
	// multiProb: Probability out of 6 of each neighbour getting the same unit
	protected void placeUnits(
			int row, int column,
			int color, String face, int value, int multiProb) {
		
		// Check that we don't go into an invalid cell
		if (row < 0 || row >= 7) return;
		// Out-of-grid neighbours are silently dropped, so edge cells spread to fewer cells.
		if (column < 0 || column >= 12) return;
		
		// Unpack the row/column into a position number
		Dice dice = m_diceList[row * 12 + column];
		
		// Only write on plain ground
		if (dice.getColor() != Dice.GREEN) return;
		
		// Make the new unit
		dice.setColor(color);
		dice.setFace(face);
		dice.setValue(value);

		// No spreading wanted
		if (multiProb <= 0) return;
		
		// Spread the unit to each neighbour with multiProb out of 6
		int[] offset = { 0, 1, 0, -1, 0 };
		for (int i = 0; i < 4; i++) {
			if (getRandom(6) < multiProb) {
				placeUnits(
						row + offset[i], column + offset[i + 1],
						color, face, value, 0);
			}
		}
	}
}
