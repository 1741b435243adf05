package jalmeza.dice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jalmeza.games.GameBoard;
import jalmeza.panes.MainOptions;

/**
  * This class handles rolling all the dice in a group in a J/GUI container
  */
public class DiceRoller extends DiceMarker implements ActionListener {
	/**
	 * Number of times that the dice has been rolled
	 */
	protected int m_numRolls=0;
	
	/**
	 * the dice roller animator 
	 */
	protected Timer m_spinTimer=null;
	
	/**
	 * the number of spins left 
	 */
	protected int m_numSpins=0;
	
	/**
	 * Sets the roll counter to 0
	 */
	public void resetNumRolls() {
		m_numRolls=0;
	}
	
	/**
	 * Returns the number of times that the dice have been rolled
	 * @return the number of times
	 */
	public int getNumRolls() {
		return m_numRolls;
	}
	
	/**
	 * Rolls the dice (spins if in animation mode)
	 * If animation enabled and not already in spin mode, then starts spin timer
	 * @param rollBtn dice roller 
	 */
	protected void doAction(Dice rollBtn) {
		// if already in motion, do nothing 
		if (m_spinTimer!=null && m_spinTimer.isRunning()) return;
		
		// make a spin since actionPerformed causes initial delay
		doSpin();
		
		// if we are -not- animated, count the roll and check for finish now
		if (!MainOptions.getAnimate()) {
			// Without animation the single spin above is the whole roll, so it is counted here.
			m_numRolls++;
			// find the enclosing board
			GameBoard board=(GameBoard)SwingUtilities.getAncestorOfClass(GameBoard.class,m_markGroup);
			if (board==null) return;
			
			// Runs after the count is raised, so canFinish sees this roll.
			board.checkFinished();  
			return;
		}

		// if not yet created, do it
		if (m_spinTimer==null) {
			// Ticks every 100 ms; the same timer is reused for later rolls.
			m_spinTimer=new Timer(100,this);
		}
		
		// set for 3 spins and start
		m_numSpins=3;
		// With 3 spins left the timer fires four times (count 2, 1, 0, then -1 stops it), so with
		// the first spin a roll shows five values.
		m_spinTimer.start();
	}
	
	/**
	 * Called by timer triggered spins
	 * Rolls all dice (not held) and checks for finish after the last spin
	 * @param evt The timer event
	 */
	public void actionPerformed(ActionEvent evt) {
		doSpin();
		m_numSpins--;
		// The count goes below zero only on the fourth tick, which is the final spin.
		if (m_numSpins>=0) return;
		/////////////////////////////////////////
		// final spin now
		m_spinTimer.stop();
		// An animated roll is counted only after its final spin.
		m_numRolls++;
		// find the enclosing board
		GameBoard board=(GameBoard)SwingUtilities.getAncestorOfClass(GameBoard.class,m_markGroup);
		if (board==null) return;
			
		board.checkFinished();  
		return;
	}
	
	/**
	 * Does a single spin of all the dice that are not held
	 */
	protected void doSpin() {
		// find the enclosing board
		GameBoard board=(GameBoard)SwingUtilities.getAncestorOfClass(GameBoard.class,m_markGroup);
		// Without a board there is no random source, so no die changes.
		if (board==null) return;
		
		// roll
		Dice list[]=DiceGroup.findDice(m_markGroup);
		for (int i=0;i<list.length;i++) {
			Dice dice=list[i];
			// Held dice keep their value through every spin.
			if (dice.isHeld()) continue;
			int newVal=dice.getMaxValue();
			// getRandom(n) gives 0..n-1, so +1 gives 1..max; a max of 0 sets the die to 0, which
			// is blank.
			if (newVal>0) newVal=board.getRandom(newVal)+1;
			dice.setValue(newVal);	// setting value for dice turns on the value again
		}
	}
}
