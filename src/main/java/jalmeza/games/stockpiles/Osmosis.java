/*
 * Sets up four foundation stacks, a deck and a 2 by 2 grid of work stacks, then deals one card to
 * the first foundation and four to each work stack. Foundations use Osmosis_FoundDrop. A
 * foundation with no previous stack passes its custom test. Any other foundation accepts a card
 * only if its value matches a card already on the previous stack, so the card dealt to the first
 * foundation shapes what the next one can take.
 */
package jalmeza.games.stockpiles;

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

/** Class defining game board. */
public class Osmosis extends GameBoard
{
	
	/******************************************************************************
	 * Start the game.
	 ******************************************************************************/
	public void start()
	{
		super.start();

	  // Create card rules

	  CardRules deckRules = new CardRules();
	  deckRules.setTakeRules(new CardTakeRules());

	  CardRules foundRules = new CardRules();
	  // Foundations combine Osmosis_FoundDrop with a FINISH_13 finish rule.
	  foundRules.setDropRules(new Osmosis_FoundDrop());
	  foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

	  CardRules workRules = new CardRules();
	  workRules.setTakeRules(new CardTakeRules());

		// Cards

	  CardGroup foundations = CardGroup.createWorkStacks(4,16,foundRules);
	  foundations.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));

	  CardGroup deck = CardGroup.createDeck(new CardPack(this),deckRules);
	  deck.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));

	  CardGroup working = CardGroup.createGridStacks(2,2,Card.BASE_DOTTED,workRules);
	  working.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));

	  // Layout container

	  m_board.add(CardGroup.rowJoin(new CardGroup[]
	  {
	  	CardGroup.colJoin(new CardGroup[] {working,deck}),
	  	foundations
	  }));

	  // Deal cards

	  m_dealer = new CardDealer(deck,CardDealer.DEAL_THREE,null);

	  CardStack stacks[] = CardGroup.findStacks(foundations);

	  for (int s=0; s<stacks.length; s++)
	  {
	  	// Only the first foundation gets a starting card. All four still get
	  	// setBase(Card.BASE_GRAY), after the first one has been dealt to.
	  	if (s==0)
	  		m_dealer.deal(stacks[s],1,false);

	  	stacks[s].setBase(Card.BASE_GRAY);
	  }

	  // Each work stack is then dealt four cards.
	  stacks = CardGroup.findStacks(working);

	  for (int s=0; s<stacks.length; s++)
	  	m_dealer.deal(stacks[s],4,false);
	}
}
