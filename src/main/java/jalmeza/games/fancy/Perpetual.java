package jalmeza.games.fancy;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

public class Perpetual extends GameBoard
{

	protected CardStack[] m_workStacks = null;

	public void start()
	{
		super.start();

		//create the card rules

			//cards can be taken from and dropped on the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
				CardDropRules.DROP_VALUE_SAME, CardDropRules.DROP_EMPTY_NONE));

		//put together the game board

			//the deck beside four work stacks
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 100, 8));
		CardGroup working = CardGroup.createWorkStacks(4, 26, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		CardGroup rows[] = { deck, working };
		m_board.add(CardGroup.rowJoin(rows));

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);

		m_workStacks = CardGroup.findStacks(working);
	}

	/**
	 * Only the top four cards of each stack are checked, and at most one set of four is removed
	 * per action.
	 */
	protected void afterAction() // called after moves
	{
		//remove four cards of the same value from the top of a stack
		for (int i = 0; i < m_workStacks.length; i++)
		{
			CardStack stack = m_workStacks[i];

			// Stacks with fewer than four cards are skipped before any indexing.
			Card[] cards = stack.actionCards(CardStack.ACTION_GET, 4);

			if (cards.length < 4)
				continue;

			boolean match = true;
			// Each of the other three is compared against cards[0]; one mismatch is enough to keep
			// the cards.
			for (int j = 1; j < 4; j++)
			{
				if (cards[j].getValue() != cards[0].getValue())
					match = false;
			}

			if (match)
				stack.actionCards(CardStack.ACTION_REMOVE, 4);
		}
	}
}
