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

/**
 * 25 cards on a 5x5 grid score as ten poker hands, five rows and five columns; 200 points or more
 * wins.
 */
public class Poker extends GameBoard
{
	protected ScoreData m_scoreData = null;
	CardStack[] m_workStacks = null;

	public void start() {
		super.start();

		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());
		CardRules workRules = new CardRules();
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
				CardDropRules.DROP_VALUE_NONE, CardDropRules.DROP_EMPTY_ANY));

		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));

		CardGroup working = CardGroup.createGridStacks(5, 5, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		CardGroup[] row = { deck, working };
		m_board.add(CardGroup.rowJoin(row));

		m_dealer = new CardDealer(deck, CardDealer.DEAL_TO_EMPTY, null);
		m_dealer.setMaxCollects(0);

		m_workStacks = CardGroup.findStacks(working);
	}

	public ScoreBoard makeScoreBoard() {
		m_scoreData = new ScoreData();

		String[] rowNames = {
					"Row 1", "Row 2", "Row 3", "Row 4", "Row 5",
					"Column 1", "Column 2", "Column 3", "Column 4", "Column 5",
					"TOTAL"
		};
		m_scoreData.setRowNames(rowNames);

		return new ScoreBoard(m_scoreData);
	}
	/**
	 * Scores only once every grid stack holds a card, which calcScoreValue relies on.
	 */
	protected void afterAction() {
		// Double-check all cards have been dealt
		for ( int i = 0; i < m_workStacks.length; i++ )
			if ( m_workStacks[i].getNumCards() == 0 )
				return;

		// Process and display scores
		int total = calcScores();
		m_scoreData.fireTableDataChanged();

		// Calculate end conditions
		if ( total >= 200 )
			setFinished(true, null);
		else
			setFinished(false, "You failed to get 200 or more points");
	}
	protected int calcScores() {
		// Get score values
		ScoreValue[] scores = m_scoreData.getScores();

		// Calculate scores for rows
		int total = 0;
		for ( int i = 0; i < 5; i++ ) {
			// Grid stacks are in row order: row i starts at i*5 with step 1, column i starts at i
			// with step 5.
			int val = calcScoreValue(i * 5, 1);
			scores[i].setValue(val);
			total += val;
		}

		// Calculate scores for columns
		for ( int i = 0; i < 5; i++ ) {
			int val = calcScoreValue(i, 5);
			scores[i+5].setValue(val);
			total += val;
		}

		// Notify total
		scores[10].setValue(total);

		return total; // for easy access when ending
	}
	/**
	 * Scores the five stacks first, first+inc, ... first+4*inc; each must have a top card.
	 */
	protected int calcScoreValue(int first, int inc) {
		boolean hasAce = false;
		int minVal = 14;
		int maxVal = 0;
		boolean sameSuit = true;
		// Each equal pair is counted once: pair 1, two pair 2, three of a kind 3, full house 4,
		// four of a kind 6.
		int numPairs = 0;

		// Get stats on these cards
		for ( int i = 0; i < 5; i++ ) {
			Card c = m_workStacks[first+inc*i].getTopCard();
			int val = c.getValue();
			int suit = c.getSuit();

			// Get max and min of cards, lowest without Ace
			if ( val == 1 )
				hasAce = true; // May count high or low
			else {
				if ( val > maxVal )
					maxVal = val;
				if ( val < minVal )
					minVal = val;
			}

			// Compare with other cards
			for ( int j = i + 1; j < 5; j++ ) {
				Card other = m_workStacks[first+inc*j].getTopCard();
				if ( other.getValue() == val )
					numPairs++;
				if ( other.getSuit() != suit )
					sameSuit = false;
			}
		}

		// Allow Ace to be used with 2 (low) or King (high)
		if ( minVal == 2 && hasAce ) minVal = 1;
		// A,10,J,Q,K spans 10 to 14 and A,2,3,4,5 spans 1 to 5, both 4; an Ace with both a 2 and a
		// King spans 13 and is no run.
		if ( maxVal == 13 && hasAce ) maxVal = 14;

		// Determine hand value; an Ace must stand at an end of the run
		boolean isSeq = (numPairs==0 && (maxVal-minVal)==4 && (!hasAce || minVal==1 || maxVal==14));
		// Only an Ace together with a King reaches 14, so this is Ten to Ace in one suit.
		if ( sameSuit && isSeq && maxVal == 14 ) // Ace high
			return 100; // royal flush
		if ( sameSuit && isSeq )
			return 75;  // straight flush
		if ( numPairs >= 6 )
			return 50;  // 4 of a kind
		if ( numPairs >= 4 )
			return 25;  // full house
		if ( sameSuit )
			return 20;  // flush
		if ( isSeq )
			return 15;  // straight
		if ( numPairs >= 3 )
			return 10;  // 3 of a kind
		if ( numPairs >= 2 )
			return 5;   // 2 pair
		if ( numPairs >= 1 )
			return 2;   // 1 pair
		return 0;   	// no pairs or runs
	}
}
