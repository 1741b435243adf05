package jalmeza.games.puzzle;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceMarker;

/**
 * Color 3 marks the single selected die and color 2 an unselected one. Clicking the selected die
 * drops the selection. Clicking with none selected selects the die. Otherwise the click swaps
 * values with the selected die and clears the selection.
 */
class SecretOrder_Marker extends DiceMarker
{
  protected void doAction(Dice dice)
  {
    // If this dice is selected, unselect it
    if (dice.getColor() == Dice.BLUE)
    {
      dice.setColor(Dice.RED);
      return;
    }

    // Look for any other selected dice
    Dice[] diceList = DiceGroup.findDice(m_markGroup);
    Dice blueDice = null;
    for (int i = 0; i < diceList.length; i++)
    {
      if (diceList[i].getColor() == Dice.BLUE)
      {
        blueDice = diceList[i];
      }
    }

    // No selected square exists, so just select the one we click on
    if (blueDice == null)
    {
      dice.setColor(Dice.BLUE);
      return;
    }

    // Swap dice values
    int val = dice.getValue();
    // The clicked die keeps its color; only the values move.
    dice.setValue(blueDice.getValue());
    blueDice.setValue(val);

    // Turn off the selected dice state
    blueDice.setColor(Dice.RED);
  }
}
