package jalmeza.games.puzzle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jalmeza.games.GameBoard;

/**
 * Proverbs - puzzle where you decode a famous proverb
 */
public class Proverbs extends GameBoard
{
	//------------------------------------------------------------------------
	// Constants
	//------------------------------------------------------------------------

	//The number of symbols
	protected static final int NUM_SYMBOLS = 36;

	//String representing all letters
	protected static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	//------------------------------------------------------------------------
	// Variables
	//------------------------------------------------------------------------

	//Proverb reference
	protected String m_provRef = "???";

	//The proverb to solve
	protected String m_proverb = "???";

	//String displaying letters
	protected Proverbs_Word m_letters = null;

	//The word puzzles
	protected Proverbs_Word[] m_words = null;

	//The symbols that can be used
	protected ImageIcon[] m_symbols = null;

	//Letter mappings - first entry is the letter chosen for the "A" symbol
	protected String[] m_letterMap = null;

	//------------------------------------------------------------------------
	// Construction Code
	//------------------------------------------------------------------------

	public void start()
	{
		super.start();
		m_board.setLayout(new BorderLayout());

		//Create "empty" letter mappings
		m_letterMap = new String[26];
		// Every letter starts mapped to itself. Words then blank the letters they use.
		for (int i = 0; i < 26; i++)
		{
			m_letterMap[i] = ALL_LETTERS.substring(i, i + 1);
		}

		//Load symbols
		loadSymbols();

		//Load a proverb
		loadProverb();

		//Add top panel
		JPanel topPanel = new JPanel(new FlowLayout());
		topPanel.setBorder(BorderFactory.createEmptyBorder(16, 8, 16, 8));
		topPanel.setOpaque(false);
		m_board.add(topPanel, BorderLayout.NORTH);

		//Create the letters table
		m_letters = new Proverbs_Word(null, ALL_LETTERS);
		// The letters table is filled while the map is still the identity, so it shows A to Z.
		// afterAction never updates it.
		m_letters.displayLetters(m_letterMap);
		topPanel.add(m_letters);

		//Add center panel (for everything else)
		JPanel mainPanel = new JPanel(new FlowLayout());
		mainPanel.setOpaque(false);
		m_board.add(mainPanel, BorderLayout.CENTER);

		//Now add all words needed to solve puzzle
		String[] wordList = m_proverb.split("\\s+");

		//Create each word puzzle (table)
		m_words = new Proverbs_Word[wordList.length];
		for (int i = 0; i < m_words.length; i++)
		{
			// Symbols must be loaded before this, since each word reads them when built.
			m_words[i] = new Proverbs_Word(m_symbols, wordList[i]);
			// Blanking before displaying leaves every letter of this word empty until the player
			// maps it.
			m_words[i].clearLetters(m_letterMap);
			m_words[i].displayLetters(m_letterMap);
			mainPanel.add(m_words[i]);
		}

		//Add reference panel
		JLabel refLabel = new JLabel ("<html><center><small>"
				+ "Proverbs</small><br>" + m_provRef + "</center></html>");
		refLabel.setOpaque(true);
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(0, 2, 2, 2);
		Border b3 = BorderFactory.createCompoundBorder(b1, b2);
		refLabel.setBorder(b3);
		mainPanel.add(refLabel);
	}

	/**
	 * Load all the symbols needed for the proverb
	 */
	protected void loadSymbols()
	{
		m_symbols = new ImageIcon[NUM_SYMBOLS];
		for (int i = 0; i < NUM_SYMBOLS; i++)
		{
			try
			{
				// Resource names count from 1, so index 0 loads 1.gif.
				String str = "resources/symbols/" + (i + 1) + ".gif";
				URL url = getClass().getClassLoader().getResource(str);
				m_symbols[i] = new ImageIcon(url);
			}
			catch (Exception ex)
			{
				// A failed load is only printed and leaves that entry null.
				System.out.println("Error " + ex.toString());
			}
		}

		//Now mix up the symbols
		for (int i = 0; i < NUM_SYMBOLS; i++)
		{
			// Each position is swapped with a random one across all 36, so which icons stand for
			// the 26 letters varies per game.
			int j = getRandom(NUM_SYMBOLS);
			ImageIcon temp = m_symbols[i];
			m_symbols[i] = m_symbols[j];
			m_symbols[j] = temp;
		}
	}

	/**
	 * Load proverb from the resource file
	 */
	protected void loadProverb()
	{
		//Load the file into an ArrayList
		try
		{
			String str = "resources/text/proverbs.txt";
			URL url = getClass().getClassLoader().getResource(str);
			URLConnection conn = url.openConnection();
			InputStream in = conn.getInputStream();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			ArrayList list = new ArrayList();
			while (true)
			{
				String line = reader.readLine();
				if (line == null) break;
				list.add(line);
			}
			reader.close();

			//Pick a random proverb and trim
			int pos = getRandom(list.size());
			m_proverb = ((String) list.get(pos)).trim();
		}
		catch (Exception ex)
		{
			// If loading fails, the proverb keeps its default text, which holds no letters.
			System.out.println("Error " + ex.toString());
		}

		//Check for ref and split into parts if found
		int pos = m_proverb.indexOf('=');
		// Lines may read "reference=proverb". Only the first '=' splits, and without one the
		// reference keeps its default.
		if (pos >= 0)
		{
			m_provRef = m_proverb.substring(0, pos);
			m_proverb = m_proverb.substring(pos + 1);
		}
	}

	/**
	 * Set letter
	 * @param letterNum The symbol to use for the letter (0..25)
	 */
	protected void setLetter(int letterNum)
	{
		//Ignore symbols that are not letters
		if (letterNum < 0) return;

		//Find selected letter
		int letterPos = m_letters.getSelectedColumn();
		if (letterPos < 0) return;
		// The selected column of the letters table is the letter being guessed.
		String letter = ALL_LETTERS.substring(letterPos, letterPos + 1);

		//Remove any exising mapping to this letter
		for (int i = 0; i < m_letterMap.length; i++)
		{
			// Each guessed letter may stand for only one symbol, so it is removed from any other.
			if (m_letterMap[i].equals(letter))
			{
				m_letterMap[i] = "";
			}
		}

		//Add new mapping
		m_letterMap[letterNum] = letter;

		//Now check all words and tidy up
		checkFinished();
	}

	//------------------------------------------------------------------------
	// Code for checking after an action and update
	//------------------------------------------------------------------------

	/**
	 * Check for finishing when action is complete
	 */
	protected void afterAction()
	{
		//Update all the words
		for (int i = 0; i < m_words.length; i++)
		{
			m_words[i].displayLetters(m_letterMap);
		}

		//Check that all letters mapped
		for (int i = 0; i < m_letterMap.length; i++)
		{
			String letter = ALL_LETTERS.substring(i, i + 1);
			// Solved when every symbol of the proverb maps to its own letter. A blank entry never
			// matches; letters absent from the proverb don't count.
			if (m_proverb.toUpperCase().indexOf(letter) < 0) continue;
			if (!m_letterMap[i].equals(letter)) return;
		}

		//Mark as finished
		setFinished(true, null);
	}
}
