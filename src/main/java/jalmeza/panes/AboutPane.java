package jalmeza.panes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;

// about box; HTML display of static text over the whole parent, like MainPane_Help

public class AboutPane extends HelpPanel implements ComponentListener {
	protected boolean m_parentListenerSet = false;

	public AboutPane() {
		super();

		// make it inset from layered pane
		setBorder(BorderFactory.createEmptyBorder(96,160,96,160));
	}

	public void showAbout() {
		// needs a parent for its size
		if (getParent() == null)
			return;

		// get resize events
		if (!m_parentListenerSet) {
			getParent().addComponentListener(this);
			m_parentListenerSet = true;
		}

		setAboutSize();

		String text = "<html><body><center><h2>Patience Pack</h2>"
			+ "<p>Version " + MainPane.VERSION + "</p>"
			+ "<p>" + MainPane.COPYRIGHT + "</p></center></body></html>";
		showHelpBox(makeTextBox(text));
		setVisible(true);
	}

	public void componentResized(ComponentEvent e) {
		setAboutSize();
	}
	public void componentShown(ComponentEvent e) { }
	public void componentHidden(ComponentEvent e) { }
	public void componentMoved(ComponentEvent e) { }

	protected void setAboutSize() {
		Container parent = getParent();
		if (parent == null)
			return;

		// covers the whole parent; the empty border gives the visible inset
		setBounds(0,0,parent.getWidth(),parent.getHeight());
		revalidate();
	}

} // class AboutPane
