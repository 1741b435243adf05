/*
 * Holds one menu entry's definition; MainMenuBar's makeMenu matches items to menus by reference on
 * m_menu and turns each into a Swing item.
 */
package jalmeza.panes;

import javax.swing.KeyStroke;

class MMB_Item
{
    
    protected MMB_Menu m_menu = null;
    protected String m_label = null;
    protected int m_mnemonic = -1;
    protected KeyStroke m_keyStroke = null;
    /**
     * Encoded as action_<n>_0 in the action command, which actionPerformed parses back and passes
     * to MainPane.
     */
    protected int m_action = 0;
    /**
     * Such items start disabled and are toggled by MainMenuBar.setGame.
     */
    protected boolean m_gameOnly = false;
    
    public MMB_Item (MMB_Menu menu, String label, int mnemonic,
                     KeyStroke keyStroke, int action, boolean gameOnly)
    {
        m_menu = menu;
        m_label = label;
        m_mnemonic = mnemonic;
        m_keyStroke = keyStroke;
        m_action = action;
        m_gameOnly = gameOnly;
    }
    
    public MMB_Menu getMenu () { return m_menu; }
    public String getLabel () { return m_label; }
    public int getMnemonic () { return m_mnemonic; }
    public KeyStroke getKeyStroke () { return m_keyStroke; }
    public int getAction () { return m_action; }
    public boolean isGameOnly () { return m_gameOnly; }
    
} /* MMB_Item */
