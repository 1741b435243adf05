/*
 * Rolls a row of six dinosaur dice from a roll button, and each die can also be marked between
 * rolls. After each action the board checks the roller's count. Once three rolls are done, it sets
 * the button's value to 0 and sums the six dice. A total of 30 or more wins; otherwise the game is
 * lost and the total is shown.
 */
package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;

// ---------------------------------------------------------------------------
// ---> Implements the board for the Dino Wars game
// ---------------------------------------------------------------------------
public class DinoWars extends GameBoard
{
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;
	/**
	 * The six row dice, which are summed at the end.
	 */
	protected Dice[] m_diceList = null;

	// -----------------------------------------------------------------------
	public void start()
	{
		super.start();

		// create board
		DiceGroup allGroup = new DiceGroup( true );
		allGroup.setBorder( BorderFactory.createEmptyBorder( 60, 8, 8, 8 ) );

		Dice rollBtn = new Dice( Dice.NONE, Dice.GRAY, "misc", 1 );		// use a button for rolling
		rollBtn.setValue( 1 );													// show the button face
		rollBtn.setBorder( BorderFactory.createEmptyBorder( 8, 8, 40, 8 ) );
		allGroup.add( rollBtn );

		DiceGroup group = DiceGroup.createDiceRow( 6, 8, Dice.DOTTED, Dice.RED, "dinosaurs", 6 );
		group.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );		// need some space around the edges
		allGroup.add( group );

		m_board.add( allGroup );

		m_roller = new DiceRoller();
		m_roller.setMarkGroup( group );
		rollBtn.setMarker( m_roller );
		m_rollBtn = rollBtn;

		// add marker
		DiceMarker marker = new DiceMarker();
		marker.setMarkGroup( group );

		Dice[] list = DiceGroup.findDice( group );
		m_diceList = list;
		for( int i = 0; i < list.length; i++ )
		{	list[i].setMarker( marker );
		}
	}

	// -----------------------------------------------------------------------
	protected void afterAction()
	{
		// Before the third roll, nothing is scored.
		if( m_roller.getNumRolls() < 3 )
		{	return;
		}

		// Value 0 replaces the button face that value 1 showed, which marks that no more rolls are
		// allowed.
		m_rollBtn.setValue( 0 );

		int total = 0;
		for( int i = 0; i < m_diceList.length; i++ )
		{	Dice dice = m_diceList[i];
			total += dice.getValue();
		}
		if( total >= 30 )
		{	setFinished( true, null );
		}
		else
		{	setFinished( false, "You got " + total + " out of the 30 points you needed" );
		}
	}
}
