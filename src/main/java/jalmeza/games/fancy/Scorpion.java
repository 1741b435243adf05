/*
 * Builds a seven-stack game from one pack. Any run may be taken, and drops need the same suit, a
 * descending value and a king on an empty stack. The start method deals the stacks and keeps them
 * in m_workStacks. After each action, afterAction scans that array and ends the game once every
 * non-empty stack holds one suit from king down to ace.
 */
package jalmeza.games.fancy;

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

public class Scorpion extends GameBoard {
	/**
	 * Null until start runs; afterAction reads it.
	 */
	protected CardStack[] m_workStacks = null;
	
	public void start() {
		super.start();

		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ANY,
				CardTakeRules.MULTI_TAKE_VALUE_ANY));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
				CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING,
				CardDropRules.DROP_MULTI_ANY));
		
		// The deck has no rules of its own here.
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(deck);

		CardGroup working = CardGroup.createWorkStacks(7, 20, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(working);
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		m_dealer.setMaxCollects(0);
		CardStack[] stacks = CardGroup.findStacks(working);
		m_workStacks = stacks;
		for (int i = 0; i < stacks.length; i++) {
			// Stacks 0-3 get 3 hidden and 4 shown cards, stacks 4-6 get 7 shown: 49 cards dealt,
			// leaving 3 in the deck.
			int numHide = (i < 4) ? 3 : 0;
			m_dealer.deal(stacks[i], numHide, true);
			m_dealer.deal(stacks[i], 7 - numHide, false);
		}
	}
	
	protected void afterAction() {
		// finished when every non-empty stack holds a full suit from king down to ace
		boolean finished = true;
		for (int i = 0; i < m_workStacks.length; i++) {
			int numCards = m_workStacks[i].getNumCards();
			if (numCards == 0) continue;
			// Any non-empty stack short of 13 cards ends the scan early.
			if (numCards != 13) {
				finished = false;
				break;
			}
			Card[] cards = m_workStacks[i].actionCards(CardStack.ACTION_GET, numCards);
			int suit = cards[0].getSuit();
			for (int j = 0; j < cards.length; j++) {
				// Index 0 must be a king (13) and index 12 an ace (1); e.g. j = 3 expects a 10.
				if (cards[j].getValue() != 13 - j) finished = false;
				if (cards[j].getSuit() != suit) finished = false;
			}
		}
		// An all-empty board also leaves finished true.
		if (finished) setFinished(true, null);
	}
}
