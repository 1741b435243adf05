package jalmeza.games;

// the type of game
public class GameType {

	// the name
	protected String m_name = null;

	// the label
	protected String m_label = null;

	// the description
	protected String m_desc = null;

	//
	// constructor
	//
	public GameType(String name, String label, String desc) {
		// The name is the identity used by equals and hashCode, so it must be non-null and
		// distinct among types.
		m_name = name;
		m_label = label;
		m_desc = desc;
	}

	//
	// gets the name
	//
	public String getName() {
		return m_name;
	}

	//
	// gets the label
	//
	public String getLabel() {
		return m_label;
	}

	//
	// gets the description
	//
	public String getDesc() {
		return m_desc;
	}

	//
	// equality comparison
	//
	public boolean equals(Object obj) {
		// must be same type
		if (obj instanceof GameType == false)
			return false;

		// match the name
		GameType gameType = (GameType) obj;
		// Only the name is compared; label and description are ignored.
		return gameType.m_name.equals(m_name);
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
		// Gives the short name, not the label.
		return m_name;
	}

	//
	// all the types of games
	//
	public static final GameType REGULAR = new GameType("regular", "Regular Type",
			"These are the type of card games with foundations at top and "
					+ "a row of working piles below.");

	public static final GameType STOCKPILES = new GameType("stockpiles", "Stock Piles",
			"These are the type of card games that have more piles as well as regular foundations "
					+ "and working piles.");

	public static final GameType MATCHING = new GameType("matching", "Matching Sets",
			"These card games are based around matching values of sets of cards to remove them.");

	public static final GameType FANCY = new GameType("fancy", "Fancy & Varied",
			"These card games tend to have fancy layouts or are varied in the "
					+ "way they are played.");

	public static final GameType PUZZLE = new GameType("puzzle", "Puzzles & Problems",
			"These games are really different types of puzzles or problems to solve.");

	/**
	 * ALL below lists the six constants in this order and must stay after them, since static
	 * fields initialize in textual order.
	 */
	public static final GameType ACTION = new GameType("action", "Action & Scoring",
			"These games either involve some form of action or involve scoring.");

	// all types
	public static final GameType ALL[] = new GameType[] { REGULAR, STOCKPILES, MATCHING, FANCY,
			PUZZLE, ACTION };

}
