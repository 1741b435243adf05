/*
 * A six-sided digit die that shows a "How's That" caption instead of the digit 5, which the
 * Cricket board uses to signal an appeal. setValue stores 5 negated and turns the caption on or
 * off. getValue returns the absolute value, so callers still see 5.
 */
package jalmeza.games.action;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalmeza.dice.Dice;

// ---------------------------------------------------------------------------
// ---> Implements the cricket batsmen dice for the Cricket board
// ---------------------------------------------------------------------------
class Cricket_Batsman extends Dice
{
	/**
	 * Caption panel, kept hidden except while the value is 5.
	 */
	protected JComponent m_howsThat = null;
	public Cricket_Batsman()
	{
		super( NONE, GRAY, "digits", 6 );
		m_howsThat = makeLabels();
		m_howsThat.setVisible( false );
		// Placed on the layer above FACE_LAYER so it draws over the face.
		add( m_howsThat, new Integer( FACE_LAYER.intValue() + 1 ), 0 );
	}

	protected JComponent makeLabels()
	{
		JPanel panel = new JPanel();
		panel.setLayout( null );
		panel.setOpaque( false );

		JPanel labelGroup = new JPanel();
		labelGroup.setLayout( new BoxLayout( labelGroup, BoxLayout.Y_AXIS ) );
		labelGroup.setOpaque( false );

		JLabel label = new JLabel( "How's" );
		Font oldFont = label.getFont();
		label.setFont( new Font( oldFont.getFontName(), Font.BOLD, 14 ) );
		label.setAlignmentX( 0.5f );
		labelGroup.add( label );

		label = new JLabel( "That" );
		label.setFont( new Font( oldFont.getFontName(), Font.BOLD, 14 ) );
		label.setAlignmentX( 0.5f );
		labelGroup.add( label );

		// center the labels on the dice face
		Dimension prefSize = labelGroup.getPreferredSize();
		// Centers the stacked labels on the DICEWIDTH by DICEHEIGHT face using their preferred
		// size; the outer panel has no layout, so these bounds stay as set.
		int leftPos = (DICEWIDTH - prefSize.width) / 2;
		int topPos = (DICEHEIGHT - prefSize.height) / 2;

		panel.add( labelGroup );
		labelGroup.setBounds( leftPos, topPos, prefSize.width, prefSize.height );

		return panel;
	}

	// -----------------------------------------------------------------------
	public void setValue( int value )
	{
		// Hidden first so that any value other than 5 clears the caption.
		m_howsThat.setVisible( false );
		if( value == 5 )
		{	// show the label instead of the digit
			m_howsThat.setVisible( true );
			value = -5;
		}
		super.setValue( value );
	}

	// -----------------------------------------------------------------------
	public int getValue()
	{
		return Math.abs( super.getValue() );
	}
}
