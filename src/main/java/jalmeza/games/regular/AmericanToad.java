/*
 * Sets up a double-pack game with a top row holding one stock stack and eight foundations, and a
 * lower row holding the deck and eight work stacks. The foundations use AmericanToad_FoundDrop.
 * When an empty foundation is offered a card, that rule compares the card with the first card of
 * the first foundation stack. So the single card dealt to foundation 0 here sets the value every
 * other foundation has to start from. The dealer allows one collect and deals 19 + 1 + 8 = 28
 * cards.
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
//AmericanToad
//=======================

public class AmericanToad extends GameBoard
	{
	public void start()
		{
		super.start();

		CardDropRules dropRules;
		CardFinishRules finishRules;

		// initialize deck rules
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

		// initialize stock rules
		CardRules stockRules = new CardRules();
		// The stock has its own CardRules object but the same default take rules as the deck.
		stockRules.setTakeRules(new CardTakeRules());

		// initialize foundation rules
		CardRules foundRules = new CardRules();

		// The custom drop class checks that cards follow suit in ascending mod-13 order. It also
		// caps a foundation at 13 cards and ties the first card of an empty foundation to the
		// first foundation's base value.
		dropRules = new AmericanToad_FoundDrop();
		foundRules.setDropRules(dropRules);

		finishRules = new CardFinishRules(CardFinishRules.FINISH_13);
		foundRules.setFinishRules(finishRules);

		// initialize workstacks
		CardRules workRules = new CardRules();

		CardTakeRules takeRules = new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_SUIT,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND);
		workRules.setTakeRules(takeRules);

		// DROP_EMPTY_ANY lets any card start an empty work stack, unlike the king-only rule used
		// by several other layouts.
		dropRules = new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
			CardDropRules.DROP_MULTI_ANY);
		workRules.setDropRules(dropRules);

		// create actual card groups
		CardGroup stock = CardGroup.createStockStacks(1, Card.BASE_DOTTED, stockRules);
		stock.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));

		CardGroup foundations = CardGroup.createFoundations(8, foundRules);
		foundations.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));

		CardGroup[] groups = new CardGroup[2];
		groups[0] = stock;
		groups[1] = foundations;
		// The first joined row puts the stock and the foundations side by side.
		m_board.add(CardGroup.rowJoin(groups));

		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		// The bottom inset of 64 leaves extra space below the deck in the lower row.
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 64, 4));

		CardGroup working = CardGroup.createWorkStacks(8, 13, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		m_board.add(working);

		groups = new CardGroup[2];
		groups[0] = deck;
		groups[1] = working;
		m_board.add(CardGroup.rowJoin(groups));

		// deal out the cards
		m_dealer = new CardDealer(deck);
		m_dealer.setMaxCollects(1);

		CardStack[] stacks = CardGroup.findStacks(stock);
		// The single stock stack receives 19 cards, all with flag false.
		m_dealer.deal(stacks[0], 19, false);

		stacks = CardGroup.findStacks(foundations);
		// Foundation 0 gets one card here, which is the card AmericanToad_FoundDrop reads when
		// deciding what may start any empty foundation. If that card is a 7, for example, every
		// other foundation can only be started with a 7.
		m_dealer.deal(stacks[0], 1, false);

		stacks = CardGroup.findStacks(working);
		// Each of the eight work stacks gets one false-flagged card.
		for(int i = 0; i < stacks.length; i++)
			m_dealer.deal(stacks[i], 1, false);
		}

	}//end AmericanToad
