package jalmeza.games.fancy;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/* EagleWing is a game played with one deck of cards.  Cards are played
 * from the deck and the work piles onto the foundations.  Whenever a
 * work pile runs empty, it is refilled with a card from the stock stack.
 *
 * The work piles permit taking several cards to move together.
 */
public class EagleWing extends GameBoard
{
	private static final int XPADSTEP = 90; //offset for vertical board alignment
	private static final int XPADFIRST = 15; //offset for vertical board alignment

	/**
	 * Eight one-stack groups, laid out two per row across four rows.
	 */
	private CardGroup[] m_work = new CardGroup[8]; //working piles
	private CardGroup m_stock = null; //stock piles

	public void start()
	{
		super.start();

		//create the card rules

			//cards can be taken from the deck
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

			//the foundation uses our special drop rules and can be finished
		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new EagleWing_FoundDrop());
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

			//the stocker uses common rules
		CardRules stockRules = new CardRules();
		stockRules.setTakeRules(new CardTakeRules());

			//the working piles use our unusual rules
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_SUIT,
				CardTakeRules.MULTI_TAKE_VALUE_DESC_MOD13)); //multiple move
		workRules.setDropRules(new EagleWing_WorkDrop());

		//put together the game board

			//cards are a single deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 110));
			//the foundation is center top, on its own row
		CardGroup found = CardGroup.createFoundations(4, foundRules);
		// The border is set before the preferred width is read below, so the padding sum includes
		// it.
		found.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			//one stock stack centered second down
		m_stock = CardGroup.createStockStacks(1, Card.BASE_DOTTED, stockRules);

		//create the work stacks
		for (int i=0; i<m_work.length; i++)
			m_work[i] = CardGroup.createWorkStacks(1, 3, workRules);

		//set up the rows
		int xPad0 = (285 - found.getPreferredSize().width/2);
		m_work[0].setBorder(BorderFactory.createEmptyBorder(8, 0, 0, xPad0));
		m_work[1].setBorder(BorderFactory.createEmptyBorder(8, xPad0, 0, 0));
		CardGroup rows1[] = { m_work[0], found, m_work[1] };
		m_board.add(CardGroup.rowJoin(rows1));

		// The same centring for the stock row, around 195 instead of 285.
		int xPad1 = (195 - m_stock.getPreferredSize().width/2);
		m_work[2].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, xPad1));
		m_work[3].setBorder(BorderFactory.createEmptyBorder(0, xPad1, 0, 0));
		CardGroup rows2[] = { m_work[2], m_stock, m_work[3] };
		m_board.add(CardGroup.rowJoin(rows2));

		int xPad2 = 105;
		m_work[4].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, xPad2));
		m_work[5].setBorder(BorderFactory.createEmptyBorder(0, xPad2, 0, 0));
		CardGroup rows3[] = { m_work[4], m_work[5]};
		m_board.add(CardGroup.rowJoin(rows3));

		int xPad30 = XPADFIRST;
		// Right padding as wide as the deck balances the deck on the left, keeping the last row
		// centred.
		int xPad31 = deck.getPreferredSize().width;
		m_work[6].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, xPad30));
		m_work[7].setBorder(BorderFactory.createEmptyBorder(0, xPad30, 0, xPad31));
		CardGroup rows4[] = { deck, m_work[6], m_work[7] };
		m_board.add(CardGroup.rowJoin(rows4));

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, null);
		m_dealer.setMaxCollects(2);

		CardStack[] stacks = CardGroup.findStacks(found);
		// One card opens the first foundation. EagleWing_FoundDrop makes every later foundation
		// start with this card's value.
		m_dealer.deal(stacks[0], 1, false);
		stacks = CardGroup.findStacks(m_stock);
		// 1 + 13 + 8 dealt here leaves the rest of the deck in play.
		m_dealer.deal(stacks[0], 13, false);
		for (int i=0; i<m_work.length; i++)
		{
			stacks = CardGroup.findStacks(m_work[i]);
			m_dealer.deal(stacks[0], 1, false);
		}
	}


	protected void afterAction() // called after moves
	{
		//if there are any empty work stacks, get more cards
		CardStack stockStack = CardGroup.findStacks(m_stock)[0];
		// The stock is checked once. After it runs out, empty work piles stay empty.
		if (stockStack.getNumCards() == 0)
			return;

		for (int i=0; i<m_work.length; i++)
		{
			// Each empty pile gets one card from the stock per action.
			CardStack stack = CardGroup.findStacks(m_work[i])[0];
			if (stack.getNumCards() <= 0)
			{
				Card[] cards = stockStack.actionCards(CardStack.ACTION_REMOVE, 1);
				stack.addCards(cards, false);
			}
		}
	}
}
