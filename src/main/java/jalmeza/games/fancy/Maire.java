package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/* The maire game is played with a 52 card deck.  The deck deals one card
 * at a time, alternating between the two work stacks.  Whenever the top
 * two cards of a stack have the same value, they are removed from the
 * game.  The deck can be collected twice.
 */
public class Maire extends GameBoard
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

			//cards are a single deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		m_board.add(deck);

			//two work stacks, one above the other
		CardGroup working = new CardGroup(true);
		LayoutManager workLayout = new CardPileLayout(16, 0, 25);

		for (int i = 0; i < 2; i++)
		{
			CardStack stack = new CardStack(Card.BASE_DOTTED, workLayout);
			stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			stack.setRules(workRules);
			working.add(stack);
		}

		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		m_board.add(working);

		//set the dealer, only two collects
		m_dealer = new Maire_Dealer(deck, working);
		m_dealer.setMaxCollects(2);

		m_workStacks = CardGroup.findStacks(working);
	}

	protected void afterAction() // called after moves
	{
		// At most one pair per stack is removed per action. A pair uncovered beneath waits for the
		// next action.
		for (int i = 0; i < m_workStacks.length; i++)
		{
			CardStack stack = m_workStacks[i];

			Card[] cards = stack.actionCards(CardStack.ACTION_GET, 2);

			// Stacks with fewer than two cards cannot hold a pair.
			if (cards.length < 2)
				continue;

			//two cards of the same value are removed
			if (cards[1].getValue() == cards[0].getValue())
				stack.actionCards(CardStack.ACTION_REMOVE, 2);
		}
	}
}
