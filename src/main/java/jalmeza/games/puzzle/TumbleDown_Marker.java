package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class TumbleDown_Marker extends DiceMarker
{
  /**
   * A die with no same-colored neighbour is never removed.
   */
  protected void doAction(Dice dice)
  {
    // If this spot is empty, do nothing
    if (dice.getValue() == 0)
    {
      return;
    }

    // Get a list of all dice
    Dice[] diceList = DiceGroup.findDice(m_markGroup);
    int pos = DiceGroup.dicePos(dice, m_markGroup);
    int x = pos % 12;
    int y = pos / 12;

    // Store the color of the chosen dice
    int color = dice.getColor();

    // Look for a matching neighbour in any direction
    if (diceMatch(diceList, x - 1, y, color)
     || diceMatch(diceList, x + 1, y, color)
     || diceMatch(diceList, x, y - 1, color)
     || diceMatch(diceList, x, y + 1, color))
    {
      diceRemove(diceList, x, y, color);
    }
  }

  /**
   * Flood fill over same-colored neighbours. The die is emptied before recursing, which stops
   * revisits because diceMatch rejects empty cells. The recursion can go as deep as the 96 cells.
   */
  protected void diceRemove(Dice[] diceList, int x, int y, int color)
  {
    // Make sure there's a matching dice to be removed
    if (!diceMatch(diceList, x, y, color))
    {
      // Doesn't match - nothing to do
      return;
    }

    // Remove the calling dice from the board
    Dice dice = diceList[y * 12 + x];
    dice.setValue(0);

    // Look for removing the dice in any surrounding direction
    diceRemove(diceList, x - 1, y, color);
    diceRemove(diceList, x + 1, y, color);
    diceRemove(diceList, x, y - 1, color);
    diceRemove(diceList, x, y + 1, color);
  }

  /**
   * x and y are checked separately, so x - 1 at column 0 does not wrap into the row above.
   */
  protected boolean diceMatch(Dice[] diceList, int x, int y, int color)
  {
    // Make sure x and y values are on the board
    if ((x < 0) || (x >= 12))
    {
      return false;
    }
    if ((y < 0) || (y >= 8))
    {
      return false;
    }
    Dice dice = diceList[y * 12 + x];

    // Look for an empty spot in the list
    if (dice.getValue() == 0)
    {
      return false;
    }

    // Look for no matching color
    if (dice.getColor() != color)
    {
      return false;
    }

    // Color matches - do match dice
    return true;
  }
}
