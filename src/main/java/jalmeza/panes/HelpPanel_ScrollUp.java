package jalmeza.panes;

import java.awt.Point;

import javax.swing.JScrollPane;

// This class assists with scroll-pane navigation.

class HelpPanel_ScrollUp
    implements
      Runnable
{
    // Scrollable window pane.
    protected JScrollPane m_scrollBox = null;
    
    public HelpPanel_ScrollUp (JScrollPane scrollBox)
    {
        m_scrollBox = scrollBox;
    }
    
    /**
     * Runs later on the event thread; (0, 0) is the top-left corner of the scrolled content.
     */
    public void run ()
    {
        m_scrollBox.getViewport().setViewPosition(new Point(0, 0));
    }
    
} /* HelpPanel_ScrollUp */
