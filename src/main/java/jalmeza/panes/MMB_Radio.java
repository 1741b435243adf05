/*
 * Describes a list of mutually exclusive menu choices; MainMenuBar adds each label of m_list as a
 * radio item in m_btnGrp, with "---" as a separator.
 */
package jalmeza.panes;

import javax.swing.ButtonGroup;

class MMB_Radio
    extends
      MMB_Item
{
    
    protected String[] m_list = null;
    protected ButtonGroup m_btnGrp = null;
    /**
     * One-based, and "---" entries count, so in TABLE_CHOICE the value 7 selects Wood.
     */
    protected int m_selected = 0;
    
    public MMB_Radio (MMB_Menu menu, String[] list, int action,
                      ButtonGroup btnGrp, int selected)
    {
        super(menu, "", 0, null, action, false);
        m_list = list;
        m_btnGrp = btnGrp;
        m_selected = selected;
    }
    
    public String[] getList () { return m_list; }
    public ButtonGroup getButtonGroup () { return m_btnGrp; }
    public int getSelected () { return m_selected; }
    
} /* MMB_Radio */
