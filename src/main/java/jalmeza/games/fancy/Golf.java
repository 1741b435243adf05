package jalmeza.games.fancy;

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

/* Golf is a game played with a single deck and 7 work stacks of five
 * cards each.  Cards are taken from the work stacks and dropped on the
 * deck.
 */
public class Golf extends GameBoard
{
	public void start()
	{
		super.start();

		//create the card rules

			//cards are dropped on the deck
		CardRules deckRules = new CardRules();
		deckRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_SEQ_MOD13, CardDropRules.DROP_EMPTY_NONE));
		deckRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));

			//move one at a time from a work stack
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());

		//put together the game board

			//cards are a single deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			//work stacks are above the deck
		CardGroup working = CardGroup.createWorkStacks(7, 5, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		// Added before the deck, so the work stacks sit above it.
		m_board.add(working);
		m_board.add(deck);

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(0);

		// Seven stacks × 5 cards = 35 dealt, leaving 17 in the deck to play onto.
		CardStack[] stacks = CardGroup.findStacks(working);

		for (int j = 0; j<stacks.length; j++)
		{
			stacks[j].setBase(Card.BASE_NONE);
			m_dealer.deal(stacks[j], 5, false);
		}
	}
}
