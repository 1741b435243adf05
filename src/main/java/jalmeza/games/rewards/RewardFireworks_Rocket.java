package jalmeza.games.rewards;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

/**
 * One of the rockets in the fireworks
 */
class RewardFireworks_Rocket {
	protected static final int NUM_FRAGS = 30;
	protected static final int ENERGY = 50;
	protected static final int GRAVITY = 5;
	protected static final int DURATION = 70;

	/** the RNG for this rocket */
	protected Random m_random = null;

	/** the number of updates so far */
	protected int m_counter = -1;

	/** the origin location */
	protected int m_origX = 0, m_origY = 0;

	/** the colour components */
	protected int m_red = 0, m_green = 0, m_blue = 0;

	/** the velocity components of each fragment */
	protected int[] m_velX = new int[NUM_FRAGS];
	protected int[] m_velY = new int[NUM_FRAGS];

	/**
	 * Start the rocket at the given origin
	 */
	public void startRocket(Random rand, int origX, int origY) {
		m_random = rand;
		m_counter = 0;
		m_origX = origX;
		m_origY = origY;

		// create a light colour for the rocket
		m_red = m_random.nextInt(128) + 128;
		// Each component starts at 128..255, so the first colour is always light.
		m_green = m_random.nextInt(128) + 128;
		m_blue = m_random.nextInt(128) + 128;

		// create a radial burst for the fragments
		for (int i = 0; i < NUM_FRAGS; i++) {
			// Horizontal speed is -25..24 with ENERGY 50, spreading fragments both ways.
			m_velX[i] = m_random.nextInt(ENERGY) - (ENERGY / 2);
			// Vertical speed is -43..6, mostly negative, so most fragments first rise, since
			// screen y grows downward.
			m_velY[i] = -m_random.nextInt(ENERGY) + 6;
		}
	}

	/**
	 * Check if the rocket is active
	 */
	public boolean isActive() {
		// A counter of -1 means idle. startRocket sets it to 0, and updateRocket resets it to -1
		// after DURATION ticks.
		return (m_counter >= 0);
	}

	/**
	 * Update the rocket
	 */
	public void updateRocket() {
		if (!isActive())
			return;

		m_counter++;
		// The rocket goes idle on the tick its counter passes DURATION. The colour below still
		// shifts once, but nothing is painted while idle.
		if (m_counter > DURATION)
			m_counter = -1;

		// randomly shift the colour for next round
		int c = m_red + m_random.nextInt(64) - 32;
		// A shift is kept only if it stays in 64..255. This keeps the value legal for Color and
		// stops the colour getting too dark.
		if ((c >= 64) && (c < 256))
			m_red = c;
		c = m_green + m_random.nextInt(64) - 32;
		if ((c >= 64) && (c < 256))
			m_green = c;
		c = m_blue + m_random.nextInt(64) - 32;
		if ((c >= 64) && (c < 256))
			m_blue = c;
	}

	/**
	 * Paint the fireworks
	 * @param g the graphic context to draw with
	 */
	public void paintRocket(Graphics g) {
		if (!isActive())
			return;

		// The time parameter is a tenth of the counter. Each fragment is drawn as a segment from
		// this step's position to the next one's.
		double sec1 = (double)m_counter / 10,
			sec2 = ((double)m_counter + 1) / 10;
		int x1, y1, x2, y2;
		Color color = new Color(m_red, m_green, m_blue);

		// draw the rockets
		g.setColor(color);
		for (int i = 0; i < NUM_FRAGS; i++) {
			x1 = m_origX + (int)(m_velX[i] * sec1);
			// y = vy*t + GRAVITY*t*t pulls fragments down over time. For example, vy = -20 and t =
			// 2 gives -40 + 20 = -20.
			y1 = m_origY + (int)(m_velY[i] * sec1 + GRAVITY * sec1 * sec1);
			x2 = m_origX + (int)(m_velX[i] * sec2);
			y2 = m_origY + (int)(m_velY[i] * sec2 + GRAVITY * sec2 * sec2);

			g.drawLine(x1, y1, x2, y2);
		}
	}
}
