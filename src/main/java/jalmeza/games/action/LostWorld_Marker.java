package jalmeza.games.action;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

// Marker for the Lost World: moves the ship to the clicked cell
// and then lets the dinosaurs move
class LostWorld_Marker extends DiceMarker {

	// Process the game action for each die clicked
	protected void doAction(Dice dice) {
		// Get the current dice state
		Dice[] diceList = DiceGroup.findDice(m_markGroup);
		
		// Get the position of the die itself
		int pos = DiceGroup.dicePos(dice, m_markGroup);

		// Nothing happens unless the ship moved (or was clicked)
		if (!movePlayer(diceList, pos, dice)) return;
		
		// Otherwise we find the actual game board
		LostWorld board = (LostWorld)SwingUtilities.getAncestorOfClass(
				LostWorld.class, m_markGroup);
		// This happens if the group is not inside a LostWorld. Cells 11 and 83 below are the
		// top-right and bottom-right exit corners.
		if (board == null) return;

		// Look for the victory condition (ship in one of the exit corners)
		if (diceList[11].getColor() != Dice.ORANGE
				 && diceList[83].getColor() != Dice.ORANGE) {
			// Now for the dinosaurs to move, largest first
			for (int dino = 6; dino >= 1; dino--) {
				// Randomly shuffle the dino positions
				ArrayList list = new ArrayList();
				// Positions are gathered before any move, so a dino stepping onto a later cell is
				// not moved twice. Larger dinos go first and may eat smaller ones before those are
				// listed.
				for (int i = 0; i < diceList.length; i++) {
					Dice dinoDice = diceList[i];
					if (dinoDice.getColor() == Dice.RED
							&& dinoDice.getValue() == dino) {
						list.add(Integer.valueOf(i));
					}
				}
				// Random order among equal-strength dinos, so none always moves first.
				Collections.shuffle(list, board.getRandom());
				
				// Take a look at every dinosaur that needs moving
				for (int i = 0; i < list.size(); i++) {
					// Unpack the dino position
					int dinoPos = ((Integer)list.get(i)).intValue();
					Dice dinoDice = diceList[dinoPos];
					moveDino(board, diceList, dinoPos, dinoDice);
				}
			}
		} else {
			// The ship has reached an exit
			board.setFinished(true, "You successfully managed to escape the Lost World");
		}
	}

	// The die at pos has been clicked
	// Return true if the ship was clicked or has moved there
	protected boolean movePlayer(Dice[] diceList, int pos, Dice dice) {
		// Color 7 is the ship. Clicking it returns true, so the player passes and the dinosaurs
		// still move.
		int color = dice.getColor();
		if (color == Dice.ORANGE) return true;
		// Only plain ground (4) and exits (5) can be entered.
		if (color != Dice.GREEN && color != Dice.YELLOW) return false;
		
		// Unpack the clicked position into a row/column
		int row = pos / 12;
		int column = pos % 12;
		int[] offset = { 0, 1, 0, -1, 0 };
		for (int i = 0; i < 4; i++) {
			// Position of this neighbour
			int prevRow = row + offset[i];
			int prevColumn = column + offset[i + 1];
			
			if (prevRow < 0 || prevRow >= 7) continue;
			if (prevColumn < 0 || prevColumn >= 12) continue;
			
			Dice prevDice = diceList[prevRow * 12 + prevColumn];
			
			// Is the ship next to the clicked cell?
			if (prevDice.getColor() == Dice.ORANGE) {
				// Move the ship here
				dice.setColor(Dice.ORANGE);
				dice.setFace("dots");
				// The ship's value is its strength, carried to the new cell.
				dice.setValue(prevDice.getValue());
				
				// Leave plain ground behind
				prevDice.setColor(Dice.GREEN);
				prevDice.setFace("misc");
				// A held cell marks where a dinosaur was eaten and shows 4 instead of going blank.
				prevDice.setValue(
						prevDice.isHeld()
						? 4 : -1);
				return true;
			}
		}
		
		// The ship is not adjacent
		return false;
	}
	
	// Move the dino placed at pos (row, column)
	// Rate the neighbours and move towards the best one
	protected void moveDino(
			LostWorld board, Dice[] diceList, int pos, Dice dice) {

		// Unpack the row/column of the dino
		int row = pos / 12;
		int column = pos % 12;

		// Find the best neighbour of the dino
		Dice bestDice = null;
		// Neighbours rated -1 (exits, terrain, equal or larger dinos) are never chosen, because
		// the test is strictly greater.
		int bestVal = -1;
		
		int[] offset = { 0, 1, 0, -1, 0 };
		for (int i = 0; i < 4; i++) {
			// Position of this neighbour
			int newRow = row + offset[i];
			int newColumn = column + offset[i + 1];
			
			if (newRow < 0 || newRow >= 7) continue;
			if (newColumn < 0 || newColumn >= 12) continue;
			
			Dice newDice = diceList[newRow * 12 + newColumn];

			// Rate the neighbour
			int newVal = -1;
			switch (newDice.getColor()) {
			case Dice.RED: // A smaller dinosaur, rated above everything else
				// Only strictly smaller dinos are prey. 1000*value beats the ship's 500 and any
				// ground rating, so prey of strength 2 rates 2000 to 2099.
				if (newDice.getValue() < dice.getValue()) {
					newVal = 1000 * newDice.getValue()
							 + board.getRandom(100);
				}
				break;
			case Dice.GREEN: // Plain ground, a random rating below 100
				// A random rating gives a random wander among ground cells.
				newVal = board.getRandom(100);
				break;
			case Dice.ORANGE: // The ship
				// The ship always beats ground but loses to any smaller dino.
				newVal = 500;
				break;
			}
			
			// Remember the best rated neighbour
			if (newVal > bestVal) {
				bestVal = newVal;
				bestDice = newDice;
			}
		}
		
		// Nowhere to move
		if (bestDice == null) return;

		switch (bestDice.getColor()) {
		case Dice.RED: // Eat the smaller dinosaur
			// The eater stays put, and the eaten cell becomes held ground showing 4.
			bestDice.setColor(Dice.GREEN);
			bestDice.setFace("misc");
			bestDice.setValue(4);
			// Mark the cell where a dinosaur was eaten
			bestDice.setHeld(true);
			break;
		case Dice.GREEN: // Step onto the ground
			bestDice.setColor(Dice.RED);
			bestDice.setFace("dinosaurs");
			bestDice.setValue(dice.getValue());
			// The vacated cell keeps its held mark, if any.
			dice.setColor(Dice.GREEN);
			dice.setFace("misc");
			dice.setValue(
					dice.isHeld()
					? 4 : -1);
			break;
		case Dice.ORANGE: // Attack the ship
			// Take strength from the ship or destroy it
			int newVal = bestDice.getValue() - dice.getValue();
			if (newVal > 0) {
				bestDice.setValue(newVal);
			} else {
				// At 0 or below the ship is gone. Remaining dinos still finish their moves this
				// turn.
				bestDice.setColor(Dice.GREEN);
				bestDice.setFace("misc");
				bestDice.setValue(4);
				board.setFinished(
						false, "You failed to escape the Lost World");
			}
			break;
		}
	}
}
