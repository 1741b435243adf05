/*
 * Plays eleven batsmen with a roll button that rolls a batsman die and a bowler die through one
 * DiceRoller. After each action, a batsman roll other than 5 adds runs to the current batsman's
 * row. A 5 is an appeal that holds the batsman and gives the bowler six faces. The bowler's result
 * then keeps the batsman in on 5 or 6, or on 1 to 4 records the batsman and moves on to the next.
 * When all eleven are out, a total of 350 or more wins.
 */
package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

// ---------------------------------------------------------------------------
// ---> Implements the board for the Cricket game
// ---------------------------------------------------------------------------
public class Cricket extends GameBoard
{
	/**
	 * Number of batsman rows; the score table has one more row for the total.
	 */
	protected static final int NUM_TURNS = 11;

	protected ScoreData m_scoreData = null;
	protected DiceRoller m_roller = null;

	protected Dice m_batsman = null;
	protected Dice m_bowler = null;
	/**
	 * Index of the current batsman's score row, from 0 to NUM_TURNS - 1.
	 */
	protected int m_numTurn = 0;

	// -----------------------------------------------------------------------
	public void start()
	{
		super.start();

		// create board
		DiceGroup allGroup = new DiceGroup( true );
		allGroup.setBorder( BorderFactory.createEmptyBorder( 60, 8, 8, 8 ) );

		Dice rollBtn = new Dice( Dice.NONE, Dice.GRAY, "misc", 1 );		// use a button for rolling
		rollBtn.setValue( 1 );
		rollBtn.setBorder( BorderFactory.createEmptyBorder( 8, 8, 30, 8 ) );
		allGroup.add( rollBtn );

		DiceGroup group = new DiceGroup( false );
		group.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );

		m_batsman = new Cricket_Batsman();
		m_batsman.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
		group.add( m_batsman );

		m_bowler = new Cricket_Bowler();
		m_bowler.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
		group.add( m_bowler );
		allGroup.add( group );

		m_board.add( allGroup );

		m_roller = new DiceRoller();
		m_roller.setMarkGroup( group );
		rollBtn.setMarker( m_roller );

		m_numTurn = 0;
	}

	// ------------------------------------------------------------------------
	public ScoreBoard makeScoreBoard()
	{
		m_scoreData = new ScoreData();

		String[] colNames = { "Batsmen", "Score" };
		m_scoreData.setColNames( colNames );

		String[] rowNames = new String[NUM_TURNS + 1];
		for( int i = 0; i < NUM_TURNS; i++ )
		{	rowNames[i] = "Batsman " + (i+1);
		}
		rowNames[ NUM_TURNS ] = "TOTAL";
		m_scoreData.setRowNames( rowNames );

		return new ScoreBoard( m_scoreData );
	}

	// ------------------------------------------------------------------------
	protected int updateTotals()
	{
		ScoreValue[] scores = m_scoreData.getScores();
		int total = 0;
		for( int i = 0; i < NUM_TURNS; i++ )
		{	total += scores[i].getValue();
		}
		// Row NUM_TURNS holds the sum of rows 0 to NUM_TURNS - 1.
		scores[ NUM_TURNS ].setValue( total );
		m_scoreData.fireTableDataChanged();
		return total;
	}

	// -----------------------------------------------------------------------
	protected void afterAction()
	{
		ScoreValue[] scores = m_scoreData.getScores();

		// Example: a roll of 4 adds 4 to the current row and recalculates the total.
		if( m_batsman.getValue() != 5 )
		{	// batsman scored runs
			int value = scores[ m_numTurn ].getValue();
			value += m_batsman.getValue();
			scores[ m_numTurn ].setValue( value );
			updateTotals();
			return;
		}

		// A bowler showing 0 means the appeal has not been bowled yet.
		if( m_bowler.getValue() == 0 )
		{	// HOWZAT! let the bowler roll while the batsman is held
			m_bowler.setMaxValue( 6 );
			m_batsman.setHeld( true );
			return;
		}

		// the bowler has rolled, release the batsman
		m_batsman.setHeld( false );
		// Restores the maximum of 0 the bowler had at construction, until the next appeal.
		m_bowler.setMaxValue( 0 );
		if( m_bowler.getValue() >= 5 )
		{	// not out or no ball, the batsman stays in
			return;
		}

		// record the 0 score for this batsman
		if( scores[m_numTurn].isSet() == false )
		{	scores[m_numTurn].setValue( 0 );
			// The total is refreshed only when a 0 was written, since a row that has runs is
			// already counted.
			updateTotals();
		}

		// on to the next batsman
		m_numTurn++;
		// After the eleventh batsman, m_numTurn equals NUM_TURNS and the game ends.
		if( m_numTurn < NUM_TURNS )
		{
			return;
		}

		// if we get here, then the game is over
		int total = scores[ NUM_TURNS ].getValue();
		if( total >= 350 )
		{	setFinished( true, null );
		}
		else
		{	setFinished( false, "You got " + total + " out of the 350 points you needed" );
		}
	}
}
