package jalmeza.scores;

import javax.swing.table.AbstractTableModel;

// this is the base class in model for ScoreBoard

public class ScoreData extends AbstractTableModel {

//vars
// constant columns
	protected String m_colNames[] = {	// override if necessary
		"Row / Column",
		"Score"
	};
	protected String m_rowNames[] = {	// always override
		"One",
		"Two"
	};

// only used with more than two columns
	protected ScoreValue m_scales[] = null;
	
// current scorecard
	protected ScoreValue m_scores[] = null;

	public ScoreData() {
		super();
	}

// rows & columns - set by subclasses
	public void setColNames(String cols[]) {
		m_colNames = cols;
	}
	public void setRowNames(String rows[]) {
		m_rowNames = rows;
	}

	public int getRowCount() {
		return(m_rowNames.length);
	}
	public int getColumnCount() {
		return(m_colNames.length);
	}
	public String getColumnName(int col) {
		return(m_colNames[col]);
	}
	/**
	 * The class of row 0 decides the renderer JTable picks, String or ScoreValue, so row 0 must
	 * hold a value when the table asks.
	 */
	public Class getColumnClass(int col) {
		return(getValueAt(0,col).getClass());
	}

// get size for each column; column zero is for labels
	public int getColumnWidth(int col) {
		// Preferred widths: 100 for the label column, 70 for the rest.
		return(col == 0 ? 100 : 70);
	}

// get column value - this is when current scorecard displayed
	public Object getValueAt(int row, int col)  {
		// Column 0 holds row names, column 1 scales when they exist, and every other column the
		// scores. With two columns, column 1 is the scores.
		if (col == 0)
			return(m_rowNames[row]);
		else if (col == 1 && m_scales != null)	
			return(m_scales[row]);
		else
			return(m_scores[row]);
	}

// reset scorecard at start of game
	public void resetScores() {
		int num = getRowCount();
		m_scores = new ScoreValue[num];
		// Scales are made only when there are more than two columns.
		if (getColumnCount() > 2)
			m_scales = new ScoreValue[num];
		for (int ix = 0; ix < num; ix++) {
			m_scores[ix] = new ScoreValue();
			if (m_scales != null)
				m_scales[ix] = new ScoreValue();
		}
	}
	
	public ScoreValue[] getScales() {
		return(m_scales);
	}
	public ScoreValue[] getScores() {
		return(m_scores);
	}

	
} // class ScoreData
