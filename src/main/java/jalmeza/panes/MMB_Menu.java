/*
 * Title and mnemonic of a top-level menu; items find their menu by reference, not by label.
 */
package jalmeza.panes;

class MMB_Menu
{
    
    protected String m_label = null;
    protected int m_mnemonic = -1;
    
    public MMB_Menu (String label, int mnemonic)
    {
        m_label = label;
        m_mnemonic = mnemonic;
    }
    
    public String getLabel () { return m_label; }
    public int getMnemonic () { return m_mnemonic; }
    
} /* MMB_Menu */
