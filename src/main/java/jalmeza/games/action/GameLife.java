package jalmeza.games.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jalmeza.dice.DiceGroup;
import jalmeza.games.GameBoard;

/** Implements Conway's "Game of Life"*/
public class GameLife extends GameBoard implements ActionListener,
	AncestorListener
{	protected GameLife_World m_world = null;
	protected JButton m_startBtn = null;
	
	/** Starts the game*/
	public void start()
	{	super.start();

		// Lets ancestorRemoved stop the world's timer when the board is removed.
		addAncestorListener(this);
		// Stopping the earlier world keeps a restarted game from running two.
		if (m_world!=null)
			m_world.stop();
		
		DiceGroup worldArea = new DiceGroup(false);
		worldArea.setBorder(BorderFactory.createEmptyBorder(16, 8, 16, 8));

		// The board's random source places the carrots.
		m_world = new GameLife_World(getRandom());
		worldArea.add(m_world);

		m_board.add(worldArea);

		m_startBtn = new JButton("Start");
		m_startBtn.setActionCommand("start");
		m_startBtn.addActionListener(this);
		m_board.add(m_startBtn);
	}
	
	/** Called after clicking action button*/
	public void afterAction()
	{
	}

	/** Starts the world growing*/
	public void actionPerformed(ActionEvent evt)
	{	m_startBtn.setEnabled(false);
		// The button is disabled first because each world start creates a new growth timer, and a
		// second click would leave the earlier one running.
		m_world.start();
	}

	/** Allows cleanup*/
	public void ancestorRemoved(AncestorEvent event)
	{	m_world.stop();
	}
	
	/** Ignore this event*/
	public void ancestorAdded(AncestorEvent event)
	{}

	/** Ignore this event*/
	public void ancestorMoved(AncestorEvent event)
	{}
}
