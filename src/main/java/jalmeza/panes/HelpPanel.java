package jalmeza.panes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// This class encapsulates the display of scrolling help information.

public class HelpPanel
    extends
      JPanel
    implements
      ActionListener,
      HyperlinkListener,
      MouseListener,
      MouseMotionListener
{

    // =========================================================================
    // DATA
    
    protected JPanel m_helpBox = null;
    /**
     * Built by makeTextBox and reused by hyperlinkUpdate, so link navigation replaces the text
     * without rebuilding the box.
     */
    protected JScrollPane m_scrollBox  = null;
    protected JTextPane m_textArea = null;
    
    // =========================================================================
    // SETUP
    
    public HelpPanel ()
    {
        // The panel itself paints nothing; only m_helpBox is opaque, so content underneath stays
        // visible around it.
        setOpaque(false);
        // add() without a constraint puts a component in CENTER, so the help box fills this panel.
        setLayout(new BorderLayout());
        
        // Don't let mouse events leak through to underlying components ...
        addMouseListener(this);
        // Registering listeners, even with empty bodies, makes this panel the target of mouse
        // events over its area, so components beneath it receive none.
        addMouseMotionListener(this);
        
    } /* HelpPanel */
    
    // =========================================================================
    // OPERATIONS
    
    // Show the help text from the given resource and make sure that we are
    // actually visible.
    public void showHelp (String helpPath)
    {
        // Get the help text from the desired location.
        String helpText = getHelpText(helpPath);
        
        // Create the text display box.
        JComponent textBox = makeTextBox(helpText);
        
        // Clear out any pre-existing display and use this one.
        showHelpBox(textBox);
        
        // Display the help overlay.
        setVisible(true);
        
    } /* showHelp */
    
    // Retrieve a text file as a single string.
    protected String getHelpText (String helpPath)
    {
        // Any failure, including a missing resource where getResource returns null, ends in the
        // catch, so callers always get displayable text.
        try {
            ClassLoader loader = getClass().getClassLoader();
            URL helpUrl = loader.getResource(helpPath);
            URLConnection conn = helpUrl.openConnection();
            InputStream in = conn.getInputStream();
            // No charset is given, so the platform default encoding is used.
            InputStreamReader reader = new InputStreamReader(in);
            StringBuffer strBuf = new StringBuffer();
            char[] readBuf = new char[1000];
            int readLen = -1;
            // read returns -1 only at end of stream; a zero count is skipped and reading
            // continues.
            while ((readLen = reader.read(readBuf)) >= 0) {
                if (readLen > 0) {
                    strBuf.append(readBuf, 0, readLen);
                }
            }
            reader.close();
            return new String(strBuf);
        } catch (Exception e) {
            System.out.println("Error " + e.toString());
            // This message is then shown in the pane as the help content.
            return "Failed to load help from "+helpPath;
        }
    } /* getHelpText */
    
    // Create a scrolling text-display box from some text.
    protected JComponent makeTextBox (String helpText)
    {
        // Create the actual text-display box.
        m_textArea = new JTextPane();
        // Insets are top 4, left 12, bottom 2, right 12.
        m_textArea.setBorder(BorderFactory.createEmptyBorder(4, 12, 2, 12));
        // Copied once at creation; later background changes to this panel are not followed.
        Color backgColor = getBackground();
        m_textArea.setBackground(backgColor);
        String mimeType = "text/html";
        // Must come before setText so the text is parsed as HTML rather than shown as plain text.
        m_textArea.setContentType(mimeType);
        m_textArea.setText(helpText);
        // A JEditorPane fires hyperlink events only when it is not editable, so hyperlinkUpdate
        // depends on this.
        m_textArea.setEditable(false);
        m_textArea.addHyperlinkListener(this);
        
        // Create the scroll-pane for the text-display box.
        m_scrollBox = new JScrollPane(m_textArea);
        // Deferred with invokeLater so it runs after the updates queued by setText, which could
        // otherwise move the view again.
        Runnable scrollUp = new HelpPanel_ScrollUp(m_scrollBox);
        SwingUtilities.invokeLater(scrollUp);
        return m_scrollBox;
        
    } /* makeTextBox */
    
    // Set up the help-display panel.
    protected void showHelpBox (JComponent textBox)
    {
        // First remove any pre-existing display box.
        if (m_helpBox != null) {
            // Each call builds a new box, so the old one is taken out first to keep only one in
            // the panel.
            m_helpBox.setVisible(false);
            remove(m_helpBox);
        }
        
        // Create a display panel containing the text we want to show.
        m_helpBox = new JPanel();
        m_helpBox.setLayout(new BorderLayout());
        // Opaque so the box covers what shows through the transparent outer panel.
        m_helpBox.setOpaque(true);
        m_helpBox.setAlignmentX(0.5f);
        add(m_helpBox);
        m_helpBox.add(textBox, BorderLayout.CENTER);
        
        // Add the standard close-button at the bottom.
        JPanel buttonArea = new JPanel();
        JButton button = new JButton("OK");
        // actionPerformed does not check this command; any action it receives closes the help.
        button.setActionCommand("close");
        button.addActionListener(this);
        buttonArea.add(button);
        buttonArea.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        m_helpBox.add(buttonArea, BorderLayout.SOUTH);
        
        // Set it up to look like a raised status box.
        Border raisedBevel  = BorderFactory.createRaisedBevelBorder();
        Border loweredBevel = BorderFactory.createLoweredBevelBorder();
        // The first argument is the outside border: raised outside, lowered inside.
        Border border = BorderFactory.createCompoundBorder
            (raisedBevel, loweredBevel);
        m_helpBox.setBorder(border);
        
    } /* showHelpBox */
    
    // =========================================================================
    // CALLBACKS
    
    // This method handles the press of the close button.
    public void actionPerformed (ActionEvent e)
    {
        // Remove the help display box before closing the display.
        if (m_helpBox != null) {
            m_helpBox.setVisible(false);
            // m_helpBox still points at the removed box; removing it again later does nothing,
            // since it is no longer a child.
            remove(m_helpBox);
        }
        
        // Cancel the general help panel.
        setVisible(false);
        
    } /* actionPerformed */
    
    // This method handles hyper-link events for /help navigation.
    public void hyperlinkUpdate (HyperlinkEvent e)
    {
        // Make sure this is a hyperlink activation.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            // Hover ENTERED and EXITED events are ignored; only clicks load a page.
            return;
        }
        
        // Generate the final resource path for this new help page location.
        String helpPath = e.getURL().toString();
        // Only a leading "file:" with its slashes is stripped, e.g. "file:/rules/intro.html"
        // becomes "rules/intro.html" and then "resources/help/rules/intro.html"; other schemes
        // keep their prefix and the load falls back to the failure message.
        helpPath = helpPath.replaceFirst("^file:/+", "");
        helpPath = "resources/help/" + helpPath;
        
        // Extract the text from the corresponding resource.
        String helpText = getHelpText(helpPath);
        
        // Set the JTextPane to this new help text.
        m_textArea.setText(helpText);
        
        // Scroll back to the top of the content display.
        // This requires some multi-threading hijinks.
        Runnable scrollUp = new HelpPanel_ScrollUp(m_scrollBox);
        SwingUtilities.invokeLater(scrollUp);
        
    } /* hyperlinkUpdate */
    
    public void mousePressed (MouseEvent event) { }
    public void mouseClicked (MouseEvent event) { }
    public void mouseReleased (MouseEvent event) { }
    public void mouseEntered (MouseEvent event) { }
    public void mouseExited (MouseEvent event) { }
    public void mouseDragged (MouseEvent event) { }
    public void mouseMoved (MouseEvent event) { }
    
} /* HelpPanel */
