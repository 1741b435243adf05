/*
 * Shows an HTML help page from resources/help as a transparent panel that covers its parent
 * container, with the help content inset by an empty border. The panel must be added to a parent
 * before show is called. It then listens to that parent, so each parent resize runs setHelpSize
 * again and the panel keeps filling it.
 */
package jalmeza.panes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

// very similar to about box; HTML display of static text

class MainPane_Help extends JPanel implements ComponentListener {
	protected boolean m_parentListenerSet = false;
	protected HelpPanel m_helpPanel = null;

	public MainPane_Help() {
		super();

		setOpaque(false);
		setLayout(new BorderLayout());

		m_helpPanel = new HelpPanel();
		// make it inset from layered pane
		m_helpPanel.setBorder(BorderFactory.createEmptyBorder(32,16,16,16));

		add(m_helpPanel);
	}

 	public void show(String which) {
		// Without a parent there is nothing to size against, so nothing loads and no listener is
		// registered.
		if (getParent() == null)
			return;

		// get resize events
		if (!m_parentListenerSet) {
			// The flag stops a second registration when show is called again on the same panel.
			getParent().addComponentListener(this);
			m_parentListenerSet = true;
		}
		
		setHelpSize();
		
		String url = "resources/help/" + which + ".html";

		m_helpPanel.showHelp(url);
	}

	public void componentResized(ComponentEvent e) {
		setHelpSize();
	}
	public void componentShown(ComponentEvent e) { }
	public void componentHidden(ComponentEvent e) { }
	public void componentMoved(ComponentEvent e) { }
	
	protected void setHelpSize() {
		Container parent = getParent();
		if (parent == null)
			return;
		
		Dimension size = getParent().getSize();
		// Fills the parent from its origin; for example, an 800x600 parent gives bounds
		// 0,0,800,600.
		setBounds(0,0,size.width,size.height);
		
		// activate resize
		if (isVisible()) {
			// turn off and on visibility
			setVisible(false);
			setVisible(true);
			requestFocus();
		}
	}
	

} // class MainPane_Help
