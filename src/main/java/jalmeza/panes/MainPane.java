package jalmeza.panes;

import java.awt.CardLayout;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// this is the main container
//
// The following functions are reachable through menuAction()
//	
//	New...		-> newGame()
//	Restart...	-> restartGame()
//	Another...	-> anotherGame()
//	Card Back, Table, Animate Cards, Sound Effects
//				-> MainOptions
//	Rules and Help	-> showHelp()
//	About Pat		-> showAboutBox()
// 
public class MainPane extends JPanel {

	public static final String VERSION = "7.0.1";
	public static final String COPYRIGHT = "Copyright 1992-2004 \u00a9 Alex Sample";

//ivars
	protected CardLayout m_mainLayout = null;
	protected ChoosePane m_choose = null;
	protected GamePane m_gameArea = null;
	protected AboutPane m_aboutBox = null;
	protected MainPane_Help m_help = null;

	protected Icon m_tableImage = null;		// tiled background image
	
//constructor: sets up card layout with choice panel and game board,
//	and sets table color and image from options
	public MainPane() {
		super();

		m_mainLayout = new CardLayout();
		setLayout(m_mainLayout);

		setBackground(MainOptions.getTableColor());
		
		m_tableImage = MainOptions.getTableImage();

		m_choose = new ChoosePane();
		// Only the choice panel scrolls; the game area fills its card directly.
		JScrollPane cscroll = new JScrollPane(m_choose);
		add(cscroll,"choose");

		m_gameArea = new GamePane();
		add(m_gameArea,"play");

		// Card names "choose" and "play" must match the names given to add().
		m_mainLayout.show(this,"choose");
	}


//get choice panel
	public ChoosePane getChoose() {
		return(m_choose);
	}

//get game panel
	public GamePane getGameArea() {
		return(m_gameArea);
	}
	
// handles a menu action; which is the chosen value for options
	public void menuAction(int index, int which) {
		// Indexes 4, 5, 11 and 12 read which; 11 and 12 treat only 1 as on. Any index not listed
		// does nothing.
		switch (index) {
			case MainMenuBar.ACTION_NEWGAME:	// new
				newGame(m_gameArea.getGameName());
				break;
			case MainMenuBar.ACTION_RESTART:	// restart
				restartGame();
				break;
			case MainMenuBar.ACTION_ANOTHER:	// another
				anotherGame();
				break;
			case MainMenuBar.ACTION_CARDBACK:	// card back number
				MainOptions.setCardBack(which);
				m_gameArea.cardBackChanged();
				break;
			case MainMenuBar.ACTION_TABLE:	// table color number
				MainOptions.setTableNum(which);
				// Color and image both come from the table number, so both are refreshed before
				// repainting.
				setBackground(MainOptions.getTableColor());
				m_tableImage = MainOptions.getTableImage();
				repaint();
				break;
			case MainMenuBar.ACTION_OVERVIEW: // overview help
				showHelp("overview");
				break;
			case MainMenuBar.ACTION_RULES: // game rules
				m_gameArea.showRules();
				break;
			case MainMenuBar.ACTION_MOREHELP: // more help
				showHelp("more");
				break;
			case MainMenuBar.ACTION_ABOUT: // about
				showAboutBox();
				break;
			case MainMenuBar.ACTION_EXIT: // exit
				System.exit(0);
				break;
			case MainMenuBar.ACTION_ANIMATE:	// animate
				MainOptions.setAnimate(which == 1);
				break;
			case MainMenuBar.ACTION_SOUND:	// sounds
				MainOptions.setSound(which == 1);
				break;
			case MainMenuBar.ACTION_REFRESH:	// refresh
				repaint();
				break;
		}
	}

// switch to game panel with new game
	public void newGame(String gameName) {
		// make sure no dialogs on top
		removeDialogs();

		// get menu
		MainMenuBar menu = (MainMenuBar)getRootPane().getJMenuBar();
		
		// pass to game area to be set up
		m_gameArea.newGame(gameName);
		
		// show game panel and start
		m_mainLayout.show(this,"play");
		// The play card is shown before start(); the menu label is read afterwards, once the game
		// area holds the new game.
		m_gameArea.start();

		// set label in menu to game name from game area
		menu.setGame(m_gameArea.getGameLabel());
	}

// restart current game
	public void restartGame() {
		removeDialogs();

		// check if playing a game
		String name = m_gameArea.getGameName();
		// Restart needs a current game; with no name the visible card stays unchanged.
		if (name == null)
			return;
		
		// show game panel
		m_mainLayout.show(this,"play");
		m_gameArea.start();
	}
	
// back to choice panel
	public void anotherGame() {
		// make sure no dialogs on top
		removeDialogs();
		
		// get menu, no game in menu
		MainMenuBar menu = (MainMenuBar)getRootPane().getJMenuBar();

		// back to choice
		m_mainLayout.show(this,"choose");
		
		// special - if no game defined yet, move to next tab
		if (m_gameArea.getGameName() == null)
			m_choose.nextTab();
		
		// clear name in game area
		m_gameArea.newGame(null);
		// no game - default menu name
		menu.setGame(null);
	}

	/**
	 * Every overlay path calls this first, so at most one of help or about is open at a time.
	 * Either may be null when none is open.
	 */
	protected void removeDialogs() {
		JLayeredPane pane = getRootPane().getLayeredPane();

		if (m_help != null) {
			pane.removeComponentListener(m_help);
			pane.remove(m_help);
			m_help = null;
		}
		if (m_aboutBox != null) {
			pane.removeComponentListener(m_aboutBox);
			pane.remove(m_aboutBox);
			m_aboutBox = null;
		}
		m_gameArea.stopReward();
	}

// show help panel over the game area in the layered pane
	public void showHelp(String which) {
		removeDialogs();

		// add panel over game area
		JLayeredPane pane = getRootPane().getLayeredPane();

		m_help = new MainPane_Help();

		// One above MODAL_LAYER puts help over anything on the modal layer. It is added before
		// show(), which does nothing without a parent.
		pane.add(m_help, Integer.valueOf(JLayeredPane.MODAL_LAYER.intValue()+1));
		m_help.show(which);
	}

// show about box over the game area in the layered pane
	public void showAboutBox() {
		removeDialogs();

		JLayeredPane pane = getRootPane().getLayeredPane();

		m_aboutBox = new AboutPane();
		// Same layer as help; removeDialogs() above keeps the two from stacking.
		pane.add(m_aboutBox,Integer.valueOf(JLayeredPane.MODAL_LAYER.intValue()+1));
		m_aboutBox.showAbout();
		m_aboutBox.requestFocus();
	}

// paint background color, then tile table image over clip area
	public void paintComponent(Graphics gr) {
		// super paints the table color first; without an image only that color shows.
		super.paintComponent(gr);

		if (m_tableImage == null)
			return;

		int dx = m_tableImage.getIconWidth();
		int dy = m_tableImage.getIconHeight();
		Rectangle clip = gr.getClipBounds();
		gr.setPaintMode();
		int ih, iv;
		// Start positions round down to a tile multiple so tiles stay aligned to the panel origin
		// whatever the clip; e.g. dx=64 and clip.x=150 start at 128.
		for (ih = clip.x/dx * dx; ih < clip.x + clip.width; ih += dx)
			for (iv = clip.y/dy * dy; iv < clip.y + clip.height; iv += dy)
				m_tableImage.paintIcon(this,gr,ih,iv);
	}
	
	
} // class MainPane
