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

//******************************************************************************
// Klondike
//******************************************************************************
public class Klondike extends GameBoard
{
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the deck and foundations
		CardRules deckRules = new CardRules();
		// The deck gets take rules only; no drop rules are set on it.
		deckRules.setTakeRules(new CardTakeRules());

		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ALT,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING,
			CardDropRules.DROP_MULTI_ANY));
		
		// create the deck and put it on the board
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 16));

		// create the foundations and put them on the board
		CardGroup founds = CardGroup.createFoundations(4, foundRules);
		founds.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
		
		// put them in the same row
		CardGroup group[] = new CardGroup[2];
		group[0] = deck;
		group[1] = founds;
		// The deck and foundations share one row, and the work stacks are added after it.
		m_board.add(CardGroup.rowJoin(group));
		
		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(7, 16, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(workStacks);
		
		// create the dealer
		m_dealer = new CardDealer(deck, CardDealer.DEAL_THREE, null);
		
		// now deal them out
		CardStack stacks[] = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// Stack i gets i cards with the flag true, then 1 with false. Over 7 stacks that is
			// 0+1+...+6 = 21, plus 7, so 28 cards. Stack 0 gets none on the first call.
			m_dealer.deal(stacks[i], i, true);
			m_dealer.deal(stacks[i], 1, false);
		}
	}
}
