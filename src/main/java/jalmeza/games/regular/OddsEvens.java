package jalmeza.games.regular;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

//******************************************************************************
// OddsEvens
//******************************************************************************
public class OddsEvens extends GameBoard
{
	////
	// fields
	////
	CardStack m_deckStack = null;
	/**
	 * Both are set in start and read by afterAction, so afterAction must not run before start.
	 */
	CardStack m_workStacks[] = null;
	
	
	////
	// constructors
	////
	public OddsEvens() { }
	
	
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the deck and foundations
		CardRules deckRules = new CardRules();
		deckRules.setTakeRules(new CardTakeRules());

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new OddsEvens_FoundDrop());
		foundRules.setFinishRules(new OddsEvens_FoundFinish());
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		OddsEvens_WorkDrop workDrop = new OddsEvens_WorkDrop();
		workRules.setDropRules(workDrop);
		workRules.setTakeRules(new CardTakeRules());

		// create the foundations
		CardGroup founds1 = CardGroup.createFoundations(8, foundRules);
		founds1.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
		m_board.add(founds1);
		CardGroup founds2 = CardGroup.createFoundations(8, foundRules);
		founds2.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
		m_board.add(founds2);

		// create the deck and put it on the board
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(deck);

		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(8, 12, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(workStacks);
		
		// create thedealer -- we need to turn off collect on the deck
		// as we might break things otherwise
		m_dealer = new CardDealer(deck);
		m_dealer.setMaxCollects(0);
		
		// initialize the foundations, first setting up the cards
		// that need to be found
		CardStack stacks[] = CardGroup.findStacks(founds1);
		for (int i = 0; i < stacks.length; ++ i)
		{
			// Each of the 8 stacks is seeded with a new card of value 1, with first argument i %
			// 4, so each of 0 to 3 appears twice.
			stacks[i].addCard(new Card(i % 4, 1), false);
		}
		stacks = CardGroup.findStacks(founds2);
		for (int i = 0; i < stacks.length; ++ i)
		{
			// The second row gets the same with value 2. These cards are created here, not taken
			// from the pack.
			stacks[i].addCard(new Card(i % 4, 2), false);
		}
		
		// remove all the 1's and 2's from the deck, as they are
		// accounted for in the found stacks
		stacks = CardGroup.findStacks(deck);
		m_deckStack = stacks[0];
		// The work-drop rule must have the deck stack before any drop is checked.
		workDrop.setDeckStack(m_deckStack);
		// This takes up to 104 cards off the deck. Only values above 2 go back, so the 1s and 2s
		// from the pack leave play, and the seeded foundation cards take their place.
		Card cards[] = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);
		for (int i = 0; i < cards.length; ++ i)
		{
			if (cards[i].getValue() > 2)
			{
				stacks[0].addCard(cards[i], true);
			}
		}

		// now deal them out
		stacks = CardGroup.findStacks(workStacks);
		m_workStacks = stacks;
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// Each of the 8 work stacks gets 4 cards, 32 in all.
			m_dealer.deal(stacks[i], 4, false);
		}
	}
	
	
	////
	// afterAction -- override so we can update the work stacks
	////
	public void afterAction()
	{
		// now, check each work stack, and if it's empty
		// re-fill it, if the deck is not empty
		for (int i = 0; i < m_workStacks.length; ++ i)
		{
			CardStack workStack = m_workStacks[i];
			if (workStack.getNumCards() <= 0)
			{
				// Any empty work stack is refilled with 4 more cards from the deck.
				m_dealer.deal(workStack, 4, false);
			}
		}
	}
}
