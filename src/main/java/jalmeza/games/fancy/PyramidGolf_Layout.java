package jalmeza.games.fancy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

class PyramidGolf_Layout implements LayoutManager2 {

	protected static final int XSTEP = 40;
	protected static final int YSTEP = 30;
	protected static final int PADDING = 50;
	/** The pyramid has 7 rows, so its apex sits 6 steps right of the left edge of the grid. */
	protected static final int ROWS = 7;

	public void addLayoutComponent(String name, Component comp) {}
	public void addLayoutComponent(Component comp, Object constraints) {}
	public void removeLayoutComponent(Component comp) {}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		// Grid x runs 0 to 12 and y 0 to 6, plus padding on both sides.
		int prefX = (XSTEP * 12) + (PADDING * 2) + insets.left + insets.right;
		int prefY = (YSTEP * 6) + (PADDING * 2) + insets.top + insets.bottom;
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

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int nComps = parent.getComponentCount();
		int xPos = 0, yPos = 0;

		// Walks from the highest index, so index 27 is the apex and 6..0 the bottom row, the higher
		// index on the left. Lower rows, with lower indices, draw over the rows above, and the take
		// rules see the stacks lying lower on screen.
		for (int i = nComps - 1; i >= 0; i--) {
			int x = insets.left + PADDING + ((xPos + ROWS - 1) * XSTEP);
			int y = insets.top + PADDING + (yPos * YSTEP);
			Component comp = parent.getComponent(i);
			Dimension prefSize = comp.getPreferredSize();

			// Centres the card on its grid point.
			x -= prefSize.width / 2;
			y -= prefSize.height / 2;

			comp.setBounds(x, y, prefSize.width, prefSize.height);

			// Cards in a row sit two steps apart, so each row straddles the gaps of the row above;
			// a full row restarts at -yPos.
			xPos += 2;
			if (xPos > yPos) {
				yPos++;
				xPos = -yPos;
			}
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
