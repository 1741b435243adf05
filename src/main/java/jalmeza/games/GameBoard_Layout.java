package jalmeza.games;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Gives every child of a board (the playing panel, the drag pane, finish, reward and help
 * panels) the whole board inside its insets, so the overlays cover the cards.
 */
class GameBoard_Layout implements LayoutManager2 {

	// LayoutManager Methods
	public void addLayoutComponent(String name, Component comp) {
	}

	// LayoutManager2 Methods
	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * The largest preferred size of the children, plus insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int prefX = 0;
		int prefY = 0;
		int nComps = parent.getComponentCount();
		for (int i = 0; i < nComps; i++) {
			Dimension dim = parent.getComponent(i).getPreferredSize();
			prefX = Math.max(prefX, dim.width);
			prefY = Math.max(prefY, dim.height);
		}
		return new Dimension(prefX + insets.left + insets.right,
				prefY + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		int nComps = parent.getComponentCount();
		for (int i = 0; i < nComps; i++) {
			parent.getComponent(i).setBounds(insets.left, insets.top, width, height);
		}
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
		return getClass().getName();
	}
}
