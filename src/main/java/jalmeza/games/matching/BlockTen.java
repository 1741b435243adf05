/*
 * Lays out a 2 by 5 grid of markable stacks above the deck and deals one card to each.
 * BlockTen_Marker judges the marks. Because dealing targets only empty stacks, a removal opens
 * gaps for the next deal.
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

public class BlockTen extends GameBoard {
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		workRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		CardGroup working = CardGroup.createGridStacks(2, 5, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		m_board.add(working);
		m_board.add(deck);
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_TO_EMPTY, working);
		m_dealer.setMaxCollects(0);
		
		CardStack workStacks[] = CardGroup.findStacks(working);
		for (int i = 0; i < workStacks.length; ++i) {
			m_dealer.deal(workStacks[i], 1, false);
		}
		
		m_marker = new BlockTen_Marker();
		// Marks are judged over the grid alone, and the deck stack sits outside it.
		m_marker.setMarkGroup(working);
	}
	
}
