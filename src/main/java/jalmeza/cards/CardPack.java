package jalmeza.cards;

import java.util.ArrayList;
import java.util.Collections;

import jalmeza.games.GameBoard;

/**
Base class for creating different style packs of cards
ready for playing different types of games.
<br>
Extends: <b><i>none</i></b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b>getCards()</b><br>
@see CardGroup
@see CardDealer
@see CardStack
@see Card
*/
public class CardPack
{
	/** Standard pack of 52 cards. */
	public static final int NORMAL   = 0;
	/** Double pack of 104 cards. */
	public static final int DOUBLE   = 1;

	/** Default {@link ArrayList list} of shuffled cards. */
	ArrayList m_cards = new ArrayList();

	/**
	Base constructor for creating a new <code>CardPack</code> object
	having a normal pack of 52 cards in a randomized order.
	@param game the game board supplying the random number generator
	*/
	public CardPack(GameBoard game)
		{ addShuffle(game, 1, 13); }
	/**
	Full constructor for creating a new <code>CardPack</code> object
	using a predefined pack and then shuffling it.
	@param game the game board supplying the random number generator
	@param packType one of {@link #NORMAL} or {@link #DOUBLE}
	@see #addShuffle(GameBoard, int, int)
	@see #basicShuffle(GameBoard)
	*/
	public CardPack(GameBoard game, int packType)
	{
		// determine type of pack being created
		switch(packType)
		{
			// Any other packType adds no cards, so getCards() returns an empty array.
			case NORMAL:
				addShuffle(game, 1, 13);
				break;
			case DOUBLE:
				// Two separately shuffled 52-card sets are joined, then all 104 are shuffled again
				// so the sets mix.
				addShuffle(game, 1, 13);
				addShuffle(game, 1, 13);
				basicShuffle(game);
				break;
		}
	}
	/** Adds a shuffled set of all four suits with values from first to last. */
	protected void addShuffle(GameBoard game, int first, int last)
	{
		// create pack of given cards
		ArrayList list = new ArrayList();
		// Suits CLUB to SPADE are 0 to 3, so each call yields 4 × (last - first + 1) cards, e.g. 1
		// to 13 gives 52. Shuffling draws from the board's Random, so the same Random state gives
		// the same order.
		for(int j = Card.CLUB; j <= Card.SPADE; j ++)
		{
			for(int i = first; i <= last; i ++)
				list.add(new Card(j, i));
		}

		// shuffle given cards
		Collections.shuffle(list, game.getRandom());

		// store given cards for later retrieval
		m_cards.addAll(list);
	}
	/** Adds a shuffled set of one suit with values from first to last. */
	protected void addShuffle(GameBoard game, int suit, int first, int last)
	{
		// create pack of given cards
		ArrayList list = new ArrayList();
		for(int i = first; i <= last; i ++)
			list.add(new Card(suit, i));
		
		// shuffle given cards for current game board
		Collections.shuffle(list, game.getRandom());
		
		// store given cards for later retrieval
		m_cards.addAll(list);
	}
	/** Shuffles all cards of the pack. */
	protected void basicShuffle(GameBoard game)
	{
		// shuffle complete set of cards of given board
		Collections.shuffle(m_cards, game.getRandom());
	}
	/**
	Returns the {@link ArrayList list} of cards in an array.
	@return a new <code>Card</code> array (never <code>null</code>) of
	current {@linkplain #m_cards cards}
	*/
	public Card[] getCards()
	{
		// convert card list into array
		int numCards = m_cards.size();
		// Each call builds a new array, but its elements are the pack's own Card objects.
		Card cardArray[] = new Card[numCards];
		for(int i = 0; i < numCards; i ++)
			cardArray[i] = (Card) m_cards.get(i);

		return cardArray;
	}
}
