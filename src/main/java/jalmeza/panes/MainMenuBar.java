package jalmeza.panes;

import java.awt.Component;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Builds Swing menus from the definition tables and forwards each pick to MainPane as an (action,
 * choice) pair.
 */
public class MainMenuBar
    extends
      JMenuBar
    implements
      ActionListener
{
    
    // =========================================================================
    // CONSTANTS
    
    public static final int ACTION_NONE       = 0;
    /**
     * These numbers travel as digits inside action commands and are parsed back, so each must be a
     * distinct non-negative int; 0 is also the action of separators.
     */
    public static final int ACTION_NEWGAME    = 1;
    public static final int ACTION_RESTART    = 2;
    public static final int ACTION_ANOTHER    = 3;
    public static final int ACTION_CARDBACK   = 4;
    public static final int ACTION_TABLE      = 5;
    public static final int ACTION_OVERVIEW   = 6;
    public static final int ACTION_RULES      = 7;
    public static final int ACTION_MOREHELP   = 8;
    public static final int ACTION_ABOUT      = 9;
    public static final int ACTION_EXIT       = 10;
    public static final int ACTION_ANIMATE    = 11;
    public static final int ACTION_SOUND      = 12;
    public static final int ACTION_REFRESH    = 13;
    
    // =========================================================================
    // MENU-ITEM DEFINITIONS
    
    // All the top-level menu titles ...
    protected final MMB_Menu MENU_GAME = new MMB_Menu("Game",
        KeyEvent.VK_G);
    protected final MMB_Menu MENU_EFFECTS = new MMB_Menu("Effects",
        KeyEvent.VK_E);
    protected final MMB_Menu MENU_CARDS = new MMB_Menu("Cards",
        KeyEvent.VK_C);
    protected final MMB_Menu MENU_TABLE = new MMB_Menu("Table",
        KeyEvent.VK_T);
    protected final MMB_Menu MENU_HELP = new MMB_Menu("Help",
        KeyEvent.VK_H);
    
    // List of all the menubar's top-level menu titles.
    protected final MMB_Menu[] ALL_MENUS =
    {
        MENU_GAME,
        MENU_EFFECTS,
        MENU_CARDS,
        MENU_TABLE,
        MENU_HELP,
    };
    
    // Button-groups for selecting the card-back and table styles.
    protected final ButtonGroup CARD_GROUP = new ButtonGroup();
    /**
     * One group per menu makes its radio items mutually exclusive.
     */
    protected final ButtonGroup TABLE_GROUP = new ButtonGroup();
    
    // Keystroke definitions.
    protected final KeyStroke KEY_F1 = KeyStroke.getKeyStroke
        (KeyEvent.VK_F1, 0);
    protected final KeyStroke KEY_F5 = KeyStroke.getKeyStroke
        (KeyEvent.VK_F5, 0);
    protected final KeyStroke KEY_ALT_F4 = KeyStroke.getKeyStroke
        (KeyEvent.VK_F4, Event.ALT_MASK);
    protected final KeyStroke KEY_CTRL_A = KeyStroke.getKeyStroke
        (KeyEvent.VK_A, Event.CTRL_MASK);
    protected final KeyStroke KEY_CTRL_N = KeyStroke.getKeyStroke
        (KeyEvent.VK_N, Event.CTRL_MASK);
    /**
     * The MENU_ and KEY_ fields must stay declared above ALL_ITEMS, since instance fields
     * initialize in order and later ones would still be null. MainOptions values are read once,
     * when the menu bar is built.
     */
    protected final KeyStroke KEY_CTRL_R = KeyStroke.getKeyStroke
        (KeyEvent.VK_R, Event.CTRL_MASK);
    
    // List of all the menubar's drop-down menu items.
    protected final MMB_Item[] ALL_ITEMS =
    {
        new MMB_Item(MENU_GAME, "New Game", KeyEvent.VK_N, KEY_CTRL_N,
            ACTION_NEWGAME, true),
        new MMB_Item(MENU_GAME, "Replay Game", KeyEvent.VK_R, KEY_CTRL_R,
            ACTION_RESTART, true),
        new MMB_Item(MENU_GAME,  "---", 0, null, 0, false),
        new MMB_Item(MENU_GAME,  "Another Game", KeyEvent.VK_A, KEY_CTRL_A,
            ACTION_ANOTHER, false),
        new MMB_Checkbox(MENU_EFFECTS,  "Animation", KeyEvent.VK_A, null,
            ACTION_ANIMATE, MainOptions.getAnimate()),
        new MMB_Checkbox(MENU_EFFECTS,  "Sound", KeyEvent.VK_S, null,
            ACTION_SOUND, MainOptions.getSound()),
        new MMB_Item(MENU_EFFECTS,  "---", 0, null, 0, false),
        new MMB_Item(MENU_EFFECTS,  "Refresh", KeyEvent.VK_R, KEY_F5,
            ACTION_REFRESH, false),
        new MMB_Radio(MENU_CARDS, MainOptions.CARD_CHOICE, ACTION_CARDBACK,
            CARD_GROUP, MainOptions.getCardBack()),
        new MMB_Radio(MENU_TABLE, MainOptions.TABLE_CHOICE, ACTION_TABLE,
            TABLE_GROUP, MainOptions.getTableNum()),
        new MMB_Item(MENU_HELP, "Overview", KeyEvent.VK_O, null,
            ACTION_OVERVIEW, false),
        new MMB_Item(MENU_HELP, "Game Rules", KeyEvent.VK_R, KEY_F1,
            ACTION_RULES, true),
        new MMB_Item(MENU_HELP, "More ...", KeyEvent.VK_M, null,
            ACTION_MOREHELP, false),
        new MMB_Item(MENU_HELP, "---", 0, null, 0, false),
        new MMB_Item(MENU_HELP, "About JalmeZa", KeyEvent.VK_A, null,
            ACTION_ABOUT, false),
    };
    
    // =========================================================================
    // DATA
    
    // Some items which get enabled/disabled when a game is/isn't playing.
    protected ArrayList m_gameEnabled = new ArrayList();
    
    // The rightmost menu-title showing the game name.
    protected JMenu m_nameMenu = null;
    /**
     * Shown in the name menu whenever setGame gets null.
     */
    protected final String DEFAULT_NAME = "Patience Pack";
    
    // Optional menu item for exiting the application.
    protected final MMB_Item EXIT_DEFN = new MMB_Item(MENU_GAME,
        "Exit", KeyEvent.VK_X, KEY_ALT_F4, ACTION_EXIT, false);
    
    // =========================================================================
    // SETUP
    
    // Optionally add an "Exit" item after a separator to the first menu.
    public MainMenuBar (boolean withExit)
    {
        // ALL_MENUS order is the order on the bar; Exit goes at the end of the first menu, after a
        // separator.
        for (int i = 0; i < ALL_MENUS.length; i++) {
            JMenu menu = makeMenu(ALL_MENUS[i]);
            if (withExit && i == 0) {
                menu.addSeparator();
                // EXIT_DEFN is not in ALL_ITEMS, so it appears only through this call.
                addMenuItem(menu, EXIT_DEFN);
            }
            add(menu);
        }
        
        // Glue on both sides centres the name menu in the space left after the other menus.
        add(Box.createHorizontalGlue());
        
        m_nameMenu = new JMenu(DEFAULT_NAME);
        // A title only, with no items, so it is disabled.
        m_nameMenu.setEnabled(false);
        add(m_nameMenu);
        
        add(Box.createHorizontalGlue());
        
    } /* MainMenuBar */
    
    // Add all items associated with a particular menu.
    protected JMenu makeMenu (MMB_Menu menuDef)
    {
        JMenu menu = new JMenu(menuDef.getLabel());
        
        int mnemonic = menuDef.getMnemonic();
        if (mnemonic != 0) {
            menu.setMnemonic(mnemonic);
        }
        
        // Items keep ALL_ITEMS order and are matched to their menu by identity, not by label.
        for (int i = 0; i < ALL_ITEMS.length; i++) {
            MMB_Item itemDef = ALL_ITEMS[i];
            if (itemDef.getMenu() == menuDef) {
                String label = itemDef.getLabel();
                // The label is tested before the type, so any entry labelled "---" becomes a
                // separator.
                if (label.equals("---")) {
                    menu.addSeparator();
                }
                else if (itemDef instanceof MMB_Radio) {
                    addMenuRadio(menu, (MMB_Radio)itemDef);
                }
                else {
                    addMenuItem(menu, itemDef);
                }
            }
        }
        
        return menu;
        
    } /* makeMenu */
    
    // Add radio-items to a menu (actually a self-exclusive list of items).
    protected void addMenuRadio (JMenu menu, MMB_Radio radioDef)
    {
        String[] labels = radioDef.getList();
        int action = radioDef.getAction();
        ButtonGroup btnGroup = radioDef.getButtonGroup();
        int selected = radioDef.getSelected();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals("---")) {
                menu.addSeparator();
            }
            else {
                JMenuItem item = new JRadioButtonMenuItem
                    (labels[i], (i+1) == selected);
                btnGroup.add(item);
                // E.g. "Wood" in the table menu gets "action_5_7".
                item.setActionCommand("action_"+action+"_"+(i+1));
                item.addActionListener(this);
                menu.add(item);
            }
        }
    } /* addMenuRadio */
    
    // Add a specific item to a menu.
    protected void addMenuItem (JMenu menu, MMB_Item itemDef)
    {
        // Create the component for this particular menu item.
        JMenuItem item = null;
        if (itemDef instanceof MMB_Checkbox) {
            item = new JCheckBoxMenuItem
                (itemDef.getLabel(), ((MMB_Checkbox)itemDef).getChecked());
        }
        else {
            item = new JMenuItem(itemDef.getLabel());
        }
        
        // Add any keyboard mnemonic (underline) character.
        int mnemonic = itemDef.getMnemonic();
        if (mnemonic != 0) {
            item.setMnemonic(mnemonic);
        }
        
        // Add any keyboard shortcut accelerator to this item.
        KeyStroke keyStroke = itemDef.getKeyStroke();
        if (keyStroke != null) {
            item.setAccelerator(keyStroke);
        }
        
        // Encode the action number in the item's action command.
        item.setActionCommand("action_"+itemDef.getAction()+"_0");
        
        // Keep track of which menu-items must be enables/disabled when
        // a game starts (stops) being played.
        if (itemDef.isGameOnly()) {
            // Stays disabled until setGame gets a non-null name.
            item.setEnabled(false);
            m_gameEnabled.add(item);
        }
        
        // Route presses on this menu-item to this menu-bar.
        item.addActionListener(this);
        
        // Add the component into the menu.
        menu.add(item);
        
    } /* addMenuItem */
    
    // =========================================================================
    // INTERACTION
    
    // This is part of the ActionListener interface for handling presses
    // on the menu-bar items.
    public void actionPerformed (ActionEvent e)
    {
        Object source = e.getSource();
        String actionStr = e.getActionCommand();
        
        // find() matches anywhere in the command, e.g. "action_5_7" gives action 5 and choice 7;
        // commands without the pattern are ignored.
        Matcher matcher = Pattern.compile("action_(\\d+)_(\\d+)")
            .matcher(actionStr);
        if (!matcher.find()) {
            return;
        }
        int action = Integer.parseInt(matcher.group(1));
        int choice = Integer.parseInt(matcher.group(2));
        if (source instanceof JCheckBoxMenuItem) {
            // State after the click: 1 when checked, 0 when cleared.
            choice = ((JCheckBoxMenuItem)source).getState() ? 1 : 0;
        }
        
        // Now try to get access to the main panel ...
        Component[] comps = getRootPane().getContentPane().getComponents();
        MainPane mainPane = null;
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof MainPane) {
                mainPane = (MainPane) comps[i];
            }
        }
        
        // If we got access, pass off the menu-action to it.
        if (mainPane != null) {
            // With no MainPane found, the action is dropped silently.
            mainPane.menuAction(action, choice);
        }
        
    } /* actionPerformed */
    
    // Set the name of this particular game variation and enable/disable some
    // menu-items if a game is/isn't being played.
    public void setGame (String gameName)
    {
        Iterator itr = m_gameEnabled.iterator();
        while (itr.hasNext()) {
            JMenuItem item = (JMenuItem) itr.next();
            // Any non-null name enables these items, even an empty one; null disables them.
            item.setEnabled(gameName != null);
        }
        String name = gameName;
        if (name == null) name = DEFAULT_NAME;
        m_nameMenu.setText(name);
    }
    
} /* MainMenuBar */
