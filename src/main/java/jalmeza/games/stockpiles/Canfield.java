/*
 * Sets up Canfield: a one-stack stock sits beside four foundations on top, and the deck sits
 * beside the working stacks below. A dealer in DEAL_THREE mode then fills the stock, the first
 * foundation and each working stack. The first foundation card sets the starting value that every
 * other foundation must match.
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
 * Canfield card game
 */
public class Canfield extends GameBoard {
	/**
	 * Start the game
	 */
	public void start() {
		super.start();

		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

		CardRules stockRules = new CardRules();
		stockRules.setTakeRules(new CardTakeRules());

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new Canfield_FoundDrop());
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

		CardRules workRules = new CardRules();
		// Working stacks take and receive runs that descend in alternating colours, and an empty
		// working stack accepts any card.
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ALT,
				CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
				CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
				CardDropRules.DROP_MULTI_ANY));

		// create the foundation and stock piles
		CardGroup stock = CardGroup.createStockStacks(1, Card.BASE_DOTTED, stockRules);
		stock.setBorder(BorderFactory.createEmptyBorder(8, 48, 4, 56));
		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		CardGroup[] topRow = new CardGroup[] { stock, foundations };
		m_board.add(CardGroup.rowJoin(topRow));

		CardPack pack = new CardPack(this);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 96, 24));
		CardGroup working = CardGroup.createWorkStacks(4, 13, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);
		CardGroup[] bottomRow = new CardGroup[] { deck, working };
		m_board.add(CardGroup.rowJoin(bottomRow));

		// deal the cards
		m_dealer = new CardDealer(deck, CardDealer.DEAL_THREE, null);
		CardStack[] stacks = CardGroup.findStacks(stock);
		// Thirteen cards go to the single stock stack.
		m_dealer.deal(stacks[0], 13, false);
		stacks = CardGroup.findStacks(foundations);
		// This card must be dealt before play, because Canfield_FoundDrop reads the first card of
		// the first foundation when a card is dropped on an empty foundation. For example, if this
		// card is a 7, each empty foundation accepts only a 7.
		m_dealer.deal(stacks[0], 1, false);
		stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 1, false);
	}
}
