package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Squeeze_Marker extends CardMarker {
	protected void tick(CardStack stack) {
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		int pos = CardGroup.stackPos(stack, null);
		// The first card (gaps gather on the left) and the last stack have only one neighbour, so
		// clicks on them do nothing.
		if (pos <= 0 || pos >= stacks.length - 1 || stacks[pos - 1].getNumCards() == 0) return;
		final Card leftCard = stacks[pos - 1].getTopCard();
		final Card rightCard = stacks[pos + 1].getTopCard();
		// Equal values take all three cards; matching suits take only the clicked one.
		if (leftCard.getValue() == rightCard.getValue()) {
			stacks[pos - 1].actionCards(CardStack.ACTION_REMOVE, 1);
			stacks[pos].actionCards(CardStack.ACTION_REMOVE, 1);
			stacks[pos + 1].actionCards(CardStack.ACTION_REMOVE, 1);
		} else if (leftCard.getSuit() == rightCard.getSuit()) {
			stacks[pos].actionCards(CardStack.ACTION_REMOVE, 1);
		}
	}
}
