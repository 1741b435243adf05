package jalmeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import jalmeza.Play;
import jalmeza.dice.Dice;
import jalmeza.panes.GamePane;

// The text data of Quiz Blocks, Coded Proverbs and Snakes & Ladders, read by the games as the
// program builds them.
public class GameDataTest {

	// the lines of a file under resources/text
	private static List<String> lines(String name) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
			GameDataTest.class.getClassLoader().getResourceAsStream("resources/text/" + name)));
		List<String> list = new ArrayList<String>();
		for (String line = reader.readLine(); line != null; line = reader.readLine())
			list.add(line);
		reader.close();
		return list;
	}

	// all components of a type below a container, depth first
	private static <T> List<T> all(Container cont, Class<T> type, List<T> found) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (type.isInstance(comps[i]))
				found.add(type.cast(comps[i]));
			if (comps[i] instanceof Container)
				all((Container)comps[i], type, found);
		}
		return found;
	}

	private static JLabel labelWith(Container cont, String text) {
		for (JLabel label : all(cont, JLabel.class, new ArrayList<JLabel>()))
			if (text.equals(label.getText()))
				return label;
		return null;
	}

	// a left press, release and click on one cell of a table, through its own mouse listeners
	private static void clickCell(JTable table, int row, int column) {
		Rectangle r = table.getCellRect(row, column, false);
		int[] ids = { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED };
		MouseListener[] list = table.getMouseListeners();
		for (int k = 0; k < ids.length; k++)
			for (int i = 0; i < list.length; i++) {
				MouseEvent e = new MouseEvent(table, ids[k], System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1);
				if (ids[k] == MouseEvent.MOUSE_PRESSED)
					list[i].mousePressed(e);
				else if (ids[k] == MouseEvent.MOUSE_RELEASED)
					list[i].mouseReleased(e);
				else
					list[i].mouseClicked(e);
			}
	}

	@Test
	public void quizBlocksAsksAQuestionFromTheFileAndTheRightAnswerOpensTheSquare()
		throws Exception {
		GamePane pane = Play.open("jalmeza.games.puzzle.QuizBlocks");
		GameBoard board = pane.getGameBoard();
		Dice[] dice = Play.dice(pane);
		assertEquals(7 * 12, dice.length);
		int man = 3 * 12, first = man + 1;
		assertEquals(8, dice[man].getValue());
		// a question square has the colour of its type, 1 to 6 gives 2 to 7
		assertTrue(dice[first].getColor() >= 2 && dice[first].getColor() <= 7);

		// clicking the square beside the man asks its question with the four answers of its line
		Play.click(dice[first]);
		assertEquals(3, dice[first].getValue());
		assertEquals("the man does not step onto a question", 8, dice[man].getValue());
		String[] fields = null;
		for (String line : lines("questions.txt")) {
			String[] f = line.split("\\|");
			JLabel label = labelWith(board, f[1]);
			if (label != null && label.isVisible())
				fields = f;
		}
		assertNotNull("the question shown comes from questions.txt", fields);
		assertEquals("type " + fields[0], 1 + Integer.parseInt(fields[0]), dice[first].getColor());
		for (int i = 2; i < 6; i++) {
			AbstractButton answer = Play.button(board, fields[i]);
			assertNotNull(fields[i], answer);
			assertTrue(answer.isVisible());
		}

		// the right answer opens the square and the man steps onto it
		Play.click(Play.button(board, fields[2]));
		assertTrue(labelWith(board, "CORRECT").isVisible());
		assertEquals(0, dice[first].getColor());
		Play.click(dice[first]);
		assertEquals(8, dice[first].getValue());
		assertEquals(-1, dice[man].getValue());
		assertFalse(board.isFinished());
	}

	@Test
	public void codedProverbIsWonByMappingEachSymbolToItsLetter() throws Exception {
		GamePane pane = Play.open("jalmeza.games.puzzle.Proverbs");
		GameBoard board = pane.getGameBoard();
		List<JTable> tables = all(board, JTable.class, new ArrayList<JTable>());
		JTable letters = tables.remove(0);
		assertEquals(1, letters.getRowCount());
		assertEquals(26, letters.getColumnCount());

		// the reference under the tables names one line of proverbs.txt, whose words the tables code
		String proverb = null;
		for (String line : lines("proverbs.txt")) {
			int eq = line.indexOf('=');
			String ref = "<html><center><small>Proverbs</small><br>" + line.substring(0, eq)
				+ "</center></html>";
			if (labelWith(board, ref) != null)
				proverb = line.substring(eq + 1).trim();
		}
		assertNotNull("the reference shown comes from proverbs.txt", proverb);
		String[] words = proverb.split("\\s+");
		assertEquals(words.length, tables.size());
		for (int w = 0; w < words.length; w++) {
			JTable table = tables.get(w);
			assertEquals(2, table.getRowCount());
			assertEquals(words[w].length(), table.getColumnCount());
			for (int c = 0; c < words[w].length(); c++) {
				boolean letter = Character.isLetter(words[w].charAt(c));
				// a letter shows a symbol over a blank; anything else no symbol over itself
				assertEquals(words[w] + " " + c, letter, table.getValueAt(0, c) instanceof ImageIcon);
				assertEquals(letter ? "" : words[w].substring(c, c + 1), table.getValueAt(1, c));
			}
		}

		// pick each letter in the letters table, then a symbol that stands for it
		Set<Character> done = new HashSet<Character>();
		for (int w = 0; w < words.length; w++) {
			for (int c = 0; c < words[w].length(); c++) {
				char ch = Character.toUpperCase(words[w].charAt(c));
				if (ch < 'A' || ch > 'Z' || !done.add(ch))
					continue;
				assertFalse("finished before " + ch, board.isFinished());
				clickCell(letters, 0, ch - 'A');
				clickCell(tables.get(w), 0, c);
				assertEquals(words[w].substring(c, c + 1), tables.get(w).getValueAt(1, c));
			}
		}
		for (int w = 0; w < words.length; w++)
			for (int c = 0; c < words[w].length(); c++)
				assertEquals(words[w].substring(c, c + 1), tables.get(w).getValueAt(1, c));
		assertTrue(board.isFinished());
	}

	@Test
	public void snakesAndLaddersStartsWithHintLabelsOnItsJumps() throws Exception {
		GamePane pane = Play.open("jalmeza.games.action.SnakeLadder");
		GameBoard board = pane.getGameBoard();
		assertFalse(board.isFinished());
		Set<String> hints = new HashSet<String>();
		for (String line : lines("ladders.txt"))
			hints.add(line.split("=")[1]);

		// the track: the panel holding the hundred square labels
		List<JLabel> labels = null;
		for (Container cont : all(board, Container.class, new ArrayList<Container>())) {
			List<JLabel> found = new ArrayList<JLabel>();
			Component[] comps = cont.getComponents();
			for (int i = 0; i < comps.length; i++)
				if (comps[i] instanceof JLabel && ((JLabel)comps[i]).getText() != null)
					found.add((JLabel)comps[i]);
			if (found.size() == 100)
				labels = found;
		}
		assertNotNull("a track of 100 squares", labels);

		// a jump square shows its number over its hint label; each hint is used once
		Set<String> used = new HashSet<String>();
		for (int i = 0; i < 100; i++) {
			String text = labels.get(i).getText();
			int strong = text.indexOf("<strong>");
			if (strong < 0) {
				assertEquals("<html><center><font size=+1>" + (i + 1) + "</font></center></html>", text);
				continue;
			}
			assertTrue(text, text.startsWith("<html><center><small>" + (i + 1) + "<br></small>"));
			String hint = text.substring(strong + 8, text.indexOf("</strong>"));
			assertTrue(hint, hints.contains(hint));
			assertTrue("used twice: " + hint, used.add(hint));
		}
		assertTrue("jumps found: " + used.size(), used.size() >= 2);
		assertTrue(labels.get(0).isVisible() && labels.get(0).getWidth() > 0);
	}
}
