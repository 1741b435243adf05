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
// Gypsy
//******************************************************************************
public class Gypsy extends GameBoard
{
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the deck and foundations
		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
			CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ALT,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
			CardDropRules.DROP_MULTI_ANY));
		
		// create the deck and put it on the board
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, null);
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 64, 8));

		// create the foundations and put them on the board
		CardGroup founds = CardGroup.createFoundations(8, foundRules);
		founds.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
		// The foundations are added before the deck and work-stack row, so they come first on the
		// board.
		m_board.add(founds);
		
		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(8, 16, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		// put them in the same row
		CardGroup group[] = new CardGroup[2];
		group[0] = deck;
		group[1] = workStacks;
		// The deck is never added to the board on its own; it reaches the board only through this
		// joined row.
		m_board.add(CardGroup.rowJoin(group));
		
		// create thedealer -- we need to turn off collect on the deck
		// as we might break things otherwise
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, workStacks);
		m_dealer.setMaxCollects(0);
		
		// now deal them out
		CardStack stacks[] = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// Each of the 8 work stacks gets 2 cards with the flag true, then 1 with false, so 24
			// cards leave the deck here.
			m_dealer.deal(stacks[i], 2, true);
			m_dealer.deal(stacks[i], 1, false);
		}
	}
}
