package jalmeza.games.action;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

// The track where a ladybird (and its house) is displayed
class Ladybird_Track extends JPanel {

	/**
	 * Positions run from 0 to NUM_DOTS; reaching NUM_DOTS means the ladybird is home.
	 */
	protected static final int NUM_DOTS = 30;
	/**
	 * Indexed by m_colorNum when painting, so colorNum must be 0 to 5.
	 */
	protected static final Color[] LADY_COLORS
			= { Color.green, Color.blue, Color.magenta,
							 Color.red, Color.orange, Color.yellow };

	// My number among all the ladybirds
	protected int m_colorNum = 0;
	
	// My position on the track
	protected int m_ladyPos = 0;
	
	// The ladybird icon itself
	protected Icon m_ladyIcon = null;

	// The house that the ladybirds live in
	protected Icon m_houseIcon = null;
	
	// The animated flames on the house
	protected Icon[] m_flameIcons = null;
	protected int m_flameNum = 0;

	// Make a new ladybird track
	// colorNum: Absolute number of the ladybird
	public Ladybird_Track(int colorNum) {
		m_colorNum = colorNum;
		// Starting the flame frame at the ladybird number staggers the animation between tracks.
		// The flame array has six frames, so this also needs colorNum of 0 to 5.
		m_flameNum = colorNum;
		
		// Let us just put stuff where we want it on the board
		setLayout(null);
		
		// Ladybirds go over the edges of the board
		setOpaque(false);

		// Load the icons
		m_ladyIcon = loadIcon("ladybirds", m_colorNum + 1);
		// Image files are numbered from 1, so ladybird 0 loads 1.gif.
		m_houseIcon = loadIcon("houses", m_colorNum + 1);
		m_flameIcons = new Icon[6];
		for (int i = 0; i < 6; i++) {
			m_flameIcons[i] = loadIcon("flames", i + 1);
		}
	}

	// Advance the ladybird along the track
	public void advance(int move) {
		// Advance the position
		m_ladyPos += move;

		// Bounds check
		if (m_ladyPos >= NUM_DOTS) {
			// We are finished
			m_ladyPos = NUM_DOTS;
			
			// Put out the flames
			m_flameNum = -1;
		}

		// Update the display
		repaint();
	}

	// Set this ladybird as having failed to make it to the end
	public void setFailed() {
		// Image 7 follows the six per-ladybird houses (1 to 6) and is used for every failed track.
		m_houseIcon = loadIcon("houses", 7);
		// -1 means no flames; animate() and paintComponent() both skip it.
		m_flameNum = -1;
		repaint();
	}
	
	// Animate the ladybird (really the burning house)
	public void animate() {
		// Once the flames are out, nothing relights them, so animation stops for good.
		if (m_flameNum < 0) return;
		// Cycles 0 to 5, one index per loaded flame frame.
		m_flameNum = (m_flameNum + 1) % 6;
		repaint();
	}

	// Has the ladybird made its way back home?
	public boolean isFinished() {
		return m_ladyPos >= NUM_DOTS;
	}

	// Load up an icon
	protected Icon loadIcon(String dirName, int value) {
		try {
			String imagePath = "resources/dice/" + dirName + "/"
					+ value + ".gif";

			// Find and load the image for this icon
			// named X.gif in the dirName subfolder
			URL imageUrl = getClass().getClassLoader().getResource(imagePath);
			// A missing resource gives a null URL and makes this throw. The catch then returns
			// null, and painting skips null icons.
			return new ImageIcon(imageUrl);
		} catch(Exception e) {
			System.out.println("Error " + e.toString());
			return null;
		}
	}

	// Set the minimum/preferred/maximum size of the ladybird track
	public Dimension getPreferredSize() {
		// Leave a little bit of a margin for the edges
		Insets insets = getInsets();
		// 20 px per slot for the 30 dots plus the house slot, plus a 12 px margin: 20*31+12 = 632
		// before insets.
		int width = 20 * (NUM_DOTS + 1) + 12 + insets.left + insets.right;
		int height = 32 + insets.top + insets.bottom;
		return new Dimension(width, height);
	}
	/**
	 * Min and max equal the preferred size, so layouts cannot stretch or squash the track.
	 */
	public Dimension getMinimumSize() { return getPreferredSize(); }
	public Dimension getMaximumSize() { return getPreferredSize(); }
	
	// Display the dots and the ladybird icon
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Coordinates well within our boundaries
		Insets insets = getInsets();
		
		// Draw on top of the background
		g.setPaintMode();

		// Draw the progress of the ladybird by a line of colored dots
		g.setColor(LADY_COLORS[m_colorNum]);
		// The dot at m_ladyPos itself is skipped because the ladybird icon sits there.
		for (int i = 0; i < m_ladyPos; i++) {
			// Dot i is at x = 20*i+6; for example, dot 3 is at x = 66 plus the left inset.
			g.fillOval(20 * i + 6 + insets.left, 12 + insets.top, 8, 8);
		}

		// The ladybird hasn't been here yet
		g.setColor(Color.darkGray);
		for (int i = m_ladyPos + 1; i < NUM_DOTS; i++) {
			g.fillOval(20 * i + 6 + insets.left, 12 + insets.top, 8, 8);
		}
		
		// Draw the ladybird at its position
		// but not when the ladybird has finished its journey
		if (m_ladyPos < NUM_DOTS && m_ladyIcon != null) {
			// The icon is offset up and left, past the panel edge (pos 5 gives x = 78). That is
			// why the panel is not opaque.
			m_ladyIcon.paintIcon(this, g,
					20 * m_ladyPos - 22 + insets.left, -16 + insets.top);
		}

		// Draw the ladybird's house
		if (m_houseIcon != null) {
			// x = 600 is 20*NUM_DOTS, the slot after the last dot. It must change if NUM_DOTS
			// does.
			m_houseIcon.paintIcon(this, g,
					600 + insets.left, insets.top);
		}

		// Draw the flames on top of the house
		if (m_flameNum >= 0 && m_flameIcons[m_flameNum] != null) {
			// The m_flameNum >= 0 test must come first, or -1 would index out of the array.
			m_flameIcons[m_flameNum].paintIcon(this, g,
					600 + insets.left, insets.top);
		}
	}
}
