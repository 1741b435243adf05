/*
 * Holds and draws a 21 by 15 grid where bunnies follow Life rules and carrots are fixed targets.
 * The constructor scatters carrots and places one bunny. Before the run, clicks toggle bunnies
 * inside a highlighted starting area. start runs grow at once and then every half second on a
 * Swing timer, and each step checks for the end and reports it to the enclosing GameLife board.
 * While m_growTimer is non-null, clicks are ignored and the start area is not highlighted.
 */
package jalmeza.games.action;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jalmeza.panes.MainOptions;

/** Displays the world*/
class GameLife_World extends JPanel implements ActionListener, MouseListener
{	/** Size of grid borders*/
	protected static final int SCALE = 32;
	protected static final int NUM_X = 21, NUM_Y = 15;
	/**
	 * Pixel size of the grid: 672 by 480.
	 */
	protected static final int WIDTH = SCALE * NUM_X, HEIGHT = SCALE * NUM_Y;
	
	/** Starting position and size*/
	protected static final int START_WIDTH = 9, START_HEIGHT = 7;
	/**
	 * The starting area covers columns 6 to 14 and rows 4 to 10.
	 */
	protected static final int START_X = 6, START_Y = 4;
	
	/** Types of 'goodies'*/
	protected static final int BUNNY = 1, CARROT = 2;
	
	/** Array of item and adjacent item counts*/
	protected int [] m_bunnies = null, m_adjbuns = null;
	
	/** Images*/
	protected ImageIcon m_bunnyIcon = null;
	protected ImageIcon m_carrotIcon = null;
	
	/** Timer for growth*/
	protected Timer m_growTimer = null;
	
	/** Player stuff*/
	protected int m_currPlayer = 0, m_currMoves = 0;

	/** Creates the world*/
	public GameLife_World(Random random)
	{	setLayout(null);
		setBorder(BorderFactory.createRaisedBevelBorder());
		addMouseListener(this);
		
		m_bunnyIcon = MainOptions.loadIcon("bunny");
		m_carrotIcon = MainOptions.loadIcon("carrot");
		
		// Initialise the lists
		m_bunnies = new int[NUM_X * NUM_Y];
		for (int i=0; i<NUM_X * NUM_Y; i++)
			m_bunnies[i] = 0;
		
		// Set up carrots
		for (int i=0; i<4; i++)
		{	int pos = random.nextInt(NUM_X * NUM_Y);
			// Positions are drawn independently, so two picks can land on the same cell and leave
			// fewer than four carrots.
			m_bunnies[pos] = CARROT;
		}
	
		// Set up initial bunny in the centre
		m_bunnies[NUM_Y/2*NUM_X+NUM_X/2] = BUNNY;
	}
	
	/** Toggles a bunny within the starting area*/
	public void mouseClicked(MouseEvent event)
	{	if (m_growTimer!=null)
			return;
		
		Insets insets = getInsets();
		// Pixel offsets inside the border divide down to a column and a row; clicks outside the
		// starting area are dropped.
		int j = (event.getX() - insets.left)/SCALE;
		if ((j<START_X)||(j>=START_X+START_WIDTH))
			return;
		int i = (event.getY() - insets.top)/SCALE;
		if ((i<START_Y)||(i>=START_Y+START_HEIGHT))
			return;
		int pos = i * NUM_X + j;
		
		// Carrot cells match neither case, so clicks never remove them.
		switch (m_bunnies[pos])
		{case 0:
			m_bunnies[pos] = BUNNY;
			break;
		case BUNNY:
			m_bunnies[pos] = 0;
			break;
		}
		repaint();
	}
	
	/** Empty implementations of MouseListener methods*/
	public void mousePressed(MouseEvent event)
	{}
	/** Empty implementations of MouseListener methods*/
	public void mouseReleased(MouseEvent event)
	{}
	/** Empty implementations of MouseListener methods*/
	public void mouseEntered(MouseEvent event)
	{}
	/** Empty implementations of MouseListener methods*/
	public void mouseExited(MouseEvent event)
	{}
	
	/** Starts rabbits growing*/
	public void start()
	{	/** Wait 0.5 seconds*/
		m_growTimer = new Timer(500, this);
		m_growTimer.start();

		// The first step runs immediately instead of after the first 500 ms.
		grow();
	}
	
	/** Stops growth*/
	public void stop()
	{	if (m_growTimer!=null)
			m_growTimer.stop();
		// Nulling the timer lets clicks and the start-area highlight return.
		m_growTimer = null;
	}
	
	/** Calls grow() after wait*/
	public void actionPerformed(ActionEvent evt)
	{	grow();
	}
	
	/** Grows another cycle*/
	protected void grow()
	{	if (m_adjbuns==null)
			m_adjbuns = new int[NUM_X * NUM_Y];
		// All neighbour counts are taken before any cell changes, so every cell updates from the
		// same generation. Neighbours are the eight surrounding cells, with no wrap at the edges.
		for (int i=0; i<NUM_X * NUM_Y; i++)
		{	int pos_x = i % NUM_X;
			int pos_y = i / NUM_X;

			m_adjbuns[i] = 0;
			for (int x = pos_x-1; x<=pos_x+1; x++)
			{	if ((x<0)||(x>=NUM_X))
					continue;

				for (int y = pos_y-1; y<=pos_y+1; y++)
				{	if ((y<0)||(y>=NUM_Y))
						continue;
					if ((x==pos_x)&&(y==pos_y))
						continue;
					if (m_bunnies[y * NUM_X + x]==BUNNY)
						m_adjbuns[i]++;
				}
			}
		}
		
		boolean noBunnies = true, noCarrots = true;
		// A bunny survives with 2 or 3 bunny neighbours. Any other cell, carrot included, becomes
		// a bunny with exactly 3, which is how carrots get eaten.
		for (int i=0; i<NUM_X * NUM_Y; i++)
		{	if (m_bunnies[i]==BUNNY)
			{	if ((m_adjbuns[i]<2)||(m_adjbuns[i]>3))
					m_bunnies[i] = 0;
			}
			else if (m_adjbuns[i]==3)
				m_bunnies[i] = BUNNY;
			
			if (m_bunnies[i]==BUNNY)
				noBunnies = false;
			if (m_bunnies[i]==CARROT)
				noCarrots = false;
		}

		repaint();
		
		// Carrots are checked first, so a step that clears the last carrot and the last bunny
		// counts as a win. The timer is stopped but kept non-null, which keeps clicks disabled
		// afterwards.
		if (noCarrots)
		{	m_growTimer.stop();
			// Outside a GameLife board no result is reported.
			GameLife board = (GameLife)SwingUtilities.getAncestorOfClass(GameLife.class, this);
			if (board==null)
				return;
			board.setFinished(true, "Your rabbits managed to eat all the carrots");
		}
		else if (noBunnies)
		{	m_growTimer.stop();
			GameLife board = (GameLife)SwingUtilities.getAncestorOfClass(GameLife.class, this);
			if (board==null)
				return;
			board.setFinished(false, "Your rabbits died off before eating all the carrots");
		}
	}
	
	/** Return preferred size*/
	public Dimension getPreferredSize()
	{	Insets insets = getInsets();
		
		// drawRect draws each cell one pixel wider and taller than SCALE, so extra pixels beyond
		// the insets and the 672 by 480 grid leave room for the last lines.
		int imax = 2+insets.left+WIDTH+insets.right;
		int jmax = 2+insets.top+HEIGHT+insets.bottom;
		return new Dimension(imax, jmax);
	}
	/** Return minimum size*/
	public Dimension getMinimumSize()
	{	return getPreferredSize();
	}
	/** Return maximum size*/
	public Dimension getMaximumSize()
	{	return getPreferredSize();
	}
	
	/** Implement drawing*/
	public void paintComponent(Graphics g)
	{	super.paintComponent(g);
		Insets insets = getInsets();

		g.setPaintMode();
		g.setColor(Color.GRAY);

		for (int i=0; i<NUM_X; i++)
		{	for (int j=0; j<NUM_Y; j++)
			{	// Fill rect
				// The starting area is filled white only while the run has not started.
				if ((m_growTimer==null)&&(i>=START_X)&&(i<(START_X+START_WIDTH))&&(j>=START_Y)&&(j<(START_Y+START_HEIGHT)))
				{	g.setColor(Color.WHITE);
					g.fillRect(insets.left+i*SCALE, insets.top+j*SCALE, SCALE,
						SCALE);
					g.setColor(Color.GRAY);
				}
				
				// Draw rect
				g.drawRect(insets.left+i*SCALE, insets.top+j*SCALE, SCALE, SCALE);
				
				// Draw 'filled in' squares
				if (m_bunnies[j*NUM_X+i]==BUNNY)
					m_bunnyIcon.paintIcon(this, g, insets.left+i*SCALE, insets.top+j*SCALE);
				if (m_bunnies[j*NUM_X+i]==CARROT)
					m_carrotIcon.paintIcon(this, g, insets.left+i*SCALE, insets.top+j*SCALE);
			}
		}
	}
}
