package jalmeza.games.puzzle;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * A 4x4 sliding puzzle. Value 0 is the blank and 1 to 15 are the tiles, each appearing once.
 */
public class SlidePuzzle extends GameBoard
{
  protected Dice[] m_diceList = null;

  public void start()
  {
    // Call superclass method
    super.start();

    // Create a new DiceGroup for the board
    DiceGroup allGroup = new DiceGroup(true);
    allGroup.setBorder(BorderFactory.createEmptyBorder(60, 8, 8, 8));
    DiceGroup group = DiceGroup.createDiceGrid(4, 4, 0, Dice.NONE, Dice.GRAY, "digits", 15);
    Border raisedBevel = BorderFactory.createRaisedBevelBorder();
    Border loweredBevel = BorderFactory.createLoweredBevelBorder();
    Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
    group.setBorder(border);
    allGroup.add(group);
    m_board.add(allGroup);

    // Initialize the marker object
    SlidePuzzle_Marker marker = new SlidePuzzle_Marker();
    marker.setMarkGroup(group);

    // Add a new dice set to the dice grid
    ArrayList nums = new ArrayList();
    for (int i = 0; i < 16; i++)
    {
      nums.add(new Integer(i));
    }
    Collections.shuffle(nums, getRandom());
    Dice[] list = DiceGroup.findDice(group);
    m_diceList = list;
    for (int i = 0; i < list.length; i++)
    {
      // Store current dice
      Dice dice = list[i];

      // Set the value for the dice
      Integer num = (Integer)nums.get(i);
      dice.setValue(num);
      dice.setMarker(marker);
    }
  }
  /**
   * The blank counts as 16. The puzzle is won in reading order 1..15 with the blank last, or with
   * each row mirrored: 4,3,2,1 / 8,7,6,5 / 12,11,10,9 / blank,15,14,13.
   */
  protected void afterAction()
  {
    // Check for in order values
    boolean done = true;
    boolean doneRev = true;
    for (int i = 0; i < m_diceList.length; i++)
    {
      Dice dice = m_diceList[i];

      // Get the value for the dice
      int val = dice.getValue();

      // Special case - it's okay to have one zero somewhere in the board
      if (val == 0) val = m_diceList.length;

      // The dice should match the position plus 1
      if (val != i + 1) done = false;

      // Calculate the reverse-ordering number
      if (val != (i / 4) * 4 + (4 - (i % 4))) doneRev = false;
    }

    // If we found it, stop
    if (done || doneRev)
    {
      setFinished(true, null);
    }
  }
}
