package jalmeza.cards;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jalmeza.panes.MainOptions;

/**
Main class for displaying a single image from a deck
of different cards and which updates the image as needed.
<br>
Extends: <b>JLabel</b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b><i>none</i></b><br>
@see CardGroup
@see CardStack
@see Card
*/
public class CardImage extends JLabel
{
	/** {@link Card} being used. */
	protected Card           m_card     = null;
	/** Currently {@linkplain #isFaceDown() facing down}. */
	protected boolean        m_faceDown = false;
	/**
	Base directory names for different card images.
	<br><b>NOTE:</b> matches <code>CLUB</code>,
	<code>DIAMOND</code>, <code>HEART</code>,
	<code>SPADE</code>, <code>JOKER</code>, <code>BACK</code>,
	<code>MARK</code>, <code>BASE</code>
	and <code>ARMOR</code>.
	*/
	protected static final String SUIT_DIRNAMES[] =
	{
		"clubs",
		"diamonds",
		"hearts",
		"spades",
		"jokers",
		"backs",
		"marks",
		"bases",
		"armor"
	};
	/**
	Base constructor for creating a new <code>CardImage</code> label
	using the specified card and face-up or face-down display. Centers
	the image and adds the card event manager as mouse listener for any
	card suit other than <code>NO_IMAGE</code>. 
	@param card the actual {@link Card} object to use
	@param faceDown whether displayed face up or face down
	*/
	public CardImage(Card card, boolean faceDown)
	{
		// store properties
		m_card = card;
		m_faceDown = faceDown;
		String text = card.getText();

		// set centered icon image
		setHorizontalAlignment(SwingConstants.CENTER);
		// setCardIcon reads the stored card and face, so both must be set first.
		setCardIcon();
		if(text != null)
			setText(text);

		// add card event manager for non-extra icons
		if(card.getSuit() != Card.NO_IMAGE)
		{
			// All card images share one manager. NO_IMAGE cards get no listener and cannot be
			// pressed or dragged.
			CardEventMgr eventMgr = CardEventMgr.getMgr();
			addMouseListener(eventMgr);
			addMouseMotionListener(eventMgr);
		}
	}
	/**
	Returns the card that is being displayed.
	@return the {@link Card} that is being displayed
	*/
	public Card getCard()
		{ return m_card; }
	/**
	Returns whether current card is face down.
	@return whether image is currently face down
	@see #setFaceDown(boolean)
	*/
	public boolean isFaceDown()
		{ return m_faceDown; }
	/**
	Flips card to be face up or face down as specified
	and updates the image.
	@param faceDown whether card will be face down
	@see #isFaceDown()
	*/
	public void setFaceDown(boolean faceDown)
	{
		// store new orientation and update card icon
		m_faceDown = faceDown;
		setCardIcon();
	}
	/**
	Reloads current card back when changed where the card is face down.
	@see MainOptions#getCardBack()
	*/
	public void backChanged()
	{
		// update back for current face down card
		if(m_faceDown)
			setCardIcon();
	}
	/**
	Override to set preferred card size using
	{@link Card#CARDWIDTH} and {@link Card#CARDHEIGHT}.
	@return preferred card size
	*/
	public Dimension getPreferredSize()
		{ return new Dimension(Card.CARDWIDTH, Card.CARDHEIGHT); }
	/**
	Updates image icon to be face up or face down, or does
	nothing for {@link Card#NO_IMAGE} suit.
	@see #SUIT_DIRNAMES
	@see MainOptions#getCardBack()
	*/
	protected void setCardIcon()
	{
		// Any failure, such as a missing resource or a suit outside 0 to 8, is printed and the
		// current icon is kept.
		try
		{
			// determine card suit and value
			int suit = m_card.getSuit();
			if(suit == Card.NO_IMAGE)
				return;
			int value = m_card.getValue();

			// use card back suit and value for card back
			if(m_faceDown)
			{
				suit = Card.BACK;
				// The back setting picks the file, so a face-down card loads "backs/<value>.gif"
				// whatever its own suit and value.
				value = MainOptions.getCardBack();
			}

			// png format for armor, gif otherwise
			String type = (suit == Card.ARMOR) ? ".png" : ".gif";

			// locate image resource
			String path = new StringBuffer().
				append("resources/cards/").
				append(SUIT_DIRNAMES[suit]).
				append("/").
				append(value).
				append(type).toString();
			// The class loader resolves the path from the classpath root, so it has no leading
			// slash. For example, HEART 12 face up gives "resources/cards/hearts/12.gif", and
			// ARMOR uses ".png".
			URL url = getClass().getClassLoader().getResource(path);
			Icon icon = new ImageIcon(url);

			// store image for rendering by label
			setIcon(icon);
		}
		catch(Exception exc)
			{ System.out.println("Error "+exc.toString()); }
	}
}
