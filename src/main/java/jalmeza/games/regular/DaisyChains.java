/*
 * Sets up a one-pack game with four foundations above seven work stacks, and deals the whole deck
 * into those stacks. The deck group has null rules and is not added to m_board. The dealer uses
 * DEAL_THREE with a null third argument and is given no collect limit, so CardDealer's own default
 * applies.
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
//DaisyChains
//=======================

public class DaisyChains extends GameBoard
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

		// Work stacks accept drops that follow suit in descending order, and only DROP_EMPTY_KING
		// may start an empty stack.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING,
			CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);

		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 16, 4, 8));
		m_board.add(foundations);

		CardGroup working = CardGroup.createWorkStacks(7, 16, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);

		// deal out the cards
		m_dealer = new CardDealer(deck, CardDealer.DEAL_THREE, null);

		int i;
		CardStack[] workStacks = CardGroup.findStacks(working);
		for(i = 0; i < workStacks.length; i++)
			{
			m_dealer.deal(workStacks[i], i, true);
			// Stack i first gets i true-flagged cards and then some false-flagged ones. Stacks 0
			// and 1 get i * 2 + 2 false-flagged cards: 2 for stack 0 and 4 for stack 1, giving
			// totals of 2 and 5. Stacks 2 to 6 get 5 each, giving 7, 8, 9, 10 and 11. The total is
			// 2 + 5 + 45 = 52 cards.
			m_dealer.deal(workStacks[i], (i < 2) ? (i * 2 + 2) : 5, false);
			}
		}

	}//end DaisyChains
