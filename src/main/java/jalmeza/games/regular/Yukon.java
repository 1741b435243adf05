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
// Yukon
//******************************************************************************
public class Yukon extends GameBoard
{
	////
	// constructors
	////
	public Yukon() { }
	
	
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the foundations
		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ANY,
			CardTakeRules.MULTI_TAKE_VALUE_ANY));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING,
			CardDropRules.DROP_MULTI_ANY));
		
		// create the deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), new CardRules());

		// create the foundations and put them on the board
		CardGroup founds = CardGroup.createFoundations(4, foundRules);
		// Only the foundations and work stacks go on the board; the deck is used only by the
		// dealer.
		founds.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
		m_board.add(founds);
		
		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(7, 18, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(workStacks);
		
		// create the dealer
		m_dealer = new CardDealer(deck);
		
		// now deal them out
		CardStack stacks[] = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			m_dealer.deal(stacks[i], i, true);
			// Stack 0 gets just 1 card. Stack i gets i cards with the flag true and 5 with false,
			// so the total is 1 + 21 + 30 = 52 cards.
			m_dealer.deal(stacks[i], (i == 0) ? 1 : 5, false);
		}
	}
}
