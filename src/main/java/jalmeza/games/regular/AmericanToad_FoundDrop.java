package jalmeza.games.regular;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

//=======================
//AmericanToad_FoundDrop
//=======================

class AmericanToad_FoundDrop extends CardDropRules
	{
////////////////////////
//Real methods
////////////////////////

	public AmericanToad_FoundDrop()
		{
		super(DROP_COLOR_SUIT, DROP_VALUE_ASC_MOD13, DROP_EMPTY_ANY);
		}  //end constructor

	// A stack holding 13 cards takes nothing more; a non-empty stack
	// takes anything else; an empty stack only takes a card of the same
	// value as the first card of the first stack in its group.

	protected boolean matchCustom(CardStack dest, Card[] cards, CardStack src)
		{
		// A foundation is capped at 13 cards.
		if(dest.getNumCards() >= 13)
			return false;
		else if(dest.getNumCards() > 0)
			return true;

		// Needs the first stack of the group to hold a card. AmericanToad deals it one before play
		// starts.
		CardStack[] stacks = CardGroup.findStacks(dest.getParent());
		CardStack firstStack = stacks[0];
		Card firstCard = firstStack.actionCards(CardStack.ACTION_GET, 13)[0];
		if(cards[0].getValue() != firstCard.getValue())
			return false;

		return true;
		}
	}//end AmericanToad_FoundDrop
