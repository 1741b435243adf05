/*
 * Sets up Calculation: one card is placed on each of four foundations, the deck is rebuilt without
 * those cards, and the working stacks are told which deck stack they may take drops from. The
 * foundations then grow under Calculation_FoundDrop's next-multiple rule.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
 * Calculation card game
 */
public class Calculation extends GameBoard {
	/**
	 * Start the game
	 */
	public void start() {
		super.start();

		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new Calculation_FoundDrop());
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		Calculation_WorkDrop workDrop = new Calculation_WorkDrop();
		workRules.setDropRules(workDrop);

		// create the foundations
		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		m_board.add(foundations);

		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		CardGroup working = CardGroup.createGridStacks(2, 2, Card.BASE_DOTTED, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 50, 4, 200));
		CardGroup[] bottomRow = new CardGroup[] { deck, working };
		m_board.add(CardGroup.rowJoin(bottomRow));

		// deal the cards
		m_dealer = new CardDealer(deck, CardDealer.DEAL_TO_EMPTY, null);
		m_dealer.setMaxCollects(0);

		// add the starting card of each foundation
		CardStack[] stacks = CardGroup.findStacks(foundations);
		// These cards are needed because Calculation_FoundDrop reads each foundation's first card
		// as its base. Foundation i gets a card built from i and i + 1, so a base of 2 then
		// accepts 4, 6 and 8 in turn.
		for (int i = 0; i < 4; i++)
			stacks[i].addCard(new Card(i, i + 1), false);

		// rebuild the deck without the cards already on the foundations
		stacks = CardGroup.findStacks(deck);
		// Calculation_WorkDrop rejects any drop whose source is not this stack, so working stacks
		// only receive cards played from the second deck stack.
		workDrop.setDeckStack(stacks[1]);
		// Of the 52 removed cards, those whose value equals their suit plus one match the
		// foundation cards and are left out, which leaves 48.
		Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 52);
		for (int i = 0; i < cards.length; i++)
			if (cards[i].getValue() != cards[i].getSuit() + 1)
				stacks[0].addCard(cards[i], true);
	}
}
