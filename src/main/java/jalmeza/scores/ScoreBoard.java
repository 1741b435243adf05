package jalmeza.scores;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jalmeza.games.GameBoard;
import jalmeza.panes.GamePane;

// scoreboard uses a JTable here

public class ScoreBoard extends JPanel implements ListSelectionListener {

//vars
	JTable m_table = null;
	ScoreData m_data = null;

// takes a model class in constructor; table reads model to get rows
	public ScoreBoard(ScoreData model) {
		super();

		setOpaque(false);
		
		m_data = model;
		m_table = new JTable(m_data);
 
		// One and a half times the default height, e.g. 16 becomes 24; multiplying first keeps the
		// fraction.
		int curHeight = m_table.getRowHeight() * 3/2;
		m_table.setRowHeight(curHeight);
		TableColumnModel tcm = m_table.getColumnModel();
		// Column widths come from the model, so its column count must match the table's.
		for (int icol = 0; icol < m_data.getColumnCount(); icol++) {
			int curWidth = m_data.getColumnWidth(icol);
			TableColumn curCol = tcm.getColumn(icol);
			curCol.setPreferredWidth(curWidth);
		}

		// set renderer
		ScoreBoard_Renderer renderer = new ScoreBoard_Renderer();
		
		// register for String class
		m_table.setDefaultRenderer(String.class, renderer);
		// register for ScoreValue class
		m_table.setDefaultRenderer(ScoreValue.class, renderer);
		
		// single row selection
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		
		// listen for row selection
		m_table.getSelectionModel().addListSelectionListener(this);

		// add to self
		JPanel inner = new JPanel(new BorderLayout());
		inner.setBorder(BorderFactory.createEtchedBorder());
		// The table is not in a scroll pane, so its header is added here by hand.
		inner.add("North", m_table.getTableHeader());
		inner.add("Center", m_table);
		add(inner);
	}

// reset ScoreData to start game
	public void start() {
		if (m_data != null) {
			m_data.resetScores();
		}
	}

// on row selection, clear the selection and pass the row to the game
	public void valueChanged(ListSelectionEvent e) {
		// wait till done adjusting
		if (e.getValueIsAdjusting())
			return;
		
		// get selected row
		int iRow = m_table.getSelectedRow();

		// nothing selected
		if (iRow < 0)
			return;
	
		// reset selection
		m_table.clearSelection();		

		// find enclosing game pane
		GamePane pane = (GamePane)SwingUtilities.getAncestorOfClass(
			GamePane.class,
			this);
		// clearSelection() above fires this listener again with no selected row, which returns at
		// the negative row check. Clearing lets the same row be chosen again.
		if (pane == null)
			return;

		// pass row to game
		GameBoard game = pane.getGameBoard();
		if (game == null)
			return;
		// The row index goes to the game as is; the table has no sorting, so it matches the model
		// row.
		game.selectScore(iRow);
	}
		
	
} // class ScoreBoard
