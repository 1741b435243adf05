/*
 * Runs a timed matching game on a 6x6 grid of dice whose hidden colors appear only while the
 * player holds them, ringed by 28 bomb dice. A single-shot 2.5 second bomb timer lights one bomb
 * red per tick and restarts itself until all 28 are lit, which loses the game. The marker holds
 * dice, and afterAction then reveals the held colors. A matching pair is removed by setting both
 * values to 0, while a mismatch starts a 0.5 second clash timer. Both timers call actionPerformed,
 * so a clash tick greys the held dice and also lights the next bomb. Removing every grid die stops
 * the bomb timer and wins.
 */
package jalmeza.games.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;
import jalmeza.panes.MainOptions;

// ---------------------------------------------------------------------------
// ---> Implements the board for the Bomb Squad game
// ---------------------------------------------------------------------------
public class BombSquad extends GameBoard implements AncestorListener,ActionListener
{
	/**
	 * The 36 grid dice in findDice order; index i pairs with m_diceColors[i].
	 */
	protected Dice[] m_diceList = null;
	/**
	 * Hidden color of each grid die, shown only while that die is held.
	 */
	protected int[] m_diceColors = null;
	/**
	 * The 28 border dice in clockwise order, lit from index 0 upward.
	 */
	protected Dice[] m_bombList = null;
	protected int m_activeBombs = 0;							// num of active bombs
	/**
	 * Restarted after every tick, so each bomb waits a full 2.5 seconds after the previous one.
	 */
	protected Timer m_bombTimer = null;
	/**
	 * Created on the first clash and reused after that.
	 */
	protected Timer m_clashTimer = null;
	/**
	 * True from a mismatch until the clash tick clears it; afterAction ignores moves while it is
	 * set.
	 */
	protected boolean m_clash = false;

	// -----------------------------------------------------------------------
	public void start()
	{
		super.start();

		// Listens for removal from the component tree so ancestorRemoved can stop both timers.
		this.addAncestorListener( this );

		// The grid sizes fix the ring: 8 on top and bottom plus 6 on each side gives the 28 bomb
		// slots.
		DiceGroup group = DiceGroup.createDiceGrid( 6, 6, 0, Dice.NONE, Dice.GRAY, "misc", 9 );
		DiceGroup topBombs = DiceGroup.createDiceGrid( 1, 8, 0, Dice.NONE, Dice.GRAY, "misc", 9 );
		DiceGroup leftBombs = DiceGroup.createDiceGrid( 6, 1, 0, Dice.NONE, Dice.GRAY, "misc", 9 );
		DiceGroup rightBombs = DiceGroup.createDiceGrid( 6, 1, 0, Dice.NONE, Dice.GRAY, "misc", 9 );
		DiceGroup bottomBombs = DiceGroup.createDiceGrid( 1, 8, 0, Dice.NONE, Dice.GRAY, "misc", 9 );

		DiceGroup midGroup = new DiceGroup( false );
		midGroup.add( leftBombs );
		midGroup.add( group );
		midGroup.add( rightBombs );

		DiceGroup allGroup = new DiceGroup( true );
		allGroup.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8 ) );
		allGroup.add( topBombs );
		allGroup.add( midGroup );
		allGroup.add( bottomBombs );
		m_board.add( allGroup );

		BombSquad_Marker marker = new BombSquad_Marker();
		marker.setMarkGroup( group );

		Dice[] list = DiceGroup.findDice( group );
		m_diceList = list;
		for( int i = 0; i < list.length; i++ )
		{	Dice dice = list[i];
			dice.setMarker( marker );
			// A non-zero value lets the marker accept the die and counts it as remaining in
			// afterAction.
			dice.setValue( -1 );
		}

		m_diceColors = new int[m_diceList.length];
		// Each color fills every sixth slot, so across 36 dice each color appears 6 times and the
		// grid always splits into matching pairs; none is 0, which afterAction uses to mean no
		// color yet.
		int colors[] = { 3, 4, 5, 8, 6, 7 };
		for( int i = 0; i < m_diceColors.length; i++ )
		{	m_diceColors[i] = colors[ i%6 ];
		}

		// randomize the colors
		for( int i = 0; i < m_diceColors.length; i++ )
		{	int alt = getRandom( m_diceColors.length );
			// Swapping each slot with a random one keeps the count of every color unchanged.
			int saveColor = m_diceColors[i];
			m_diceColors[i] = m_diceColors[alt];
			m_diceColors[alt] = saveColor;
		}

		// bombs run clockwise around the grid, starting top left
		m_bombList = new Dice[28];

		list = DiceGroup.findDice( topBombs );
		for( int i = 0; i < 8; i++ )
		{	m_bombList[i] = list[i];
		}

		list = DiceGroup.findDice( rightBombs );
		for( int i = 0; i < 6; i++ )
		{	m_bombList[i+8] = list[i];
		}

		// The bottom and left lists are read in reverse so the ring continues right to left, then
		// bottom to top.
		list = DiceGroup.findDice( bottomBombs );
		for( int i = 0; i < 8; i++ )
		{	m_bombList[i+14] = list[7-i];
		}

		list = DiceGroup.findDice( leftBombs );
		for( int i = 0; i < 6; i++ )
		{	m_bombList[i+22] = list[5-i];
		}

		for( int i = 0; i < m_bombList.length; i++ )
		{	m_bombList[i].setValue( 9 );
		}

		m_activeBombs = 0;
		m_clash = false;

		// Single-shot; actionPerformed restarts it while bombs remain.
		m_bombTimer = new Timer( 2500, this );
		m_bombTimer.setRepeats( false );
		m_bombTimer.start();
	}

	// -----------------------------------------------------------------------
	public void actionPerformed( ActionEvent e )
	{
		// Stopping first means a clash tick also restarts the pending bomb countdown when the
		// timer is started again below.
		m_bombTimer.stop();

		// Ticks that arrive after the game has ended change nothing.
		if( isFinished() == true  )
		{	return;
		}

		// A clash tick undoes the mismatched selection, then falls through and lights a bomb as
		// well.
		if( (m_clashTimer != null) && (e.getSource() == m_clashTimer) )
		{	m_clashTimer.stop();

			// change held dice to unselected
			for( int i = 0; i < m_diceList.length; i++ )
			{	Dice dice = m_diceList[i];
				if( dice.isHeld() == true )
				{	dice.setHeld( false );
					dice.setColor( Dice.GRAY );
				}
			}
			m_clash = false;
		}

		m_bombList[ m_activeBombs ].setColor( Dice.RED );
		m_activeBombs++;

		// Example: the 28th tick leaves m_activeBombs at 28, which ends the game instead of
		// restarting the timer.
		if( m_activeBombs < m_bombList.length )
		{	// still have more bombs
			m_bombTimer.start();
		}
		else
		{	// we're toast!
			for( int i = 0; i < m_diceList.length; i++ )
			{	Dice dice = m_diceList[i];
				dice.setColor( Dice.RED );
				dice.setValue( 9 );
			}
			MainOptions.playSound( "bang" );
			setFinished( false, "You failed to defuse the bombs before they exploded" );
		}
	}

	// -----------------------------------------------------------------------
	protected void afterAction()
	{
		// While a mismatch is on show, further moves wait for the clash tick.
		if( m_clash == true )
		{	return;
		}

		int numHeld = 0;
		int heldColor = 0;
		for( int i = 0; i < m_diceList.length; i++ )
		{	Dice dice = m_diceList[i];
			if( dice.isHeld() == true )
			{	// reveal the held dice and check that the colors match
				numHeld++;
				// The first held die sets the color that the others must match.
				if( heldColor == 0 )
				{	heldColor = m_diceColors[i];
				}
				dice.setColor( m_diceColors[i] );
				if( m_diceColors[i] != heldColor )
				{	m_clash = true;
				}
			}
		}

		if( m_clash == true )
		{	// if there's a clash, undo this pair after a brief pause (0.5 sec)
			// The clash timer shares this listener, so actionPerformed tells the two timers apart
			// by event source.
			if( m_clashTimer == null )
			{	m_clashTimer = new Timer( 500, this );
			}
			m_clashTimer.setRepeats( false );
			m_clashTimer.start();
			return;
		}
		else if( numHeld != 2 )
		{	// still selecting the pair
			return;
		}

		// remove the matched pair
		int numRemain = 0;									// number of dice remaining
		// The held dice here are exactly the matched pair; zeroing them removes them, and the
		// marker then refuses them.
		for( int i = 0; i < m_diceList.length; i++ )
		{	Dice dice = m_diceList[i];
			if( dice.isHeld() == true )
			{	// remove this dice
				dice.setValue( 0 );
				dice.setHeld( false );
			}
			if( dice.getValue() != 0 )
			{
				numRemain++;
			}
		}

		// check if we removed all dice
		if( numRemain > 0 )
		{	// no, still more dice to work on
			return;
		}

		// if we get here we successfully removed all dice from the board
		m_bombTimer.stop();
		// The bomb timer was stopped just before, so no further bomb lights after the win.
		setFinished( true, null );
	}

	// ------------------------------------------------------------------------
	public void ancestorRemoved( AncestorEvent event )
	{
		// Nulling m_clashTimer makes afterAction create a new one on the next clash.
		if( m_bombTimer != null )
		{	m_bombTimer.stop();
		}
		m_bombTimer = null;

		if( m_clashTimer != null )
		{	m_clashTimer.stop();
		}
		m_clashTimer = null;
	}

	public void ancestorAdded( AncestorEvent event ) { }
	public void ancestorMoved( AncestorEvent event ) { }
}
