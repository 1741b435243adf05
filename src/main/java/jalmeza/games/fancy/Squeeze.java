/*
 * Deals a full pack one face-up card into each of 52 stacks in a layered pane, and clicks mark
 * stacks through Squeeze_Marker, which removes cards. After each action, afterAction packs the
 * remaining cards toward the right end and ends the game once none are left.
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
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Squeeze extends GameBoard {
	/**
	 * Filled in start; afterAction walks it from right to left.
	 */
	CardStack[] m_squeezeStacks = null;
	
	public void start() {
		super.start();

		CardRules squeezeRules = new CardRules();
		squeezeRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));

		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);

		LayoutManager pileLayout = new CardPileLayout(0, 0, 0);
		JLayeredPane squeeze = new JLayeredPane();
		squeeze.setLayout(new Squeeze_Layout());
		// 52 stacks, one for each card of the single pack.
		for (int i = 0; i < 52; i++) {
			CardStack stack = new CardStack(Card.BASE_NONE, pileLayout);
			stack.setRules(squeezeRules);
			squeeze.add(stack);
		}
		squeeze.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		m_board.add(squeeze);

		m_dealer = new CardDealer(deck);
		CardStack[] stacks = CardGroup.findStacks(squeeze);
		m_squeezeStacks = stacks;
		for (int i = 0; i < stacks.length; i++) {
			m_dealer.deal(stacks[i], 1, false);
		}
		
		m_marker = new Squeeze_Marker();
		m_marker.setMarkGroup(squeeze);
	}
	
	protected void afterAction() {
		// shift the remaining cards to the right to close the gaps
		int toPos = m_squeezeStacks.length - 1;
		boolean finished = true;
		// E.g. with 4 stacks holding A, empty, B, C: C and B stay at 3 and 2, and A moves from 0
		// to 1, leaving slot 0 empty.
		for (int i = m_squeezeStacks.length - 1; i >= 0; i--) {
			CardStack stack = m_squeezeStacks[i];
			int numCards = stack.getNumCards();
			if (numCards == 0) continue;
			// Slots between i and toPos were seen empty, and each stack holds at most one card, so
			// moving one card empties the source.
			if (i != toPos) {
				Card[] cards = m_squeezeStacks[i].actionCards(CardStack.ACTION_REMOVE, 1);
				m_squeezeStacks[toPos].addCards(cards, false);
			}
			toPos--;
			finished = false;
		}
		// Finished stays true only when all 52 stacks are empty.
		if (finished) setFinished(true, null);
	}
}
