package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.scores.ScoreBoard;
import jalmeza.scores.ScoreData;
import jalmeza.scores.ScoreValue;

/**
Accumulators - A game played on a 3x3 grid of dice.  Each row, column and
diagonal scores more points the closer its total is to 15.  Get 50 or more
points after the final roll and you win.
*/
public class Accumulators extends GameBoard
{
  /**
    Number of turns.
  */
  protected final static int NUM_TURNS = 8;

  /**
    Score board data.
  */
  protected ScoreData m_scoreData = null;

  /**
    Button to reroll.
  */
  protected Dice m_rollBtn = null;

  /**
    Rolls the dice of the grid.
  */
  protected DiceRoller m_roller = null;

  /**
    List of dice.
  */
  protected Dice[] m_diceList = null;
  
  /**
    Construction
  */
  public Accumulators()
  {
  }

  /**
    Begin a game.
  */
  public void start()
  {
    super.start();

    // Top area is just a group of two areas horizontal
    DiceGroup allGroup = new DiceGroup(true);
    allGroup.setBorder(BorderFactory.createEmptyBorder(40,8,8,8));

    // Top left is roll button    
    Dice rollBtn = new Dice(Dice.NONE,Dice.GRAY,"misc",1);
    rollBtn.setValue(1);
    rollBtn.setBorder(BorderFactory.createEmptyBorder(8,8,30,8));
    allGroup.add(rollBtn);

    // Top right is grid of dice
    DiceGroup group = DiceGroup.createDiceGrid(3,3,8,Dice.DOTTED,Dice.RED,"dots",9);
    group.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
    allGroup.add(group);

    // Add this group to game board
    m_board.add(allGroup);

    // The roller will mark the grid
    m_roller = new DiceRoller();
    m_roller.setMarkGroup(group);
    rollBtn.setMarker(m_roller);
    m_rollBtn = rollBtn;

    // Mark dice when clicked on
    DiceMarker marker = new DiceMarker();
    marker.setMarkGroup(group);
    Dice[] list = DiceGroup.findDice(group);
    // Kept for calcEntry, which reads each die by its grid position.
    m_diceList = list;
    for (int i = 0; i < list.length; i++)
    {
      list[i].setMarker(marker);
    }
  }

  /**
    Create score board for a game.
    @return score board.
  */
  public ScoreBoard makeScoreBoard()
  {
    m_scoreData = new ScoreData();

    // Three columns
    String[] colNames = { "Direction","Count","Score" };
    m_scoreData.setColNames(colNames);

    // Eight rows, plus score at the bottom
    String[] rowNames = { "Row 1","Row 2","Row 3","Column 1","Column 2","Column 3","Diag. Up","Diag Down","TOTAL" };
    // The row order must match the indexes calcScores writes: 0-2 are rows, 3-5 columns, 6 and 7
    // diagonals, and 8 the total.
    m_scoreData.setRowNames(rowNames);

    // Create the score board
    return new ScoreBoard(m_scoreData);
  }

  /**
    Action has been performed.
  */
  protected void afterAction()
  {
    // Calculate scores
    int total = calcScores();

    // Have to actually roll
    if (m_roller.getNumRolls() < NUM_TURNS-3)
    {
      // The game only ends after NUM_TURNS-3 = 5 rolls. Before that the scores are refreshed but
      // the roll button stays on.
      return;
    }

    // Turn off roller
    m_rollBtn.setValue(0);

    // Each of the eight lines scores at most 10, so totals run from 0 to 80. Reaching 50 needs
    // most lines at or near 15.
    if (total >= 50)
    {
      // If gotten the goal, then finished
      setFinished(true,null);
    }
    else
    {
      // Turn ends
      setFinished(false,"You failed to get 50 or more points");
    }
  }

  /**
    Calculate all the scores.
  */
  protected int calcScores()
  {
    // Get score board data
    ScoreValue[] counts = m_scoreData.getScales();
    ScoreValue[] scores = m_scoreData.getScores();

    int total = 0;

    // Add up rows and columns
    for (int i = 0; i < 3; i++)
    {
      // Rows
      total += calcEntry(counts,scores,i,i * 3,1);
    }

    for (int i = 0; i < 3; i++)
    {
      // Columns
      total += calcEntry(counts,scores,i+3,i,3);
    }

    // Diagonal up
    total += calcEntry(counts,scores,6,2,2);

    // Diagonal down
    total += calcEntry(counts,scores,7,0,4);
    
    // Total of scores
    scores[8].setValue(total);

    // Update data model
    m_scoreData.fireTableDataChanged();
    return total;
  }

  /**
    Calulate one total and score.
  */
  protected int calcEntry(ScoreValue[] counts, ScoreValue[] scores, int row,
    int first, int inc)
  {
    // Total up dice
    int dots = 0;
    for (int i = 0; i < 3; i++)
    {
      // Assumes m_diceList holds the nine dice row by row. Rows start at 0, 3 or 6 and step by 1.
      // Columns step by 3. The diagonals are 2,4,6 and 0,4,8.
      Dice dice = m_diceList[first + inc * i];
      dots += dice.getValue();
    }

    // Put total in the count column
    counts[row].setValue(dots);

    // Points halve for every dot away from 15
    int points = 10;
    dots = Math.abs(dots-15);
    // Integer halving gives 10, 5, 2, 1 and then 0 for distances 0 to 4. For example, a line
    // totalling 13 is 2 away and scores 2. The points > 0 test ends the loop once nothing is left.
    while (dots-- > 0 && points > 0)
    {
      points /= 2;
    }

    // Place score in score board
    scores[row].setValue(points);
    return points;
  }
}
