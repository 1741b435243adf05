/*
 * Builds a ten-stack game from a double pack of 104 cards. Suited descending runs may be taken,
 * and drops need only a descending value, with any card allowed on an empty stack. Each stack gets
 * hidden cards plus one face-up card. After each action, afterAction removes any stack's completed
 * run from king down to ace.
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

public class Spiders extends GameBoard {
	protected CardStack[] m_workStacks = null;

	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_SUIT,
				CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
				CardDropRules.DROP_MULTI_ANY));

		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(deck);

		CardGroup working = CardGroup.createWorkStacks(10, 20, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(working);
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		m_dealer.setMaxCollects(0);
		CardStack[] stacks = CardGroup.findStacks(working);
		m_workStacks = stacks;
		for (int i = 0; i < stacks.length; i++) {
			// Stacks 0-3 get 5 hidden, the rest 4, plus one shown each: 4*6 + 6*5 = 54 cards
			// dealt, leaving 50 of 104.
			int numHide = (i < 4) ? 5 : 4;
			m_dealer.deal(stacks[i], numHide, true);
			m_dealer.deal(stacks[i], 1, false);
		}
	}
	
	protected void afterAction() {
		// remove a run from king down to ace once it is complete
		for (int i = 0; i < m_workStacks.length; i++) {
			int numCards = m_workStacks[i].getNumCards();
			// Fewer than 13 cards cannot hold a full run.
			if (numCards < 13) continue;
			boolean match = true;
			Card[] cards = m_workStacks[i].actionCards(CardStack.ACTION_GET, 13);
			for (int j = 0; j < cards.length; j++) {
				// Compares values only: cards[j] must be 13 - j, e.g. the fifth card must be a 9.
				if (cards[j].getValue() != 13 - j) match = false;
			}
			// The 13 cards are removed only when all of them matched.
			if (match) m_workStacks[i].actionCards(CardStack.ACTION_REMOVE, 13);
		}
	}
}
