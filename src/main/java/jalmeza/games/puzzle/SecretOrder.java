package jalmeza.games.puzzle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * A 3x3 grid holding 1 to 9. The player swaps dice until every row and column sum matches its
 * target label. Any arrangement with the same sums also wins.
 */
public class SecretOrder extends GameBoard
{
  protected Dice[] m_diceList = null;
  /**
   * Indices 0-2 are row totals and 3-5 are column totals; addLabels fills them through its offset.
   */
  protected JLabel[] m_totals = new JLabel[6];

  public void start()
  {
    // Call superclass method
    super.start();

    // Create a new DiceGroup for the board
    DiceGroup group = DiceGroup.createDiceGrid(3, 3, 8, Dice.NONE, Dice.RED, "dots", 1);
    DiceGroup rowTots = DiceGroup.createDiceGrid(3, 1, 8, Dice.NONE, Dice.NONE, "misc", 1);
    addLabels(rowTots, 0);
    DiceGroup colTots = DiceGroup.createDiceGrid(1, 3, 8, Dice.NONE, Dice.NONE, "misc", 1);
    colTots.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 80));
    addLabels(colTots, 3);

    // Initialize the outer panel
    DiceGroup topRow = new DiceGroup(false);
    topRow.add(group);
    topRow.add(rowTots);
    DiceGroup allGroup = new DiceGroup(true);
    allGroup.setBorder(BorderFactory.createEmptyBorder(40, 8, 8, 8));
    allGroup.add(topRow);
    allGroup.add(colTots);

    // Add the group to the game board
    m_board.add(allGroup);

    // Initialize the marker object
    SecretOrder_Marker marker = new SecretOrder_Marker();
    marker.setMarkGroup(group);

    // Add a new dice set to the dice grid
    m_diceList = DiceGroup.findDice(group);
    for (int i = 0; i < m_diceList.length; i++)
    {
      // Store current dice
      Dice dice = m_diceList[i];
      dice.setMarker(marker);

      // Set the value for the dice
      dice.setValue(i + 1);
    }
    // The targets come from this first shuffle, and the second shuffle scrambles the board again.
    // If the second shuffle happens to match every sum, the afterAction call below finishes the
    // game at once.
    shuffleDice();

    // Determine the correct totals on first pass, just to set them up
    updateTotals(true);

    // Shuffle the dice once more
    shuffleDice();

    // Call the after action method to show initial solve status
    afterAction();
  }

  protected void addLabels(DiceGroup totGroup, int offset)
  {
    // First, create an empty border
    Border emptyBorder = BorderFactory.createEmptyBorder(12, 12, 12, 12);

    // Create some bevel borders
    Border raisedBevel = BorderFactory.createRaisedBevelBorder();
    Border loweredBevel = BorderFactory.createLoweredBevelBorder();

    // Create a composite border
    Border border = BorderFactory.createCompoundBorder(
      emptyBorder,
      BorderFactory.createCompoundBorder(raisedBevel, loweredBevel)
    );

    // Create label over the top of each dice
    Dice[] list = DiceGroup.findDice(totGroup);
    for (int i = 0; i < list.length; i++)
    {
      // Store current dice
      Dice dice = list[i];

      // Create a new JPanel at the edge of the dice group
      JPanel panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      panel.setBorder(border);
      // The modal layer puts the total label above the dice face.
      dice.add(panel, JLayeredPane.MODAL_LAYER, 0);

      // Add the label to the panel - use opaque label, with bold font.
      JLabel label = new JLabel("", JLabel.CENTER);
      label.setFont(new Font("SansSerif", Font.BOLD, 16));
      label.setOpaque(true);
      panel.add(label);

      // Store the label for future updates
      m_totals[i + offset] = label;
    }
  }

  /**
   * Swapping keeps the values a permutation of 1 to 9.
   */
  protected void shuffleDice()
  {
    for (int i = 0; i < m_diceList.length; i++)
    {
      Dice dice = m_diceList[i];
      Dice alt = m_diceList[getRandom(m_diceList.length)];

      // Swap dice values
      int val = dice.getValue();
      dice.setValue(alt.getValue());
      alt.setValue(val);
    }
  }

  /**
   * With setup true, each current sum is written as the target and nothing is colored. Later calls
   * parse those texts, so setup must run first.
   */
  protected boolean updateTotals(boolean setup)
  {
    // Assume row and column adds equal the totals
    boolean allMatch = true;

    // Calculate the totals on the three rows and columns
    for (int i = 0; i < m_totals.length; i++)
    {
      // Look at the totals for current row or column
      JLabel total = m_totals[i];

      // Calculate the appropriate row or column sum
      int actual = 0;
      // Rows (i < 3) start at 3i with step 1; columns start at i - 3 with step 3. Example: i = 4
      // sums dice 1, 4 and 7.
      int first = (i < 3) ? (i * 3) : (i - 3);
      int step = (i < 3) ? 1 : 3;
      for (int j = 0; j < 3; j++)
      {
        Dice dice = m_diceList[first + (step * j)];
        actual += dice.getValue();
      }

      // Set total or compare total depending on setup or actual execution
      if (setup)
      {
        // Set "correct" sum on first time through
        total.setText("" + actual);
      }
      else if (Integer.parseInt(total.getText()) == actual)
      {
        // Sum matches target - green
        total.setBackground(Color.GREEN);
      }
      else
      {
        // Sum doesn't match target - red
        total.setBackground(Color.RED);
        allMatch = false;
      }
    }

    // Return true if all rows and columns are correct
    return allMatch;
  }

  protected void afterAction()
  {
    if (updateTotals(false))
    {
      // All of the rows and columns match their target sums - game over
      setFinished(true, null);
    }
  }
}
