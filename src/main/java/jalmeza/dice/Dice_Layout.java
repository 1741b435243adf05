package jalmeza.dice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Puts every image of a die at its top left corner at the die's fixed size, whatever the
 * image's preferred size.
 */
class Dice_Layout implements LayoutManager2 {

	// LayoutManager Methods
	public void addLayoutComponent(String name, Component comp) {
	}

	// LayoutManager2 Methods
	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Minimum, maximum and preferred sizes are equal, so the die keeps one fixed size.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int prefX = Dice.DICEWIDTH + insets.left + insets.right;
		int prefY = Dice.DICEHEIGHT + insets.top + insets.bottom;
		return new Dimension(prefX, prefY);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int nComps = parent.getComponentCount();
		for (int i = 0; i < nComps; i++) {
			parent.getComponent(i).setBounds(insets.left, insets.top,
					Dice.DICEWIDTH, Dice.DICEHEIGHT);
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
