/*
 * Sets up a pairing game with a deck, two extra stacks and a set of work stacks whose top cards
 * can be marked, and lets Baroness_Marker judge the marks. start deals one card onto each work
 * stack and remembers the deck stack. After each action, afterAction checks that stack and
 * replaces the dealer once.
 */
package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Baroness extends GameBoard {
	
	/**
	 * Deck stack that afterAction checks; it is set to null after the switch so the dealer is
	 * replaced only once.
	 */
	CardStack m_deckStack = null;
	CardGroup m_deck = null;
	CardGroup m_extra = null;
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 16));
		
		CardGroup extra = CardGroup.createWorkStacks(2, 1, workRules);
		extra.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		CardGroup working = CardGroup.createWorkStacks(5, 10, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		m_board.add(working);
		
		CardGroup[] col = { extra, working };
		CardGroup workGroup = CardGroup.colJoin(col);
		CardGroup[] row = { deck, workGroup };
		m_board.add(CardGroup.rowJoin(row));
		
		// Until afterAction replaces it, this dealer deals one card at a time onto the work
		// stacks.
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		
		CardStack stacks[] = CardGroup.findStacks(deck);
		m_deckStack = stacks[0];
		
		stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; ++i) {
			m_dealer.deal(stacks[i], 1, false);
		}
		
		m_deck = deck;
		m_extra = extra;
		m_marker = new Baroness_Marker();
		// Marks are judged over workGroup, which joins the extra and work stacks, so cards from
		// both can pair.
		m_marker.setMarkGroup(workGroup);
	}
	
	protected void afterAction() {
		// once the deck is nearly empty, the last cards go to the extra stacks
		if (m_deckStack != null && m_deckStack.getNumCards() <= 2) {
			m_dealer = new CardDealer(m_deck, CardDealer.DEAL_SINGLE, m_extra);
			m_dealer.setMaxCollects(0);
			m_deckStack = null;
		}
	}
	
}
