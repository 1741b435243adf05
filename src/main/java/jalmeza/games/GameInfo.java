package jalmeza.games;

// stores the information about a game
public class GameInfo {

	// the label
	protected String m_label = null;

	// the name
	protected String m_name = null;

	// the type of game
	protected GameType m_type = null;

	//
	// constructor
	//
	public GameInfo() {
	}

	//
	// constructor
	//
	public GameInfo(String label, String name, GameType type) {
		m_label = label;
		m_name = name;
		m_type = type;
	}

	//
	// returns the label
	//
	public String getLabel() {
		return m_label;
	}

	//
	// returns the name
	//
	public String getName() {
		return m_name;
	}

	//
	// returns the type
	//
	public GameType getType() {
		return m_type;
	}

	//
	// equality comparison
	//
	public boolean equals(Object obj) {
		// must be same type
		if ((obj instanceof GameInfo) == false)
			return false;

		// match the name
		GameInfo gameInfo = (GameInfo) obj;
		// Equality uses only the name, which in the game table is the class-name string. Label and
		// type are ignored, and both names must be non-null.
		return gameInfo.m_name.equals(m_name);
	}

	//
	// hash code for comparison
	//
	public int hashCode() {
		return m_name.hashCode();
	}

	//
	// convert to string
	//
	public String toString() {
		// Gives the class-name string, not the display label.
		return m_name;
	}

}
