package jalmeza.games.puzzle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * JTable to handle a coded word or phrase
 */

class Proverbs_Word extends JTable
{
	//------------------------------------------------------------------------
	// Internal class to render a symbol in table
	//------------------------------------------------------------------------

	class LetterRenderer implements TableCellRenderer
	{
		//--------------------------------------------------------------------
		// Variables
		//--------------------------------------------------------------------

		protected DefaultTableCellRenderer m_renderer = null;

		//--------------------------------------------------------------------
		// Constructor
		//--------------------------------------------------------------------

		/**
		 * Simple constructor to construct renderer
		 */
		public LetterRenderer()
		{
			// One table per word. With symbols, row 0 holds icons and row 1 the player's letters;
			// the letters table has a single text row.
			super();

			//Set up renderer with center alignment and bold font
			m_renderer = new DefaultTableCellRenderer();
			m_renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			Font font = m_renderer.getFont();
			font = new Font(font.getName(), Font.BOLD, font.getSize());
			m_renderer.setFont(font);
		}

		//--------------------------------------------------------------------
		// Code to return the component to display
		//--------------------------------------------------------------------

		/**
		 * Return renderer
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			if (value instanceof ImageIcon)
			{
				ImageIcon icon = (ImageIcon) value;
				m_renderer.setIcon(icon);
				// One renderer is shared by all cells, so each call must reset text, icon and
				// background, or values from the previous cell would show.
				m_renderer.setText(null);
				m_renderer.setBackground(Color.white);
			}
			else
			{
				m_renderer.setIcon(null);
				m_renderer.setText(value.toString());
				// Only text cells show selection, so the symbol row never looks selected.
				m_renderer.setBackground(isSelected ? Color.blue : Color.white);
			}
			return m_renderer;
		}
	}

	//------------------------------------------------------------------------
	// Variables
	//------------------------------------------------------------------------

	//Table data
	protected DefaultTableModel m_data = null;

	//The word (or phrase) representing this
	protected String m_word = null;

	//Number of rows and columns
	protected int m_numRows = 1;
	protected int m_numColumns = 1;

	//------------------------------------------------------------------------
	// Construction code
	//------------------------------------------------------------------------

	/**
	 * Create symbol word
	 * @param symbols The symbols (null for the plain letters table)
	 * @param word The word to translate into symbols
	 */
	public Proverbs_Word(ImageIcon[] symbols, String word)
	{
		super();
		setRowSelectionAllowed(false);
		setColumnSelectionAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		//Set number of rows (symbol row only when there are symbols)
		m_word = word;
		m_numRows = (symbols == null) ? 1 : 2;
		m_numColumns = m_word.length();

		//Create custom table model
		m_data = new DefaultTableModel(m_numRows, m_numColumns)
		{
			//Make cells uneditable
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		setModel(m_data);

		//Set row height and column sizes
		int size = getRowHeight();
		// Rows are 1.5 times the default height and columns as wide as rows are tall. For example,
		// a height of 16 becomes 24.
		size = (3 * size) / 2;
		setRowHeight(size);
		TableColumnModel colModel = getColumnModel();
		TableCellRenderer renderer = new LetterRenderer();
		for (int i = 0; i < m_numColumns; i++)
		{
			TableColumn column = colModel.getColumn(i);
			column.setPreferredWidth(size);
			column.setCellRenderer(renderer);
		}

		//Add symbols to word (if real symbols)
		if (symbols != null)
		{
			for (int i = 0; i < m_numColumns; i++)
			{
				int letterNum = getLetterNum(i);
				// Non-letters such as punctuation get an empty symbol cell.
				Object obj = "";
				if (letterNum >= 0) obj = symbols[letterNum];
				m_data.setValueAt(obj, 0, i);
			}
		}
	}

	/**
	 * Get letter number (3 for D etc)
	 * @param symbolPos The position of the letter
	 * @return The symbols number (or -1 if undecodeable)
	 */
	protected int getLetterNum(int symbolPos)
	{
		//Get word character at that pos
		if ((symbolPos < 0) || (symbolPos >= m_word.length())) return -1;
		// Uppercasing first makes 'd' and 'D' both give 3.
		int letterNum = m_word.toUpperCase().charAt(symbolPos)
				- 'A';
		// Anything outside A to Z, digits included, gives -1.
		if ((letterNum < 0) || (letterNum >= 26)) letterNum = -1;
		return letterNum;
	}

	/**
	 * Clear letters in table
	 */
	public void clearLetters(String[] letterMap)
	{
		for (int i = 0; i < m_numColumns; i++)
		{
			int letterNum = getLetterNum(i);
			if (letterNum < 0) continue;
			// The map is shared, so blanking here also blanks the letter for every other word that
			// uses it.
			letterMap[letterNum] = "";
		}
	}

	/**
	 * Display or fill in letters using symbols
	 */
	public void displayLetters(String[] letterMap)
	{
		for (int i = 0; i < m_numColumns; i++)
		{
			int letterNum = getLetterNum(i);
			String origLetter = m_word.substring(i, i + 1);
			String letter = origLetter;
			if (letterNum >= 0)
			{
				letter = letterMap[letterNum];
				// The guess is shown in the same case as the word's own letter.
				if (Character.isLowerCase(origLetter.charAt(0)))
				{
					letter = letter.toLowerCase();
				}
			}
			// Letters always go in the last row: row 0 for the letters table and row 1 for a word.
			m_data.setValueAt(letter, m_numRows - 1, i);
		}
	}

	//------------------------------------------------------------------------
	// Code to handle a letter selection
	//------------------------------------------------------------------------

	/**
	 * Respond to the change of a letter in the table
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		//If selection is still adjusting, do nothing
		if (e.getValueIsAdjusting()) return;

		//Do nothing if this is the letters table
		if (m_numRows == 1) return;

		//If nothing is selected, do nothing
		int letterPos = getSelectedColumn();
		// A click on the letters table is not handled here. setLetter reads its selection later.
		if (letterPos < 0) return;

		//Get letter number
		int letterNum = getLetterNum(letterPos);
		// Clearing lets the same symbol be clicked again as a fresh selection.
		clearSelection();

		//Get parent board (do nothing if no parent board)
		Proverbs solGame = (Proverbs) SwingUtilities
				.getAncestorOfClass(Proverbs.class, this);
		// This is null when the table is not inside a Proverbs board.
		if (solGame == null) return;

		//Set symbol for letter (pass on to board)
		solGame.setLetter(letterNum);
	}
}
