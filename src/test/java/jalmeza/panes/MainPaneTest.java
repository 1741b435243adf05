/*
 * JUnit tests that start the whole program and drive its main pane through chooser buttons, menu
 * actions and help dialogs, checking menus, deals, saved options, dialogs and game boards. Sound
 * is switched off once before any test runs. Most tests build a fresh frame with startProgram, act
 * on it through menuAction, and hide the frame at the end. State is shared through MainOptions
 * statics and the jalmeza.cfg file in the working directory, so a test that writes options can
 * change what a later program start reads.
 */
package jalmeza.panes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.Card;
import jalmeza.cards.CardImage;
import jalmeza.cards.CardStack;
import jalmeza.dice.Dice;
import jalmeza.games.GameBoard;
import jalmeza.games.GameFinish;
import jalmeza.games.GameType;
import jalmeza.games.action.Yahtzee;
import jalmeza.games.regular.Klondike;
import jalmeza.scores.ScoreValue;

public class MainPaneTest {

	@BeforeClass
	public static void noSound() {
		// Set before any frame is built, so no test's program starts with sound on.
		MainOptions.setSound(false);
	}

	// the program's frame and main pane; frames are hidden, not closed (closing exits)
	static MainPane startProgram() throws Exception {
		// JalmeZa lies in the unnamed package, which a named package cannot import
		Container frame = (Container)Class.forName("JalmeZa").getConstructor().newInstance();
		// The main pane is found by searching the frame's component tree by type, since the frame
		// class cannot be referenced here.
		return (MainPane)Play.find(frame, MainPane.class);
	}

	/**
	 * Builds a text fingerprint of the layout: every card of every stack, in stack order, as
	 * suit.value plus a space. Two results are equal only if each stack holds the same cards in
	 * the same order; Klondike's fingerprint splits into 52 tokens.
	 */
	static String deal(GamePane game) {
		StringBuffer buf = new StringBuffer();
		CardStack[] stacks = Play.stacks(game);
		for (int i = 0; i < stacks.length; i++) {
			// Asks for the cards from position 0 up to the stack's card count.
			Card[] cards = stacks[i].actionCards(0, stacks[i].getNumCards());
			for (int j = 0; j < cards.length; j++)
				buf.append(cards[j].getSuit()).append('.').append(cards[j].getValue()).append(' ');
		}
		return buf.toString();
	}

	@Test
	public void startShowsMenusChooserAndTermsOnce() throws Exception {
		// With no config file and the terms flag cleared, the program starts as though the terms
		// were never shown, so the terms help window must open.
		new File("jalmeza.cfg").delete();
		MainOptions.m_terms = false;
		MainPane pane = startProgram();
		MainMenuBar menu = (MainMenuBar)pane.getRootPane().getJMenuBar();
		String[] titles = { "Game", "Effects", "Cards", "Table", "Help" };
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], menu.getMenu(i).getText());
		// Exit must be the last item of the Game menu.
		assertEquals("Exit", menu.getMenu(0).getItem(menu.getMenu(0).getItemCount() - 1).getText());

		JTabbedPane tabs = (JTabbedPane)Play.find(pane.getChoose(), JTabbedPane.class);
		assertEquals(GameType.ALL.length, tabs.getTabCount());
		// The sixth tab holds the action and scoring games.
		assertEquals("Action & Scoring", tabs.getTitleAt(5));
		assertNotNull(Play.button(pane.getChoose(), "Klondike"));

		MainPane_Help terms = pane.m_help;
		assertTrue(terms.isVisible());
		assertTrue(terms.m_helpPanel.m_textArea.getText().indexOf("Failed to load") < 0);
		assertTrue(MainOptions.getTerms());
		pane.getRootPane().getParent().setVisible(false);

		// The terms flag is now set, so a second start opens no help window and m_help stays null.
		MainPane again = startProgram();
		assertNull(again.m_help);
		again.getRootPane().getParent().setVisible(false);
	}

	@Test
	public void chooserButtonNewReplayAndAnother() throws Exception {
		MainPane pane = startProgram();
		MainMenuBar menu = (MainMenuBar)pane.getRootPane().getJMenuBar();
		Play.button(pane.getChoose(), "Klondike").doClick();
		GamePane game = pane.getGameArea();
		assertTrue(game.getGameBoard() instanceof Klondike);
		assertEquals("Klondike", menu.m_nameMenu.getText());
		Play.layout(game);
		String first = deal(game);
		// 1+2+...+7 gives 28 tableau cards, plus 24 in the stock, for 52 cards.
		assertEquals(28 + 24, first.split(" ").length);

		// Restart must redeal exactly the same order.
		pane.menuAction(MainMenuBar.ACTION_RESTART, 0);
		assertEquals(first, deal(game));

		Thread.sleep(5);
		pane.menuAction(MainMenuBar.ACTION_NEWGAME, 0);
		assertFalse(first.equals(deal(game)));

		// Choosing another game clears the name and board, and the name menu falls back to the
		// program title.
		pane.menuAction(MainMenuBar.ACTION_ANOTHER, 0);
		assertNull(game.getGameName());
		assertNull(game.getGameBoard());
		assertEquals("Patience Pack", menu.m_nameMenu.getText());
		pane.getRootPane().getParent().setVisible(false);
	}

	@Test
	public void cardBackAndTableAreShownAndSaved() throws Exception {
		MainPane pane = startProgram();
		pane.newGame("jalmeza.games.regular.Klondike");
		CardImage back = Play.top(Play.stacks(pane.getGameArea())[0]);
		assertTrue(back.isFaceDown());

		// The second argument picks the menu item: card back 3 here, table 7 below.
		pane.menuAction(MainMenuBar.ACTION_CARDBACK, 3);
		// The face-down card already on the board must switch to the chosen back image.
		assertTrue(((ImageIcon)back.getIcon()).getDescription().endsWith("resources/cards/backs/3.gif"));
		pane.menuAction(MainMenuBar.ACTION_TABLE, 7);
		assertEquals(64, pane.m_tableImage.getIconWidth());
		pane.menuAction(MainMenuBar.ACTION_ANIMATE, 0);
		pane.menuAction(MainMenuBar.ACTION_SOUND, 1);

		// Each option change is written to jalmeza.cfg, read back here as plain properties.
		Properties props = new Properties();
		props.load(new FileInputStream("jalmeza.cfg"));
		assertEquals("3", props.getProperty("cards"));
		assertEquals("7", props.getProperty("table"));
		assertEquals("false", props.getProperty("animate"));
		assertEquals("true", props.getProperty("sound"));

		// Overwriting the statics first proves that loadDefaults restores 3 and 7 from the file.
		MainOptions.m_cardBack = 1;
		MainOptions.m_tableNum = 2;
		MainOptions.loadDefaults("jalmeza.cfg");
		assertEquals(3, MainOptions.getCardBack());
		assertEquals(7, MainOptions.getTableNum());
		pane.menuAction(MainMenuBar.ACTION_TABLE, 2);
		// Choosing table 2 leaves no table image loaded.
		assertNull(pane.m_tableImage);
		pane.getRootPane().getParent().setVisible(false);
	}

	@Test
	public void helpRulesAndAboutOpenAndClose() throws Exception {
		MainPane pane = startProgram();
		pane.menuAction(MainMenuBar.ACTION_OVERVIEW, 0);
		HelpPanel help = pane.m_help.m_helpPanel;
		String overview = help.m_textArea.getText();
		assertTrue(overview.indexOf("Failed to load") < 0);
		// An activated link loads the linked page into the same text area, replacing the overview.
		help.hyperlinkUpdate(new HyperlinkEvent(help, HyperlinkEvent.EventType.ACTIVATED,
			new URL("file:/more.html")));
		assertTrue(help.m_textArea.getText().indexOf("Failed to load") < 0);
		assertFalse(overview.equals(help.m_textArea.getText()));
		Play.button(help, "OK").doClick();
		assertFalse(help.isVisible());

		pane.newGame("jalmeza.games.regular.Klondike");
		pane.menuAction(MainMenuBar.ACTION_RULES, 0);
		// The rules panel is searched for inside the game board.
		HelpPanel rules = (HelpPanel)Play.find(pane.getGameArea().getGameBoard(), HelpPanel.class);
		assertTrue(rules.m_textArea.getText().indexOf("Klondike") >= 0);
		Play.button(rules, "OK").doClick();
		assertFalse(rules.isVisible());

		pane.menuAction(MainMenuBar.ACTION_ABOUT, 0);
		AboutPane about = pane.m_aboutBox;
		assertTrue(about.isVisible());
		assertTrue(about.m_textArea.getText().indexOf("Version " + MainPane.VERSION) >= 0);
		Play.button(about, "OK").doClick();
		assertFalse(about.isVisible());
		pane.getRootPane().getParent().setVisible(false);
	}

	// hosted in a browser, the About box names the program, not the host's frame
	@Test
	public void appletAboutNamesTheProgram() throws Exception {
		JApplet applet = (JApplet)Class.forName("JalmeZaApplet").getConstructor().newInstance();
		JFrame frame = new JFrame("JalmeZaApplet");
		frame.getContentPane().add(applet);
		// init builds the applet's content, including its main pane.
		applet.init();
		MainPane pane = (MainPane)Play.find(applet.getContentPane(), MainPane.class);
		pane.menuAction(MainMenuBar.ACTION_ABOUT, 0);
		// The About text must carry the program title, not the host frame's title.
		assertTrue(pane.m_aboutBox.m_textArea.getText().indexOf("Patience Pack") >= 0);
	}

	@Test
	public void wonGameShowsItsFinishMessage() {
		GamePane game = Play.open("jalmeza.games.regular.Klondike");
		GameBoard board = game.getGameBoard();
		// Marking the board finished shows a GameFinish component with a label and icon.
		board.setFinished(true, null);
		assertTrue(board.isFinished());
		JLabel label = (JLabel)Play.find((Container)Play.find(board, GameFinish.class), JLabel.class);
		assertEquals("You successfully completed this game", label.getText());
		assertEquals(32, label.getIcon().getIconWidth());
		// Starting the board again clears the finished state.
		board.start();
		assertFalse(board.isFinished());
	}

	@Test
	public void scoreRowClickReachesTheGame() {
		GamePane game = Play.open("jalmeza.games.action.Yahtzee");
		assertTrue(game.getGameBoard() instanceof Yahtzee);
		Dice[] dice = Play.dice(game);
		// After the first die is clicked, Chance is expected to equal the sum of the other dice
		// only.
		Play.click(dice[0]);
		int sum = 0;
		for (int i = 1; i < dice.length; i++)
			sum += dice[i].getValue();
		JTable table = (JTable)Play.find(game.getScoreBoard(), JTable.class);
		// Selecting row 15 scores the Chance row; isTemp false means a kept score, not a preview.
		table.setRowSelectionInterval(15, 15);
		ScoreValue chance = (ScoreValue)table.getValueAt(15, 1);
		assertFalse(chance.isTemp());
		assertEquals(sum, chance.getValue());
	}
}
