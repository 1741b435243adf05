/*
 * Describes a menu entry shown as a check box; MainMenuBar builds a JCheckBoxMenuItem from it,
 * ticked from m_checked.
 */
package jalmeza.panes;

import javax.swing.KeyStroke;

class MMB_Checkbox
    extends
      MMB_Item
{
    
    protected boolean m_checked = false;
    
    public MMB_Checkbox (MMB_Menu menu, String label, int mnemonic,
                         KeyStroke keyStroke, int action, boolean checked)
    {
        // Check boxes are never disabled between games.
        super(menu, label, mnemonic, keyStroke, action, false);
        m_checked = checked;
    }
    
    public boolean getChecked () { return m_checked; }
    
} /* MMB_Checkbox */
