/*
 * Runs a twelve-turn solitaire dice game on six dice that are paired by position. Matching faces
 * are held and scored after each roll. After a roll, afterAction calls calcScores, which writes a
 * provisional value into the current turn's row. selectScore commits that row, frees the dice and
 * moves m_numTurn on. After the last turn the game is won only with a total of at least 1000.
 */
package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

/** Solitaire dice game*/
public class Exigency extends GameBoard
{	protected static final int NUM_TURNS = 12;
	
	protected ScoreData m_scoreData = null;
	
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;
	protected Dice [] m_diceList = null;

	protected int m_savedPoints = 0;
	protected int m_numTurn = 0;
	
	/** Starts the game*/
	public void start()
	{	super.start();
		
		DiceGroup allGroup = new DiceGroup(true);
		allGroup.setBorder(BorderFactory.createEmptyBorder(60,8,8,8));
		
		Dice rollBtn = new Dice(Dice.NONE,Dice.GRAY,"misc",1);
		rollBtn.setValue(1);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(8,8,40,8));
		allGroup.add(rollBtn);

		DiceGroup group = DiceGroup.createDiceRow(6,8,Dice.DOTTED,Dice.RED,"dots",6);
		group.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
		allGroup.add(group);
		
		m_board.add(allGroup);

		m_roller = new DiceRoller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);
		m_rollBtn = rollBtn;
		
		Dice [] list = DiceGroup.findDice(group);
		m_diceList = list;
		
		// Colours the first pair blue and the last pair green, matching the position pairs 0-1,
		// 2-3 and 4-5 that calcScores uses.
		for (int i=0; i<2; i++)
			list[i].setColor(Dice.BLUE);
		for (int i=list.length-2; i<list.length; i++)
			list[i].setColor(Dice.GREEN);
				
		m_numTurn = 0;
		initScores();
		resetDice();
	}
	
	/** Sets up the score board*/
	public ScoreBoard makeScoreBoard()
	{
		m_scoreData = new ScoreData();
		
		String [] colNames = new String[] {"Game Turn", "Score"};
		m_scoreData.setColNames(colNames);

		String [] rowNames = new String[NUM_TURNS+1];
		for (int i=0; i<NUM_TURNS; i++)
			rowNames[i] = "Turn "+(i+1);
		rowNames[NUM_TURNS] = "TOTAL";
		m_scoreData.setRowNames(rowNames);
		
		return new ScoreBoard(m_scoreData);
	}
	
	/** Initialises the scores*/
	protected void initScores()
	{	ScoreValue [] scores = m_scoreData.getScores();
		
		for (int i=0; i<scores.length; i++)
		{	ScoreValue score = scores[i];
			// Turn rows stay temporary until chosen, so updateTotals leaves them out; the TOTAL
			// row is not marked.
			if (i<NUM_TURNS)
				score.setTemp(true);
		}
		
		updateTotals();
	}
	
	/** Resets dice to initial state*/
	protected void resetDice()
	{	m_roller.resetNumRolls();
		
		for (int i=0; i<m_diceList.length; i++)
		{	Dice dice = m_diceList[i];
			dice.setHeld(false);
		}
		
		m_savedPoints = 0;
	}
	
	/** Sets the specified score*/
	public void selectScore(int row)
	{	if (row!=m_numTurn)
			return;
		
		ScoreValue [] scores = m_scoreData.getScores();
		ScoreValue score = scores[row];

		if ((!score.isSet())||(score.isNoSel()))
			return;
		
		score.setTemp(false);
		int points = updateTotals();
		
		resetDice();
		
		m_numTurn++;
		if (m_numTurn<NUM_TURNS)
			return;
		if (points>=1000)
			setFinished(true, null);
		else
			setFinished(false, "You failed to get 1000 or more points");
	}
	
	/** Updates the totals*/
	protected int updateTotals()
	{	ScoreValue [] scores = m_scoreData.getScores();
		
		int tot = 0;
		for (int i=0; i<NUM_TURNS; i++)
		{	if (!scores[i].isTemp())
				tot+= scores[i].getValue();
		}
		
		// Update total
		scores[NUM_TURNS].setValue(tot);

		m_scoreData.fireTableDataChanged();
		return tot;
	}
	
	/** Called after clicking action button*/
	protected void afterAction()
	{	calcScores();
	}
	
	/** Calculates the possible scores*/
	protected void calcScores()
	{	ScoreValue [] scores = m_scoreData.getScores();

		// Counts every die by face, held ones included, so a face held earlier still matches a
		// newly rolled one.
		int [] num = new int[7];
		for (int i=0; i<num.length; i++)
			num[i] = 0;
		for (int i=0; i<m_diceList.length; i++)
		{	Dice dice = m_diceList[i];
			
			int val = dice.getValue();
			num[val]++;
		}

		int points = m_savedPoints;
		boolean scored = false;
		int numSc = 0;
		for (int i=0; i<m_diceList.length; i++)
		{	Dice dice = m_diceList[i];
			
			int val = dice.getValue();
			if (num[val]<2)
				continue;
			
			// Partner die of the same pair
			Dice dice2 = m_diceList[i-i%2*2+1];
			int val2 = dice2.getValue();
			points+= (val2==val)?(val*10):val;
			// scored only becomes true for a die not held before this roll, so a roll that adds no
			// new match ends the turn.
			if (!dice.isHeld())
				scored = true;
			numSc++;
			dice.setHeld(true);
		}
		
		// No new match: the turn scores 0 and is committed at once, moving on to the next turn.
		if (!scored)
		{	scores[m_numTurn].setValue(0);
			scores[m_numTurn].setNoSel(false);
			selectScore(m_numTurn);
			resetDice();
			return;
		}
		
		// A turn can be chosen only with exactly two or four scoring dice.
		boolean noSel = ((numSc!=2)&&(numSc!=4));
		scores[m_numTurn].setValue(points);
		scores[m_numTurn].setNoSel(noSel);

		// All six dice matched: the points are banked in m_savedPoints and every die is freed to
		// roll again, keeping the running score.
		if (numSc==6)
		{	m_savedPoints = points;
			for (int i=0; i<m_diceList.length; i++)
			{	Dice dice = m_diceList[i];
				dice.setHeld(false);
			}
		}
		
		updateTotals();
	}
}
