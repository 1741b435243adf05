import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jalmeza.panes.MainMenuBar;
import jalmeza.panes.MainOptions;
import jalmeza.panes.MainPane;

/**
Main class for the "Patience Pack" application.
<br>
Extends: <b>JFrame</b><br>
Extended By: <b>none</b><br>
Implements: <b>WindowListener</b><br>
Class Accessor: <b>none</b><br>
*/
public class JalmeZa extends JFrame implements WindowListener
{
	/**
	Main method that creates a new <code>JalmeZa</code> object.
	<br><b>NOTE:</b> exits if {@linkplain MainOptions#expired() expired}.
	*/
	public static void main(String args[])
	{
		// set menu look and feel
		try
		{
			// The system look and feel is set before any component is built, so the splash and the
			// frame both use it. Any failure is ignored and the default look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception exc) { }

		// exit if expired
		if(MainOptions.expired())
			System.exit(0);

		// show splash
		JWindow splash = new JWindow();
		// The splash stays on screen while the constructor below builds and shows the frame,
		// because both run on the main thread one after the other.
		JLabel splashImage = new JLabel(MainOptions.loadIcon("splash"));
		Border border1 = BorderFactory.createRaisedBevelBorder();
		Border border2 = BorderFactory.createLoweredBevelBorder();
		Border border12 = BorderFactory.createCompoundBorder(border1, border2);
		splashImage.setBorder(border12);
		Container cont = splash.getContentPane();
		cont.setBackground(MainOptions.getTableColor());
		cont.add(splashImage);
		splash.pack();
		// Passing null centres the splash on the screen. It must follow pack() so the window size
		// is already known.
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);

		// create new application
		new JalmeZa();

		// dispose of splash
		splash.setVisible(false);
		// The splash is released only after the frame is already visible.
		splash.dispose();
	}
	/** Default constructor for creating a new <code>JalmeZa</code> object. */
	public JalmeZa()
	{
		// creates the frame
		super("Patience Pack");

		// set frame icon
		ImageIcon icon = MainOptions.loadIcon("cards_sm");
		// loadIcon may return null, and then the frame keeps the default icon.
		if(icon != null)
			setIconImage(icon.getImage());

		// load defaults
		MainOptions.loadDefaults("jalmeza.cfg");

		// add menu to frame
		setJMenuBar(new MainMenuBar(true));

		// add main pane to frame
		MainPane pane = new MainPane();
		Container cont = getContentPane();
		cont.add(pane);

		// add as window listener
		addWindowListener(this);

		// shows frame
		pack();
		// Centring must follow pack(), which sizes the frame from getPreferredSize, e.g. 880x640.
		setLocationRelativeTo(null);
		setVisible(true);

		// show terms and conditions, if needed
		if(!MainOptions.getTerms())
		{
			// The terms appear over the visible frame. The flag is set straight after, so they are
			// shown only while getTerms() is false.
			pane.showHelp("terms");
			MainOptions.setTerms(true);
		}
	}
	/**
	Override to set preferred frame size to {@code 880x640}.
	@return preferred <code>JalmeZa</code> size
	*/
	public Dimension getPreferredSize()
		{ return new Dimension(880, 640); }
	/**
	Exits application when window is closed.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	*/
	public void windowClosing(WindowEvent event)
		{ System.exit(0); }
	/**
	Exits application when window is closed.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	*/
	public void windowClosed(WindowEvent event)
		{ System.exit(0); }
	/**
	Enable system when window is de-iconified.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	@see MainOptions#setStopped(boolean)
	*/
	public void windowDeiconified(WindowEvent event)
		{ MainOptions.setStopped(false); }
	/**
	Disable system when window is iconified.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	@see MainOptions#setStopped(boolean)
	*/
	public void windowIconified(WindowEvent event)
		{ MainOptions.setStopped(true); }
	/**
	Does nothing.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	*/
	public void windowActivated(WindowEvent event) { }
	/**
	Does nothing.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	*/
	public void windowDeactivated(WindowEvent event) { }
	/**
	Does nothing.
	<br><b>NOTE:</b> required by <code>WindowListener</code> interface.
	@param event <code>WindowEvent</code> passed by system
	*/
	public void windowOpened(WindowEvent event) { }
}
