package jalmeza.panes;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jalmeza.games.GameFactory;
import jalmeza.games.GameInfo;
import jalmeza.games.GameType;

// the game chooser: a tab for each type of game holding its description
// and a button for each of its games

public class ChoosePane extends JPanel implements ActionListener {

//ivars
	protected JTabbedPane m_tabs = null;

//constructor: one tab per game type, one button per game
	public ChoosePane() {
		super();

		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(16,16,16,16));

		m_tabs = new JTabbedPane();
		for (int itype = 0; itype < GameType.ALL.length; itype++) {
			GameType type = GameType.ALL[itype];

			JPanel tab = new JPanel(new BorderLayout());
			JLabel desc = new JLabel(type.getDesc());
			desc.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
			tab.add(desc, BorderLayout.NORTH);

			// the button's action command is the game's class name
			JPanel buttons = new JPanel(new GridLayout(0,4,8,8));
			buttons.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
			ArrayList games = GameFactory.getGames(type);
			for (int igame = 0; igame < games.size(); igame++) {
				GameInfo info = (GameInfo)games.get(igame);
				JButton button = new JButton(info.getLabel());
				button.setActionCommand(info.getName());
				button.addActionListener(this);
				buttons.add(button);
			}
			tab.add(buttons, BorderLayout.CENTER);

			m_tabs.addTab(type.getLabel(), tab);
		}
		add(m_tabs, BorderLayout.CENTER);
	}

// select the next tab, wrapping round
	public void nextTab() {
		int next = (m_tabs.getSelectedIndex() + 1) % m_tabs.getTabCount();
		m_tabs.setSelectedIndex(next);
	}

// a game button starts its game in the enclosing main pane
	public void actionPerformed(ActionEvent e) {
		MainPane pane = (MainPane)SwingUtilities.getAncestorOfClass(MainPane.class, this);
		if (pane != null)
			pane.newGame(e.getActionCommand());
	}

} // class ChoosePane
