package jalmeza.cards;

/**
Base class holding the properties of a single card used in
different combinations to make up a playing pack.
<br>
Extends: <b><i>none</i></b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b><i>none</i></b><br>
@see CardGroup
@see CardPack
@see CardStack
*/
public class Card
{
	// card sizing data:

	/** Card width of {@code 71}. */
	public static final int CARDWIDTH  = 71;
	/** Card height of {@code 96}. */
	public static final int CARDHEIGHT = 96;

	// all card suits:

	/**
	Used where no actual card image is required and
	text description is used. Suit of <code>-1</code>.
	*/
	public static final int NO_IMAGE = -1;
	/** Club card suit of zero. */
	public static final int CLUB = 0;
	/** Diamond card suit of one. */
	public static final int DIAMOND = 1;
	/** Heart card suit of two. */
	public static final int HEART = 2;
	/** Spade card suit of three. */
	public static final int SPADE = 3;
	/**
	Joker card suit of four. Card value of {@link #BLACK}
	uses black joker; card value of {@link #RED}
	uses red joker.
	*/
	public static final int JOKER = 4;
	/** Card back card suit of five. */
	public static final int BACK = 5;
	/** Card mark card suit of six. */
	public static final int MARK = 6;
	/** Card base card suit of seven. */
	public static final int BASE = 7;
	/** Card armor card suit of eight. */
	public static final int ARMOR = 8;

	// all card values (other than for numbered cards):

	/**
	Black joker suit used only as card value
	and not card suit.
	*/
	public static final int BLACK = 1;
	/**
	Red joker suit used only as card value
	and not card suit.
	*/
	public static final int RED = 2;

	// all card base values:

	/** Card base none value. */
	public static final int BASE_NONE   = 0;
	/** Card base blank value. */
	public static final int BASE_BLANK  = 1;
	/** Card base cross value. */
	public static final int BASE_CROSS  = 2;
	/** Card base circle value. */
	public static final int BASE_CIRCLE = 3;
	/** Card base gray value. */
	public static final int BASE_GRAY   = 4;
	/** Card base dotted value. */
	public static final int BASE_DOTTED = 5;

	// all card mark values:

	/** Card mark none value. */
	public static final int MARK_NONE  = 0;
	/** Card mark tick value. */
	public static final int MARK_TICK  = 1;
	/** Card mark cross value. */
	public static final int MARK_CROSS = 2;

	/**
	 * The suit can also be JOKER, BACK, MARK, BASE, ARMOR or NO_IMAGE. Suits 0 to 8 index
	 * CardImage.SUIT_DIRNAMES, and NO_IMAGE shows no image.
	 */
	protected int m_suit = CLUB; // one of clubs, hearts, spades, diamonds or joker
	/**
	 * For other suits the value picks the image variant, e.g. BLACK or RED for a joker. HEART with
	 * value 12 loads "hearts/12.gif".
	 */
	protected int m_value = 1; // one of 1 (aka Ace) through 13 (aka King)

	/** Default text, initially <code>null</code> (and not used). */
	protected String m_text = null;

	/**
	Base constructor for creating a new <code>Card</code> object
	having the specified suit and value.
	@param suit one of {@link #CLUB}, {@link #DIAMOND}, {@link #HEART},
	{@link #SPADE}, {@link #JOKER}, {@link #BACK}, {@link #MARK},
	{@link #BASE}, {@link #ARMOR} or {@link #NO_IMAGE}
	@param value card value, from one (aka Ace) to thirteen (aka King)
	for numbered cards
	@see	#CLUB
	@see	#DIAMOND
	@see	#HEART
	@see	#SPADE
	@see	#JOKER
	@see	#BACK
	@see	#MARK
	@see	#BASE
	@see	#ARMOR
	@see	#NO_IMAGE
	*/
	public Card(int suit, int value)
	{
		// store properties
		m_suit = suit;
		// Neither suit nor value is range checked here.
		m_value = value;
	}
	/**
	Sets the default value for the card.
	@param value card value
	@see #getValue()
	*/
	public void setValue(int value)
		{ m_value = value; }
	/**
	Sets the default text for the card, shown with the card when
	non-<code>null</code>.
	@param text card text
	@see #getText()
	*/
	public void setText(String text)
		{ m_text = text; }
	/**
	Returns the suit for the card.
	@return card suit
	@see #getValue()
	@see #getColor()
	@see #getText()
	*/
	public int getSuit()
		{ return m_suit; }
	/**
	Returns the value for the card.
	@return card value
	@see #getSuit()
	@see #setValue(int)
	*/
	public int getValue()
		{ return m_value; }
	/**
	Returns the color for the card with {@link #RED} for a
	heart or diamond, the card value for a joker, and
	{@link #BLACK} for all other suits.
	@return card {@link #BLACK} or {@link #RED} color
	@see #getSuit()
	*/
	public int getColor()
	{
		// determine color for all cases
		int color;
		// Hearts and diamonds are red and jokers take their color from the value. Every other suit
		// counts as black, including BACK, BASE and NO_IMAGE.
		if(m_suit == HEART || m_suit == DIAMOND)
			color = RED;
		else
		if(m_suit == JOKER)
			color = m_value; // requires BLACK or RED
		else
			color = BLACK;

		// The result is always BLACK or RED, except for a joker whose value is neither 1 nor 2,
		// which returns that value.
		return color;
	}
	/**
	Returns card default text for subclasses.
	@return <code>String</code> for card text, or
	<code>null</code> if none or not yet set
	@see #setText(String)
	*/
	public String getText()
		{ return m_text; }
}
