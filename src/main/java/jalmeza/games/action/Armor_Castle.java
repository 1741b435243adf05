package jalmeza.games.action;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jalmeza.panes.MainOptions;

/**
  The castle on the left of the game area is built up with gains while
  tunnels dig under its foundations with losses.
*/
class Armor_Castle extends JPanel implements AncestorListener,ActionListener
{
  /**
    Dimensions of diagram.
  */
  protected final static int WIDTH = 300;
  protected final static int HEIGHT = 400;

  /**
    Points needed to finish the castle.
  */
  protected final static int MAXSCORE = 500;

  /**
    Current gain (grows with every battle it wins).
  */
  protected int m_gain;

  /**
    Remaining foundations (shrinks as it loses battles).
  */
  protected int m_loss;

  /**
    The two labels.
  */
  protected JLabel m_gainLabel = null;
  protected JLabel m_lossLabel = null;
  
  /**
    Sky behind the castle.
  */
  protected Color m_skyColor = Color.BLUE;

  /**
    Earth under the castle.
  */
  protected Color m_earthColor;

  /**
    Castle icon.
  */
  protected Icon m_castleIcon = null;

  /**
    Rubble icon.
  */
  protected Icon m_rubbleIcon = null;
  
  /**
    Icons of digging.
  */
  protected Icon[] m_digIcons = null;

  /**
    Dig timer.
  */
  protected Timer m_animateTimer = null;

  /**
    Current dig counter.
  */
  protected int m_animateCount;

  /**
    Construction.
  */
  public Armor_Castle()
  {
    m_gain = 0;
    // m_loss counts down from MAXSCORE, and the castle falls at 0.
    m_loss = MAXSCORE;

    m_earthColor = new Color(64,32,0);
  
    setLayout(null);
    setBackground(m_skyColor);
    addAncestorListener(this);

    m_gainLabel = makeLabel(true);
    m_lossLabel = makeLabel(false);
    
    m_castleIcon = loadIcon("castle");
    m_rubbleIcon = loadIcon("rubble");
    
    m_digIcons = new Icon[4];
    for (int i = 0; i < 4; i++)
    {
      m_digIcons[i] = loadIcon("dig"+i);
    }
    
    checkAnimate();
  }

  /**
    Make a label.
    @param castle Whether for castle or earth.
    @return Summary label.  
  */
  protected JLabel makeLabel(boolean castle)
  {
    // Create label with green or red background
    JLabel newLabel = new JLabel();
    newLabel.setOpaque(true);
    newLabel.setBackground(castle ? Color.GREEN : Color.RED);
    newLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    newLabel.setHorizontalAlignment(JLabel.CENTER);

    // Get the dimensions
    add(newLabel);
    // The layout is null, so the label is sized once from a three-digit placeholder and keeps
    // those bounds when its text changes.
    newLabel.setText(formatLabel(888));
    Insets insets = getInsets();
    Dimension dim = newLabel.getPreferredSize();
    int width = (int)dim.getWidth();
    int height = (int)dim.getHeight();

    // Position at center
    int left = insets.left + WIDTH / 2 - width / 2;
    int top = insets.top + (castle ? 4 : HEIGHT-height-4);

    // Add and exactly set location, then set text again
    newLabel.setBounds(left,top,width,height);
    newLabel.setText(formatLabel(castle ? m_gain : m_loss));
    return newLabel;
  }

  /**
    Gain something.
    @param val Amount gained.
    @return Whether the castle is complete (MAXSCORE).
  */
  public boolean gain(int val)
  {
    m_gain += val;
    m_gainLabel.setText(formatLabel(m_gain));
    repaint(); // Just so recreate shows update
    checkAnimate();
    return m_gain >= MAXSCORE;
  }

  /**
    Lose something.
    @param val Loss (negative value).
    @return Whether the castles foundations are collapsed (0).
  */
  public boolean loss(int val)
  {
    m_loss += val;
    // Clamped so the tunnel width never passes WIDTH/2.
    if (m_loss < 0)
    {
      m_loss = 0;
    }
    m_lossLabel.setText(formatLabel(m_loss));
    repaint(); // Just so recreate shows update
    checkAnimate();
    return m_loss <= 0;
  }

  /**
    Show label.
  */
  protected String formatLabel(int value)
  {
    return "<html><strong>&nbsp;" + value + "&nbsp;</strong></html>";
  }

  /**
    Ask how much size this needs.
    @return The size.
  */
  public Dimension getPreferredSize()
  {
    Insets insets = getInsets();
    int width = WIDTH + insets.left + insets.right;
    int height = HEIGHT + insets.top + insets.bottom;
    return new Dimension(width,height);
  }

  /**
    Ask how much size this needs.
    @return The size.
  */
  public Dimension getMinimumSize()
  {
    // Minimum and maximum equal the preferred size, because painting assumes exactly WIDTH by
    // HEIGHT inside the insets.
    return getPreferredSize();
  }

  /**
    Ask how much size this needs.
    @return The size.
  */
  public Dimension getMaximumSize()
  {
    return getPreferredSize();
  }

  /**
    Load an icon
  */
  protected Icon loadIcon(String name)
  {
    try
    {
      String file = "resources/castle/" + name + ".png";
      // Any load error leaves the icon null. The castle and rubble icons are checked for null when
      // painted.
      URL url = getClass().getClassLoader().getResource(file);
      return new ImageIcon(url);
    }
    catch (Exception ex)
    {
      System.out.println("Error " + ex.toString());
      return null;
    }
  }
      
  /**
    Show it.
  */                                  
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    showCastle(g);
    showTunnel(g);
  }

  /**
    Show castle.
  */
  protected void showCastle(Graphics g)
  {
    if (m_castleIcon == null)
    {
      return;
    }

    Insets insets = getInsets();
    
    // Castle all in one piece
    m_castleIcon.paintIcon(this,g,insets.left,insets.top);
    // When the castle is complete or fallen, the whole icon stays uncovered. showTunnel paints
    // over a fallen one.
    if (m_gain >= MAXSCORE)
    {
      // All done
      return;
    }

    if (m_loss <= 0)
    {
      // Fallen over, no longer a castle
      return;
    }
      
    g.setPaintMode();
    g.setColor(m_skyColor);

    // Parts not yet built: threshold, left, top, width, height, rows per point
    int[] build = 
    {
      499,112,113,16,7,7,        // Top of middletower
      499,145,69,7,12,12,        // Middle of middletower
      499,188,112,16,8,8,        // Bottom of middletower
      460,135,72,18,80,2,        // Left big tower
      421,45,146,56,78,2,        // Left column
      409,86,224,15,24,2,        // Left two windows
      396,224,198,32,26,2,       // Left corner archway
      370,173,120,33,52,2,       // Middle tower
      344,177,172,47,52,2,       // Base
      337,177,224,38,14,2,       // Gate base
      332,186,238,29,10,2,       // Gate tip
      299,100,120,29,66,2,       // Right tower
      296,100,186,26,6,2,        // Left archer
      273,100,192,24,46,2,       // Top of right tower
      268,100,238,15,10,2,       // Right tower archer
      215,85,150,130,106,2,      // Right tower
      172,29,224,56,86,2,        // Far right tower
      129,215,224,59,86,2,      // Far left tower
      75,85,256,40,54,1,         // Front wall
      21,176,256,39,54,1,        // Back wall
      9,125,256,51,36,3,         // Front buildings
      0,125,292,51,18,2,         // Front floor
    };

    // Each part is six ints: threshold, left, top, width, height and rows revealed per point. The
    // sky cover is anchored at the top, so a part appears from the bottom up. Example, left big
    // tower at gain 480: (480-460)*2 = 40, so 40 of its 80 rows stay covered. At gain 400 the
    // value exceeds 80 and min keeps it at 80.
    for (int i = 0; i < build.length; i += 6)
    {
      int height = (m_gain - build[i]) * build[i+5];
      height = Math.min(build[i+4] - height, build[i+4]);
      if (height > 0)
      {
        g.fillRect(insets.left + build[i+1],
          insets.top + build[i+2],
          build[i+3],
          height);
      }
    }
  }

  /**
    Show tunnel.
  */
  protected void showTunnel(Graphics g)
  {
    // Tunnels grow towards the center with the loss
    int width = (MAXSCORE-m_loss) * (WIDTH/2) / MAXSCORE;
    // Multiplying before dividing keeps precision. Loss 250 gives 250*150/500 = 75 px per tunnel,
    // and loss 0 gives 150, so the tunnels meet at the centre.
    if (width <= 0)
    {
      // Nothing destroyed yet
      return;
    }

    Insets insets = getInsets();
    g.setPaintMode();

    if (m_loss <= 0)
    {
      // Not just dig the tunnels, fill it in with rubble
      if (m_rubbleIcon != null)
      {
        // Fill sky
        g.setColor(m_skyColor);
        // Sky covers all but the bottom 36 px before the rubble is drawn. Without a rubble icon,
        // full tunnels are drawn instead.
        g.fillRect(insets.left,insets.top,WIDTH,HEIGHT-36);
        m_rubbleIcon.paintIcon(this,g,insets.left,insets.top+HEIGHT-136);
        return;
      }
    }

    // Draw two tunnels growing from the outside edges
    g.setColor(m_earthColor);
    // Both tunnels start 20 px past their outer edge, so only the rounded inner tip shows.
    g.fillRoundRect(insets.left-20,insets.top+HEIGHT-59,width+20,23,8,10);
    g.fillRoundRect(insets.left+WIDTH-width,insets.top+HEIGHT-59,width+20,23,8,10);

    if (m_gain >= MAXSCORE)
    {
      // Won the game
      return;
    }

    // Diggers are drawn only while the timer runs, so stopping it removes them on the next
    // repaint.
    if (m_animateTimer == null)
    {
      // Not animating
      return;
    }

    // Draw diggers at the tips of the tunnels
    m_digIcons[m_animateCount].paintIcon(this,g,insets.left+width-19,insets.top+HEIGHT-59);
    // m_animateCount alternates between 0 and 1, so icons 0-1 are the left digger's frames and 2-3
    // the right's.
    m_digIcons[m_animateCount+2].paintIcon(this,g,insets.left+WIDTH-width,insets.top+HEIGHT-59);
  }

  /**
    See whether animation should be turned on.
  */
  protected void checkAnimate()
  {
    if (!MainOptions.getAnimate())
    {
      // Not doing animation
      return;
    }

    if (MainOptions.getStopped())
    {
      // This game is not visible
      return;
    }

    // Only one timer exists at a time. A Swing Timer repeats every 500 ms until stopped.
    if (m_animateTimer != null)
    {
      // Already doing
      return;
    }

    // Start animate
    m_animateTimer = new Timer(500,this);
    m_animateTimer.start();
  }
  
  /**
    Action performed advances the dig animation.
  */
  public void actionPerformed(ActionEvent evt)
  {
    if (m_loss <= 0 || m_gain >= MAXSCORE ||
      !MainOptions.getAnimate() || MainOptions.getStopped())
    {
      // The frame still advances and repaints once after stopping, so the final picture is drawn
      // without diggers.
      m_animateTimer.stop();
      m_animateTimer = null;
    }
    
    m_animateCount = (m_animateCount + 1) % 2;
    repaint();
  }

  /**
    Ancestor removed turns off animation.
  */
  public void ancestorRemoved(AncestorEvent event)
  {
    if (m_animateTimer != null)
    {
      m_animateTimer.stop();
    }
    // Re-adding does not restart the animation. The next gain or loss does, through checkAnimate.
    m_animateTimer = null;
  }

  /**
    Ancestor added.
  */
  public void ancestorAdded(AncestorEvent event)
  {
  }

  /**
    Ancestor moved (don't care).
  */
  public void ancestorMoved(AncestorEvent event)
  {
  }
}
