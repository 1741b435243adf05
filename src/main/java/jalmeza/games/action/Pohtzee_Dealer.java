/*
 * Deals replacement cards into the work stacks between scoring turns and limits how many redeals a
 * hand gets. setDeckStack must be called before any deal that can use up the last redeal.
 */
package jalmeza.games.action;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;

class Pohtzee_Dealer extends CardDealer
{
	CardStack m_deckStack = null;

	public Pohtzee_Dealer(CardGroup deck, CardGroup working) {
		super(deck, DEAL_SINGLE, working);
	}

	public void setDeckStack(CardStack stack) {
		m_deckStack = stack;
	}
	public void deal() {
		if ( m_maxCollects < 0 )
			return;

		CardStack[] stacks = CardGroup.findStacks(m_target);

		// Replace every card that is not marked to be kept
		boolean haveDealt = false;
		for ( int i = 0; i < stacks.length; i++ ) {
			if ( !stacks[i].isMarked() ) {
				stacks[i].actionCards(CardStack.ACTION_REMOVE, 1);
				deal(stacks[i], 1, false);
				haveDealt = true;
			}
		}

		// Pohtzee sets the limit to 2, so deals count it 2→1→0→-1. The deck is crossed on the
		// third deal, and any deal after that returns at once.
		if ( haveDealt ) {
			setMaxCollects(m_maxCollects - 1);
			if ( m_maxCollects < 0 )
				m_deckStack.setMark(Card.MARK_CROSS);
		}
	}
}
