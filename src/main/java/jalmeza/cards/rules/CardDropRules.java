/*
 * Decides whether dragged cards may land on a stack by comparing the first dragged card with the
 * target's top card, or with the empty-pile rule when the target is empty. Each check is chosen by
 * one integer code, and any code without a case refuses the drop. Subclasses can add further
 * conditions through matchCustom.
 */
package jalmeza.cards.rules;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;

// Holds the rules for a card stack regarding to dropping cards

public class CardDropRules {

	// Color matching for dropping cards
	public final static int DROP_COLOR_NONE = 0;
	public final static int DROP_COLOR_ALT = 1;
	public final static int DROP_COLOR_SAME = 2;
	public final static int DROP_COLOR_ANY = 3;
	public static final int DROP_COLOR_SUIT = 4;

	// Value matching when dropping cards
	public final static int DROP_VALUE_NONE = 0;
	public final static int DROP_VALUE_ASCEND = 1;
	public final static int DROP_VALUE_ASC_MOD13 = 2;
	public final static int DROP_VALUE_DESCEND = 3;
	public final static int DROP_VALUE_DESC_MOD13 = 4;
	public final static int DROP_VALUE_ANY = 5;
	public final static int DROP_VALUE_SEQ = 6;
	public final static int DROP_VALUE_SEQ_MOD13 = 7;
	public final static int DROP_VALUE_SAME = 8;

	// Match for dropping onto an empty pile
	public final static int DROP_EMPTY_NONE = 0;
	public final static int DROP_EMPTY_ACE = 1;
	public final static int DROP_EMPTY_KING = 2;
	public final static int DROP_EMPTY_ANY = 3;
	public final static int DROP_EMPTY_ACE_OR_KING = 4;
	public final static int DROP_EMPTY_TWO = 5;

	// Match of first card when dropping multiple cards
	public final static int DROP_MULTI_NONE = 0;
	public final static int DROP_MULTI_ANY = 1;

	// Variables
	protected int m_colorMatch = DROP_COLOR_NONE;
	protected int m_valueMatch = DROP_VALUE_NONE;
	protected int m_emptyMatch = DROP_EMPTY_NONE;
	protected int m_multiMatch = DROP_MULTI_NONE;

	// Constructors
	public CardDropRules() {
	}

	public CardDropRules(int colorMatch, int valueMatch, int emptyMatch,
			int multiMatch) {
		m_colorMatch = colorMatch;
		m_valueMatch = valueMatch;
		m_emptyMatch = emptyMatch;
		m_multiMatch = multiMatch;
	}

	/**
	 * Leaves the multi rule at NONE, so matchMulti refuses any drop of more than one card.
	 */
	public CardDropRules(int colorMatch, int valueMatch, int emptyMatch) {
		m_colorMatch = colorMatch;
		m_valueMatch = valueMatch;
		m_emptyMatch = emptyMatch;
	}

	// Public methods
	public boolean canDrop(CardStack target, Card[] cards, CardStack source) {
		// Is top card on target stack compatable with first card being dragged?
		Card c1 = target.getTopCard();
		// cards must hold at least one card; index 0 is the bottom of the dragged run, the card
		// that touches the target.
		Card c2 = cards[0];
		if (c1 == null) {
			if (!matchEmpty(c2))
				return false;
		} else {
			if (!matchColor(c1, c2))
				return false;
			if (!matchValue(c1, c2))
				return false;
		}
		// Now check the dragged cards are compatable with each other
		if (cards.length > 1) {
			// c1 is null here when the target is empty, and matchMulti does not use it.
			if (!matchMulti(c1, cards))
				return false;
		}
		// Finally see if anything else matches
		if (!matchCustom(target, cards, source))
			return false;
		return true;
	}

	protected boolean matchColor(Card c1, Card c2) {
		switch (m_colorMatch) {
		case CardDropRules.DROP_COLOR_ALT:
			return (c2.getColor() != c1.getColor());
		case CardDropRules.DROP_COLOR_ANY:
			return true;
		case CardDropRules.DROP_COLOR_SAME:
			return (c2.getColor() == c1.getColor());
		case CardDropRules.DROP_COLOR_SUIT:
			return (c2.getSuit() == c1.getSuit());
		default:
			// A NONE or unknown color code refuses every drop onto a non-empty pile.
			return false;
		}
	}

	protected boolean matchValue(Card c1, Card c2) {
		int val1 = c1.getValue();
		int val2 = c2.getValue();
		switch (m_valueMatch) {
		case CardDropRules.DROP_VALUE_ANY:
			return true;
		case CardDropRules.DROP_VALUE_ASCEND:
			return (val2 == (val1 + 1));
		case CardDropRules.DROP_VALUE_ASC_MOD13:
			// Example: on a King (13) only an Ace fits, since 13 % 13 + 1 is 1; every other value
			// steps up by exactly one.
			return (val2 == (val1 % 13) + 1);// King -> Ace
		case CardDropRules.DROP_VALUE_DESCEND:
			return ((val2 + 1) == val1);
		case CardDropRules.DROP_VALUE_DESC_MOD13:
			// With a King (13) dragged onto an Ace (1), 13 % 13 + 1 gives 1, so the drop matches.
			return (((val2 % 13) + 1) == val1); // Ace -> King
		case CardDropRules.DROP_VALUE_SEQ:
			return ((val2 == (val1 + 1)) || ((val2 + 1) == val1));
		case CardDropRules.DROP_VALUE_SEQ_MOD13:
			// Accepts a step of one in either direction with wraparound, so both a Queen and an
			// Ace fit on a King.
			return ((val2 == ((val1 % 13) + 1)) || (((val2 % 13) + 1) == val1));
		case CardDropRules.DROP_VALUE_SAME:
			return (val2 == val1);
		default:
			return false;
		}
	}

	protected boolean matchEmpty(Card c) {
		int val = c.getValue();
		switch (m_emptyMatch) {
		case CardDropRules.DROP_EMPTY_ACE:
			return (val == 1);
		case CardDropRules.DROP_EMPTY_ACE_OR_KING:
			return (val == 1 || val == 13);
		case CardDropRules.DROP_EMPTY_ANY:
			return true;
		case CardDropRules.DROP_EMPTY_KING:
			return (val == 13);
		case CardDropRules.DROP_EMPTY_TWO:
			return (val == 2);
		default:
			return false;
		}
	}

	protected boolean matchMulti(Card c1, Card[] cards) {
		switch (m_multiMatch) {
		case CardDropRules.DROP_MULTI_ANY:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Hook for subclasses, reached only after every built-in check has passed; returning false
	 * vetoes the drop.
	 */
	protected boolean matchCustom(CardStack target, Card[] cards,
			CardStack source) {
		return true;
	}

}
