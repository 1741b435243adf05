package jalmeza.games.fancy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

class Clock_Layout
  implements LayoutManager2
{
  // Components 0..11 sit round an ellipse at 1 o'clock .. 12 o'clock, so stack p holds rank
  // p + 1 at its hour; component 12, the Kings, sits in the centre.
  protected final static int X_RADIUS = 310;
  protected final static int Y_RADIUS = 230;
  protected final static int PADDING = 50;

  public void addLayoutComponent(String name, Component comp)
  {
    // Not used.
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    // Not used.
  }

  public void removeLayoutComponent(Component comp)
  {
    // Not used.
  }

  /**
   * The size is fixed: 2 * (310 + 50) = 720 wide by 2 * (230 + 50) = 560 high, plus insets.
   * Minimum and maximum return the same size.
   */
  public Dimension preferredLayoutSize(Container parent)
  {
    Insets insets = parent.getInsets();

    int prefX = (2 * (X_RADIUS + PADDING)) + insets.left + insets.right;
    int prefY = (2 * (Y_RADIUS + PADDING)) + insets.top + insets.bottom;

    Dimension dim = new Dimension(prefX, prefY);
    return(dim);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return(preferredLayoutSize(parent));
  }

  public Dimension maximumLayoutSize(Container parent)
  {
    return(preferredLayoutSize(parent));
  }

  /**
   * Before insets the centre point is (360, 280). Component i < 12 sits at (i + 1) * 30 degrees
   * clockwise from 12 o'clock: sin for x and negated cos for y. The 77 x 102 piles are far
   * enough apart on the plain panel that none overlaps its neighbour.
   */
  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();

    int nComps = parent.getComponentCount();
    for(int i = 0; i < nComps; i ++) {
      int x = X_RADIUS + PADDING;
      int y = Y_RADIUS + PADDING;

      if(i < 12) {
        double angle = Math.toRadians((i + 1) * (360 / 12));
        x += (int) Math.round(X_RADIUS * Math.sin(angle));
        y += - (int) Math.round(Y_RADIUS * Math.cos(angle));
      }

      Component comp = parent.getComponent(i);
      Dimension prefSize = comp.getPreferredSize();
      // Centres each component on its point using half its preferred size.
      x += insets.left - (prefSize.width / 2);
      y += insets.top - (prefSize.height / 2);
      comp.setBounds(x, y, prefSize.width, prefSize.height);
    }
  }

  public float getLayoutAlignmentX(Container parent)
  {
    return(0.5F);
  }

  public float getLayoutAlignmentY(Container parent)
  {
    return(0.5F);
  }

  public void invalidateLayout(Container parent)
  {
    // Not used.
  }

  public String toString()
  {
    return(this.getClass().getName());
  }
}
