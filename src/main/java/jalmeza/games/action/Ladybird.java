/*
 * Runs a race of six ladybird tracks driven by two dice: one picks the ladybird and the other how
 * far it moves. start builds the tracks and the dice group with its roller, then starts a 200 ms
 * timer that animates every track. afterAction moves one ladybird per roll and ends the game when
 * a track finishes. The timer stops when the options turn animation off, when the board is
 * removed, or when the race is won.
 */
package jalmeza.games.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;
import jalmeza.panes.MainOptions;

/** Model of ladybird race*/
public class Ladybird extends GameBoard implements AncestorListener,
	ActionListener
{	protected static final String [] LADY_NAMES = new String[] {"GREEN", "BLUE",
		"PURPLE", "RED", "ORANGE", "YELLOW"};

	protected Ladybird_Track [] m_tracks = null;
	
	protected DiceRoller m_roller = null;
	protected Dice [] m_diceList = null;
	
	protected Timer m_animateTimer = null;
	
	/** Starts the game*/
	public void start()
	{	super.start();

		addAncestorListener(this);

		DiceGroup allGroup = new DiceGroup(true);
		allGroup.setBorder(BorderFactory.createEmptyBorder(32,8,8,8));
		
		// Create tracks
		m_tracks = new Ladybird_Track[6];
		for (int i=0; i<6; i++)
		{	Ladybird_Track track = new Ladybird_Track(i);
			track.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
			allGroup.add(track);
			
			m_tracks[i]= track;
		}
		
		// Create dice
		Dice ladyDice = new Dice(Dice.NONE, Dice.GRAY, "ladybirds", 6);
		ladyDice.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
		Dice moveDice = new Dice(Dice.NONE, Dice.RED, "dots", 6);
		moveDice.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
		Dice rollBtn = new Dice(Dice.NONE,Dice.GRAY,"misc",1);
		rollBtn.setValue(1);
		rollBtn.setHeld(true);
		rollBtn.setBorder(BorderFactory.createEmptyBorder(8,80,8,8));
		
		DiceGroup group = new DiceGroup(false);
		group.setBorder(BorderFactory.createEmptyBorder(32,8,8,8));
		
		group.add(ladyDice);
		group.add(moveDice);
		group.add(rollBtn);
		allGroup.add(group);

		m_board.add(allGroup);
		
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(group);
		rollBtn.setMarker(m_roller);

		m_diceList = DiceGroup.findDice(group);
		
		// A restarted game stops the old timer, so only one timer drives the animation.
		if (m_animateTimer!=null)
			m_animateTimer.stop();
		m_animateTimer = new Timer(200, this);
		m_animateTimer.start();
	}
	
	/** On a timer, animates some things*/
	public void actionPerformed(ActionEvent evt)
	{	if ((!MainOptions.getAnimate())||(MainOptions.getStopped()))
		{	m_animateTimer.stop();
			m_animateTimer = null;
		}
		
		for (int i=0; i<6; i++)
			m_tracks[i].animate();
	}
	
	/** Called after clicking action button*/
	protected void afterAction()
	{	if ((m_animateTimer==null)&&(MainOptions.getAnimate())&&(!MainOptions.getStopped()))
		{	m_animateTimer = new Timer(200, this);
			m_animateTimer.start();
		}
		
		// Moves only once per roll, because the roll count is reset after it is used.
		if (m_roller.getNumRolls()==0)
			return;
		m_roller.resetNumRolls();

		// Die faces 1 to 6 map to track indices 0 to 5, the order of LADY_NAMES. Example: faces 3
		// and 4 move the PURPLE ladybird four steps.
		int lady = m_diceList[0].getValue()-1;
		int move = m_diceList[1].getValue();
		Ladybird_Track track = m_tracks[lady];
		track.advance(move);
		
		// If not finished, no game progress
		if (!track.isFinished())
			return;
		
		// If this ladybird won, finish the game
		if (m_animateTimer!=null)
			m_animateTimer.stop();
		
		// The timer stopped above stays non-null, so later calls to afterAction do not restart it.
		// Every track that has not finished is marked failed before the win is reported.
		for (int i=0; i<6; i++)
		{	track = m_tracks[i];
			if (!track.isFinished())
				track.setFailed();
		}
		
		setFinished(true, "The "+LADY_NAMES[lady]+" ladybird won the race");
	}
	
	/** Stops the animation when removed*/
	public void ancestorRemoved(AncestorEvent event)
	{	if (m_animateTimer!=null)
			m_animateTimer.stop();
		m_animateTimer = null;
	}

	/** Ignore this event*/
	public void ancestorAdded(AncestorEvent event)
	{}
	/** Ignore this event*/
	public void ancestorMoved(AncestorEvent event)
	{}
}
