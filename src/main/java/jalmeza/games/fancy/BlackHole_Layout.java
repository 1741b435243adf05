/*
 * Places the children of the BlackHole board at fixed points on two ellipses around a centre,
 * using only the constants and insets, not the container's actual size. Preferred, minimum and
 * maximum sizes are identical. Each child is sized to its preferred size and centred on its point.
 */
package jalmeza.games.fancy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

class BlackHole_Layout
  implements LayoutManager2
{
  // Component 0 sits in the centre, components 1..6 on an inner ellipse
  // and the remaining ones on an outer ellipse.
  protected final static int SMALLX_RADIUS = 150;
  protected final static int SMALLY_RADIUS = 115;
  protected final static int LARGEX_RADIUS = 310;
  protected final static int LARGEY_RADIUS = 230;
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

  public Dimension preferredLayoutSize(Container parent)
  {
    Insets insets = parent.getInsets();

    // With these constants the size is 720 by 560 plus the insets: the outer ellipse plus 50
    // pixels of padding on each side.
    int prefX = (2 * (LARGEX_RADIUS + PADDING)) + insets.left + insets.right;
    int prefY = (2 * (LARGEY_RADIUS + PADDING)) + insets.top + insets.bottom;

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

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();

    int nComps = parent.getComponentCount();
    for(int i = 0; i < nComps; i ++) {
      int x = LARGEX_RADIUS + PADDING;
      int y = LARGEY_RADIUS + PADDING;

      if((i >= 1) && (i <= 6)) {
        // Inner slots are 60 degrees apart, starting straight up, because sine gives x and minus
        // cosine gives y. For example, i = 4 gives 180 degrees, which is 115 pixels below the
        // centre.
        double angle = Math.toRadians((i - 1) * (360 / 6));
        x += (int) Math.round(SMALLX_RADIUS * Math.sin(angle));
        y += - (int) Math.round(SMALLY_RADIUS * Math.cos(angle));
      }

      if(i >= 7) {
        // Multiplying before the integer division spreads eleven outer slots, for components 7 to
        // 17, around the ellipse. For example, i = 8 gives 360 / 11 = 32 degrees.
        double angle = Math.toRadians((i - 7) * 360 / 11);
        x += (int) Math.round(LARGEX_RADIUS * Math.sin(angle));
        y += - (int) Math.round(LARGEY_RADIUS * Math.cos(angle));
      }

      Component comp = parent.getComponent(i);
      Dimension prefSize = comp.getPreferredSize();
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
