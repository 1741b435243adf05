package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

/**
 * Five-card game on Nine-to-Ace cards: up to three deals per turn, then one open score row is
 * chosen; 700 points or more wins once every row is chosen.
 */
public class Pohtzee extends GameBoard
{
	ScoreData m_scoreData = null;
	CardStack[] m_workStacks = null;
	CardStack m_deckStack = null;

	public void start() {
		super.start();

		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));

		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		m_board.add(deck);

		CardGroup working = CardGroup.createWorkStacks(5, 1, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(working);

		m_dealer = new Pohtzee_Dealer(deck, working);

		CardStack[] stacks = CardGroup.findStacks(deck);
		m_deckStack = stacks[0];

		m_workStacks = CardGroup.findStacks(working);

		// initDeck uses m_dealer and both stack arrays, so it must run after they are set above.
		initDeck();
		initScores();

		m_marker = new CardMarker();
	}

	public void initDeck() {
		m_deckStack.setMark(Card.MARK_NONE);
		m_deckStack.actionCards(CardStack.ACTION_REMOVE, 52);

		for ( int i = 0; i < m_workStacks.length; i++ ) {
			m_workStacks[i].setMark(Card.MARK_NONE);
			m_workStacks[i].actionCards(CardStack.ACTION_REMOVE, 1);
		}

		// Only nines and above, plus aces, go into the deck
		CardPack pack = new CardPack(this);
		Card[] cards = pack.getCards();
		for ( int i = 0; i < cards.length; i++ ) {
			int val = cards[i].getValue();
			if ( val < 2 || val > 8 )
				m_deckStack.addCard(cards[i], true);
		}

		// The dealer deals at 2, 1 and 0 collects left, so a turn gets three deals before dealing
		// stops.
		m_dealer.setMaxCollects(2);
		((Pohtzee_Dealer)m_dealer).setDeckStack(m_deckStack);
	}

	public ScoreBoard makeScoreBoard() {
		m_scoreData = new ScoreData();

		String[] colNames = { "Combinations", "Score" };
		m_scoreData.setColNames(colNames);

		String[] rowNames = {
			"Nines", "Tens", "Jacks", "Queens", "Kings", "Aces", "Sub-Total", "Bonus", "",
			"2 of Kind", "3 of Kind", "Short Run", "Long Run", "Full House",
			"Pohtzee", "Chance", "Sub-Total", "", "Grand Total"
		};
		m_scoreData.setRowNames(rowNames);

		return new ScoreBoard(m_scoreData);
	}
	/**
	 * A temp row is one still open for choice; rows 6-8 and 16-18 are totals or blanks and are
	 * never open.
	 */
	protected void initScores() {
		ScoreValue[] scores = m_scoreData.getScores();

		for ( int i = 0; i < scores.length; i++ ) {
			ScoreValue value = scores[i];

			// Set temporary values (editable)
			if ( i >= 0 && i < 6 )
				value.setTemp(true);
			if ( i >= 9 && i < 16 )
				value.setTemp(true);
		}

		updateTotals();
	}
	public void selectScore(int row) {
		ScoreValue[] scores = m_scoreData.getScores();
		ScoreValue value = scores[row];

		// Only a row that holds a value and is still open can be chosen; once chosen it keeps that
		// value.
		if ( !value.isSet() || !value.isTemp() )
			return;
		value.setTemp(false);

		// Every other open row is cleared for the next turn; numTemp counts rows still open, and
		// the game ends when none are left.
		int numTemp = 0;
		for ( int i = 0; i < scores.length; i++ ) {
			if ( scores[i].isTemp() ) {
				// Special case if set Pohtzee after first occurence and have more
				if ( i == 14 && scores[i].getValue() > 100 ) {
					// An extra Pohtzee that was not chosen this turn gives back its 100 and locks
					// at the earlier score instead of being cleared.
					scores[i].setTemp(false);
					scores[i].setValue(scores[14].getValue() - 100);
				} else {
					scores[i].clearValue();
					numTemp++;
				}
			}
		}

		int total = updateTotals();
		initDeck();
		if ( numTemp > 0 )
			return;

		// Calculate end conditions
		if ( total >= 700 )
			setFinished(true, null);
		else
			setFinished(false, "You failed to get 700 or more points");
	}
	/**
	 * Sums only chosen rows, so tentative values in open rows never count. The bonus is 70 once
	 * the first six rows reach 150, e.g. 150 gives 220 before the lower rows.
	 */
	protected int updateTotals() {
		// Get score values
		ScoreValue[] scores = m_scoreData.getScores();

		// Update totals of set scores
		int subTot1 = 0;
		for ( int i = 0; i < 6; i++ )
			if ( !scores[i].isTemp() )
				subTot1 += scores[i].getValue();
		scores[6].setValue(subTot1);

		// Calculate bonus
		int bonus = subTot1 >= 150 ? 70 : 0;
		scores[7].setValue(bonus);

		// Update other totals of set scores
		int subTot2 = 0;
		for ( int i = 9; i < 16; i++ )
			if ( !scores[i].isTemp() )
				subTot2 += scores[i].getValue();
		scores[16].setValue(subTot2);

		// Update grand total
		int total = subTot1 + bonus + subTot2;
		scores[18].setValue(total);

		// Notify score board
		m_scoreData.fireTableDataChanged();

		return total;
	}
	protected void afterAction() {
		calcScores();
	}
	/**
	 * Fills open rows with what the current five cards would score; nothing changes until all five
	 * stacks have a top card.
	 */
	protected void calcScores() {
		// Get score values
		ScoreValue[] scores = m_scoreData.getScores();

		// Sum for each number marker
		int[] num = new int[6];
		for ( int i = 0; i < num.length; i++ )
			num[i] = 0;

		// Tally numbers
		int numPairs = 0;
		// After halving, numPairs counts matching pairs: pair 1, two pair 2, three of a kind 3,
		// full house 4, four of a kind 6. numSeq sums each card's neighbours above times
		// neighbours below, so a run of 4 gives 2 and a run of 5 gives 3.
		int numSeq = 0;
		int totVal = 0;
		for ( int i = 0; i < 5; i++ ) {
			// Deal with this card
			Card card = m_workStacks[i].getTopCard();
			if ( card == null )
				return; // Cannot score incomplete set
			int val = card.getValue();
			if ( val == 1 )
				val = 14; // Ace counts high
			// With Ace as 14, values 9 to 14 map to rows 0-5, Nines to Aces; the deck holds no
			// lower values.
			num[val-9] += val;
			totVal += val;

			// Find number of runs
			int numAbove = 0;
			int numBelow = 0;

			// Check against all other cards
			for ( int j = 0; j < 5; j++ ) {
				if ( j == i )
					continue;

				// Deal with this card
				Card otherCard = m_workStacks[j].getTopCard();
				if ( otherCard == null )
					return; // Cannot score incomplete set
				int otherVal = otherCard.getValue();
				if ( otherVal == 1 )
					otherVal = 14;

				// Compare the two cards
				if ( otherVal == val )
					numPairs++; // Match - need to divide by 2
				if ( otherVal == (val + 1) )
					numAbove++; // One larger
				if ( otherVal == (val - 1) )
					numBelow++; // One smaller
			}

			// Count cards with a neighbour on both sides
			numSeq += numAbove * numBelow;
		}

		// Halve pairs because they are counted twice
		numPairs /= 2;

		// With two or more pairs no run counts;
		// with one pair at most a short run counts
		if ( numPairs >= 2 )
			numSeq = 0;
		// A duplicate inflates the products: 9,10,10,11,12 gives 1+1+2=4, so 3 or more with one
		// pair means four values in sequence, a short run, while 9,10,10,11,13 gives 2 and scores
		// none.
		if ( numPairs == 1 )
			numSeq = numSeq >= 3 ? 2 : 0;

		// Set numbers
		for ( int i = 0; i < 6; i++ )
			if ( scores[i].isTemp() )
				scores[i].setValue(num[i]);

		// 2 same
		if ( scores[9].isTemp() )
			scores[9].setValue(numPairs >= 1 ? totVal : 0);

		// 3 same
		if ( scores[10].isTemp() )
			scores[10].setValue(numPairs >= 3 ? totVal : 0);

		// Short run
		if ( scores[11].isTemp() )
			scores[11].setValue(numSeq >= 2 ? 50 : 0);

		// Long run
		if ( scores[12].isTemp() )
			scores[12].setValue(numSeq >= 3 ? 70 : 0);

		// Full house
		if ( scores[13].isTemp() )
			scores[13].setValue(numPairs == 4 ? 80 : 0);

		// Pohtzee; a pending extra 100 goes back to the chosen row, and comes again below while
		// the four of a kind lie
		if ( scores[14].isTemp() && scores[14].getValue() > 100 ) {
			scores[14].setTemp(false);
			scores[14].setValue(scores[14].getValue() - 100);
		}
		if ( scores[14].isTemp() )
			scores[14].setValue(numPairs >= 6 ? 100 : 0);

		// Chance
		if ( scores[15].isTemp() )
			scores[15].setValue(totVal);

		// Repeated pohtzee
		if ( numPairs >= 6 && !scores[14].isTemp() && scores[14].getValue() > 0 ) {
			// Increase score but make it temporary
			scores[14].setValue(scores[14].getValue() + 100);
			// The extra 100 reopens the row so it can be chosen again this turn.
			scores[14].setTemp(true);
		}

		// Update totals
		updateTotals();
	}
}
