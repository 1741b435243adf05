package jalmeza.panes;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jalmeza.games.GameBoard;
import jalmeza.games.GameFactory;
import jalmeza.games.GameInfo;
import jalmeza.scores.ScoreBoard;

// the game area: holds the board of the current game at the centre and
// its optional score board at the right

public class GamePane extends JPanel {

//ivars
	protected String m_gameName = null;
	protected GameBoard m_board = null;
	protected ScoreBoard m_scoreBoard = null;

//constructor: transparent, so the table color and image show through
	public GamePane() {
		super();

		setOpaque(false);
		setLayout(new BorderLayout());
	}

// replace the current game with a new board of the named game; null leaves the pane empty
	public void newGame(String gameName) {
		// removing the board fires ancestorRemoved, which stops any game timers
		removeAll();
		m_board = null;
		m_scoreBoard = null;
		m_gameName = gameName;

		if (gameName != null) {
			m_board = GameFactory.newGameBoard(gameName);
			m_scoreBoard = m_board.makeScoreBoard();
			add(m_board, BorderLayout.CENTER);
			if (m_scoreBoard != null)
				add(m_scoreBoard, BorderLayout.EAST);
		}
		revalidate();
		repaint();
	}

// (re)start the current game; the board resets its own score board
	public void start() {
		if (m_board == null)
			return;

		m_board.start();
		revalidate();
		repaint();
	}

// get the class name of the current game, or null
	public String getGameName() {
		return(m_gameName);
	}

// get the label of the current game, or null
	public String getGameLabel() {
		GameInfo info = GameFactory.getGameInfo(m_gameName);
		if (info == null)
			return(null);
		return(info.getLabel());
	}

// get the current board, or null
	public GameBoard getGameBoard() {
		return(m_board);
	}

// get the current score board, or null
	public ScoreBoard getScoreBoard() {
		return(m_scoreBoard);
	}

// pass the new card back on to the board
	public void cardBackChanged() {
		if (m_board != null)
			m_board.cardBackChanged();
	}

// show the rules of the current game
	public void showRules() {
		if (m_board != null)
			m_board.showRules();
	}

// remove any reward animation
	public void stopReward() {
		if (m_board != null)
			m_board.stopReward();
	}

} // class GamePane
