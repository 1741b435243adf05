package jalmeza.dice;

import java.awt.Container;

/**
 * This class marks dice in a display.
 * The result is usually a change in dice color
 */
public class DiceMarker {
	/**
	 * The container that is the scope for marking 
	 */
	protected Container m_markGroup=null;
	
	/**
	 * If the dice can be marked; default of true
	 */
	protected boolean m_enabled=true;
	
	/**
	 * Set the group for marking
	 * @param markGroup the group
	 */
	public void setMarkGroup(Container markGroup) {
		// DiceRoller searches this container for dice and looks up the enclosing GameBoard from
		// it.
		m_markGroup=markGroup;
	}
	
	/**
	 * Set the whether the Dice can be marked
	 * @param enabled true if is active, false otherwise
	 */
	public void setEnabled(boolean enabled) {
		// Checked in mark; the default ctrlMark goes through mark, so it is blocked too.
		m_enabled=enabled;
	}
	
	/**
	 * Get the whether the Dice can be marked
	 * @return true if is active, false otherwise
	 */
	public boolean isEnabled() {
		return m_enabled;
	}
	
	/**
	 * Marks dice when control-clicked or clicked with another button
	 * The default behavior is the same as mark()
	 * @param dice the dice to mark
	 */
	public void ctrlMark(Dice dice) {
		// default mark
		mark(dice);
	}
	
	/**
	 * Marks dice when left clicked
	 * The default behavior is to toggle RED and BLUE colors
	 * @param dice the dice to mark
	 */
	public void mark(Dice dice) {
		// if not active, nothing happens
		if (m_enabled) doAction(dice);
    }
	
	/**
	 * Subclasses override this to change the marking action
	 * The default behavior is to toggle RED and BLUE colors
	 * @param dice dice to react to
	 */
	protected void doAction(Dice dice) {		
		// Only RED and BLUE dice change; other colors ignore the mark. Held follows the color:
		// BLUE means held.
		switch (dice.getColor()) {
		case Dice.RED:	
			// toggle
	   		dice.setColor(Dice.BLUE);
			dice.setHeld(true);
	   		break;
		case Dice.BLUE:	
			// toggle
	   		dice.setColor(Dice.RED);
			dice.setHeld(false);
	   		break;    			
		}
    }
   
}
