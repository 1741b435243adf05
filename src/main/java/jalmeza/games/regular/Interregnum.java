package jalmeza.games.regular;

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

//******************************************************************************
// Interregnum
//******************************************************************************
public class Interregnum extends GameBoard
{
	////
	// fields
	////
	CardStack m_initStacks[] = null;
	/**
	 * Both arrays hold 8 stacks, and afterAction pairs foundation i with initiator stack i by
	 * index, so the two groups must keep the same count and order.
	 */
	CardStack m_foundStacks[] = null;

	
	////
	// constructors
	////
	public Interregnum() { }
	
	
	////
	// start -- override for game start
	////
	public void start()
	{
		super.start();
		
		// set up the foundation rules
		CardRules foundRules = new CardRules();
		// Kept as its own type so that setInitStacks can be called on it once the initiator stacks
		// exist.
		Interregnum_FoundDrop foundDrop = new Interregnum_FoundDrop();
		foundRules.setDropRules(foundDrop);
		foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));
		
		// set up the work stacks
		CardRules workRules = new CardRules();
		workRules.setTakeRules(new CardTakeRules());
		
		// create the deck and put it on the board
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, null);
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 64, 8));

		// create the initial foundations
		CardGroup initFounds = CardGroup.createFoundations(8, null);
		initFounds.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
		m_board.add(initFounds);

		// create the foundations and put them on the board
		CardGroup founds2 = CardGroup.createFoundations(8, foundRules);
		founds2.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
		m_board.add(founds2);
		
		// create the work stacks and put them on the board
		CardGroup workStacks = CardGroup.createWorkStacks(8, 12, workRules);
		workStacks.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		// put them in the same row
		CardGroup group[] = new CardGroup[2];
		group[0] = deck;
		group[1] = workStacks;
		m_board.add(CardGroup.rowJoin(group));
		
		// find stacks
		m_initStacks = CardGroup.findStacks(initFounds);
		m_foundStacks = CardGroup.findStacks(founds2);
		
		// create thedealer -- we need to turn off collect on the deck
		// as we might break things otherwise
		m_dealer = new CardDealer(deck, CardDealer.DEAL_SINGLE, workStacks);
		m_dealer.setMaxCollects(0);
		
		// first deal out the initiators
		CardStack initStacks[] = m_initStacks;
		// This must happen before any drop is checked, because Interregnum_FoundDrop reads these
		// stacks for every empty foundation.
		foundDrop.setInitStacks(initStacks);
		for (int i = 0; i < initStacks.length; ++ i)
		{
			// One card goes to each initiator stack, 8 in all.
			m_dealer.deal(initStacks[i], 1, false);
		}
		
		// now deal out the workstacks
		CardStack stacks[] = CardGroup.findStacks(workStacks);
		for (int i = 0; i < stacks.length; ++ i)
		{			
			// One card goes to each work stack, another 8 cards.
			m_dealer.deal(stacks[i], 1, false);
		}
	}
	
	////
	// afterAction -- override so we can update the foundations
	////
	public void afterAction()
	{
		// now, check each foundation
		for (int i = 0; i < m_foundStacks.length; ++ i)
		{
			// see if we need to remove cards from the
			// init stack and ad them to the card stack
			CardStack found = m_foundStacks[i];
			// This needs start to have run first, because m_foundStacks is null until then.
			int nCards = found.getNumCards();
			// Only a foundation holding exactly 12 cards takes its initiator card. That makes 13
			// cards, so the same stack is not fed twice.
			if (nCards != 12) continue;
			
			// move the top card from the init stack to
			// the found stack
			CardStack init = m_initStacks[i];
			init.setBase(Card.BASE_NONE);
			Card cards[] = init.actionCards(CardStack.ACTION_REMOVE, 1);
			found.addCards(cards, false);
		}
	}
}
