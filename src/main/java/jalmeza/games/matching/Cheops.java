/*
 * Builds a pyramid of 28 single-card stacks inside a layered pane laid out by Cheops_Layout,
 * places it above the deck, and deals one card to each stack. The deck also has mark-on-click
 * rules, and the marker's group covers both the pyramid and the deck. Cheops_Marker can therefore
 * pair a pyramid card with the deck's top card.
 */
package jalmeza.games.matching;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Cheops extends GameBoard {
	
	public void start() {
		super.start();
		
		CardRules deckRules = new CardRules();
		deckRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		
		LayoutManager pileLayout = new CardPileLayout(0, 0, 0);
		JLayeredPane pyramid = new JLayeredPane();
		pyramid.setLayout(new Cheops_Layout());
		
		for (int i = 0; i < 28; ++i) {
			CardStack stack = new CardStack(Card.BASE_NONE, pileLayout);
			stack.setRules(workRules);
			
			pyramid.add(stack);
		}
		
		pyramid.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		CardGroup allGroup = new CardGroup(true);
		allGroup.add(pyramid);
		allGroup.add(deck);
		
		m_board.add(allGroup);
		
		// With no target group, the only dealing here is the explicit loop onto the pyramid
		// stacks.
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(0);
		
		CardStack stacks[] = CardGroup.findStacks(pyramid);
		for (int i = 0; i < stacks.length; ++i) {
			m_dealer.deal(stacks[i], 1, false);
		}
		
		m_marker = new Cheops_Marker();
		m_marker.setMarkGroup(allGroup);
	}
	
}
