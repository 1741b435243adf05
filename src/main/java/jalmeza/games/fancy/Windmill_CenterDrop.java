package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Windmill_CenterDrop extends CardDropRules {
	public Windmill_CenterDrop() {
		super(3, 4, 2);
	}

	/**
	 * The centre takes cards only while it holds fewer than 52.
	 */
	protected boolean matchCustom(CardStack target, Card[] cards, CardStack source) {
		final int numCards = target.getNumCards();
		return (numCards < 52);
	}
}
