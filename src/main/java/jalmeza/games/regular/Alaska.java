/*
 * Sets up a one-pack solitaire layout with four foundations above seven work stacks, and deals the
 * whole deck into the work stacks. The two rule sets are built first and handed to the groups as
 * those groups are created. The deck is given to the CardDealer but is never added to m_board.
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
//Alaska
//=======================

public class Alaska extends GameBoard
	{
	public void start()
		{
		// The superclass start runs before this method touches m_board or assigns m_dealer.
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

		// Reassigning the local dropRules does not affect the foundations, which keep the object
		// they were given earlier.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT, CardDropRules.DROP_VALUE_SEQ,
			CardDropRules.DROP_EMPTY_KING, CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup deck = CardGroup.createDeck(new CardPack(this),
											  new CardRules());

		// The left inset of 16 is wider than the right inset of 8, which shifts the foundation row
		// right inside its border.
		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 16, 4, 8));
		m_board.add(foundations);

		CardGroup working = CardGroup.createWorkStacks(7, 18, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);

		// deal out the cards
		m_dealer = new CardDealer(deck);

		CardStack[] workStacks = CardGroup.findStacks(working);
		// Stack 0 gets no true-flagged cards and one false-flagged card. Each stack i from 1 to 6
		// gets i true-flagged cards and then 5 false-flagged ones, so stack 3 gets 3 + 5 = 8. The
		// total is 1 + 6 + 7 + 8 + 9 + 10 + 11 = 52 cards.
		for(int i = 0; i < workStacks.length; i++)
			{
			m_dealer.deal(workStacks[i], i, true);
			m_dealer.deal(workStacks[i], (i == 0) ? 1 : 5, false);
			}
		}

	}//end Alaska
