/*
 * Sets up a patience layout: a deck reduced to its cards of value six or less, and a work grid of
 * 24 stacks laid out six to a row. Each work stack is dealt one card, and any six dealt is taken
 * away again, so it leaves an empty gap. LineUp_WorkDrop decides which moves are legal. After each
 * action, afterAction checks for the winning layout: every sixth-column cell is empty, and every
 * occupied cell in columns 0 to 4 holds the value column+1 in its row's suit.
 */
package jalmeza.games.puzzle;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

public class LineUp extends GameBoard {
	protected CardStack[] m_workStacks = null;
	public void start()
	{
		super.start();
		LineUp_WorkDrop workDrop = new LineUp_WorkDrop();
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(workDrop);
		CardGroup deck,working;
		deck = CardGroup.createDeck(new CardPack(this),null);
		working = CardGroup.createGridStacks(4,6,Card.BASE_GRAY,workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16,8,8,8));
		m_board.add(working);
		m_dealer = new CardDealer(deck);
		CardStack[] stacks = CardGroup.findStacks(deck);
		// All cards are removed from the deck stack, and only those of value six or less are put
		// back, so later deals draw from that reduced set.
		Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE,52);
		for (int c = 0; c < cards.length; c++)
			if (cards[c].getValue() <= 6)
				stacks[0].addCard(cards[c],true);
		stacks = CardGroup.findStacks(working);
		// The drop rule needs the grid before any drop so that it can turn a stack into a grid
		// position.
		workDrop.setWorkGroup(working);
		m_workStacks = stacks;
		for (int i = 0; i < stacks.length; i++)
		{
			m_dealer.deal(stacks[i],1,false);
			// A six has no legal place in columns 0 to 4, so it is taken out at once and its cell
			// becomes a gap.
			if (stacks[i].getTopCard().getValue() == 6)
				stacks[i].actionCards(CardStack.ACTION_REMOVE,1);
		}
	}
	protected void afterAction()
	{
		// currSuit is reset by each row's column-0 card; if that cell is empty, the previous row's
		// suit (or the starting 4) carries over.
		int currSuit = 4;
		for (int i = 0; i < m_workStacks.length; i++)
		{
			CardStack s = m_workStacks[i];
			int col = (i%6);
			if (s.getNumCards() == 0)
				continue;
			// Any card left in the sixth column means the layout is not finished.
			if (col == 5)
				return;
			Card c = s.getTopCard();
			if (c.getValue() != (col+1))
				return;
			if (col == 0)
				currSuit = c.getSuit();
			if (c.getSuit() != currSuit)
				return;
		}
		setFinished(true,null);
	}
}
