package jalmeza.games.matching;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

class Fives_Dealer extends CardDealer {
	
	public Fives_Dealer(CardGroup deck, CardGroup working) {
		// Fixed to the same CardDealer setup as the other games, with the work stacks as target.
		super(deck, DEAL_SINGLE, working);
	}
	
	// deals one card onto each stack that still has cards
	public void deal() {
		CardStack stacks[] = CardGroup.findStacks(m_target);
		for (int i = 0; i < stacks.length; ++i) {
			// Empty stacks are skipped, so a cleared stack stays empty.
			if (stacks[i].getNumCards() > 0) {
				deal(stacks[i], 1, false);
			}
		}
	}
	
}
