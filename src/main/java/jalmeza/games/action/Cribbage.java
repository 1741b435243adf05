/*
 * Deals cards into a 4x4 grid of work stacks and scores the grid once all sixteen stacks and the
 * deck's discard stack hold a card. Each row and each column is scored as a four-card cribbage
 * hand, with the discard's top card as the fifth card. Points come from knobs, flushes, pairs,
 * runs and fifteens. The eight hand scores and their total go into the score table, and a total of
 * 61 or more wins while any lower total loses.
 */
package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

// ---------------------------------------------------------------------------
// ---> Implements the board for Cribbage
// ---------------------------------------------------------------------------
public class Cribbage extends GameBoard
{
	protected ScoreData m_scoreData = null;
	/**
	 * Second stack of the deck group; its top card is the shared fifth card of every hand.
	 */
	CardStack m_discardStack = null;
	/**
	 * The 16 grid stacks in findStacks order, read as four rows of four.
	 */
	CardStack[] m_workStacks = null;

	// -----------------------------------------------------------------------
	public void start()
	{
		super.start();

		// build deck
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules( new CardTakeRules() );

		// create work rules
		CardRules workRules = new CardRules();
		// Grid stacks take a card of any color or value, including onto an empty stack.
		workRules.setDropRules( new CardDropRules( CardDropRules.DROP_COLOR_NONE,
				CardDropRules.DROP_VALUE_NONE, CardDropRules.DROP_EMPTY_ANY ) );

		// create board
		CardGroup deck = CardGroup.createDeck( new CardPack( this ), deckRules );
		deck.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 16 ) );

		CardGroup working = CardGroup.createGridStacks( 4, 4, Card.BASE_GRAY, workRules );
		working.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );

		CardGroup[] row = { deck, working };
		m_board.add( CardGroup.rowJoin( row ) );

		// now create the custom dealer and point to stacks
		m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, null );
		m_dealer.setMaxCollects( 0 );
		CardStack[] stacks = CardGroup.findStacks( deck );
		m_discardStack = stacks[1];
		m_workStacks = CardGroup.findStacks( working );
	}

	// ------------------------------------------------------------------------
	public ScoreBoard makeScoreBoard()
	{
		m_scoreData = new ScoreData();

		// Row order matches calcScores: indices 0-3 are rows, 4-7 are columns and 8 is the total.
		String[] rowNames = { "Row 1", "Row 2", "Row 3", "Row 4", "Column 1", "Column 2", "Column 3", "Column 4", "TOTAL" };
		m_scoreData.setRowNames( rowNames );

		return new ScoreBoard( m_scoreData );
	}

	// -----------------------------------------------------------------------
	protected void afterAction()
	{
		// check if all work stacks have cards
		for( int i = 0; i < m_workStacks.length; i++ )
		{	if( m_workStacks[i].getNumCards() == 0 )
			{	return;
			}
		}

		// check if discard stack has card
		if( m_discardStack.getNumCards() == 0 )
		{	return;
		}

		// all stacks filled in, check scores
		int total = calcScores();
		// Refreshes the score table after calcScores has written its values.
		m_scoreData.fireTableDataChanged();

		if( total >= 61 )
		{	setFinished( true, null );
		}
		else
		{	setFinished( false, "You failed to get 61 or more points" );
		}
	}

	// ------------------------------------------------------------------------
	protected int calcScores()
	{
		ScoreValue[] scores = m_scoreData.getScores();
		int total = 0;

		// Row i starts at stack i*4 and steps by 1, while column i starts at i and steps by 4, so
		// column 2 reads stacks 2, 6, 10 and 14.
		for( int i = 0; i < 4; i++ )
		{	int val = calcScoreValue( i*4, 1 );
			scores[i].setValue( val );
			total += val;
		}
		for( int i = 0; i < 4; i++ )
		{	int val = calcScoreValue( i, 4 );
			scores[i+4].setValue( val );
			total += val;
		}
		scores[8].setValue( total );
		return total;
	}

	// ------------------------------------------------------------------------
	protected int calcScoreValue( int first, int inc )
	{
		int score = 0;
		Card[] cards = new Card[5];

		// The discard card goes last so that cards[0..3] are always the hand.
		cards[4] = m_discardStack.getTopCard();
		int discardSuit = cards[4].getSuit();
		int numSuit = 0;
		for( int i = 0; i < 4; i++ )
		{	cards[i] = m_workStacks[ first + (i*inc) ].getTopCard();
			// cards[0] matches itself, so numSuit reaches 4 only when all four hand cards share a
			// suit.
			if( cards[i].getSuit() == cards[0].getSuit() )
			{	numSuit++;
			}

			// A value 11 card in the starter's suit scores one.
			if( (cards[i].getValue() == 11) && (cards[i].getSuit() == discardSuit) )
			{	score++;		// knob
			}
		}

		if( numSuit == 4 )
		{	score += numSuit;	// 4-card flush
			if( discardSuit == cards[0].getSuit() )
			{	score++;		// 5-card flush
			}
		}

		int numPairs = 0;
		int numSeq = 0;
		for( int i = 0; i < 5; i++ )
		{	int val = cards[i].getValue();

			int numAbove = 0;
			int numBelow = 0;
			// For each ordered pair of cards, equal values count as a pair and values one above or
			// below count toward runs.
			for( int j = 0; j < 5; j++ )
			{	if( j != i )
				{	int otherVal = cards[j].getValue();
					if( otherVal == val )
					{	numPairs++;
					}
					if( otherVal == val+1 )
					{	numAbove++;
					}
					if( otherVal == val-1 )
					{	numBelow++;
					}
				}
			}

			// The product counts each card as the middle of a run: in 3-4-5 only the 4 adds 1, and
			// in 3-4-5-6 the 4 and the 5 each add 1, giving 2.
			numSeq += numAbove * numBelow;		// account for any sequences
		}

		// Example: three 7s give each 7 two matches, 6 in all, which halves to 3 pairs and 6
		// points.
		numPairs /= 2;					// count each pair twice
		score += 2 * numPairs;			// 2 pts per pair

		// With pairs the runs multiply: 3-4-4-5 gives numSeq 2 and 6 points, 3-4-4-5-6 gives
		// numSeq 4 and 8, and 3-4-4-4-5 gives numSeq 3 with 3 pairs and 9, each on top of the pair
		// points.
		if( numSeq > 0 )
		{	// sequence of 3 or more
			// Without pairs, numSeq + 2 is the run length, so numSeq 1 gives 3 points, 2 gives 4
			// and 3 gives 5.
			if( numPairs == 0 )
			{	score += numSeq + 2;
			}
			else if( (numPairs == 1) && (numSeq >= 3) )
			{	score += 8;			// sequence of 3 with a single pair
			}
			else
			{	score += 3 * numSeq;
			}
		}

		// Each combination that sums to 15 scores two.
		score += 2 * calcNum15s( cards );

		return score;
	}

	// ------------------------------------------------------------------------
	protected int calcNum15s( Card[] cards )
	{
		int num15s = 0;

		int[] vals = new int[5];
		for( int i = 0; i < 5; i++ )
		{	vals[i] = cards[i].getValue();
			// Cards above 10 count as 10 toward fifteens.
			if( vals[i] > 10 )
			{	vals[i] = 10;
			}
		}

		// brute force card combos
		for( int i1 = 0; i1 < 5; i1++ )
		{	int sum1 = vals[i1];
			for( int i2 = i1+1; i2 < 5; i2++ )
			{	int sum2 = sum1 + vals[i2];
				if( sum2 == 15 )
				{	num15s++;		// 2 card 15
				}
				// A subset is extended only while its sum is below 15, since only an exact 15
				// counts.
				if( sum2 < 15 )
				{	for( int i3 = i2+1; i3 < 5; i3++ )
					{	int sum3 = sum2 + vals[i3];
						if( sum3 == 15 )
						{	num15s++;		// 3 card 15
						}
						if( sum3 < 15 )
						{	for( int i4 = i3+1; i4 < 5; i4++ )
							{	int sum4 = sum3 + vals[i4];
								if( sum4 == 15 )
								{	num15s++;	// 4 card 15
								}
								// i4 reaches 3 only for cards 0-3, so the single five-card sum is
								// checked once.
								if( i4 == 3 )
								{	// we just did the first 4 cards, add the last for a 5 card 15
									if( (sum4 + vals[4]) == 15 )
									{	num15s++;
									}
								}
							}
						}
					}
				}
			}
		}

		// return num of 15s
		return num15s;
	}
}
