/*
 * Opens every game that GameFactory lists under each GameType, one after another, through
 * Play.open, and checks that the pane holds a board of the listed class. The first test also
 * paints each board into an off-screen image and checks every label icon below the pane. It sends
 * System.out to a buffer while each game runs, so anything a game prints fails that game. The
 * second test shows each game's rules and looks for the help loader's failure text in the help
 * panel's text pane. Each game is left with newGame(null) before the next one opens.
 */
package jalmeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.Test;

import jalmeza.Play;
import jalmeza.cards.CardImage;
import jalmeza.panes.GamePane;
import jalmeza.panes.HelpPanel;

// Every game of the chooser, started as the program starts it.
public class EveryGameTest {

	static ArrayList allGames() {
		ArrayList games = new ArrayList();
		for (int i = 0; i < GameType.ALL.length; i++)
			games.addAll(GameFactory.getGames(GameType.ALL[i]));
		return games;
	}

	// every image a label shows has loaded, at the card size for cards
	static void checkIcons(String game, Container cont) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JLabel) {
				Icon icon = ((JLabel)comps[i]).getIcon();
				if (icon instanceof ImageIcon)
					assertEquals(game, MediaTracker.COMPLETE, ((ImageIcon)icon).getImageLoadStatus());
				if (comps[i] instanceof CardImage && icon != null)
					assertEquals(game, 71 * 96, icon.getIconWidth() * icon.getIconHeight());
			}
			// A JLabel is also a Container, so this descends into it too; the walk covers every
			// level below the pane.
			if (comps[i] instanceof Container)
				checkIcons(game, (Container)comps[i]);
		}
	}

	@Test
	public void everyGameLoadsItsImages() {
		ArrayList games = allGames();
		// Counts the chooser's entries across all types, so adding or dropping one game anywhere
		// breaks this number first.
		assertEquals(120, games.size());
		PrintStream out = System.out;
		for (int i = 0; i < games.size(); i++) {
			GameInfo info = (GameInfo)games.get(i);
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// Each game gets a fresh buffer, and the finally block puts the real stream back even
			// when an assertion fails, so the empty-output check only runs once the stream is
			// restored.
			System.setOut(new PrintStream(printed, true));
			try {
				GamePane pane = Play.open(info.getName());
				assertEquals(info.getName(), pane.getGameBoard().getClass().getName());
				BufferedImage shot = new BufferedImage(pane.getWidth(), pane.getHeight(),
					BufferedImage.TYPE_INT_RGB);
				// Running the board's paint code once brings out anything it prints before the
				// icons are checked.
				pane.paint(shot.getGraphics());
				checkIcons(info.getLabel(), pane);
				pane.newGame(null);
			}
			finally {
				System.setOut(out);
			}
			assertEquals(info.getLabel(), "", printed.toString());
		}
	}

	@Test
	public void everyGameShowsItsOwnRules() {
		ArrayList games = allGames();
		for (int i = 0; i < games.size(); i++) {
			GameInfo info = (GameInfo)games.get(i);
			GamePane pane = Play.open(info.getName());
			pane.showRules();
			HelpPanel help = (HelpPanel)Play.find(pane.getGameBoard(), HelpPanel.class);
			String text = ((JTextPane)Play.find(help, JTextPane.class)).getText();
			assertTrue(info.getLabel(), text.indexOf("Failed to load help") < 0);
			pane.newGame(null);
		}
	}
}
