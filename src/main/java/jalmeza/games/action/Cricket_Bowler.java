/*
 * A digit die whose faces 1 to 6 show the dismissal names in LABEL_NAMES; it starts with a maximum
 * of 0 until the Cricket board enables it. Values are stored negated, and getValue returns their
 * absolute value.
 */
package jalmeza.games.action;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalmeza.dice.Dice;

// ---------------------------------------------------------------------------
// ---> Implements the cricket bowler dice for the Cricket board
// ---------------------------------------------------------------------------
class Cricket_Bowler extends Dice
{
	protected JLabel m_label = null;

	public Cricket_Bowler()
	{
		super( NONE, GRAY, "digits", 0 );
		// makeLabel assigns m_label, so it must run before the next line uses the field.
		add( makeLabel(), new Integer( FACE_LAYER.intValue() + 1 ), 0 );
		m_label.setVisible( false );
	}

	protected JComponent makeLabel()
	{
		JPanel panel = new JPanel();
		panel.setLayout( null );
		panel.setOpaque( false );

		m_label = new JLabel();
		panel.add( m_label );

		return panel;
	}

	// -----------------------------------------------------------------------
	protected String[] LABEL_NAMES = { "Bowled", "Caught", "L.B.W.", "Stumped", "Not Out", "No Ball" };

	// -----------------------------------------------------------------------
	public void setValue( int value )
	{
		m_label.setVisible( false );
		// Negating the absolute value maps a negative input to the same face, so -3 and 3 both
		// show "L.B.W.".
		value = -Math.abs( value );
		super.setValue( value );

		// our value outputs labels instead of digits, so show the label
		if( value == 0 )
		{	return;
		}
		m_label.setVisible( true );
		// Example: 6 shows "No Ball" from index 5; values above 6 keep the previous text.
		if( Math.abs( value ) <= 6 )
		{	m_label.setText( LABEL_NAMES[ Math.abs( value ) - 1 ] );
		}

		// Centered again on every change because each name has a different width.
		Dimension prefSize = m_label.getPreferredSize();
		int leftPos = (DICEWIDTH - prefSize.width) / 2;
		int topPos = (DICEHEIGHT - prefSize.height) / 2;
		m_label.setBounds( leftPos, topPos, prefSize.width, prefSize.height );
	}

	// -----------------------------------------------------------------------
	public int getValue()
	{
		return Math.abs( super.getValue() );
	}
}
