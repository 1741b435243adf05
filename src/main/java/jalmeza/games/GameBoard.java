package jalmeza.games;

import java.awt.Cursor;
import java.util.Date;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;
import jalmeza.panes.GamePane;
import jalmeza.panes.HelpPanel;
import jalmeza.panes.MainOptions;
import jalmeza.scores.ScoreBoard;

/** 
  * This class handles a board holding a playing surface.
  * It handles the dealing (of cards) and marking of the board.
  * It updates the score when finished.
  */
public class GameBoard extends JLayeredPane {
	/**
	  * The panel containing the actual game-playing board
	  */
	protected JPanel m_board=null;
	
	/**
	  * This pane sits on top of all cards but without layout so they can drag
	  */
	protected JPanel m_drag=null;
	
	/**
	  * The finish panel for successful or not finishing
	  */
	protected GameFinish m_finish=null;
	
	/**
	  * The reward animation panel
	  */
	protected GameReward m_reward=null;
	
	/**
	  * The dialog panel for displaying help files
	  */
	protected HelpPanel m_help=null;
	
	/**
	 * The current seed for the m_random variable 
	 */
	private long m_randSeed=0;
	
	/**
	 * The random 
	 */
	private Random m_random=null;
	
	/**
	  * The card dealer for this board (if dealable)
	  */
	protected CardDealer m_dealer=null;
	
	/**
	  * The card marker for this board (if markable)
	  */
	protected CardMarker m_marker=null;
		
	/**
	  * build basic panel. ensure this and sub-constructors do not 
	  * make any calls to utility methods of the object. They may not be instantiated yet.
	  * Note that a start() call will likely follow
	  */
	public GameBoard() {
		// seed the randomizer
		m_randSeed=new Date().getTime();
		
		// now build game board
		setLayout(new GameBoard_Layout());
		
		// The playing panel stacks its children vertically; start() empties it.
		m_board=new JPanel();
		m_board.setLayout(new BoxLayout(m_board,BoxLayout.Y_AXIS));
		m_board.setOpaque(false);
		add(m_board);
		
		// add the drag zone
		m_drag=new JPanel();
		// Null layout so dragged cards keep the positions set on them.
		m_drag.setLayout(null);
		m_drag.setOpaque(false);
		add(m_drag);
		// DRAG_LAYER lies above the default layer of m_board, so dragged cards paint over the
		// board.
		setLayer(m_drag,DRAG_LAYER.intValue());
	}
		
	/** 
	  * Gets the panel to draw and drag stray cards on. 
	  * @return a pane for stray drawing/dragging
	  */
	public JPanel getDragPane() {
		return m_drag;
	}
	
	/** 
	  * Optionally creates a board-specific scoreBoard
  	  * @return the scoreboard, or null
	  */
	public ScoreBoard makeScoreBoard() {
		return null;
	}
  
	/** 
	  * Finds an enclosing score board, if there is one
	  * @return the scoreboard, or null
	  */
	protected ScoreBoard findScoreBoard() {
		// find the enclosing game pane
		GamePane gamePane=(GamePane)SwingUtilities.getAncestorOfClass(GamePane.class,this);
		// Null when the board is not inside a GamePane.
		if (gamePane!=null) return gamePane.getScoreBoard();
		return null;
	}  
	
	/** 
	  * Initializes the start of a game
	  * Always call start() after calling a game ctor
	  */
	public void start() {
		////////////////////////////////////////
		// first clean up old finish and reward
		if (m_finish!=null) {
			// Removing the finish panel makes isFinished false again for the new game.
			m_finish.setVisible(false);
			remove(m_finish);
			m_finish=null;
		}
		if (m_reward!=null) {
			m_reward.setVisible(false);
			remove(m_reward);
			m_reward=null;
		}
	 		
		// reset starting conditions of the random variable
		m_random=new Random(m_randSeed);
		
		// and clean this one
		m_board.removeAll();
		
		// start score board
        ScoreBoard scoreBoard=findScoreBoard();
		if (scoreBoard!=null) scoreBoard.start();
	}

	/**
	  * return the random number-generator for the board
	  * @return the random
	  */
	public Random getRandom() {
		return m_random;
	}
	
	/**
	  * return the next random number for the board
	  * @param num the maximum number of return value (eg between 0-(num-1))
	  * @return the random number
	  */
	public int getRandom(int num) {
		// num must be positive, since Random.nextInt rejects zero or less. m_random exists only
		// after start(), and each start() reseeds with the seed taken at construction, so a
		// restarted board repeats the same numbers.
		return m_random.nextInt(num);
	}
	
	/**
	  * Called back when the card back changes
	  */
	public void cardBackChanged() {
		CardStack[] stacks=CardGroup.findStacks(this);
		for (int i=0;i<stacks.length;i++) {
			stacks[i].backChanged();	
		}
	}
   
	/**
	  * Called back when the deck is dealt. Passes to dealer in board.
	  */
	public void deal() {
		if (m_dealer!=null) {
			m_dealer.deal();
		}
	}
	
	/**
	  * Called by stack when it is marked. Passes to marker in board.
	  * @param stack the stack that was marked
	  */
	public void mark(CardStack stack) {
		if (m_marker!=null) {
			m_marker.mark(stack);
		}
	}
	
	/** 
	  * Returns if a panel could cheat.
	  * @return true if cheating is allowed; false otherwise
	  */
	public boolean canCheat() {
		return false;
	}

		///////////////////////////////////////////////////////////////
		// finished section
  
	/**
	  * Returns if the game has finished
	  * @return true if finished, false otherwise.
	  */
	public boolean isFinished() {
		// we are finished when the finish pane is non-null
		return m_finish!=null;
	}

	/**
	  * Checks the board for finishing
	  * Actually checks if the subclass canFinish() will finish,
	  * This method should only be called after something that might 
	  * be the last move.
	  * Does nothing is has already been marked as finished.
	  * Callback to afterAction() before testing for finish.
	  */  
	public void checkFinished() {
		// do this before testing for finish
		afterAction();
	 	  
		// afterAction runs even when the board is already finished; only the finish test is
		// skipped.
		if (isFinished()) return;
    
		if (canFinish()) {
			// Only success is reported from here; a failure needs a direct setFinished(false, ...)
			// call.
			setFinished(true,null);
		}
	}
	
	/** 
	  * Stub for subclass children.
	  * Called by checkFinished before it evaluates canFinish
	  */
	protected void afterAction() {
		return;
	}
	
	/**
	  * Subclass children override this for different games.
	  * default is true when every stack can finish.
	  * @return true if we can finish; false otherwise
	  */
	protected boolean canFinish() {
		// are we using stacks
		CardStack[] stacks=CardGroup.findStacks(this);
		// By this default a board without stacks never finishes.
		if (stacks.length==0) return false;
		// check every stack
		for (int i=0;i<stacks.length;i++) {
			if (!stacks[i].canFinish()) return false;
		}
		return true;
	}

	/**
	  * Called when we are (forcefully) finished with this game.
	  * @param success true if successfully completed game
	  * @param msg optional message for user
	  */
	public void setFinished(boolean success, String msg) {
		// Default messages apply only when msg is null.
		if (success&&msg==null) msg="You successfully completed this game";
		if (!success&&msg==null) msg="You failed to complete this game";
      
		if (success) {
			// show a wait cursor while the sound plays
			Cursor oldCursor=getCursor();
			// The old cursor is restored as soon as playSound returns.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			MainOptions.playSound("tada");
			setCursor(oldCursor);		
		}
		
		///////////////////////////////////////
		// now add a reward animation if animation is allowed and the game was won
		if (success&&MainOptions.getAnimate()) {
			m_reward=GameReward.createReward();
			add(m_reward); // on top of non-modal
			// The reward sits at MODAL_LAYER, finish at +1 and help at +2, so help covers finish
			// and finish covers the reward.
			setLayer(m_reward,MODAL_LAYER.intValue());
			m_reward.showReward();
		}
		
		// pop up a dialog panel so player knows we are finished
		m_finish=new GameFinish();
		// Setting m_finish is what marks the board finished, since isFinished only tests it for
		// null.
		add(m_finish); // on top of non-modal
		setLayer(m_finish,MODAL_LAYER.intValue()+1);
		m_finish.showFinish(success,msg);
	}


	/** 
	  * Removes the reward animation, if any
	  */
	public void stopReward() {
		// clear reward now
		if (m_reward!=null) {
			m_reward.setVisible(false);
			remove(m_reward);
			m_reward=null;
		}
	}

	/**
	  * Show the rules of the game in a help panel
	  */
	public void showRules() {
		// first get rid of any existing one
		if (m_help!=null) {
			// Removing the old panel keeps at most one help panel on the board.
			remove(m_help);
		}
		
		// now make a new one
		m_help=new HelpPanel();
		m_help.setBorder(BorderFactory.createEmptyBorder(32,32,32,32));
		add(m_help);
		setLayer(m_help,MODAL_LAYER.intValue()+2); // above finish
		
		// build the help path from the class name: pkg/help/ClassName.html
		String className=getClass().getName();
		String path=className.replace('.','/');
		int lastX=path.lastIndexOf('/');
		// E.g. class a.b.Game gives the path a/b/help/Game.html.
		path=path.substring(0,lastX)+"/help"+path.substring(lastX)+".html";
		
		// load the file	
		m_help.showHelp(path);
	}
  
	/** 
	  * Selects a score row.
	  * Stub for subclass children.
	  * @param row the row to change
	  */
	public void selectScore(int row) {
 	}

}
