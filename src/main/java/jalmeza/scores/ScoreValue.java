package jalmeza.scores;

// score value in model for ScoreBoard; may be shown as a temporary
// selectable value until the user picks one

public class ScoreValue {

// score, null when not set
	protected Integer m_value = null;
// temporary value, rendered as a button
	protected boolean m_isTemp = false;
// button disabled when set
	protected boolean m_isNoSel = false;

// constructor - starts with null
	public   ScoreValue() {
		super();
	}

	public void setValue(int score) {
		m_value = new Integer(score);
	}
	public void clearValue() {
		m_value = null;
	}

// value, or 0 when not set
	public int getValue() {
		if (m_value != null)
			return(m_value.intValue());
		else
			return(0);
	}
	public boolean isSet() {
		return(m_value != null);
	}

// for rendering row
	public void setTemp(boolean isTemp) {
		m_isTemp = isTemp;
	}
	public boolean isTemp() {
		return(m_isTemp);
	}

	public void setNoSel(boolean noSel) {
		m_isNoSel = noSel;
	}
	public boolean isNoSel() {
		return(m_isNoSel);
	}

// text for rendering
	public String toString() {
		// Unset scores show as empty cells.
		if (m_value != null)
			return(m_value.toString());
		else
			return("");
	}


} // class ScoreValue
