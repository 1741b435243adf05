/*
 * Holds one click action for a stack and carries it out: flipping the top card face up, or asking
 * the enclosing GameBoard to deal or to mark the stack.
 */
package jalmeza.cards.rules;

import javax.swing.SwingUtilities;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.games.GameBoard;

public class CardClickRules {

	// Action that a single click does to this stack
	public final static int ACTION_NONE = 0;
	public final static int ACTION_SHOW_TOP = 1;
	public final static int ACTION_DEAL = 2;
	public final static int ACTION_MARK = 3;

	// Variables
	protected int m_clickAction = ACTION_NONE;

	// Constructors
	public CardClickRules() {
	}

	public CardClickRules(int clickAction) {
		m_clickAction = clickAction;
	}

	// Public methods
	public boolean canClick(CardStack stack) {
		return (m_clickAction != ACTION_NONE);
	}

	public void doClickAction(CardStack stack) {
		switch (m_clickAction) {
		case ACTION_SHOW_TOP: {
			// Removing the top card and adding it back face up flips it. On an empty stack both
			// arrays are empty and nothing is added.
			Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE, 1);
			stack.addCards(cards, false);
			break;
		}
		case ACTION_DEAL: {
			GameBoard dealBoard = (GameBoard) SwingUtilities.getAncestorOfClass(GameBoard.class, stack);
			// A stack that is not inside a GameBoard ignores the click.
			if (dealBoard != null)
				dealBoard.deal();
			break;
		}
		case ACTION_MARK: {
			GameBoard markBoard = (GameBoard) SwingUtilities.getAncestorOfClass(GameBoard.class, stack);
			if (markBoard != null)
				markBoard.mark(stack);
			break;
		}
		default:
			break;
		}
	}
}
