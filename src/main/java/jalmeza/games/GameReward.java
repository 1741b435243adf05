package jalmeza.games;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jalmeza.games.rewards.RewardFireworks;
import jalmeza.games.rewards.RewardSnow;
import jalmeza.games.rewards.RewardSuits;
import jalmeza.panes.MainOptions;

// the reward which can be shown 
public class GameReward extends JPanel implements AncestorListener, ActionListener {

	// the timer for animation
	protected Timer m_animateTimer = null;

	// random number generator
	protected static Random m_random = new Random();

	//
	// constructor
	//
	protected GameReward() {
		setOpaque(false);
		setLayout(null);
		// Registering itself lets ancestorRemoved stop the timer once the panel leaves the GUI.
		addAncestorListener(this);
	}

	// get a random number up to the given number
	protected static int getRandom(int num) {
		// Returns 0 to num - 1, and num must be positive.
		return m_random.nextInt(num);
	}

	//
	// create the reward for the current date
	//
	public static GameReward createReward() {
		// the date
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		String[] images = null;
		int numImages = 0;

		// seasonal rewards are tried two times out of three
		if (getRandom(3) != 0) {
			// Reached two times in three. In a month with no case, such as January, the result is
			// fireworks one time in four and suits otherwise.
			switch (month) {
			case Calendar.FEBRUARY:
				// hearts in february
				images = new String[] { "heart1", "heart2", "heart3", "heart4" };
				// 3 + getRandom(2) gives 3 or 4.
				numImages = 3 + getRandom(2);
				return new RewardSnow(images, numImages, null);
			case Calendar.MARCH:
				// easter only from the 20th of march
				if (day < 20)
					break;
				// fall through
			case Calendar.APRIL:
				// Shared by April and by March from the 20th on. The count below is 2, 3 or 4.
				images = new String[] { "easter1", "easter2", "easter3", "easter4" };
				numImages = 2 + getRandom(3);
				return new RewardSnow(images, numImages, null);
			case Calendar.JULY:
				// fireworks in july
				return new RewardFireworks();
			case Calendar.OCTOBER:
			case Calendar.NOVEMBER:
				// leaves shown occasionaly in october and november
				if (getRandom(2) != 0) {
					// Only half of the seasonal tries, so one time in three overall in October and
					// November.
					images = new String[] { "leaf1", "leaf2", "leaf3", "leaf4", "leaf5" };
					numImages = 5;
					return new RewardSnow(images, numImages, null);
				}
				break;
			case Calendar.DECEMBER:
				// snow with santa in december
				images = new String[] { "snow1", "snow2", "snow3", "snow4", "snow5" };
				// 4 or 5, with "santa" passed as the third argument.
				numImages = 4 + getRandom(2);
				return new RewardSnow(images, numImages, "santa");
			default:
				break;
			}
		}

		// fireworks shown occasionaly otherwise
		if (getRandom(4) == 0)
			return new RewardFireworks();

		// otherwise show suits most of the time
		return new RewardSuits();
	}

	//
	// shows the reward
	//
	public void showReward() {
	}

	//
	// updates the reward
	//
	public void updateReward() {
	}

	//
	// handles the timer action
	//
	public void actionPerformed(ActionEvent evt) {
		// check if disabled animation
		if (MainOptions.getAnimate() == false) {
			// With animation off, the timer is stopped and the reward hidden; nothing here makes
			// it visible again.
			if (m_animateTimer != null)
				m_animateTimer.stop();
			setVisible(false);
			return;
		}

		// check if stopped
		if (MainOptions.getStopped())
			return;

		// do update & repaint
		updateReward();
		repaint();
	}

	//
	// removed from the gui
	//
	public void ancestorRemoved(AncestorEvent event) {
		if (m_animateTimer != null)
			m_animateTimer.stop();
		// Cleared so a later call finds no timer to stop.
		m_animateTimer = null;
	}

	//
	// added to the gui
	//
	public void ancestorAdded(AncestorEvent event) {
	}

	//
	// moved in the gui
	//
	public void ancestorMoved(AncestorEvent event) {
	}

	//
	// loads the given icon
	//
	protected Icon loadIcon(String group, String iconName) {
		try {
			String imagePath = "resources/" + group + "/" + iconName + ".gif";
			URL imageUrl = getClass().getClassLoader().getResource(imagePath);
			return new ImageIcon(imageUrl);
		} catch (Exception e) {
			// show error if fails to load
			System.out.println("Error " + e.toString());
		}

		// Any loading failure is printed and null returned, so callers must accept a null icon.
		return null;
	}

}
