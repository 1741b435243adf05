package jalmeza.games.fancy;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.games.GameBoard;

/* Discard is a game played with a single deck and four work stacks.
 * You can only take a single card from each work stack, and only if there is
 * not another card of the same suit with a higher value somewhere else in
 * the work stacks.  If you manage to get every work stack down to a single
 * card, you win!
 */
public class Discard extends GameBoard
{
	/**
	 * Kept from start() so afterAction can check the deck and every work stack without searching
	 * the groups again.
	 */
	CardStack m_deckStack = null;
	CardStack[] m_workStacks = null;


	public void start()
	{
		super.start();

		//create the card rules

			//we can only take one at a time from a work stack
			//but only when they can't be deleted
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		workRules.setTakeRules(new Discard_WorkTake());
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
				CardDropRules.DROP_VALUE_NONE, CardDropRules.DROP_EMPTY_ANY));

		//put together the game board

			//cards are a single deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));
			//work stacks are to the right of the deck
		CardGroup working = CardGroup.createWorkStacks(4, 13, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		CardGroup rows[] = { deck, working };
		m_board.add(CardGroup.rowJoin(rows));

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		m_dealer.setMaxCollects(0);

		CardStack[] stacks = CardGroup.findStacks(deck);
		// The deck group's first stack is the only one tested for emptiness in the finish check.
		m_deckStack = stacks[0];

		stacks = CardGroup.findStacks(working);
		m_workStacks = stacks;

		// Each of the four work stacks starts with one card, but the deck still holds cards, so
		// the game cannot count as won at once.
		for (int j = 0; j<stacks.length; j++)
			m_dealer.deal(stacks[j], 1, false);

		//set up the marker to remove cards

		m_marker = new Discard_Marker();
		m_marker.setMarkGroup(working);
	}


	/**
	 * A win needs both an empty deck and exactly one card on every work stack.
	 */
	protected void afterAction() // called after moves
	{
		//the deck is empty and there is just 1 card in each work stack

		boolean finished = (m_deckStack.getNumCards() == 0);

		for (int i = 0; i < m_workStacks.length; i++)
		{
			// Both an empty stack and a stack of two or more cards stop the win.
			if (m_workStacks[i].getNumCards() != 1)
				finished = false;
		}

		if (finished)
			setFinished(true, null);
	}


}
