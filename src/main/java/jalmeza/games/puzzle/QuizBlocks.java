package jalmeza.games.puzzle;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/**
 * Quiz maze on a 7x12 grid. The man (value 8) starts at column 0, row 3, and the game ends when he
 * reaches column 11. Question pieces fill columns 1 to 10.
 */
public class QuizBlocks extends GameBoard implements ActionListener
{
  protected JLabel m_question = null;
  protected JButton[] m_answers = null;
  protected Dice[] m_diceList = null;
  protected int m_flagPos = -1;
  protected ArrayList m_questionList = null;
  protected int[] m_answerOrder = null;

  public void start()
  {
    // Call superclass method
    super.start();

    // Create bevel border for the panels
    Border raisedBevel = BorderFactory.createRaisedBevelBorder();
    Border loweredBevel = BorderFactory.createLoweredBevelBorder();
    Border bevelBorder = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);

    // Create the dice grid and the question label
    DiceGroup group = DiceGroup.createDiceGrid(7, 12, 0, Dice.NONE, Dice.NONE, "misc", 12);
    group.setBorder(
      BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(0, 0, 8, 0), bevelBorder
    ) );
    m_question = new JLabel();
    m_question.setVisible(false);
    m_question.setHorizontalAlignment(JLabel.CENTER);
    m_question.setAlignmentX(0.5f);
    m_question.setOpaque(true);
    m_question.setBorder(
      BorderFactory.createCompoundBorder(
        bevelBorder, BorderFactory.createEmptyBorder(2, 4, 4, 4)
    ) );

    // Create array of buttons for the answers
    DiceGroup btnGroup = new DiceGroup(false);
    btnGroup.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
    m_answers = new JButton[4];
    for (int i = 0; i < m_answers.length; i++)
    {
      // Create button for current answer
      m_answers[i] = new JButton();
      m_answers[i].setVisible(false);
      m_answers[i].addActionListener(this);

      // Add button to button group
      btnGroup.add(m_answers[i]);
    }

    // Add the panels to the board
    DiceGroup allGroup = new DiceGroup(true);
    allGroup.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    allGroup.add(group);
    allGroup.add(m_question);
    allGroup.add(btnGroup);
    m_board.add(allGroup);

    // Read the questions from the questions file
    loadQuestions();

    // Initialize the marker object
    QuizBlocks_Marker marker = new QuizBlocks_Marker();
    marker.setMarkGroup(group);

    // On columns 1-10, set the color from the question type
    m_diceList = DiceGroup.findDice(group);
    for (int i = 0; i < m_diceList.length; i++)
    {
      Dice dice = m_diceList[i];
      dice.setMarker(marker);
      int row = i / 12;
      int column = i % 12;
      if ((column > 0) && (column < 11))
      {
        // Get the question for this piece
        String questionDefn = (String)m_questionList.get(i);
        // The list index is the dice index, so the list must hold at least 84 entries;
        // loadQuestions pads it to 100. The first character is the type digit and the color is
        // type + 1. A type of 0 would give color 1, and the marker would treat the piece as
        // already answered.
        dice.setColor(1 + Integer.parseInt(questionDefn.substring(0, 1)));
      }

      // Clear out the numbers
      dice.setValue(-1);

      // Put the little man on the left side
      if ((column == 0) && (row == 3))
      {
        // Value 8 marks the man. afterAction and the marker both find him by this value.
        dice.setValue(8);
      }
    }

    // Select random answers to the questions
    m_answerOrder = new int[m_diceList.length];
    for (int i = 0; i < m_diceList.length; i++)
    {
      // 24 = 4*3*2*1 gives one value per ordering of the four answers. The value is decoded in
      // afterAction.
      m_answerOrder[i] = getRandom(24);
    }
  }

  /**
   * Each line reads "type|question|correct|wrong|wrong|wrong". Lines read before any failure are
   * kept. Dummy questions then pad the list to 100, and the whole list is shuffled together.
   */
  public void loadQuestions()
  {
    // Intialize the list and file name
    m_questionList = new ArrayList();
    try
    {
      String quesPath = "resources/text/questions.txt";
      URL quesUrl = getClass().getClassLoader().getResource(quesPath);

      // Read the data file
      InputStream in = quesUrl.openConnection().getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
        {
          break;
        }
        m_questionList.add(line);
      }
      reader.close();
    }
    catch (Exception e)
    {
      // A missing resource gives a null URL, which fails and lands here. The game still runs on
      // dummy questions.
      System.out.println("Error " + e.toString());
    }

    // Add some additional questions if there aren't at least 100
    while(m_questionList.size() < 100)
    {
      // Select a random question type
      int questionType = getRandom(6) + 1;

      // Add a dummy question
      String questionDefn =
        "" + questionType + "|Missing question " + m_questionList.size() +
        " of type " + questionType + " question?|Answer #1|Answer #2|Answer #3|Answer #4";

      // Add the question to the list
      m_questionList.add(questionDefn);
    }

    // Shuffle up the questions
    Collections.shuffle(m_questionList);
  }

  /**
   * m_flagPos is -1 when no question mark is up, so button events are ignored then.
   */
  public void actionPerformed(ActionEvent e)
  {
    // If the game is over, don't do anything
    if (isFinished() || (m_flagPos < 0))
    {
      return;
    }

    // Get the command from the action event (answer command)
    String action = e.getActionCommand();

    // Get the dice for the question we're answering
    Dice dice = m_diceList[m_flagPos];
    if (action.equals("ANSWER_T"))
    {
      // Hide all the onscreen answers
      for (int i = 0; i < 4; i++)
      {
        m_answers[i].setVisible(false);
      }

      // Show the "CORRECT" message, open up the dice
      m_question.setBackground(Color.GREEN);
      m_question.setText("CORRECT");
      // Color 0 opens the piece, so the marker will let the man step onto it. Value -1 clears the
      // question mark.
      dice.setColor(Dice.NONE);
      dice.setValue(-1);
    }
    else if (action.equals("ANSWER_F"))
    {
      // Hide all the onscreen answers, finding the correct answer
      String correct = "";
      // The correct text is read from the ANSWER_T button before the buttons are hidden.
      for (int i = 0; i < 4; i++)
      {
        if (m_answers[i].getActionCommand().equals("ANSWER_T"))
        {
          correct = m_answers[i].getText();
        }
        m_answers[i].setVisible(false);
      }

      // Show the "WRONG" message with the correct answer, mark the dice as answered
      m_question.setBackground(Color.RED);
      m_question.setText("WRONG - " + correct);
      // Color 1 makes the marker ignore this piece from now on.
      dice.setColor(Dice.GRAY);
      dice.setValue(2);
    }
    else
    {
      // Any other command gets ignored
      return;
    }
  }

  /**
   * Rescans the board after each action for the man and the question mark (value 3). The question
   * and its answer order are indexed by piece position, so a piece shows the same question in the
   * same order every time.
   */
  protected void afterAction()
  {
    // Find the little man location and the question location
    int manPos = 0;
    m_flagPos = -1;
    for (int i = 0; i < m_diceList.length; i++)
    {
      // Get the value of the next piece
      int val = m_diceList[i].getValue();

      // Save the location of the little man
      if (val == 8)
      {
        manPos = i;
      }

      // Save the location of the question piece
      if (val == 3)
      {
        m_flagPos = i;
      }
    }

    // Check for man in the last column
    if (manPos % 12 == 11)
    {
      // End the game
      setFinished(true, null);
      return;
    }

    // If no question mark is up, hide question and answers
    if (m_flagPos < 0)
    {
      // Hide the question
      m_question.setVisible(false);

      // Hide the answers
      for (int i = 0; i < m_answers.length; i++)
      {
        m_answers[i].setVisible(false);
      }
      return;
    }

    // Read the question/answer data from the array
    String questionDefn = (String)m_questionList.get(m_flagPos);
    // The bar is escaped because split takes a regex. Field 1 is the question and field 2 is
    // always the correct answer, so only the button with j == 0 gets ANSWER_T. A line with fewer
    // than six fields throws an index error here or below.
    String[] tokens = questionDefn.split("\\|");
    m_question.setText(tokens[1]);
    m_question.setBackground(Color.WHITE);
    m_question.setVisible(true);

    // Get the randomly selected answer order for this question
    int orderNum = m_answerOrder[m_flagPos];
    int[] ansOrder = new int[4];
    for (int i = 0; i < 4; i++)
    {
      ansOrder[i] = i;
    }

    // Randomly shuffle up the answer order
    for (int i = 0; i < 4; i++)
    {
      // Get the swap position and the swap count down
      int j = i + (orderNum % (4 - i));
      orderNum /= (4 - i);

      // Swap position i with position j
      int tempOrder = ansOrder[i];
      ansOrder[i] = ansOrder[j];
      ansOrder[j] = tempOrder;
    }

    // Set the answer text in the correct buttons
    for (int i = 0; i < m_answers.length; i++)
    {
      // Get which answer is represented by this button
      int j = ansOrder[i];

      // Put the correct answer text in the button
      m_answers[i].setText(tokens[j + 2]);

      // Set the given command, correct or wrong
      m_answers[i].setActionCommand((j == 0) ? "ANSWER_T" : "ANSWER_F");

      // Make the button visible
      m_answers[i].setVisible(true);
    }

    // Force the question to have the focus
    m_question.requestFocus();

    // Nothing else to do here
    return;
  }
}
