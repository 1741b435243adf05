/*
 * Sets up a one-pack game with the deck and four foundations on a top row and seven work stacks
 * below. The deck group is created with null rules. The dealer is built with DEAL_SINGLE and the
 * working group as its third argument, and its collect limit is 0. Each work stack is dealt seven
 * cards, split between true-flagged and false-flagged by the stack's position.
 */
package jalmeza.games.regular;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

//=======================
//Chinese
//=======================

public class Chinese extends GameBoard
	{
	public void start()
		{
		super.start();

		CardDropRules dropRules;
		CardFinishRules finishRules;

		// initialize foundation rules
		CardRules foundRules = new CardRules();

		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE);
		foundRules.setDropRules(dropRules);

		finishRules = new CardFinishRules(CardFinishRules.FINISH_13);
		foundRules.setFinishRules(finishRules);

		// initialize workstack rules
		CardRules workRules = new CardRules();

		CardTakeRules takeRules = new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ANY,
			CardTakeRules.MULTI_TAKE_VALUE_ANY);
		workRules.setTakeRules(takeRules);

		// DROP_COLOR_ALT with DROP_VALUE_DESCEND and DROP_EMPTY_ANY means any card may start an
		// empty work stack.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_ALT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
			CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		// The right inset of 16 on the deck and the left inset of 16 on the foundations open a gap
		// between the two in the joined row.
		deck.setBorder(
			BorderFactory.createEmptyBorder(8, 8, 4, 16));

		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 16, 4, 8));

		CardGroup[] downs = new CardGroup[2];
		downs[0] = deck;
		downs[1] = foundations;
		m_board.add(CardGroup.rowJoin(downs));

		CardGroup working = CardGroup.createWorkStacks(7, 16, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);

		// deal out the cards
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, working);
		m_dealer.setMaxCollects(0);

		int i, numDown;
		CardStack[] workStacks = CardGroup.findStacks(working);
		for(i = 0; i < workStacks.length; i++)
			{
			// Stacks 0 to 2 get numDown = 0, which means 0 true-flagged and 7 false-flagged cards.
			// Each stack i from 3 to 6 gets i true-flagged and 7 - i false-flagged cards, so stack
			// 5 gets 5 and 2. Every stack ends with 7 cards, 49 in all.
			numDown = (i >= 3) ? i : 0;
			m_dealer.deal(workStacks[i], numDown, true);
			m_dealer.deal(workStacks[i], 7 - numDown, false);
			}
		}

	}//end Chinese
