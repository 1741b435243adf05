package jalmeza.games;

import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Transparent overlay that centers one message box with an icon, text and an OK button. At most
 * one box is shown at a time.
 */
public class GameFinish extends JPanel implements ActionListener {

	// the message box
	protected JPanel m_msgBox = null;

	//
	// constructor
	//
	public GameFinish() {
		// Transparent so the game shows around the box.
		setOpaque(false);
		// GridBagLayout with default constraints centers the single box.
		setLayout(new GridBagLayout());
	}

	//
	// shows the given finish
	//
	public void showFinish(boolean success, String msg) {
		// make the label
		JLabel label = makeLabel(success, msg);

		// make & show the box
		showMsgBox(label);
	}

	//
	// makes the label to show
	//
	protected JLabel makeLabel(boolean success, String msg) {
		// load the icon
		String iconName = success ? "smile" : "sad";
		// Loaded through the class loader, so the path is relative to the classpath root. Both
		// smile.gif and sad.gif must exist there.
		String imagePath = "resources/icons/" + iconName + ".gif";
		URL imageUrl = getClass().getClassLoader().getResource(imagePath);
		Icon icon = new ImageIcon(imageUrl);

		// create the label
		JLabel label = new JLabel(msg, icon, SwingConstants.CENTER);
		Font oldFont = label.getFont();
		// Keeps the font family but forces bold at 14 points, whatever the old size was.
		label.setFont(new Font(oldFont.getFontName(), Font.BOLD, 14));

		return label;
	}

	//
	// shows a message box
	//
	protected void showMsgBox(JLabel label) {
		// remove any current box
		if (m_msgBox != null) {
			// Takes away any earlier box so repeated calls never stack boxes.
			m_msgBox.setVisible(false);
			remove(m_msgBox);
		}

		// create the box layout
		m_msgBox = new JPanel();
		// Two equal rows: the label above and the button row below.
		m_msgBox.setLayout(new GridLayout(2, 1));
		m_msgBox.setOpaque(true);
		m_msgBox.setAlignmentX(0.5f);
		add(m_msgBox);

		// add the label
		label.setBorder(BorderFactory.createEmptyBorder(4, 12, 2, 12));
		m_msgBox.add(label);

		// add the close button
		JPanel buttonArea = new JPanel();
		JButton button = new JButton("OK");
		button.setActionCommand("close");
		button.addActionListener(this);
		buttonArea.add(button);
		buttonArea.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		m_msgBox.add(buttonArea);

		// create the panel border
		Border raisedBevel = BorderFactory.createRaisedBevelBorder();
		Border loweredBevel = BorderFactory.createLoweredBevelBorder();
		Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
		m_msgBox.setBorder(border);
	}

	//
	// handles button actions
	//
	public void actionPerformed(ActionEvent e) {
		// Only the OK button has this listener, so any action closes the box.
		if (m_msgBox != null) {
			m_msgBox.setVisible(false);
			remove(m_msgBox);
		}
	}
}
