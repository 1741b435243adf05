/*
 * Deals a small tower-style card puzzle: the pack is emptied and refilled with only the hearts
 * from 2 to 10, which are dealt three to each of three work stacks. The work stacks use
 * Hanoy_WorkDrop, which accepts a drop only onto an empty stack or onto a higher card. afterAction
 * reports success once every non-empty stack holds nine cards in descending order.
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

/**
 * Move all cards onto a single stack, ordered from highest to lowest.
 */

public class Hanoy
	extends GameBoard
{
	//========================================
	// FIELDS
	//========================================

	protected CardStack[] m_workStacks = null;

	//========================================
	// METHODS
	//========================================

	public void start()
	{
		super.start();

		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(new Hanoy_WorkDrop());
		CardPack pack = new CardPack(this);

		CardGroup deckRow = CardGroup.createDeck(pack,null);

		CardGroup workRow = CardGroup.createWorkStacks(3,9,workRules);
		workRow.setBorder(BorderFactory.createEmptyBorder(40,8,8,8));
		m_board.add(workRow);

		m_dealer = new CardDealer(deckRow);
		CardStack[] deckStacks = CardGroup.findStacks(deckRow);
		// Takes 52 cards off the deck stack so it can be refilled with the chosen cards alone.
		Card[] cards = deckStacks[0].actionCards(CardStack.ACTION_REMOVE,52);
		// Only heart cards valued 2 to 10 are added back to the deck. That is nine cards, three
		// for each of the three work stacks.
		for (int k=0; k < cards.length; k++)
			if (cards[k].getSuit()==Card.HEART)
				{
				int value = cards[k].getValue();
				if ((value >= 2)&&(value <= 10))
					deckStacks[0].addCard(cards[k],true);
				}

		deckStacks = CardGroup.findStacks(workRow);
		m_workStacks = deckStacks;
		for (int k=0; k < deckStacks.length; k++)
			m_dealer.deal(deckStacks[k],3,false);
	}

	protected void afterAction()
	{
		boolean isFinished = true;
		
		for (int k=0; k < m_workStacks.length; k++)
			{
			int num = m_workStacks[k].getNumCards();
			if (num==0) continue;
			if (num != 9)
				{
				isFinished = false;
				break;
				}

			Card[] cards = m_workStacks[k].actionCards(CardStack.ACTION_GET,num);
			// The card at index v must have value 10-v, so index 0 holds the 10 and index 8 the 2;
			// a stack of any size other than 0 or 9 has already failed above.
			for (int v=0; v < cards.length; v++)
				if (cards[v].getValue() != 10-v)
					isFinished = false;
			}

		if (isFinished)
			setFinished(true,null);
	}
}
