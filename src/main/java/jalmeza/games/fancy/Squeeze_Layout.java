package jalmeza.games.fancy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import jalmeza.cards.Card;

/**
 * Lays the stacks on a grid of rows of 13 in plain reading order, so Squeeze_Marker's pos - 1 and
 * pos + 1 lie left and right and the cards gather toward the last slot. Accordion_Layout reverses
 * the order.
 */
class Squeeze_Layout implements LayoutManager2 {

	protected static final int COLUMNS = 13;
	protected static final int ROWS = 4;
	/** Cards overlap by 11 pixels across; rows lie more than a card height apart. */
	protected static final int XSTEP = 60;
	protected static final int YSTEP = 110;
	// 71 x 96 is the size of a single card
	protected static final int CARD_WIDTH = Card.CARDWIDTH;
	protected static final int CARD_HEIGHT = Card.CARDHEIGHT;

	public void addLayoutComponent(String name, Component comp) {}
	public void addLayoutComponent(Component comp, Object constraints) {}
	public void removeLayoutComponent(Component comp) {}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int prefX = (XSTEP * (COLUMNS - 1)) + CARD_WIDTH + insets.left + insets.right;
		int prefY = (YSTEP * (ROWS - 1)) + CARD_HEIGHT + insets.top + insets.bottom;
		Dimension dim = new Dimension(prefX, prefY);
		return dim;
	}

	/**
	 * Minimum and maximum equal preferred, so the board keeps a fixed size.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**
	 * The grid slot of component i: here i itself.
	 */
	protected int slot(int i, int nComps) {
		return i;
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int nComps = parent.getComponentCount();
		for (int i = 0; i < nComps; i++) {
			int slot = slot(i, nComps);
			int x = insets.left + ((slot % COLUMNS) * XSTEP);
			int y = insets.top + ((slot / COLUMNS) * YSTEP);
			Component comp = parent.getComponent(i);
			Dimension prefSize = comp.getPreferredSize();
			comp.setBounds(x, y, prefSize.width, prefSize.height);
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}
	public void invalidateLayout(Container target) {
	}

	public String toString() {
		return this.getClass().getName();
	}
}
