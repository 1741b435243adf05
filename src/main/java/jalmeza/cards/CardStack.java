package jalmeza.cards;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JLayeredPane;

/**
 * A pile in three layers: the base image beneath, then the cards, then the mark on top. Within a
 * layer position 0 is in front, so the card at position 0 is the top card.
 */
public class CardStack extends JLayeredPane {

	// Set of actions that can be done to a CardStack
	public static final int ACTION_GET = 0;
	public static final int ACTION_HIDE = 1;
	public static final int ACTION_SHOW = 2;
	public static final int ACTION_REMOVE = 3;

	// The layers in the pane
	protected static final Integer BASE_LAYER = new Integer(10);
	protected static final Integer CARD_LAYER = new Integer(20);
	protected static final Integer MARK_LAYER = new Integer(30);

	// Variables
	protected CardImage m_baseImage = null;
	protected CardImage m_markImage = null;
	protected CardRules m_rules = null;

	// Constructor
	public CardStack(int base, LayoutManager layout) {
		// Let the given layout manage the positioning of cards in this stack
		setLayout(layout);

		// Set the base card image, 0 indicates no base
		setBase(base);
	}

	// Accessor methods
	public void setRules(CardRules rules) {
		m_rules = rules;
	}

	public CardRules getRules() {
		return m_rules;
	}

	// Set the base
	public void setBase(int base) {
		if (m_baseImage != null) {
			remove(m_baseImage);
			m_baseImage = null;
		}
		if (base == Card.BASE_NONE)
			return;
		Card card = new Card(Card.BASE, base);
		m_baseImage = new CardImage(card, false);
		// Position -1 puts the base at the back of its layer.
		add(m_baseImage, BASE_LAYER, -1);
	}

	// Set the mark, 0 removes it
	public void setMark(int mark) {
		if (m_markImage != null) {
			m_markImage.setVisible(false);
			remove(m_markImage);
			m_markImage = null;
		}
		if (mark == Card.MARK_NONE)
			return;
		Card card = new Card(Card.MARK, mark);
		m_markImage = new CardImage(card, false);
		m_markImage.setVisible(false);
		add(m_markImage, MARK_LAYER, 0);
		m_markImage.setVisible(true);
	}

	// Check if stack is marked
	public boolean isMarked() {
		return (m_markImage != null);
	}

	// check if stack has a base card
	public boolean hasBase() {
		return (m_baseImage != null);
	}

	public void backChanged() {
		// Inform all card images that back-type has changed
		// so they can change their backs
		Component[] comps = getComponentsInLayer(CARD_LAYER);
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof CardImage)
				((CardImage) comps[i]).backChanged();
		}
	}

	// Add/remove cards
	public int getNumCards() {
		// Counts only the card layer, never the base or mark.
		return getComponentCountInLayer(CARD_LAYER);
	}

	public void addCard(Card card, boolean faceDown) {
		// Add a CardImage to this pile (to top of this pile)
		if (card == null)
			return;
		CardImage image = new CardImage(card, faceDown);
		// Position 0 makes the new card the top of the pile.
		add(image, CARD_LAYER, 0);
		validate();
	}

	/**
	 * Each card goes in front of the previous one, so the last array element ends on top. This is
	 * the same order actionCards returns.
	 */
	public void addCards(Card[] cards, boolean faceDown) {
		// Add a CardImage for each card in array to this pile
		for (int i = 0; i < cards.length; i++) {
			CardImage image = new CardImage(cards[i], faceDown);
			add(image, CARD_LAYER, 0);
		}
		validate();
	}

	/**
	 * numCards is clamped to the cards present, and a negative count throws. Cards hidden or shown
	 * here still count as cards.
	 */
	public Card[] actionCards(int action, int numCards) {
		// Do the action to the specified number of cards (from top of pile)
		// The cards are returned with last card is top on stack
		// e.g. a,b,c,d,e,f with f on top returns cards[]={b,c,d,e,f} for numCards=5
		int maxCards = getNumCards();
		if (numCards > maxCards)
			numCards = maxCards;
		Card[] cards = new Card[numCards];
		Component[] comps = getComponentsInLayer(CARD_LAYER);
		int[] compPos = new int[comps.length];
		// Needs two loops because getPosition changes when removing a card
		for (int i = 0; i < comps.length; i++)
			compPos[i] = getPosition(comps[i]);
		for (int i = 0; i < comps.length; i++) {
			int pos = compPos[i];
			if (pos < numCards) {
				// Assumes every component in the card layer is a CardImage.
				CardImage image = (CardImage) comps[i];
				// The top card (position 0) goes to the last slot.
				cards[numCards - pos - 1] = image.getCard();
				switch (action) {
				case ACTION_GET:
					break;
				case ACTION_HIDE:
					image.setVisible(false);
					break;
				case ACTION_SHOW:
					image.setVisible(true);
					break;
				case ACTION_REMOVE:
					image.setVisible(false);
					remove(image);
					break;
				default:
					break;
				}
			}
		}
		return cards;
	}

	public Card getTopCard() {
		Card[] top = actionCards(ACTION_GET, 1);
		// An empty stack gives an empty array, so null is returned.
		if (top.length <= 0)
			return null;
		return top[0];
	}

	/**
	 * cardPos counts from the bottom, with 0 the bottom card. A position with no card reads as
	 * face up.
	 */
	public boolean isFaceDown(int cardPos) {
		boolean faceDown = false;
		int numCards = getNumCards();
		Component[] comps = getComponentsInLayer(CARD_LAYER);
		for (int i = 0; i < comps.length; i++) {
			if (getPosition(comps[i]) == numCards - cardPos - 1) {
				CardImage image = (CardImage) comps[i];
				return image.isFaceDown();
			}
		}
		return faceDown;
	}

	// Can this stack be finished?
	public boolean canFinish() {
		CardRules rules = getRules();
		// With no rules a stack always counts as finishable, whereas a default CardRules needs it
		// empty.
		if (rules == null)
			return true;
		return rules.canFinish(this);
	}
}
