package jalmeza.games.rewards;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.Timer;

import jalmeza.games.GameReward;

/**
 * Suits "reward" animation
 */
public class RewardSuits extends GameReward {
	protected static final int NUM_SUITS = 15;
	protected static final int SPEED = 10;
	protected static final int GRAVITY = 2;

	/** the suit icons to use */
	protected boolean m_withGravity = false;
	protected int m_numIcons = 7;
	/**
	 * The array stays 7 long even though showReward changes m_numIcons afterwards.
	 */
	protected Icon[] m_icons = new Icon[m_numIcons];
	protected boolean[] m_active = new boolean[NUM_SUITS];
	protected int[] m_posX = new int[NUM_SUITS];
	protected int[] m_posY = new int[NUM_SUITS];
	protected int[] m_velX = new int[NUM_SUITS];
	protected int[] m_velY = new int[NUM_SUITS];

	/**
	 * Show the reward
	 */
	public void showReward() {
		// Gravity mode is chosen again on every show.
		m_withGravity = (getRandom(2) == 1);
		// At least 4 icons are used, so the four suits always appear. The extra icons come only
		// with larger picks.
		m_numIcons = Math.max(4, getRandom(7));

		String[] suits = { "club", "diamond", "heart", "spade", "cards", "smile" };
		for (int i = 0; i < m_numIcons; i++)
			m_icons[i] = loadIcon("icons", suits[i]);

		// Clears every slot so a reshow starts with an empty area.
		for (int i = 0; i < NUM_SUITS; i++)
			m_active[i] = false;

		if (m_animateTimer == null)
			m_animateTimer = new Timer(100, this);
		m_animateTimer.start();
	}

	/**
	 * Update the animation
	 */
	public void updateReward() {
		Dimension rewardSize = getSize();
		int iconWidth = m_icons[0].getIconWidth();
		int iconHeight = m_icons[0].getIconHeight();

		// move suits around the area
		for (int i = 0; i < NUM_SUITS; i++) {
			if (!m_active[i]) {
				// randomly start a suit from the top or bottom of the screen
				if (getRandom(SPEED) != 0)
					continue;

				// set velocity of new suit
				m_velX[i] = getRandom(SPEED * 2) - SPEED;
				// Starts moving downward. Without gravity, half of the suits are flipped to move
				// upward.
				m_velY[i] = getRandom(SPEED / 2) + (SPEED / 2);
				if ((!m_withGravity) && (getRandom(2) == 1))
					m_velY[i] = -m_velY[i];

				m_posX[i] = getRandom(rewardSize.width / 2) + (rewardSize.width / 4);
				// Falling suits enter from above the top; rising ones start at the bottom edge.
				m_posY[i] = (m_velY[i] > 0) ? (-iconHeight) : (rewardSize.height);
				m_active[i] = true;
			}

			// move the suit
			m_posX[i] += m_velX[i];
			m_posY[i] += m_velY[i];

			// A small random drift is added each tick.
			m_velX[i] += getRandom(3) - 1;
			m_velY[i] += getRandom(3) - 1;
			if (m_withGravity)
				m_velY[i] += GRAVITY;

			// calculate speed for bouncing
			int speed = (Math.abs(m_velX[i]) + Math.abs(m_velY[i])) * 2 / 3;
			speed = Math.max(Math.abs(m_velX[i]), speed);
			speed = Math.max(Math.abs(m_velY[i]), speed);

			// if no gravity, move at consistent speed
			if (!m_withGravity) {
				// Without gravity, speed is held roughly between SPEED and 2*SPEED by trimming 10%
				// or adding 25%.
				if (speed > SPEED * 2) {
					m_velX[i] = m_velX[i] * 9 / 10;
					m_velY[i] = m_velY[i] * 9 / 10;
				}
				if (speed < SPEED) {
					m_velX[i] = m_velX[i] * 5 / 4;
					m_velY[i] = m_velY[i] * 5 / 4;
				}
			}

			// bounce the suit off the left or right walls
			if (m_posX[i] < 0)
				m_velX[i] = Math.abs(m_velX[i]);
			if (m_posX[i] >= rewardSize.width - iconWidth)
				m_velX[i] = -Math.abs(m_velX[i]);

			// bounce the suit off the floor or roof or remove from the screen
			if (m_posY[i] < 0)
				m_velY[i] = Math.abs(m_velY[i]);
			// Without gravity the floor always bounces, and nothing ever deactivates a suit.
			if (m_posY[i] >= rewardSize.height - iconHeight) {
				if (!m_withGravity)
					m_velY[i] = -Math.abs(m_velY[i]);
			}
			if (m_posY[i] >= rewardSize.height - iconHeight) {
				if (m_withGravity) {
					// With gravity, a fast landing rebounds at 2/3 speed. A slow one is given a
					// fixed downward 16 and is dropped once fully below the bottom.
					if (m_velY[i] > SPEED * 2)
						m_velY[i] = -m_velY[i] * 2 / 3;
					if (m_velY[i] >= 0) {
						m_velY[i] = SPEED + (SPEED * 3 / 5);

						if (m_posY[i] >= rewardSize.height)
							m_active[i] = false;
					}
				}
			}
		}
	}

	/**
	 * Paint the component
	 * @param g the graphic context to draw with
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// draw suits
		for (int i = 0; i < NUM_SUITS; i++)
			if (m_active[i])
				m_icons[i % m_numIcons].paintIcon(this, g, m_posX[i], m_posY[i]);
	}
}
