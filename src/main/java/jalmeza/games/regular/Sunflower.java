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
// Sunflower
//******************************************************************************
public class Sunflower extends GameBoard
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
		workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_SUIT,
			CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
		workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
			CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_ANY,
			CardDropRules.DROP_MULTI_ANY));
		
		// create the deck and put it on the board
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 64));

		// create the foundations and put them on the board
		CardGroup founds = CardGroup.createFoundations(4, foundRules);
		founds.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		
		// put them in the same row
		CardGroup group[] = new CardGroup[2];
		group[0] = deck;
		group[1] = founds;
		m_board.add(CardGroup.rowJoin(group));
		
		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(7, 16, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(workStacks);
		
		// create thedealer -- we need to turn off collect on the deck
		// as we might break things otherwise
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, workStacks);
		m_dealer.setMaxCollects(0);
		
		// now deal them out
		CardStack stacks[] = CardGroup.findStacks(deck);
		stacks = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// For stacks 0 to 6, nCover is 3, 2, 1, 0, 1, 2, 3, and the second deal gives 1, 2, 3,
			// 4, 3, 2, 1. So every stack gets 4 cards, and 28 leave the deck.
			int nCover = (i < 3) ? 3 - i : i - 3;
			m_dealer.deal(stacks[i], nCover, true);
			m_dealer.deal(stacks[i], 4 - nCover, false);
		}
	}
}
