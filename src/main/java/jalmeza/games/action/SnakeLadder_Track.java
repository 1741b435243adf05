package jalmeza.games.action;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;

import jalmeza.games.GameBoard;

/** The graphics track for playing Snakes & Ladders.
**/
class SnakeLadder_Track extends JPanel
implements ActionListener
{
//----- Types -----//

  protected static final int SCALE = 50; // square pixel size
  /**
   * SCALE matches SnakeLadder_Ladder.LSCALE, which sizes jump images from lengths measured on this
   * grid.
   */
  protected static final int WIDTH = (SCALE * 10);    // playing area
  protected static final int HEIGHT = (SCALE * 10);
  protected static final int MAX_LADDERS = 100;       // maximum possible ladders

//----- Attributes -----//

  protected int[] m_jumps = null;     // target squares (-1 = none, -2 = jump target)
  protected JLabel[] m_labels = null;       // square labels
  protected SnakeLadder_Ladder[] m_ladders = null;
  protected int m_numLadders = 0;
  protected JLabel[] m_players = null;      // player images in right order
  protected int[] m_playerPos = null;
  protected ArrayList m_ladderText = null;  // text for ladder hints
  protected ArrayList m_snakeText = null;   // text for snake hints
  protected String[] m_jumpText = null;     // story text for each jump square
  protected JPanel m_storyBox = null;       // story text display
  protected JTextPane m_storyText = null;
  protected Timer m_moveTimer = null;       // timer for moving player
  protected int m_currPlayer = 0;           // player moved
  protected int m_currMoves = 0;            // moves left
  
//----- Constructors -----//
  
  /** Constructor. 
   * @param random The 'seeded' random number generator
  **/
  public SnakeLadder_Track(Random random)
  { setLayout(null);  // absolute layout manager
    setBorder(BorderFactory.createRaisedBevelBorder());
    makeLadders(random);
    // Order matters: labels need m_jumps and the shuffled hint lists, and players are added after
    // labels so they sit above them.
    loadText(random);
    makeLabels(random);
    makePlayers(random);
  }

//----- Protected methods -----//

  /** Generate ladders and their positions.
  **/
  protected void makeLadders(Random random)
  { m_jumps = new int[100];
    m_jumpText = new String[100];
    for (int i = 0; i < 100; i++)
    { m_jumps[i] = -1;
      m_jumpText[i] = null;
    }
    m_ladders = new SnakeLadder_Ladder[MAX_LADDERS];
    m_numLadders = 0;
    // The kind flips after each accepted jump, so snake and ladder counts differ by at most one.
    boolean makeSnake = random.nextBoolean();
    // These are 100 attempts, not 100 jumps; a rejected candidate is overwritten in the same slot
    // next time.
    for (int i = 0; i < MAX_LADDERS; i++)
    { int src = random.nextInt(98) + 1; // never the first or last square
      int trg = random.nextInt(98) + 1;
      if (trg == src)
        continue;
      // Swapped so snakes always go down and ladders up.
      if ((makeSnake && trg > src) || (!makeSnake && trg < src))
      { int tmp = trg;
        trg = src;
        src = tmp;
      }
      // A square is the source of at most one jump and a source is never a target, so a jump never
      // lands on another jump; several jumps may share one target (-2).
      if (m_jumps[src] != -1 || m_jumps[trg] >= 0)
        continue;
      m_ladders[m_numLadders] = new SnakeLadder_Ladder(src, trg);
      double len = m_ladders[m_numLadders].getLength() / SCALE;
      if (len < 2.0 || len > 8.0) // too short or long
        continue;
      // Angle folded to 0..Pi/2 from horizontal; Pi is added so the remainder is never negative.
      // Rejects jumps within 22.5 degrees of horizontal or 78.75 degrees or more from it.
      double angDiff = (Math.PI + m_ladders[m_numLadders].getAngle())
      % Math.PI;
      angDiff  = Math.min(angDiff, Math.PI - angDiff);
      if (angDiff < Math.PI / 8.0 || angDiff >= 7.0 * Math.PI / 16.0)
        continue;
      boolean clash = false;    // see if it touches/crosses other ladders
      for (int j = 0; j < m_numLadders && !clash; j++)
        clash = m_ladders[m_numLadders].clashes(m_ladders[j]);
      if (clash)
        continue;
      // Images are loaded only for accepted jumps.
      m_ladders[m_numLadders].load(this, random);
      m_numLadders++;
      makeSnake = !makeSnake;
      m_jumps[src] = trg;
      m_jumps[trg] = -2;
    }
  }

  /** Load hint text.
   * @param random Random number generator
  **/
  protected void loadText(Random random)
  { m_ladderText = new ArrayList();
    m_snakeText = new ArrayList();
    try
    { String ladderPath = "resources/text/ladders.txt";
      URL ladderUrl = this.getClass().getClassLoader().getResource(ladderPath);
      InputStream in = ladderUrl.openConnection().getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      while (true)
      { String line = reader.readLine();
        if (line == null)
          break;
        // Lines starting with H are ladder hints and lines starting with S are snake hints; others
        // are ignored. A read failure leaves the lists empty or partial.
        if (line.startsWith("H"))
          m_ladderText.add(line);
        if (line.startsWith("S"))
          m_snakeText.add(line);
      }
      reader.close();
    }
    catch (Exception e)
    { System.out.println("Error " + e.toString());
    }
    // Shuffled with the seeded generator, so one seed gives the same board and hints.
    Collections.shuffle(m_ladderText, random);
    Collections.shuffle(m_snakeText, random);
  }

  /** Create labels with the square numbers
   * @param random Random number generator
  **/
  protected void makeLabels(Random random)
  { m_labels = new JLabel[100];
    Insets insets = getInsets();
    for (int i = 0; i < 100; i++)
    { JLabel newLabel = new JLabel();
      newLabel.setText(makeLabelText(i));
      newLabel.setHorizontalAlignment(JLabel.CENTER);
      add(newLabel);
      Point p = getSquareCenter(i);
      Dimension dim = newLabel.getPreferredSize();
      double x = p.getX() - dim.getWidth() / 2.0;
      double y = p.getY() - dim.getHeight() / 2.0;
      newLabel.setBounds(insets.left + (int) x, insets.top + (
        int)y, (int)dim.getWidth(), (int)dim.getHeight());
      m_labels[i] = newLabel;
    }
  }
  
  /** Helper to format label text and fill m_jumpText as required.
   * @param pos The relevant square position
   * @return formatted text
  **/
  protected String makeLabelText(int pos)
  { if (m_jumps[pos] < 0)
    { String text = "<font size=+1>" + (
        pos + 1) + "</font>";
      return "<html><center>" + text + "</center></html>";
    }
    // Other squares, including targets marked -2, got only their 1-based number above.
    ArrayList list = (m_jumps[pos] > pos) ? m_ladderText : m_snakeText;
    // Each jump source takes one hint, so a list needs at least as many entries as jumps of its
    // kind, each with three "="-separated fields: label at 1, story at 2.
    String[] toks = ((String)(list.remove(0))).split("=");
    m_jumpText[pos] = toks[2];
    String text = "<small>" + (pos + 1) + "<br></small><strong>" + 
    toks[1] + "</strong>";
    return "<html><center>" + text + "</center></html>";
  }
  
  /** Create players and their positions.
   * @param random Random number generator
  **/
  protected void makePlayers(Random random)
  { m_players = new JLabel[2];
    m_playerPos = new int[2];
    // Used only to load the player icons.
    SnakeLadder_Ladder imageLoader = new SnakeLadder_Ladder(0, 0);
    // Player 2 is added first, so player 1 ends at index 0 and is painted on top.
    for (int i = 1; i >= 0; i--)
    { Icon icon = imageLoader.loadIcon("player" + (i + 1));
      m_players[i] = new JLabel(icon);
      add(m_players[i], 0);
      setPlayerPos(i, 0); // both players start on the first square
    }
  }
  
//----- Public methods -----//

  /** Set player's position in absolute terms
   * @param num The player index
   * @param pos The new square index
  **/
  protected void setPlayerPos(int num, int pos)
  { m_playerPos[num] = pos;
    Insets insets = getInsets();
    Point p = getSquareCenter(pos);
    Dimension dim = m_players[num].getPreferredSize();
    double x = p.getX() - dim.getWidth() / 2.0;
    double y = p.getY() - dim.getHeight() / 2.0;
    m_players[num].setBounds(insets.left + (int) x, 
                             insets.top + (int) y, 
                             (int) dim.getWidth(), 
                             (int) dim.getHeight());
  }

  /** Get player's position in absolute terms
   * @param num The player index
   * @return The square index
  **/
  public int getPlayerPos(int num)
  { return m_playerPos[num];
  }

  /** Start moving a player, one square per timer tick, taking a
   * ladder/snake if one is at the final position.
   * @param num The player index
   * @param move Number of moves left to reach final destination
  **/
  public void movePlayer(int num, int move)
  { m_currPlayer = num;
    m_currMoves = move;
    remove(m_players[num]);
    // Re-adding at index 0 puts the moving player above the other.
    add(m_players[num], 0);
    if (m_moveTimer == null) // first
      m_moveTimer = new Timer(500, this);
    m_moveTimer.start();
  }

  /** Action taken when the timer or the continue button triggers.
   * @param evt The triggering event (not used)
  **/
  public void actionPerformed(ActionEvent evt)
  { if (m_storyBox != null && m_storyBox.isVisible()) // pending story
    { m_storyBox.setVisible(false);
      // The timer is stopped while a story shows, so only the continue button reaches here; it
      // hides the box and resumes the move.
      remove(m_storyBox);
      m_moveTimer.start();
      return;
    }
    int currPos = getPlayerPos(m_currPlayer);
    // Steps stop at square 99 even with moves left.
    if (m_currMoves > 0 && currPos < 99) // need not reach final square exactly
    { setPlayerPos(m_currPlayer, currPos + 1);
      m_currMoves--;
      return;
    }
    if (m_jumps[currPos] >= 0)          // jumps are not cyclic
    { int num = 0;
      // Sources are unique, so exactly one jump matches.
      for (int i = 0; i < m_numLadders; i++)
        if (m_ladders[i].getSource() == currPos)
         num = i;
      // The first landing on a hidden jump shows its story and reveals the jump; the jump itself
      // happens on the tick after continue. Later landings jump at once.
      if (!m_ladders[num].isVisible())
      { m_moveTimer.stop();
        showStory(currPos);
        m_ladders[num].setVisible(true);
        return;
      }
      // The target is marked -2, so the next tick ends the move there.
      setPlayerPos(m_currPlayer, m_jumps[currPos]);
      return;
    }
    m_moveTimer.stop();
    finishMove(); // normal square reached
  }

  /** Show the story for the given jump square.
   * @param pos The square position that is jumped from
  **/
  protected void showStory(int pos)
  { if (m_storyBox == null)         // first call: build the box
    { Insets insets = getInsets();
      m_storyBox = new JPanel();
      m_storyBox.setLayout(new BorderLayout());
      Border raisedBevel = BorderFactory.createRaisedBevelBorder();
      Border loweredBevel = BorderFactory.createLoweredBevelBorder();
      Border border = BorderFactory.createCompoundBorder(
          raisedBevel, loweredBevel);
      m_storyBox.setBorder(border);
      // 25 pixels in from each edge, 450 by 450.
      m_storyBox.setBounds(insets.left + WIDTH / 20, insets.top + 
      HEIGHT / 20, WIDTH * 9 / 10, HEIGHT * 9 / 10);
      JButton btn = new JButton("continue");
      btn.addActionListener(this);
      JPanel btnBox = new JPanel();
      btnBox.add(btn);
      m_storyBox.add(btnBox, BorderLayout.SOUTH);
      m_storyText = new JTextPane();
      m_storyText.setBorder(BorderFactory.createEmptyBorder(4, 12, 2,
      12));
      m_storyText.setBackground(m_storyBox.getBackground());
      m_storyText.setContentType("text/html");
      m_storyText.setEditable(false);
      m_storyBox.add(m_storyText, BorderLayout.CENTER);
    }
    m_storyText.setText("<font size=+1>" +
    m_jumpText[pos] + "</font>");
    // Index 0 puts the box above labels and players; its visible flag is what actionPerformed
    // checks for a pending story.
    add(m_storyBox, 0);
    m_storyBox.setVisible(false);
    m_storyBox.setVisible(true);
  }

  /** Finish moving a player, knocking another player back to square 0
   * if necessary.
  **/
  protected void finishMove()
  { int currPos = getPlayerPos(m_currPlayer);
    int otherPlayer = 1 - m_currPlayer; // other of the two players
    // Also reached after a jump, so landing by a jump sends the other player back too.
    if (getPlayerPos(otherPlayer) == currPos)
      setPlayerPos(otherPlayer, 0);
    GameBoard board = (GameBoard)(SwingUtilities
        .getAncestorOfClass(GameBoard.class, this));
    // Without a GameBoard ancestor no finish check is made.
    if (board == null)
      return;
    board.checkFinished();
  }

  /** Get the middle of a square
   * @param i Square number
   * @return Point giving position in pixels
  **/
  public static Point getSquareCenter(int i)
  { int x = i % 10;
    // Rows alternate direction: square 0 is bottom-left, 99 top-left. Example: i = 10 gives x 9, y
    // 8, centre (475, 425).
    int y = 9 - (i / 10);
    if (y % 2 == 0)
      x = 9 - x;
    return new Point(x * SCALE + SCALE / 2, y * SCALE + SCALE / 2);
  }

  /** Get the preferred size of the track in pixels.
   * @return estimated area
  **/
  public Dimension getPreferredSize()
  { Insets insets = getInsets();
    // Insets include the bevel border; minimum and maximum return the same size so the board keeps
    // its size.
    int width = WIDTH + insets.left + insets.right;
    int height = HEIGHT + insets.top + insets.bottom;
    return new Dimension(width, height);
  }

  /** Get the minimum size of the track in pixels.
   * @return estimated area
  **/
  public Dimension getMinimumSize()
  { return getPreferredSize();
  }

  /** Get the maximum size of the track in pixels.
   * @return estimated area
  **/
  public Dimension getMaximumSize()
  { return getPreferredSize();
  }

  /** Standard paint method for whole components.
   * @param g The pen that draws in the window's graphics context.
  **/
  public void paintComponent(Graphics g)
  { super.paintComponent(g);
    showTrack(g);
  }

  /** Show the component's contents.
   * @param g The pen that draws into the graphics context.
  **/
  protected void showTrack(Graphics g)
  { Insets insets = getInsets();
    Color color1 = Color.LIGHT_GRAY;
    Color color2 = Color.CYAN;
    g.setPaintMode();
    for (int x = 0; x < 10; x++)
      for (int y = 0; y < 10; y++)
      { g.setColor((x +  y) % 2 == 0 ? color1 : color2);
        // Top-left is square 99, the finish; bottom-left (y 9) is square 0, the start.
        if (x == 0 && y == 0)
          g.setColor(Color.YELLOW);
        if (x == 0 && y == 9)
          g.setColor(Color.ORANGE);
        g.fillRect(insets.left + x * SCALE, 
                   insets.top + y * SCALE, 
                   SCALE, 
                   SCALE);
      }
    // Labels and players are child components painted after this, so they appear above the jumps.
    for (int i = 0; i < m_numLadders; i++) 
      m_ladders[i].draw(g, insets);
  }
}
