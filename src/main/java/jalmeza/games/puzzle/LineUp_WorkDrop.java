/*
 * Custom drop rule for the LineUp work grid. It ignores suit: the first column accepts only a card
 * of value 1, and any other cell accepts only a card one higher than the top card of the stack
 * before it. setWorkGroup must be called before any drop so that positions can be computed.
 */
package jalmeza.games.puzzle;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class LineUp_WorkDrop extends CardDropRules {
	protected CardGroup m_workGroup = null;
	public LineUp_WorkDrop()
	{
		super(DROP_COLOR_NONE,DROP_VALUE_NONE,DROP_EMPTY_ANY);
	}
	public void setWorkGroup(CardGroup grp)
	{
		m_workGroup = grp;
	}
	protected boolean matchCustom(CardStack stack,Card[] cards,CardStack dragStack)
	{
		int pos = CardGroup.stackPos(stack,m_workGroup);
		int col = (pos%6);
		int val = cards[0].getValue();
		int suit = cards[0].getSuit();
		if (col == 0)
			return (val == 1);
		CardStack prevStack = CardGroup.prevStack(stack);
		// An empty previous stack has no value to follow, so nothing can be dropped after a gap.
		if (prevStack.getNumCards() == 0)
			return false;
		return ((prevStack.getTopCard().getValue()+1) == val);
	}
}
