/*
 * Places the stacks of a container as three triangular pyramids on a grid of XSTEP by YSTEP cells,
 * centring each component on its cell. Components are walked from the highest index down, so the
 * first placed is the apex of the first pyramid and later rows land on lower indices, which Swing
 * paints on top, giving the overlap the marker tests for.
 */
package jalmeza.games.matching;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

class Pharaohs_Layout implements LayoutManager2 {

	protected static final int XSTEP = 40;
	protected static final int YSTEP = 30;
	protected static final int PADDING = 50;
	/**
	 * Apex cells of the three pyramids, in grid units; the first pyramid is 4 rows high, the
	 * second 6, and the third takes whatever is left.
	 */
	protected static final int[] APEX_X = {16, 5, 13};
	protected static final int[] APEX_Y = {0, 0, 8};
	protected static final int[] APEX_H = {4, 6, 100};

	public void addLayoutComponent( String name, Component comp ) {}
	public void addLayoutComponent( Component comp, Object constraints ) {}
	public void removeLayoutComponent(Component comp) {}
	
	public Dimension preferredLayoutSize( Container parent ) {
		Insets insets = parent.getInsets();
		// Grid x runs from 0 (second pyramid's bottom row, 5-5) to 19 (first pyramid's bottom row,
		// 16+3), and y from 0 to 13 (8+5), hence 19 and 14 steps; PADDING on each side leaves room
		// for half a card around the outer centres.
		int prefX = (XSTEP *19) + (PADDING *2) + insets.left + insets.right;
		int prefY = (YSTEP * 14) + (PADDING *2) + insets.top + insets.bottom;
		Dimension	dim = new Dimension( prefX, prefY );
		return dim;
	}

	public Dimension minimumLayoutSize( Container parent ) {
		return preferredLayoutSize( parent );
	}

	public Dimension maximumLayoutSize( Container parent ) {
		return preferredLayoutSize( parent );
	}


	public void layoutContainer( Container parent ) {
		Insets insets = parent.getInsets();
		int nComps = parent.getComponentCount();
		int	apexNum = 0, xPos = 0, yPos = 0;
	
		// Row r of a pyramid holds r+1 cells at x offsets -r, -r+2 … r; e.g. after the apex (0,0),
		// xPos becomes 2 > 0, so row 1 starts at -1 and holds -1 and 1.
		for ( int i=nComps-1; i>=0; i-- ) {
			int x = insets.left + PADDING + ((xPos + APEX_X[apexNum]) *XSTEP);
			int y = insets.top + PADDING + ((yPos + APEX_Y[apexNum]) * YSTEP);
			Component comp = parent.getComponent( i );
			Dimension prefSize = comp.getPreferredSize();
		
			x -= prefSize.width / 2;
			y -= prefSize.height / 2;
		
			comp.setBounds( x, y, prefSize.width, prefSize.height );
		
			xPos += 2;
			if ( xPos > yPos ) {
				yPos ++;
				xPos = -yPos;
			}
			// Heights 4 and 6 give 10 and 21 cells; with 52 components the third pyramid gets the
			// remaining 21.
			if ( yPos >= APEX_H[apexNum] ) {
				apexNum ++;
				yPos = 0;		
				xPos = 0;
			}
		}
	}

	public float getLayoutAlignmentX( Container target ) {
		return 0.5f;
	}
	public float getLayoutAlignmentY( Container target ) {
		return 0.5f;
	}
	public void invalidateLayout( Container target ) {
	}
	
	public String toString() {
		return this.getClass().getName();
	}
}
