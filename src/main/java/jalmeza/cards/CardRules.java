package jalmeza.cards;

import jalmeza.cards.rules.CardClickRules;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;

// Holds the rules for a card stack
public class CardRules {

	CardTakeRules m_takeRules = null;
	CardDropRules m_dropRules = null;
	CardClickRules m_clickRules = null;
	CardFinishRules m_finishRules = null;

	// Set up default rules in case of null
	public CardRules() {
		m_clickRules = new CardClickRules(CardClickRules.ACTION_SHOW_TOP);
		m_finishRules = new CardFinishRules(CardFinishRules.FINISH_NONE);
	}

	// Accessor methods
	public void setTakeRules(CardTakeRules rules) {
		m_takeRules = rules;
	}

	public void setDropRules(CardDropRules rules) {
		m_dropRules = rules;
	}

	public void setClickRules(CardClickRules rules) {
		m_clickRules = rules;
	}

	public void setFinishRules(CardFinishRules rules) {
		m_finishRules = rules;
	}

	public CardTakeRules getTakeRules() {
		return m_takeRules;
	}

	public CardDropRules getDropRules() {
		return m_dropRules;
	}

	public CardClickRules getClickRules() {
		return m_clickRules;
	}

	public CardFinishRules getFinishRules() {
		return m_finishRules;
	}

	// Can we pick up the requested cards?
	public boolean canTake(CardStack stack, Card[] cards) {
		// With no rules of a kind the check refuses. Passing null to a setter has the same effect.
		if (m_takeRules != null)
			return m_takeRules.canTake(stack, cards);
		return false;
	}

	// Can we drop here the requested cards?
	public boolean canDrop(CardStack target, Card[] cards, CardStack source) {
		if (m_dropRules != null)
			return m_dropRules.canDrop(target, cards, source);
		return false;
	}

	// Can we do the click action here?
	public boolean canClick(CardStack stack) {
		if (m_clickRules != null)
			return m_clickRules.canClick(stack);
		return false;
	}

	// Do the click action on this stack
	public void doClickAction(CardStack stack) {
		// Does nothing when no click rules are set.
		if (m_clickRules != null)
			m_clickRules.doClickAction(stack);
	}

	// Can this stack consider the game finished?
	public boolean canFinish(CardStack stack) {
		if (m_finishRules != null)
			return m_finishRules.canFinish(stack);
		return false;
	}
}
