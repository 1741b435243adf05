/*
 * Runs a sixteen-turn Greed dice game on six dice. Each roll's scoring dice are held, and their
 * points are added to the current turn's row. start wires a Greed_Roller to the roll button, and
 * after each roll afterAction calls calcScores. selectScore commits the turn's row, frees the dice
 * and moves on. The game ends after the last turn and is won only with 10000 points or more.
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

/** Implements the Greed dice game*/
public class Greed extends GameBoard
{	protected static final int NUM_TURNS = 16;
	
	protected ScoreData m_scoreData = null;
	
	protected Dice m_rollBtn = null;
	protected DiceRoller m_roller = null;
	protected Dice [] m_diceList = null;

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

		m_roller = new Greed_Roller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);
		m_rollBtn = rollBtn;
		
		m_diceList = DiceGroup.findDice(group);
		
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
			dice.setColor(Dice.RED);
			dice.setHeld(false);
		}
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
		if (points>=10000)
			setFinished(true, null);
		else
			setFinished(false, "You failed to get 10000 or more points");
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

		int [] num = new int[7];
		for (int i=0; i<num.length; i++)
			num[i] = 0;
		// Only free dice are counted, so dice held from earlier rolls in the turn are not scored
		// again.
		for (int i=0; i<m_diceList.length; i++)
		{	Dice dice = m_diceList[i];
			if (dice.isHeld())
				continue;
			
			int val = dice.getValue();
			num[val]++;
		}
		
		int points = 0;
		// Single 1s and 5s score 100 and 50 each, but only when fewer than three of that face were
		// rolled.
		if (num[1]<3)
			points+= 100*num[1];
		if (num[5]<3)
			points+= 50*num[5];
		
		for (int n=1; n<=6; n++)
		{	num[n] = (num[n]/3)*3;
			if (num[n]<3)
				continue;
			points+= (n==1)?1000:(100*n);
		}
		
		boolean allSc = true;
		for (int i=0; i<m_diceList.length; i++)
		{	Dice dice = m_diceList[i];
			if (dice.isHeld())
				continue;
			
			int val = dice.getValue();
			// num now holds the dice covered by triples. Any 1 or 5, and any die still covered, is
			// held and turned blue; the rest make allSc false.
			if ((val!=1)&&(val!=5)&&(num[val]<=0))
			{	allSc = false;
				continue;
			}
			
			dice.setColor(Dice.BLUE);
			dice.setHeld(true);
			if (num[val]>0)
				num[val]--;
		}
		
		// A roll with no scoring dice busts: the turn's row is set to 0, dropping its earlier
		// points, and committed at once.
		if (points==0)
		{	scores[m_numTurn].setValue(0);
			scores[m_numTurn].setNoSel(false);
			selectScore(m_numTurn);
			resetDice();
			return;
		}
		
		// When every free die scored, all dice are freed to roll again.
		if (allSc)
		{	for (int i=0; i<m_diceList.length; i++)
			{	Dice dice = m_diceList[i];
				dice.setHeld(false);
			}	
		}
		
		// Points add onto the row's current value, so the turn's score builds up over its rolls.
		points+= scores[m_numTurn].getValue();

		scores[m_numTurn].setValue(points);

		updateTotals();
	}
}
