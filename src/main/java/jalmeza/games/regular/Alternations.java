/*
 * Lays out eight foundations above a row that joins the deck with seven work stacks, all fed from
 * a double pack. Deals seven cards to each work stack, with the boolean flag alternating. The
 * foundation, work and deck rule sets are built first and passed in as each group is created. The
 * dealer is then built on the deck and given a collect limit of 0 before any card is dealt.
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
//Alternations
//=======================

public class Alternations extends GameBoard
	{
	public void start()
		{
		super.start();

		CardDropRules dropRules;
		CardFinishRules finishRules;

		// initialize deck rules
		CardRules deckRules = new CardRules();
		// The deck gets a default CardTakeRules, while the foundations get only drop and finish
		// rules.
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
		// The work stacks allow multi-card takes with MULTI_TAKE_VALUE_DESCEND, and the matching
		// drop rule accepts DROP_MULTI_ANY.
		CardTakeRules takeRules = new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ANY,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND);
		workRules.setTakeRules(takeRules);

		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_ANY,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING,
			CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup foundations = CardGroup.createFoundations(8, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 16, 4, 8));
		m_board.add(foundations);

		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		deck.setBorder(
			BorderFactory.createEmptyBorder(8, 8, 4, 16));

		CardGroup working = CardGroup.createWorkStacks(7, 16, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));

		// The deck and the work stacks reach m_board only through the joined group built from this
		// array.
		CardGroup[] downs = new CardGroup[2];
		downs[0] = deck;
		downs[1] = working;
		m_board.add(CardGroup.rowJoin(downs));

		// deal out the cards
		m_dealer = new CardDealer(deck);
		m_dealer.setMaxCollects(0);

		int i, j;
		CardStack[] workStacks = CardGroup.findStacks(working);
		for(i = 0; i < workStacks.length; i++)
			{
			// Each stack gets seven one-card deals with the flag j % 2 == 1. For j = 0..6 the
			// flags run false, true, false, true, false, true, false, giving 4 false-flagged and 3
			// true-flagged cards. Seven stacks of 7 use 49 cards.
			for(j = 0; j < 7; j++)
				m_dealer.deal(workStacks[i], 1, (j % 2 == 1));
			}
		}

	}//end Alternations
