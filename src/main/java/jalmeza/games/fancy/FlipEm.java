package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/* FlipEm is a game played with a single deck and a grid of 16 work stacks.
 * The deck is dealt two cards on each stack.  Clicking a work stack swaps
 * its top and bottom cards.  If the top card on every stack is the same
 * color, you win!
 */
public class FlipEm extends GameBoard
{
	/**
	 * Kept from start() for the colour check in afterAction.
	 */
	CardStack[] m_workStacks = null;

	public void start()
	{
		super.start();

		//create the card rules

			//cards can be clicked and taken from the deck
		CardRules deckRules = new CardRules();
		deckRules.setClickRules(new CardClickRules(CardClickRules.ACTION_DEAL));
		deckRules.setTakeRules(new CardTakeRules());

			//work stacks can be clicked and dropped on
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_ANY, CardDropRules.DROP_EMPTY_ANY));

		//put together the game board

			//cards are a single deck in one pile
		CardGroup deck = new CardGroup(false);
		CardPack pack = new CardPack(this);
		LayoutManager deckLayout = new CardPileLayout(0, 16, 19);
		CardStack deckStack = new CardStack(Card.BASE_DOTTED, deckLayout);
		deckStack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// The whole pack goes into one pile built by hand instead of through CardGroup.createDeck.
		deckStack.addCards(pack.getCards(), false);
		deckStack.setRules(deckRules);
		deck.add(deckStack);

		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 40));
			//work stacks are to the right of the deck
		CardGroup working = CardGroup.createGridStacks(4, 4, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));

		CardGroup rows[] = { deck, working };
		m_board.add(CardGroup.rowJoin(rows));

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		m_dealer.setMaxCollects(0);

		CardStack[] stacks = CardGroup.findStacks(working);
		m_workStacks = stacks;


		// 16 stacks × 2 cards = 32 dealt, leaving 20 in the deck pile.
		for (int j = 0; j<stacks.length; j++)
			m_dealer.deal(stacks[j], 2, false);

		Card[] cards = deckStack.actionCards(CardStack.ACTION_REMOVE, 16);
		deckStack.addCards(cards, true);

		m_marker = new FlipEm_Marker();
		m_marker.setMarkGroup(working);
	}

	protected void afterAction() // called after moves
	{
		// Every work stack must hold a card here; a null top card would throw.
		int firstColor = m_workStacks[0].getTopCard().getColor();

		// Stack 0's colour is the reference. The first stack of another colour ends the check
		// without finishing.
		for (int i = 0; i < m_workStacks.length; i++)
		{
			if (m_workStacks[i].getTopCard().getColor() != firstColor)
				return;
		}

		setFinished(true, null);
	}
}
