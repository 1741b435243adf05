/*
 * Builds a one-pack game with four foundations that are seeded before dealing and eight work
 * stacks that take every remaining card. The steps run in order. First each foundation gets a
 * newly made card. Next the deck is emptied and refilled without its value-1 cards. Only then are
 * the work stacks dealt, so the deck holds just the cards meant for them.
 */
package jalmeza.games.regular;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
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
//Castle
//=======================

public class Castle extends GameBoard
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

		// DROP_EMPTY_NONE: no foundation starts empty here, because each is given a card below.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_NONE);
		foundRules.setDropRules(dropRules);

		finishRules = new CardFinishRules(CardFinishRules.FINISH_13);
		foundRules.setFinishRules(finishRules);

		// initialize workstack rules
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());

		// Work stacks take cards of any colour in descending order and can be refilled with any
		// card when empty.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_ANY,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);

		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 8, 4, 8));
		m_board.add(foundations);

		CardGroup working = CardGroup.createWorkStacks(8, 16, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(working);

		//-----------------------
		m_dealer = new CardDealer(deck);

		int i;
		CardStack[] stacks = CardGroup.findStacks(foundations);
		// Foundation i, for i from 0 to 3, receives a new Card(i, 1). The deck filter below takes
		// the pack's value-1 cards out so these are not present twice.
		for(i = 0; i < 4; i++)
			stacks[i].addCard(new Card(i, 1), false);

		stacks = CardGroup.findStacks(deck);
		// Removes up to 52 cards from the single deck stack, then puts back every card whose value
		// is not 1, so a full pack leaves 52 - 4 = 48.
		Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 52);
		for(i = 0; i < cards.length; i++)
			{
			if(cards[i].getValue() != 1)
				stacks[0].addCard(cards[i], true);
			}

		stacks = CardGroup.findStacks(working);
		// Eight stacks of 6 cards use 48 cards, exactly the number left after the value-1 cards
		// were filtered out.
		for(i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 6, false);
		}

	}//end Castle
