package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Click handler for QuizBlocks pieces: opens a question next to the man or moves him onto an open
 * piece.
 */
class QuizBlocks_Marker extends DiceMarker
{
  protected void doAction(Dice dice)
  {
    // Get a list of all dice
    Dice[] diceList = DiceGroup.findDice(m_markGroup);
    int pos = DiceGroup.dicePos(dice, m_markGroup);

    int manPos = 0;
    for (int i = 0; i < diceList.length; i++)
    {
      // Get the current dice value
      int val = diceList[i].getValue();

      // Remember the man's position
      if (val == 8)
      {
        manPos = i;
      }

      // Reset any question pick marks
      if (val == 3)
      {
        // Every question mark is cleared first, so any click hides the current question and at
        // most one mark is ever up.
        diceList[i].setValue(-1);
      }
    }

    // Get the absolute row/col difference
    int rowDiff = Math.abs((pos / 12) - (manPos / 12));
    // Only orthogonal neighbours of the man count. A piece across a row end differs by 11 columns
    // and is rejected.
    int colDiff = Math.abs((pos % 12) - (manPos % 12));

    // We're only interested in pieces immediately next to the little man
    if ((rowDiff + colDiff) != 1)
    {
      return;
    }

    // If this is an open (non-question) dice, move the little man
    if (dice.getColor() == Dice.NONE)
    {
      dice.setValue(8);
      diceList[manPos].setValue(-1);
    }
    else if (dice.getColor() == Dice.GRAY)
    {
      // Do nothing - question already answered
    }
    else
    {
      // Place question mark on the dice, ready to answer the question
      dice.setValue(3);
    }
  }
}
