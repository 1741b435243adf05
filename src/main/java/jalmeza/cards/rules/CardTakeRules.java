/*
 * Decides whether a run of cards may be lifted from a stack together by checking each adjacent
 * pair against one color code and one value code. Codes without a case fail, so the default NONE
 * rules allow only single-card takes.
 */
package jalmeza.cards.rules;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;

public class CardTakeRules {

	// HOLDS THE RULES FOR TAKING MULTIPLE CARDS FOR A CARDSTACK

	// Color matching for taking cards
	public final static int MULTI_TAKE_COLOR_NONE = 0;
	public final static int MULTI_TAKE_COLOR_ALT = 1;
	public final static int MULTI_TAKE_COLOR_SAME = 2;
	public final static int MULTI_TAKE_COLOR_ANY = 3;
	public static final int MULTI_TAKE_COLOR_SUIT = 4;

	// Value matching when taking cards
	public final static int MULTI_TAKE_VALUE_NONE = 0;
	public final static int MULTI_TAKE_VALUE_ASCEND = 1;
	public final static int MULTI_TAKE_VALUE_ASC_MOD13 = 2;
	public final static int MULTI_TAKE_VALUE_DESCEND = 3;
	public final static int MULTI_TAKE_VALUE_DESC_MOD13 = 4;
	public final static int MULTI_TAKE_VALUE_ANY = 5;

	// Variables
	protected int m_multiColor = MULTI_TAKE_COLOR_NONE;
	protected int m_multiValue = MULTI_TAKE_VALUE_NONE;

	// Constructors
	public CardTakeRules() {
	}

	public CardTakeRules(int colorMatch, int valueMatch) {
		m_multiColor = colorMatch;
		m_multiValue = valueMatch;
	}

	// Public methods
	public boolean canTake(CardStack stack, Card[] cards) {
		// Large sets of taken cards come with the last card being top of pile
		for (int i = 1; i < cards.length; i++) {
			Card c1 = cards[i - 1];
			Card c2 = cards[i];
			if (!matchColor(c1, c2))
				return false;
			if (!matchValue(c1, c2))
				return false;
		}
		return true;
	}

	protected boolean matchColor(Card c1, Card c2) {
		switch (m_multiColor) {
		case MULTI_TAKE_COLOR_ALT:
			return (c2.getColor() != c1.getColor());
		case MULTI_TAKE_COLOR_ANY:
			return true;
		case MULTI_TAKE_COLOR_SAME:
			return (c2.getColor() == c1.getColor());
		case MULTI_TAKE_COLOR_SUIT:
			return (c2.getSuit() == c1.getSuit());
		default:
			// MULTI_TAKE_COLOR_NONE lands here, so it refuses every pair.
			return false;
		}
	}

	protected boolean matchValue(Card c1, Card c2) {
		int val1 = c1.getValue();
		int val2 = c2.getValue();
		switch (m_multiValue) {
		case MULTI_TAKE_VALUE_ANY:
			return true;
		case MULTI_TAKE_VALUE_ASCEND:
			// Example: 5 followed by 6 passes, but 6 followed by 5 does not.
			return (val2 == (val1 + 1));
		case MULTI_TAKE_VALUE_ASC_MOD13:
			return (val2 == (val1 % 13) + 1);// King -> Ace
		case MULTI_TAKE_VALUE_DESCEND:
			return (val2 == (val1 - 1));
		case MULTI_TAKE_VALUE_DESC_MOD13:
			// Wraps so that an Ace followed by a King passes, because 13 % 13 + 1 is 1.
			return (((val2 % 13) + 1) == val1); // Ace -> King
		default:
			return false;
		}
	}
}
