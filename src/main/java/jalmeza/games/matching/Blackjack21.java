/*
 * Sets up a 3 by 3 grid of markable stacks beside the deck and gives the judging to
 * Blackjack21_Marker. The dealer deals only to empty stacks, so the gaps left by a removal can be
 * refilled. The opening loop puts one card on each grid stack.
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
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.games.GameBoard;

public class Blackjack21 extends GameBoard  {
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		workRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 16));
		
		CardGroup working = CardGroup.createGridStacks(3, 3, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		CardGroup[] row = { deck, working };
		m_board.add(CardGroup.rowJoin(row));
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_TO_EMPTY, working);
		m_dealer.setMaxCollects(0);
		
		CardStack workStacks[] = CardGroup.findStacks(working);
		for (int i = 0; i < workStacks.length; ++i) {
			m_dealer.deal(workStacks[i], 1, false);
		}
		
		m_marker = new Blackjack21_Marker();
		// Only the grid is scanned for marks, so the deck's card never counts toward a total.
		m_marker.setMarkGroup(working);
	}
	
}
