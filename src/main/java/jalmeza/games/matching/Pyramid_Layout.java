package jalmeza.games.matching;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

class Pyramid_Layout implements LayoutManager2 {

	protected static final int XSTEP = 40;
	protected static final int YSTEP = 30;
	protected static final int PADDING = 50;
	/** The apex sits at grid x 6, so the bottom row of 7 runs from 0 to 12. */
	protected static final int APEX_X = 6;

	public void addLayoutComponent( String name, Component comp ) {}
	public void addLayoutComponent( Component comp, Object constraints ) {}
	public void removeLayoutComponent(Component comp) {}
	
	public Dimension preferredLayoutSize( Container parent ) {
		Insets insets = parent.getInsets();
		// Grid x runs 0 to 12 and y 0 to 6 (7 rows), plus padding on both sides.
		int prefX = (XSTEP *12) + (PADDING *2) + insets.left + insets.right;
		int prefY = (YSTEP * 6) + (PADDING *2) + insets.top + insets.bottom;
		Dimension	dim = new Dimension( prefX, prefY );
		return dim;
	}

	/**
	 * Minimum and maximum equal preferred, so the board keeps a fixed size.
	 */
	public Dimension minimumLayoutSize( Container parent ) {
		return preferredLayoutSize( parent );
	}

	public Dimension maximumLayoutSize( Container parent ) {
		return preferredLayoutSize( parent );
	}

	/**
	 * The grid x of the first (left) card of a row; row 0 is the top screen row.
	 */
	protected int rowStart( int row ) {
		return APEX_X - row;
	}

	/**
	 * The number of cards in a row: 1 at the apex, one more in each row below.
	 */
	protected int rowLength( int row ) {
		return row + 1;
	}

	public void layoutContainer( Container parent ) {
		Insets insets = parent.getInsets();
		int nComps = parent.getComponentCount();
		int	row = 0, num = 0;
	
		// Walks from the highest index, so the top row gets the components painted lowest, and
		// lower rows, with lower indices, draw over (and take the mouse before) the rows above.
		for ( int i=nComps-1; i>=0; i-- ) {
			// Cards in a row sit two steps apart, so each row straddles the gaps of the row above.
			int x = insets.left + PADDING + ((rowStart( row ) + (num *2)) *XSTEP);
			int y = insets.top + PADDING + (row * YSTEP);
			Component comp = parent.getComponent( i );
			Dimension prefSize = comp.getPreferredSize();
		
			// Centres the card on its grid point.
			x -= prefSize.width / 2;
			y -= prefSize.height / 2;
		
			comp.setBounds( x, y, prefSize.width, prefSize.height );
		
			num ++;
			if ( num >= rowLength( row ) ) {
				row ++;
				num = 0;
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
