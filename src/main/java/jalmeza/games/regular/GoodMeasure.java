/*
 * Builds a one-pack game whose layout joins four foundations and ten work stacks with colJoin. The
 * deck only feeds the dealer and is not added to m_board. The steps run in order. Two foundations
 * are seeded with new cards, and the deck is rebuilt without the matching two value-1 cards. Each
 * work stack is then dealt five cards and rearranged so any value-13 cards sit at the front of the
 * array that is put back. The deck's CardRules is left without take rules.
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
//GoodMeasure
//=======================

public class GoodMeasure extends GameBoard
	{
	public void start()
		{
		super.start();

		CardDropRules dropRules;
		CardFinishRules finishRules;

		// initialize deck rules
		CardRules deckRules = new CardRules();

		// initialize foundation rules
		CardRules foundRules = new CardRules();

		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE);
		foundRules.setDropRules(dropRules);

		finishRules = new CardFinishRules(CardFinishRules.FINISH_13);
		foundRules.setFinishRules(finishRules);

		// initialize workstack rules
		CardRules workRules = new CardRules();

		CardTakeRules takeRules = new CardTakeRules();
		workRules.setTakeRules(takeRules);

		// Work stacks take any colour in descending order, and DROP_EMPTY_NONE means nothing can
		// be dropped onto an empty one.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_ANY,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_NONE);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);

		CardGroup foundations = CardGroup.createFoundations(4, foundRules);
		foundations.setBorder(
			BorderFactory.createEmptyBorder(8, 16, 8, 8));

		CardGroup working = CardGroup.createWorkStacks(10, 13, workRules);
		working.setBorder(
			BorderFactory.createEmptyBorder(4, 4, 4, 4));

		CardGroup[] downs = new CardGroup[2];
		downs[0] = foundations;
		downs[1] = working;
		m_board.add(CardGroup.colJoin(downs));

		//-----------------------
		m_dealer = new CardDealer(deck);

		int i;
		CardStack[] stacks = CardGroup.findStacks(foundations);
		// Only foundations 0 and 1 get a new Card(i, 1). Foundations 2 and 3 stay empty and rely
		// on DROP_EMPTY_ACE.
		for(i = 0; i < 2; i++)  // only first two foundations open
			stacks[i].addCard(new Card(i, 1), false);

		stacks = CardGroup.findStacks(deck);
		Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 52);
		for(i = 0; i < cards.length; i++)
			{
			// A card is put back unless its value is 1 and its suit is 0 or 1. So only the two
			// value-1 cards that match the seeded foundations are dropped, and a full pack leaves
			// 50.
			if(cards[i].getValue() != 1 || cards[i].getSuit() >= 2)  // only first two foundations open
				stacks[0].addCard(cards[i], true);
			}

		//place kings first
		stacks = CardGroup.findStacks(working);
		int j, numKings;
		for(i = 0; i < stacks.length; i++)
			{
			// Ten stacks of 5 use exactly the 50 cards left in the deck. After each deal, the
			// stack's five cards are read back for reordering.
			m_dealer.deal(stacks[i], 5, false);
			cards = stacks[i].actionCards(CardStack.ACTION_GET, 5);

			numKings = 0;
			// Moves every card whose value is 13 to the front of the array by swapping it with
			// position numKings. For values [4, 13, 7, 13, 2], j = 1 gives [13, 4, 7, 13, 2] and j
			// = 3 gives [13, 13, 7, 4, 2]. The kings end up first, but the other cards may change
			// their relative order.
			for(j = 0; j < 5; j++)
				{
				if(cards[j].getValue() == 13)
					{
					Card tempCard = cards[j];
					cards[j] = cards[numKings];
					cards[numKings] = tempCard;
					numKings++;
					}
				}

			// The stack is rebuilt only when at least one king was found: the five cards are
			// removed and the reordered array is added back with flag false.
			if(numKings > 0)
				{
				stacks[i].actionCards(CardStack.ACTION_REMOVE, 5);
				stacks[i].addCards(cards, false);
				}
			}
		}

	}//end GoodMeasure
