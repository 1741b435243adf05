/*
 * Sets up a double-pack game with the deck and eight foundations in a joined top row and ten work
 * stacks below. Each work stack is dealt four cards. The deck gets default take rules. The dealer
 * uses DEAL_SINGLE with a null third argument and a collect limit of 0.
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
//Emperor
//=======================

public class Emperor extends GameBoard
	{
	public void start()
		{
		super.start();

		CardDropRules dropRules;
		CardFinishRules finishRules;

		// initialize deck rules
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

		// initialize foundation rules
		CardRules foundRules = new CardRules();

		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE);
		foundRules.setDropRules(dropRules);

		finishRules = new CardFinishRules(CardFinishRules.FINISH_13);
		foundRules.setFinishRules(finishRules);

		// initialize workstack rules
		CardRules workRules = new CardRules();

		// Multi-card takes need MULTI_TAKE_COLOR_ALT with descending values, which matches the
		// DROP_COLOR_ALT descending drop rule.
		CardTakeRules takeRules = new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ALT,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND);
		workRules.setTakeRules(takeRules);

		// DROP_EMPTY_ANY lets any card or run start an empty work stack.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_ALT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
			CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		deck.setBorder(
			BorderFactory.createEmptyBorder(8, 8, 4, 8));

		// A double pack needs eight foundations, two for each suit, each finishing at 13 cards.
		CardGroup foundations = CardGroup.createFoundations(8, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 8, 4, 8));

		CardGroup[] downs = new CardGroup[2];
		downs[0] = deck;
		downs[1] = foundations;
		m_board.add(CardGroup.rowJoin(downs));

		CardGroup working = CardGroup.createWorkStacks(10, 16, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);

		// deal out the cards
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(0);

		int i;
		CardStack[] workStacks = CardGroup.findStacks(working);
		for(i = 0; i < workStacks.length; i++)
			{
			// Ten stacks each get 3 true-flagged cards and then 1 false-flagged card, so 10 × 4 =
			// 40 cards come out of the double pack.
			m_dealer.deal(workStacks[i], 3, true);
			m_dealer.deal(workStacks[i], 1, false);
			}
		}

	}//end Emperor
