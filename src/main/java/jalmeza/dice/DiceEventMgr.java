package jalmeza.dice;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jalmeza.games.GameBoard;

/**
  * This Singleton class responds to MousePress events on all Dice
  * . It then calls the DiceMarker of the pressed dice,
  * . or in the absense of one, it does nothing
  */
public class DiceEventMgr extends MouseAdapter {
	/**
	  * The handle to the one event mgr 
	  */
	protected static DiceEventMgr m_mgr=null;
	
	/**
	  * Hidden ctor for Singleton policy
	  */
	protected DiceEventMgr() {
	}
	
	/**
	  * Returns the reference to the one DiceEventMgr
	  * @return The DiceEventMgr handle
	  */
	public static DiceEventMgr getMgr() {
		// if does not yet exist, it is created now
		if (m_mgr==null) {
			// Created on first use; the Dice constructor asks for it, so it exists before any die
			// gets events.
			m_mgr=new DiceEventMgr();
		}
		return m_mgr;
	}
	
	/////////////////////////////////////////////////////////////////
	// These are the events we support, eg methods of MouseListener
	
	/////////////////////////////////////////////////////////////////
	// Dice Events.
	// Event is on a JLayeredPane, called Dice. 
	
	/** Handles a mousePress event of a Dice. 
	  * ctl-click calls ctrlMark
	  * non-left click calls ctrlMark
	  * left click calls mark
	  * @param event A mouseEvent
	  */
	public void mousePressed(MouseEvent event) {
		// The cast holds because this listener is added in the Dice constructor.
		Dice dice=(Dice)event.getComponent();
		// we assume press on blank dice is meaningless
		if (dice.getValue()==Dice.NONE) return;
			
		// find the enclosing board
		GameBoard board=(GameBoard)SwingUtilities.getAncestorOfClass(GameBoard.class,dice);
		// A die outside any GameBoard ignores presses.
		if (board==null) return;
		
		// if we are finished, do nothing
		if (board.isFinished()) return;
			
		// return if there is no marker
		DiceMarker marker=dice.getMarker();
		if (marker==null) return;
			
		// for ctl-click, ctrl-mark
		if ((event.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK)!=0) {
			marker.ctrlMark(dice);
			
		} else if (event.getButton()!=MouseEvent.BUTTON1){
			// for other button press, ctrl-mark
			marker.ctrlMark(dice);
				
		} else {
			// for left click press, mark
			marker.mark(dice);
		}

		// now that board has been changed, lets see if we can finish.
		if (marker instanceof DiceRoller) return;
		// Reached only for non-roller markers; a DiceRoller checks finish itself once its roll is
		// complete, which may be after the spin timer ends.
		board.checkFinished();
	}


  
}
