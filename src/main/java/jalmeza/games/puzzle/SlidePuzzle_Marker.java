package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

class SlidePuzzle_Marker extends DiceMarker
{
  /**
   * The || stops at the first blank neighbour, so the tile moves only once. The clicked cell then
   * becomes the blank. Clicking the blank itself finds no blank neighbour and changes nothing.
   */
  protected void doAction(Dice dice)
  {
    // Get a list of all dice
    Dice[] diceList = DiceGroup.findDice(m_markGroup);
    int pos = DiceGroup.dicePos(dice, m_markGroup);
    int row = pos / 4;
    int col = pos % 4;

    // Store the value from the chosen dice
    int val = dice.getValue();

    // Look for moving the dice in any direction
    if (diceMove(diceList, row, col - 1, val)
     || diceMove(diceList, row, col + 1, val)
     || diceMove(diceList, row - 1, col, val)
     || diceMove(diceList, row + 1, col, val))
    {
      dice.setValue(0);
    }
  }

  /**
   * Row and column are checked separately, so a left or right step never wraps into another row.
   */
  protected boolean diceMove(Dice[] diceList, int row, int col, int val)
  {
    // Make sure row and column values are on the board
    if ((row < 0) || (row >= 4))
    {
      return false;
    }
    if ((col < 0) || (col >= 4))
    {
      return false;
    }
    Dice dice = diceList[row * 4 + col];

    // Look for an empty spot in the list
    if (dice.getValue() != 0)
    {
      return false;
    }

    // Move the dice onto an empty square
    dice.setValue(val);
    return true;
  }
}
