/*
 * Puts the deck above a set of work stacks and deals two cards onto each. Fives_Marker judges the
 * marks and Fives_Dealer does the later deals. That dealer skips empty stacks, so a stack emptied
 * during play gets no more cards.
 */
package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.games.GameBoard;

public class Fives extends GameBoard {
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		m_board.add(deck);
		
		CardGroup working = CardGroup.createWorkStacks(10, 16, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);
		
		m_dealer = new Fives_Dealer(deck, working);
		m_dealer.setMaxCollects(0);
		
		CardStack stacks[] = CardGroup.findStacks(deck);
		CardRules deckRules = stacks[0].getRules();
		// The finish rule goes on the deck stack's own rules object, which is taken from the stack
		// because the deck was created with null rules.
		deckRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));
		
		stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; ++i) {
			stacks[i].setBase(Card.BASE_NONE);
			m_dealer.deal(stacks[i], 2, false);
		}
		
		m_marker = new Fives_Marker();
		m_marker.setMarkGroup(working);
	}
	
}
