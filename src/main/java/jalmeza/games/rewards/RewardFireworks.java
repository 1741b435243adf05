package jalmeza.games.rewards;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Timer;

import jalmeza.games.GameReward;
import jalmeza.panes.MainOptions;

/**
 * Fireworks "reward" animation
 */
public class RewardFireworks extends GameReward {
	protected static final int NUM_ROCKETS = 5;

	/** the rockets that can be in the sky */
	protected RewardFireworks_Rocket[] m_rockets = null;

	/**
	 * Show the reward
	 */
	public void showReward() {
		m_rockets = new RewardFireworks_Rocket[NUM_ROCKETS];
		for (int i = 0; i < m_rockets.length; i++)
			m_rockets[i] = new RewardFireworks_Rocket();

		// The timer is made once and reused when the reward is shown again.
		if (m_animateTimer == null)
			m_animateTimer = new Timer(100, this);
		m_animateTimer.start();
	}

	/**
	 * Update the animation
	 */
	public void updateReward() {
		// At most one new rocket may start per update, so bangs never pile up in a single tick.
		boolean haveStarted = false;
		for (int i = 0; i < m_rockets.length; i++) {
			if ((!m_rockets[i].isActive()) && (!haveStarted) &&
				(getRandom(50) == 0)) {
				Dimension rewardSize = getSize();
				// Bursts are placed in roughly the middle half of the area on each axis. For
				// example, a width of 400 gives x from 100 upward.
				int x = rewardSize.width / 4 + getRandom(rewardSize.width / 2);
				int y = rewardSize.height / 4 + getRandom(rewardSize.height / 2);

				m_rockets[i].startRocket(m_random, x, y);
				MainOptions.playSound("bang");
				haveStarted = true;
			}

			// Runs for every rocket, including one started this tick. Inactive rockets return at
			// once.
			m_rockets[i].updateRocket();
		}
	}

	/**
	 * Paint the component
	 * @param g the graphic context to draw with
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		for (int i = 0; i < m_rockets.length; i++)
			m_rockets[i].paintRocket(g);
	}
}
