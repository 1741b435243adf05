package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/* PileSort is a game played with a single deck of cards dealt out
 * into a grid of piles, three rows of five.  Cards are moved between
 * the piles according to the game's own drop and finish rules.
 */
public class PileSort extends GameBoard
{
	public void start()
	{
		super.start();

		//create the card rules

			//the work piles use our own drop and finish rules
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		workRules.setDropRules(new PileSort_WorkDrop());
		workRules.setFinishRules(new PileSort_FinishRules());

		//put together the game board

			//one card deck
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
			//3 rows 5 cols
		CardGroup working = new CardGroup(true); //rows stacked vertically
		// One layout instance is shared by all fifteen piles.
		LayoutManager pileLayout = new CardPileLayout(14, 0, 3);

		// Three rows of five give fifteen piles, each with the same rules.
		for (int i = 0; i < 3; i++)
		{
		    CardGroup pileRow = new CardGroup(false); // one row of piles
		    for (int j=0; j<5; j++)
		    {
			    // Every pile shares workRules, so the drop and finish rules apply alike to all
			    // fifteen.
			    CardStack stack = new CardStack(Card.BASE_GRAY, pileLayout);
			    stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			    stack.setRules(workRules);
			    pileRow.add(stack); // piles added to the row
		    }
		    working.add(pileRow); // rows added
		}

		working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		m_board.add(working);

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck);

		CardStack[] workStacks = CardGroup.findStacks(working);
		// Four cards are dealt to each pile in the order findStacks returns them.
		for (int i=0; i<workStacks.length; i++)
			m_dealer.deal(workStacks[i], 4, false);
	}
}
