/*
 * Fans out the components of a CardStack, offsetting each card from the one below it by a fixed x
 * and y step. All three size queries return one card plus the absolute step times maxStep on each
 * axis. layoutContainer turns each component's layer and position into an index, and posOffset
 * converts that index into a pixel offset within that area.
 */
package jalmeza.cards;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class CardPileLayout implements LayoutManager2 {

	protected int m_xStep = 0;
	protected int m_yStep = 0;
	/**
	 * Stays 0 unless the constructor gets a positive value, and with 0 every card gets offset 0.
	 */
	protected int m_maxStep = 0;

	// Constructor
	public CardPileLayout(int xStep, int yStep, int maxStep) {
		m_xStep = xStep;
		m_yStep = yStep;
		if (maxStep > 0)
			m_maxStep = maxStep;
	}

	// LayoutManager Methods
	public void addLayoutComponent(String name, Component comp) {
	}

	// LayoutManager2 Methods
	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		// 71 x 96 is the size of a single card
		int prefX = Card.CARDWIDTH + Math.abs(m_xStep) * m_maxStep + insets.left
				+ insets.right;
		int prefY = Card.CARDHEIGHT + Math.abs(m_yStep) * m_maxStep + insets.top
				+ insets.bottom;
		return new Dimension(prefX, prefY);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		CardStack stack = (CardStack) parent;
		Insets insets = stack.getInsets();
		int nCards = stack.getComponentCountInLayer(CardStack.CARD_LAYER);
		int maxPos = nCards - 1;
		if (maxPos < 0)
			maxPos = 0;
		int nComps = stack.getComponentCount();
		for (int i = 0; i < nComps; i++) {
			Component comp = stack.getComponent(i);
			if (comp.isVisible()) {
				Dimension dim = comp.getPreferredSize();
				int layer = stack.getLayer(comp);
				// Cards are added at layer position 0, the top, so the bottom card gets index 0
				// and the newest card gets nCards-1. A base below the card layer is pinned to 0,
				// and a mark above it is pinned to maxPos, the top card's spot.
				int pos = nCards - 1 - stack.getPosition(comp);
				if (layer < CardStack.CARD_LAYER.intValue())
					pos = 0;
				if (layer > CardStack.CARD_LAYER.intValue())
					pos = maxPos;
				int xPos = posOffset(pos, maxPos, m_xStep) + insets.left;
				int yPos = posOffset(pos, maxPos, m_yStep) + insets.top;
				comp.setBounds(xPos, yPos, dim.width, dim.height);
			}
		}
	}

	private int posOffset(int pos, int maxPos, int step) {
		// Input: position of card, highest position in stack, layout step
		// return: pixel offset for this card
		final int sgn = (step < 0) ? -1 : 1;
		step = Math.abs(step);
		if (step == 0)
			return 0;
		// Negative steps count back from the far edge, which keeps offsets within the preferred
		// size.
		int base = (sgn < 0) ? step * m_maxStep : 0;
		if (maxPos < m_maxStep) // Not enough cards to warrant layout steps
			return base + sgn * (pos * step);
		int maxSubSteps = Math.abs(step) * m_maxStep / 2;
		if (maxPos > maxSubSteps) { // Too many cards for normal steps
			if (pos > maxSubSteps)
				pos = maxSubSteps;
			return base + sgn * (pos * 2);
		}
		// Example with step 12, maxStep 5 and 8 cards: indexes 3 to 7 get 12, 24, 36, 48 and 60,
		// while indexes 0 to 2 get 0, 2 and 4. Only the top maxStep cards get full steps.
		return base + sgn * Math.max((pos - maxPos + m_maxStep) * step, pos * 2);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}

	public String toString() {
		return getClass().getName() + "[step=" + m_xStep + "," + m_yStep + "]";
	}
}
