import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.UIManager;

import jalmeza.panes.MainMenuBar;
import jalmeza.panes.MainOptions;
import jalmeza.panes.MainPane;

/**
Main class for the applet version of {@linkplain JalmeZa "Patience Pack"}
that allows a game to be run within a web browser.
<br>
Extends: <b>JApplet</b><br>
Extended By: <b>none</b><br>
Implements: <b>none</b><br>
Class Accessor: <b>none</b><br>
@see JalmeZa
@see MainPane
*/
public class JalmeZaApplet extends JApplet
{
	/** Default constructor for creating a new <code>JalmeZaApplet</code> object. */
	public JalmeZaApplet() { }
	/**
	Returns a brief applet description.
	@return applet information text
	*/
	public String getAppletInfo()
	{
		String str =
		  "Patience Pack 7.0.1\n\n"+
		  "Copyright 1992-2004 \u00a9 Sample Author\n\n"+
		  "Collection of different patience and solitaire games.";
		return str;
	}
	/**
	Set menu look and feel and add the menu bar and a new <code>MainPane</code>.
	@see #start()
	@see #stop()
	*/
	public void init()
	{
		// set menu look and feel
		try
		{
			// This is set before any component is added, so the menu bar and pane use the system
			// look. A failure keeps the default.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception exc) { }

		// cannot start applet if expired
		if(MainOptions.expired())
			return;

		// add menu to applet
		setJMenuBar(new MainMenuBar(false));

		// add main pane to applet
		Container cont = getContentPane();
		// This is reached only when not expired. An expired applet stays empty, though start() and
		// stop() still change the stopped state.
		cont.add(new MainPane());
	}
	/**
	Resume applet when loaded.
	@see #stop()
	@see MainOptions#setStopped(boolean)
	*/
	public void start()
		{ MainOptions.setStopped(false); }
	/**
	Pause applet when unloaded.
	@see #start()
	@see MainOptions#setStopped(boolean)
	*/
	public void stop()
		{ MainOptions.setStopped(true); }
}
