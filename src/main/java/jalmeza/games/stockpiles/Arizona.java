/*
 * Sets up Arizona: builds rule sets, joins the left grid, a middle column of foundations over
 * working stacks, and the right grid into one row on m_board, then deals from the deck with a
 * CardDealer. No cards are dealt to the foundations, so they fill only by drops.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
 * Arizona card game
 */
public class Arizona extends GameBoard {
	/**
	 * Start the game
	 */
	public void start() {
		super.start();

		CardRules deckRules = new CardRules();

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
				CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

		CardRules workRules = new CardRules();
		// Runs may be taken from working stacks when their values descend, in any colours;
		// DROP_MULTI_ANY below lets such a run be dropped as well.
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ANY,
				CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
				CardDropRules.DROP_MULTI_ANY));

		CardRules stockRules = new CardRules();
		// Side grid stacks get take rules only; no drop rules are set on them.
		stockRules.setTakeRules(new CardTakeRules());

		// create the group of stacks
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		CardGroup working = CardGroup.createWorkStacks(6, 16, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 4, 4, 4));
		CardGroup[] middle = new CardGroup[] { foundations, working };
		// colJoin puts the foundations above the working stacks; this column then sits between the
		// two grids in the row built below.
		CardGroup middleGroup = CardGroup.colJoin(middle);
		CardGroup leftGroup = CardGroup.createGridStacks(4, 2, Card.BASE_NONE, stockRules);
		leftGroup.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		CardGroup rightGroup = CardGroup.createGridStacks(4, 2, Card.BASE_NONE, stockRules);
		rightGroup.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		CardGroup[] allGroups = new CardGroup[] { leftGroup, middleGroup, rightGroup };
		m_board.add(CardGroup.rowJoin(allGroups));

		// deal the cards
		m_dealer = new CardDealer(deck);
		// Working stacks are dealt first, six cards each, then one card per stack of the left grid
		// and then the right grid; this order decides which deck cards land where.
		CardStack[] stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 6, false);
		stacks = CardGroup.findStacks(leftGroup);
		for (int i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 1, false);
		stacks = CardGroup.findStacks(rightGroup);
		for (int i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 1, false);
	}
}
