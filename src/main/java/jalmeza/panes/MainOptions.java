package jalmeza.panes;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// This MainOptions static class contains some package options. Some table
// and card back options are available to the player, and the settings are
// saved to a configuration file.

public class MainOptions
{
    
    // =========================================================================
    // CONSTANTS
    
    // We may not always want cheat features like information dumping.
    public static final boolean CAN_CHEAT = false;
    /**
     * Always false, whatever CAN_CHEAT is, because the second operand is false.
     */
    public static final boolean DUMP_IMAGE = (CAN_CHEAT && false);
    
    // Expiry date settings.
    public static final int EXPIRE_YEAR = 0;
    public static final int EXPIRE_MONTH = 2;
    public static final int EXPIRE_DAY = 29;
    
    // Names for a variety of different card backing styles.
    public static final String CARD_CHOICE[] =
    {
        "Purple", "Olive", "Gray", "Blue Chain",
        "Mountains", "Roses", "Fish", "Robot"
    };
    
    /**
     * Must stay parallel to TABLE_TOPS: same length and "---" at the same index, since choice n
     * reads TABLE_TOPS[n-1].
     */
    public static final String TABLE_CHOICE[] =
    {
        "Red", "Green", "Blue", "Gold", "Silver", "---",
        "Wood", "Stone", "Brick", "Marble", "Satin", "Floor", "Tiles"
    };
    
    /**
     * Entries starting with "#" are colours for Color.decode; the others name GIF files under
     * resources/table/.
     */
    protected static final String TABLE_TOPS[] =
    {
        "#800000", "#008000", "#000080", "#FFC000", "#C0C0C0",
        "---", "wood", "stone", "brick", "marble", "satin", "floor", "tiles"
    };
    
    // =========================================================================
    // DATA
    
    protected static int m_cardBack = 1;
    /**
     * Indices are 1-based, matching menu choice numbers; the default table 2 is "Green".
     */
    protected static int m_tableNum = 2;
    protected static boolean m_terms = false;
    protected static boolean m_animate = true;
    protected static boolean m_sound = true;
    /**
     * Silences sound without touching the saved sound setting; never written to the file.
     */
    protected static boolean m_stopped = false;
    
    /**
     * Only one clip is kept; starting a new one stops the old.
     */
    protected static AudioClip m_soundClip = null;
    
    /**
     * Stays null until loadDefaults, and saveDefaults does nothing while it is null.
     */
    protected static String m_cfgFile = null;
    
    // =========================================================================
    // SETTINGS
    
    // Load settings from a configuration file.
    public static void loadDefaults (String cfgFile)
    {
        m_cfgFile = cfgFile;
        Properties props = new Properties();
        // A missing or unreadable file leaves props empty, so every setting keeps its current
        // value.
        try (FileInputStream in = new FileInputStream(m_cfgFile)) {
            props.load(in);
        } catch (Exception e) { }
        
        // Each setting falls back to its current field value when absent or invalid.
        m_terms =
            loadBool(props, "terms", m_terms);
        m_cardBack =
            loadInt(props, "cards", CARD_CHOICE.length, m_cardBack);
        m_tableNum =
            loadInt(props, "table", TABLE_CHOICE.length, m_tableNum);
        m_animate =
            loadBool(props, "animate", m_animate);
        m_sound =
            loadBool(props, "sound", m_sound);
        
    } /* loadDefaults */
    
    // Load an integer value from a properties list with limits.
    protected static int loadInt (Properties props, String name,
        int maxVal, int defVal)
    {
        // Accepts 1 to maxVal inclusive; with maxVal 8, "0", "9", "x" or an empty value all give
        // defVal.
        try {
            String str = props.getProperty(name);
            if (str == null || str.length() == 0) {
                return defVal;
            }
            int val = Integer.parseInt(str);
            if (val <= 0 || val > maxVal) {
                return defVal;
            }
            return val;
        } catch (Exception e) {
            return defVal;
        }
    } /* loadInt */
    
    // Load a boolean true/false value from a properties list.
    protected static boolean loadBool (Properties props, String name,
        boolean defVal)
    {
        try {
            String str = props.getProperty(name);
            if (str == null || str.length() == 0) {
                return defVal;
            }
            // Only the first character counts, case-insensitive: "Yes" and "TRUE" give true, "off"
            // gives defVal.
            switch (str.toLowerCase().charAt(0)) {
                case '1': return true;
                case '0': return false;
                case 'y': return true;
                case 'n': return false;
                case 't': return true;
                case 'f': return false;
            }
            return defVal;
        } catch (Exception e) {
            return defVal;
        }
    } /* loadBool */
    
    // Save settings to the configuration file.
    public static void saveDefaults ()
    {
        if (m_cfgFile == null) {
            return;
        }
        
        Properties props = new Properties();
        props.setProperty("cards", ""+m_cardBack);
        props.setProperty("table", ""+m_tableNum);
        // Written as "true" or "false", which loadBool reads back by first letter.
        props.setProperty("terms", m_terms ? "true" : "false");
        props.setProperty("animate", m_animate ? "true" : "false");
        props.setProperty("sound", m_sound ? "true" : "false");
        
        // Rewrites the whole file with all five keys; write failures are ignored.
        try (FileOutputStream out = new FileOutputStream(m_cfgFile)) {
            props.store(out,
                "Default configuration settings for Patience Pack");
        } catch (Exception e) { }
        
    } /* saveDefaults */
    
    // Set/get the card-back index.
    public static void setCardBack (int cardBack)
    {
        // Out-of-range values are ignored and nothing is saved; every accepted change rewrites the
        // file.
        if (cardBack <= 0 || cardBack > CARD_CHOICE.length) {
            return;
        }
        m_cardBack = cardBack;
        saveDefaults();
    } /* setCardBack */
    public static int getCardBack () { return m_cardBack; }
    
    // Set/get the table-fabric index.
    public static void setTableNum (int tableNum)
    {
        if (tableNum <= 0 || tableNum > TABLE_CHOICE.length) {
            return;
        }
        m_tableNum = tableNum;
        saveDefaults();
    } /* setTableNum */
    public static int getTableNum () { return m_tableNum; }
    
    // Fetch the color for table-fabric
    // (or lookup the corresponding table-photo image).
    public static Color getTableColor ()
    {
        // m_tableNum is 1-based, e.g. 2 reads TABLE_TOPS[1], "#008000"; image entries get mid-gray
        // as their colour.
        String color = TABLE_TOPS[m_tableNum-1];
        if (!color.startsWith("#")) {
            color = "#808080";
        }
        return Color.decode(color);
    } /* getTableColor */
    public static Icon getTableImage ()
    {
        String name = TABLE_TOPS[m_tableNum-1];
        // Colour tables have no image; e.g. 7 loads "resources/table/wood.gif".
        if (name.startsWith("#")) {
            return null;
        }
        try {
            String imagePath = "resources/table/"+name+".gif";
            ClassLoader loader = (new MainOptions()).getClass().getClassLoader();
            URL imageUrl = loader.getResource(imagePath);
            // A missing resource gives a null URL, which ends in the catch and returns null.
            return new ImageIcon(imageUrl);
        } catch (Exception e) {
            System.out.println("Error " + e.toString());
            return null;
        }
        
    } /* getTableImage */
    
    // Load an image which might be some sort of dialog-box icon.
    public static ImageIcon loadIcon (String iconName)
    {
        try {
            String imagePath = iconName + ".gif";
            // Bare names go under resources/icons/, e.g. "warn" becomes
            // "resources/icons/warn.gif"; names with a '/' are used as a path from the classpath
            // root.
            if (imagePath.indexOf('/') < 0) {
                imagePath = "resources/icons/" + imagePath;
            }
            ClassLoader loader = (new MainOptions()).getClass().getClassLoader();
            URL imageUrl = loader.getResource(imagePath);
            return new ImageIcon(imageUrl);
        } catch (Exception e) {
            System.out.println("Error " + e.toString());
            return null;
        }
        
    } /* loadIcon */
    
    // Expiry is not enforced; never expired.
    public static boolean expired ()
    {
        return false;
    } /* expired */
    
    // Set/get the agreement to the terms.
    public static void setTerms (boolean terms)
    {
        m_terms = terms;
        saveDefaults();
    }
    public static boolean getTerms () { return m_terms; }
    
    // Set/get the animation style for card movements.
    public static void setAnimate (boolean animate)
    {
        m_animate = animate;
        saveDefaults();
    }
    public static boolean getAnimate () { return m_animate; }
    
    // Set/get the turning the sound off/on.
    public static void setSound (boolean sound)
    {
        m_sound = sound;
        saveDefaults();
    }
    public static boolean getSound () { return m_sound; }
    
    // Set/get the stopped status of the sound.
    public static void setStopped (boolean stopped)
    {
        // Not saved, unlike the other setters.
        m_stopped = stopped;
    }
    public static boolean getStopped () { return m_stopped; }
    
    // Start-up a new sound clip to be playing.
    public static void playSound (String name)
    {
        // Plays only when sound is on and not stopped.
        if (!getSound() || getStopped()) {
            return;
        }
        String soundPath = "resources/sounds/" + name + ".wav";
        ClassLoader loader = (new MainOptions()).getClass().getClassLoader();
        URL soundUrl = loader.getResource(soundPath);
        AudioClip newClip = Applet.newAudioClip(soundUrl);
        // The old clip is stopped before the new one starts, so sounds never overlap.
        if (m_soundClip != null) m_soundClip.stop();
        m_soundClip = newClip;
        m_soundClip.play();
    } /* playSound */
    
} /* MainOptions */
