package jalmeza.games.puzzle;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * An 8x12 board. Clicking a group of two or more same-colored dice empties it, then dice fall and
 * empty columns close to the left. Value 0 is an empty cell and -1 a filled one.
 */
public class TumbleDown extends GameBoard
{
  protected Dice[] m_diceList = null;

  public void start()
  {
    // Call superclass method
    super.start();

    // Create a new DiceGroup for the board
    DiceGroup allGroup = new DiceGroup(true);
    allGroup.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    DiceGroup group = DiceGroup.createDiceGrid(8, 12, 0, Dice.NONE, Dice.NONE, "dots", 1);
    Border raisedBevel = BorderFactory.createRaisedBevelBorder();
    Border loweredBevel = BorderFactory.createLoweredBevelBorder();
    Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
    group.setBorder(border);
    allGroup.add(group);
    m_board.add(allGroup);

    // Initialize the marker object
    TumbleDown_Marker marker = new TumbleDown_Marker();
    marker.setMarkGroup(group);

    // Step through the dice set
    Dice[] list = DiceGroup.findDice(group);
    m_diceList = list;
    for (int i = 0; i < list.length; i++)
    {
      // Store current dice
      Dice dice = list[i];

      // Set the dice color to a random setting from 2 to 7, skipping 5
      int color = 2 + getRandom(5);
      // Example: 2, 3 and 4 stay, 5 becomes 6 and 6 becomes 7, giving colors 2,3,4,6,7.
      color = (color >= 5) ? (color + 1) : color;
      dice.setColor(color);

      // Clear the dice value
      dice.setValue(-1);

      // Set the marker
      dice.setMarker(marker);
    }
  }

  /**
   * Gravity runs first, so an empty bottom cell afterwards means the whole column is empty.
   */
  protected void afterAction()
  {
    // Step through each column
    for (int x = 0; x < 12; x++)
    {
      // Step from bottom of column to top
      int y2 = 8;
      // y2 is the next row to fill from the bottom, so y2 >= y1 and no unread die is overwritten.
      // Only color and value move down.
      for (int y1 = 7; y1 >= 0; y1--)
      {
        // Get next two dice in line
        Dice dice1 = m_diceList[(y1 * 12) + x];
        if (dice1.getValue() == 0)
        {
          continue;
        }
        y2--;
        if (y2 == y1)
        {
          continue;
        }
        Dice dice2 = m_diceList[(y2 * 12) + x];

        // Move the top dice to the bottom
        dice2.setColor(dice1.getColor());
        dice2.setValue(dice1.getValue());
        dice1.setValue(0);
      }
    }

    // Step along the bottom row of dice
    int x2 = -1;
    // x2 is the next free column and never passes x1, so whole columns shift left without
    // overwriting unread ones.
    for (int x1 = 0; x1 < 12; x1++)
    {
      // Get the column from the bottom
      Dice dice1 = m_diceList[(7 * 12) + x1];
      if (dice1.getValue() == 0)
      {
        continue;
      }
      x2++;
      if (x2 == x1)
      {
        continue;
      }

      // Step further along the column
      for (int y = 0; y < 8; y++)
      {
        // Get the column from the bottom
        dice1 = m_diceList[(y * 12) + x1];
        Dice dice2 = m_diceList[(y * 12) + x2];

        // Move the right dice to the left
        dice2.setColor(dice1.getColor());
        dice2.setValue(dice1.getValue());
        dice1.setValue(0);
      }
    }

    // If no columns remain, the game is over
    if (x2 < 0)
    {
      // x2 stays -1 only when the whole bottom row is empty, meaning the board is cleared. This is
      // the only end condition.
      setFinished(true, null);
    }
  }
}
