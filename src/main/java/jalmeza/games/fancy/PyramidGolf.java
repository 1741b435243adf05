/*
 * Sets up a pyramid of 28 single-card stacks beside a deck, each stack dealt one card. The deck
 * accepts drops by the sequence-mod-13 value rule, while every pyramid stack shares one take-rules
 * object. That object needs the full stack array to decide which cards are covered, so it is
 * handed the array only after all stacks are in the pane and before any card can be taken.
 */
package jalmeza.games.fancy;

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
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.games.GameBoard;

public class PyramidGolf extends GameBoard {

	public void start() {
		super.start();
		
		CardRules deckRules = new CardRules();
		deckRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_SEQ_MOD13, CardDropRules.DROP_EMPTY_NONE));
		deckRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));
		// One instance shared by all 28 stacks; its stack array is filled in further down, once
		// the stacks exist.
		PyramidGolf_TakeRules takeRules = new PyramidGolf_TakeRules();
		CardRules workRules = new CardRules();
		workRules.setTakeRules(takeRules);
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		
		LayoutManager pileLayout = new CardPileLayout(0, 0, 0);
		JLayeredPane pyramid = new JLayeredPane();
		pyramid.setLayout(new PyramidGolf_Layout());
		// Each stack's screen position comes from the pyramid layout, and the take rules compare
		// those positions to find overlapping cards.
		for (int i = 0; i < 28; i++) {
			CardStack stack = new CardStack(Card.BASE_NONE, pileLayout);
			stack.setRules(workRules);
			pyramid.add(stack);
		}
		pyramid.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		CardGroup allGroup = new CardGroup(true);
		allGroup.add(pyramid);
		allGroup.add(deck);
		m_board.add(allGroup);
		
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(0);
		CardStack[] stacks = CardGroup.findStacks(pyramid);
		// Must run before any take check, since canTake walks this array and fails while it is
		// still null.
		takeRules.setPyramidStacks(stacks);
		for (int i = 0; i < stacks.length; i++) {
			// False deals the card face up, matching how Scorpion passes true for its hidden
			// cards.
			m_dealer.deal(stacks[i], 1, false);
		}
	}

}
