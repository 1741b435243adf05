package jalmeza.games.regular;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

//******************************************************************************
// LSpider
//******************************************************************************
public class LSpider extends GameBoard
{
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the foundations
		CardRules foundRules = new CardRules();
		foundRules.setDropRules(new LSpider_FoundDrop());
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		// Kept as its own type because setDeckStack must be called on it once the deck stack
		// exists.
		LSpider_WorkDrop workDrop = new LSpider_WorkDrop();
		workRules.setDropRules(workDrop);
		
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
		CardGroup workStacks = CardGroup.createWorkStacks(8, 16, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		m_board.add(workStacks);
		
		// create thedealer -- we need to turn off collect on the deck
		// as we might break things otherwise
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, workStacks);
		m_dealer.setMaxCollects(0);

		// update the deck stack in our work drop
		CardStack stacks[];
		// The deck group's first stack is the one the work-drop rule watches. It must be set
		// before any drop onto a work stack is checked.
		stacks = CardGroup.findStacks(deck);
		workDrop.setDeckStack(stacks[0]);
		
		// now deal them out
		stacks = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// One card goes to each of the 8 work stacks, 8 in all. The rest stay in the deck, and
			// drops onto work stacks are refused until the deck is empty.
			m_dealer.deal(stacks[i], 1, false);
		}
	}
}
