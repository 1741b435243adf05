package jalmeza.games.rewards;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.Timer;

import jalmeza.games.GameReward;

/**
 * Snow "reward" animation
 */
public class RewardSnow extends GameReward {
	protected static final int NUM_SNOW = 200;
	protected static final int SPEED = 5;
	protected static final int SANTA_SPEED = 10;

	/** the snow icons to use */
	protected int m_numIcons = 0;
	protected Icon[] m_icons = null;
	protected Icon m_santaIcon = null;

	/** the status of each snow and Santa */
	protected boolean[] m_active = new boolean[NUM_SNOW];
	protected int[] m_posX = new int[NUM_SNOW];
	protected int[] m_posY = new int[NUM_SNOW];
	protected boolean m_santaActive = false;
	protected int m_santaX = 0, m_santaY = 0;

	/**
	 * Create the reward and load in correct icons
	 * @param iconNames the list of icons to load
	 * @param numIcons the length of the list of icons
	 * @param santaName name of Santa's Sleigh icon
	 */
	public RewardSnow(String[] iconNames, int numIcons, String santaName) {
		// numIcons must be at least 1 and no more than iconNames.length. The update reads icon 0,
		// and painting divides by the count.
		m_numIcons = numIcons;
		m_icons = new Icon[m_numIcons];
		for (int i = 0; i < m_numIcons; i++)
			m_icons[i] = loadIcon("rewards", iconNames[i]);
		// A null santaName disables Santa entirely.
		if (santaName != null)
			m_santaIcon = loadIcon("rewards", santaName);

		for (int i = 0; i < NUM_SNOW; i++)
			m_active[i] = false;
	}

	/**
	 * Show the reward
	 */
	public void showReward() {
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

		// start Santa
		if ((!m_santaActive) && (m_santaIcon != null) &&
			(getRandom(rewardSize.width / 4) == 0)) {
			// Santa starts one icon width left of the edge so he slides in.
			m_santaX = -m_santaIcon.getIconWidth();
			// Santa's top is placed between a tenth of the height and about six tenths of it.
			m_santaY = getRandom(rewardSize.height / 2) + (rewardSize.height / 10);
			m_santaActive = true;
		}

		// move Santa
		if (m_santaActive) {
			m_santaX += SANTA_SPEED;
			// Santa is removed once his left edge passes the right edge.
			if (m_santaX >= rewardSize.width)
				m_santaActive = false;
		}

		// move snow
		for (int i = 0; i < NUM_SNOW; i++) {
			if (!m_active[i]) {
				// randomly start a snow from the top of the screen
				if (getRandom(rewardSize.height) != 0)
					continue;

				// The flake is kept far enough from the right edge that the whole icon fits.
				m_posX[i] = getRandom(rewardSize.width - iconWidth);
				// The flake starts one icon height above the top so it drifts into view.
				m_posY[i] = -iconHeight;
				m_active[i] = true;
			}

			// move the snow
			m_posX[i] += getRandom(9) - 4;
			// Each fall step is SPEED plus a random jitter less SPEED/2, so flakes fall at uneven
			// speeds.
			m_posY[i] += SPEED + getRandom(SPEED) - (SPEED / 2);

			// remove snow when hit bottom
			if (m_posY[i] >= rewardSize.height)
				m_active[i] = false;
		}
	}

	/**
	 * Paint the component
	 * @param g the graphic context to draw with
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// draw Santa and snow
		if (m_santaActive)
			m_santaIcon.paintIcon(this, g, m_santaX, m_santaY);
		// Slot i always uses icon i % m_numIcons, so a flake keeps its look while it falls.
		for (int i = 0; i < NUM_SNOW; i++)
			if (m_active[i])
				m_icons[i % m_numIcons].paintIcon(this, g, m_posX[i], m_posY[i]);
	}
}
