/*
 * Deals one card to each stack of a 4 by 4 grid beside the deck and lets Fifteens_Marker clear
 * sets. The dealer refills only empty stacks.
 */
package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Fifteens extends GameBoard  {
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 16));
		
		CardGroup working = CardGroup.createGridStacks(4, 4, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		CardGroup[] row = { deck, working };
		m_board.add(CardGroup.rowJoin(row));
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_TO_EMPTY, working);
		m_dealer.setMaxCollects(0);
		
		CardStack workStacks[] = CardGroup.findStacks(working);
		for (int i = 0; i < workStacks.length; ++i) {
			m_dealer.deal(workStacks[i], 1, false);
		}
		
		m_marker = new Fifteens_Marker();
		// Only the grid is scanned for marks.
		m_marker.setMarkGroup(working);
	}
	
}
