package jalmeza.games.action;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;
import java.util.Random;

import javax.swing.ImageIcon;

/** Localised class for the ladders and snakes
**/
class SnakeLadder_Ladder
{
//----- Types -----//

  protected static final int LSCALE = 50;  // nominal square size
  protected static final int OFFSET = 12;  // distance from square center

//----- Attributes -----//

  protected int m_source = 0;
  protected int m_target = 0;
  protected Point m_srcPoint = null;
  protected Point m_trgPoint = null;
  protected double m_angle = 0.0;
  protected double m_length = 0.0;
  protected int m_posX = 0;
  protected int m_posY = 0;
  protected boolean m_visible = false;
  protected boolean m_flip = false;
  protected Image m_origImg = null;
  protected Image m_colorImg = null;
  protected BufferedImage m_bufImg = null;
  protected AffineTransformOp m_transform = null;

//----- Constructors -----//

  /** Constructor with two squares: source to target.
   * @param source the start square (0-99)
   * @param target the end square (0-99)
  **/
  public SnakeLadder_Ladder(int source, int target)
  {
    m_source = source;
    m_target = target;
    m_srcPoint = SnakeLadder_Track.getSquareCenter(m_source);
    m_trgPoint = SnakeLadder_Track.getSquareCenter(m_target);
    double deltaX = m_trgPoint.getX() - m_srcPoint.getX();
    double deltaY = m_trgPoint.getY() - m_srcPoint.getY();
    // Screen y grows downwards, so positive angles turn clockwise.
    m_angle = Math.atan2(deltaY, deltaX);
    // Shortened by OFFSET at each end, so the image starts and stops 12 pixels short of the square
    // centres.
    m_length = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) - OFFSET *
    2.0;
    // Zero on either axis counts as not positive, so a purely horizontal or vertical jump is never
    // flipped.
    m_flip = (deltaX > 0.0) != (deltaY > 0.0);
  }

//----- Public methods -----//

  /** Find out whether two ladders clash (cross or touch).
   * @return true if this ladder touches or crosses the other
  **/
  public boolean clashes(SnakeLadder_Ladder otherLadder)
  { double angDiff = (Math.PI * 2.0 + getAngle() - otherLadder.getAngle())
    % Math.PI;
    // The 2 Pi added above keeps the remainder non-negative; folding gives the undirected angle
    // between the lines, 0 to Pi/2.
    angDiff = Math.min(angDiff, Math.PI - angDiff);
    // Lines 45 degrees or more apart never clash; otherwise each must reach the other's band.
    if (angDiff >= Math.PI / 4.0)
      return false;
    else if (!intersects(this, otherLadder) || !intersects(otherLadder, this))
      return false;
    else
      return true;
  }

  /** Find out whether one ladder lies across another.
   * @return true if ladder2 crosses ladder1
  **/
  protected static boolean intersects(SnakeLadder_Ladder ladder1, 
  SnakeLadder_Ladder ladder2)
  { Point dest = new Point();
    AffineTransform af = new AffineTransform();
    af.rotate(-ladder1.m_angle);
    // Points are translated first and then rotated, so ladder1's source maps to the origin and its
    // direction to the +x axis; y is then the distance across ladder1's line.
    af.translate(-ladder1.m_srcPoint.getX(), -ladder1.m_srcPoint.getY());
    double y1 = af.transform(ladder2.m_srcPoint, dest).getY();
    double y2 = af.transform(ladder2.m_trgPoint, dest).getY();
    // True when ladder2's y span, in either order, overlaps the band 25 pixels each side of
    // ladder1's line; position along the line is not checked.
    return (y1 >= -LSCALE / 2 && y2 <= LSCALE / 2) ||
      (y1 <= LSCALE / 2 && y2 >= -LSCALE / 2);
  }

  /** Load image and set its positioning and angle.
   * @param track The track (for image loading)
   * @param random Random number generator
  **/
  protected void load(SnakeLadder_Track track, Random random)
  { boolean isSnake = m_target < m_source;
    String name = isSnake ? "snake" : "ladder";
    // Image size in squares; snakes are stretched by a random 1.0 to 1.5 before rounding. Example:
    // length 138 gives 2.76, so "ladder3".
    long num = Math.round(m_length / LSCALE * (isSnake ? 1.0 + 
    random.nextDouble() / 2.0 : 1.0));
    // Clamped to 2..6 for ladders and 3..6 for snakes; snakes then skip 4, so snake images are 3,
    // 5 or 6.
    num = Math.max(Math.min(num, 6), isSnake ? 3 : 2);
    if (isSnake && num == 4)  // snakes use size 5 instead of 4
      num = 5;
    m_origImg = loadIcon(name + num).getImage();
    m_colorImg = m_origImg;
    if (isSnake)
    { ImageFilter colorFilter = new SnakeLadder_ColorChange(num, random);
      m_colorImg = track.createImage(new FilteredImageSource(
      m_origImg.getSource(), colorFilter));
      try
      { MediaTracker monitor = new MediaTracker(track);
        // Blocks until the filtered image is produced so it can be drawn into a buffer; any
        // exception here is ignored.
        monitor.addImage(m_colorImg, 0);
        monitor.waitForAll();
        monitor.waitForAll();
      }
      catch (Exception e)
      {
      }
    }
    // Width always stretches to m_length, whichever size image was chosen.
    double scale = m_length / m_origImg.getWidth(null);
    // Snake thickness is 2/3 to 1 of the length scale; ladders keep their proportions.
    double wscale = isSnake ? scale * (1.0 - random.nextDouble() / 3.0) : 
    scale;
    double adj = wscale * m_origImg.getHeight(null) / 2.0;
    // Moved OFFSET along the jump and back by half the scaled image height across it, so the
    // rotated top-left corner lands here and the image's centre line runs from source towards
    // target.
    m_posX = ((int) (m_srcPoint.getX() + adj * Math.sin(m_angle) + OFFSET *
    Math.cos(m_angle)));
    m_posY = ((int) (m_srcPoint.getY() - adj * Math.cos(m_angle) + OFFSET *
    Math.sin(m_angle)));
    AffineTransform tx = new AffineTransform();
    tx.rotate(m_angle);
    tx.scale(scale, wscale);
    // Mirrors within the image's own height (y becomes height - y), so the mirrored image covers
    // the same band.
    if (m_flip)
    { tx.scale(1.0, -1.0);
      tx.translate(0.0, -m_origImg.getHeight(null));
    }
    m_transform = new AffineTransformOp(tx, AffineTransformOp.
    TYPE_BILINEAR);
  }

  /** Get source location.
   * @return the square at the bottom
  **/
  public int getSource()
  { return m_source;
  }

  /** Get destination location.
   * @return the square at the top
  **/
  public int getTarget()
  { return m_target;
  }

  /** Get length.
   * @return the length of the ladder
  **/
  public double getLength()
  { return m_length;
  }

  /** Get angle in radians from source to target.
   * @return A number from -Pi to +Pi
  **/
  public double getAngle()
  { return m_angle;
  }

  /** Return the current visible status.
   * @return true if the ladder is on the screen.
  **/
  public boolean isVisible()
  { return m_visible;
  }

  /** Set the current visible status.
   * @param visible true to show the ladder
  **/
  public void setVisible(boolean visible)
  { m_visible = visible;
  }

  /** Load ladder by name.
   * @param name Base name of graphic image
   * @return the named ladder icon
  **/
  public ImageIcon loadIcon(String name)
  { try
    { String imagePath = "resources/ladders/" + name + ".png"; 
      // Looked up from the classpath root. Any failure is printed and null returned.
      URL imageUrl = this.getClass().getClassLoader().getResource(imagePath);
      return new ImageIcon(imageUrl);
    }
    catch (Exception e)
    { System.out.println("Error " + e.toString());
      return null;
    }
  }

//----- Protected methods -----//

  /** Convert regular image to buffered image.
   * @param image The image to be converted
   * @param altImage The image drawn if the first one fails
   * @return an image of type BufferedImage
  **/
  protected BufferedImage toBufferedImage(Image image, Image altImage)
  { BufferedImage buffImage = new BufferedImage(image.getWidth(null), image.
    getHeight(null), BufferedImage.TYPE_INT_ARGB);
    // ARGB keeps transparency. If drawing the first image throws, altImage is drawn instead.
    Graphics g = buffImage.createGraphics();
    try
    { g.drawImage(image, 0, 0, null);
    }
    catch (Exception e)
    { g.drawImage(altImage, 0, 0, null);
    }
    g.dispose();
    return buffImage;
  }

  /** Draw the ladder into the given graphics environment at its current
   * position and angle.
   * @param g The graphics context
   * @param insets The insets of the parent window
  **/
  public void draw(Graphics g, Insets insets)
  { if (!m_visible)
      return;
    // Built once, on the first visible draw, and reused afterwards.
    if (m_bufImg == null)
      m_bufImg = toBufferedImage(m_colorImg, m_origImg);
    ((Graphics2D) g).drawImage(m_bufImg, m_transform, insets.left + m_posX,
    insets.top + m_posY);
  }
}
