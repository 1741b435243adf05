package jalmeza.dice;

import javax.swing.JLayeredPane;

/** 
  * This class handles a single die in a display
  */
public class Dice extends JLayeredPane {
	/**
	  * The dice is a square of a fixed size, the width 
	  */
	public static final int DICEWIDTH = 64;
	
	/**
	  * The dice is a square of a fixed size, the height 
	  */
	public static final int DICEHEIGHT = 64;
	
	/**
	  * The color-ids for dice; none
	  */ 
	public static final int NONE = 0;
	
	/**
	  * The dotted base color (tile-color)
	  */ 
	public static final int DOTTED = 1;
	
	/**
	  * Same as DOTTED
	  */ 
	public static final int GRAY = 1;
	
	/**
	  * The red color
	  */ 
	public static final int RED = 2;
	
	/**
	  * The blue color
	  */ 
	public static final int BLUE = 3;
	
	/**
	  * The green color
	  */ 
	public static final int GREEN = 4;
	
	/**
	  * The yellow color
	  */ 
	public static final int YELLOW = 5;
	
	/**
	  * The purple color
	  */ 
	public static final int PURPLE = 6;
	
	/**
	  * The orange color
	  */ 
	public static final int ORANGE = 7;
	
	/**
	  * The white color
	  */ 
	public static final int WHITE = 8;
	
	/**
	  * The default images for dice faces
	  */
	public static final String DOTS = "dots";
	
	/**
	  * The digit images for dice faces
	  */
	public static final String DIGITS = "digits";
	
	/**
	  * Miscellaneous images for dice faces
	  */
	public static final String MISCFACE = "misc";
	
	/** 
	  * Other images for dice faces
	  */
	public static final String DINOSAURS = "dinosaurs";
	
	/** 
	  * Other images for dice faces
	  */
	public static final String LADYBIRDS = "ladybirds";
		
	/**
	  * Layering priority of the BASE (background) layer
	  */
	protected static final Integer BASE_LAYER = new Integer(10);
	
	/**
	  * Layering priority of the COLOR (frame) layer
	  */
	protected static final Integer COLOR_LAYER = new Integer(20);
	
	/**
	  * Layering priority of the FACE (digit) layer
	  */
	protected static final Integer FACE_LAYER = new Integer(30);

	/**
	  * The background image of the dice; null if no base
	  */
	protected DiceImage m_baseImage = null;
	
	
	/**
	  * The color frame image of the dice; null if no frame
	  */
	protected DiceImage m_colorImage = null;
	
	/**
	  * The face digits image of the dice; null if no digit
	  */
	protected DiceImage m_faceImage = null;
	
	/**
	  * The current color of the dice (frame)
	  */
	protected int m_color = NONE;
	
	/**
	  * The string representing the current set of faces
	  */
	protected String m_face = DOTS;
	
	/**
	  * The maximum value for this dice (ex: 3 for a 3-sided die)
	  */
	protected int m_maxValue = 0;
	
	/**
	  * The value of this die; 0 for blank
	  */
	protected int m_value = 0;
	
	/**
	  * Whether this dice is held or not (when selected in a DiceMarker mode)
	  */
	protected boolean m_held = false;
	
	/**
	  * The marker for this dice (if any)
	  */
	protected DiceMarker m_marker = null;
	
	/**
	  * Construct a Dice. Puts up the BASE_LAYER image if base is specified
	  * @param base The base color for this die
	  * @param color The color of the frame of the die
	  * @param face The type of face for the die (ex: DOTS, DIGITS)
	  * @param maxValue The maximum value of this die
	  */
	public Dice(int base,int color,String face,int maxValue) {
		// put up simple layout so images appear at 0,0 automatically
		setLayout(new Dice_Layout());
		
		// now setup the images
		setBase(base);
		// setColor skips a color equal to m_color, which starts at NONE, so a NONE color adds no
		// frame. The value is still 0 here, so any frame is added hidden until setValue gives a
		// nonzero value.
		setColor(color);
		// Only stored here; no face image exists until setValue gives a positive value.
		m_face=face;
		m_maxValue=maxValue;
		
		// register with the shared mouse handler
		DiceEventMgr eventMgr=DiceEventMgr.getMgr();
		// Every die shares the one DiceEventMgr instance as its mouse listener.
		addMouseListener(eventMgr);
		
	}
	
	/** 
	  * Set the new base of the dice; removes any old base
	  * @param base The base color for this die
	  */
	public void setBase(int base) {
		// first remove old one
		if (m_baseImage!=null) {
			remove(m_baseImage);
			m_baseImage=null;
		}
		// NONE leaves the die without a base image, and hasBase then reports false.
		if (base==NONE) return;
		
		// make a new one
		m_baseImage=new DiceImage("bases",base);
		// Layer 10 keeps the base under the frame (20) and the face (30), whatever the order of
		// adding.
		add(m_baseImage,BASE_LAYER,0);
		
	}
	
	/**
	  * Returns if a base has been set for this dice
	  * @return true if has base; false otherwise
	  */
	public boolean hasBase() {
		return m_baseImage!=null;
	}
	
	/**
	  * Set the new color. Removes a previous one (if any)
	  * Only sets it visible if there is a face up
	  * @param color The color of the frame of the die
	  */
	public void setColor(int color) {
		// An unchanged color keeps the existing frame image instead of rebuilding it.
		if (color==m_color) return;
		
		m_color=color;
		if (m_colorImage!=null) {
			m_colorImage.setVisible(false);
			remove(m_colorImage);
			m_colorImage=null;
		}
		// m_color is already updated, so getColor reports NONE after this.
		if (color==NONE) return;
		
		m_colorImage=new DiceImage("colors",color);
		// Added hidden, then shown only while the die has a value, so a blank die (value 0) never
		// shows its frame.
		m_colorImage.setVisible(false);
		add(m_colorImage,COLOR_LAYER,0);
		
		m_colorImage.setVisible(m_value!=0);
	}
	
	/**
	  * Returns the current color of the Dice
	  * @return Integer color-id
	  */
	public int getColor() {
		return m_color;
	}
	
	/**
	  * Set the new face (ex: DOTS). Rebuilds the face image
	  * if there is a face up
	  * @param face The type of face for the die (ex: DOTS, DIGITS)
	  */
	public void setFace(String face) {
		m_face=face;
		if (m_value!=0) {
			// lets redo the image now
			int saveValue=getValue();
			// setValue ignores an unchanged value, so dropping to 0 first forces the face image to
			// be rebuilt from the new face set.
			setValue(0);	// force to rebuild image
			setValue(saveValue);
		}
	}
	
	/**
	  * Sets the maximum value for the Dice (ex: 3 for a 3-sided die)
	  * @param maxValue The maximum value of this die
	  */
	public void setMaxValue(int maxValue) {
		m_maxValue=maxValue;
	}
	
	/**
	  * Gets the maximum value for the Dice
	  * @return The maximum value for this die
	  */
	public int getMaxValue() {
		return m_maxValue;
	}
	
	/**
	  * Set the new value. Removes a previous one (if any)
	  * Only sets it visible if significant.
	  * @param value The die value
	  */
	public void setValue(int value) {
		if (value==m_value) return;
		
		m_value=value;
		
		// make color invisible for blank
		if (m_colorImage!=null) {
			// Only 0 hides the frame here; a negative value shows the frame but gets no face image
			// below.
			m_colorImage.setVisible(m_value!=0);
		}
		
		if (m_faceImage!=null) {
			m_faceImage.setVisible(false);
			remove(m_faceImage);
			m_faceImage=null;
		}
		
		if (m_value<=0) {
			return;
		}
		
		// The face set names the directory and the value names the file, e.g. DOTS with 4 loads
		// resources/dice/dots/4.gif.
		m_faceImage=new DiceImage(m_face,m_value);
		m_faceImage.setVisible(false);
		add(m_faceImage,FACE_LAYER,0);
		m_faceImage.setVisible(true);
	}
	
	/**
	  * Returns the current value of the Dice
	  * @return Die value
	  */
	public int getValue() {
		return m_value;
	}
	
	/**
	  * changes the value of the die by the amount specified,
	  * wrapping around at the maximum value
	  * @param value Amount to change the die by
	  */
	public void addValue(int value) {
		int newVal=getValue()+value;
		// Wraps into 1..max, e.g. max 6, value 5, add 3: ((8-1)%6)+1 = 2. A blank die plus 1 gives
		// 1. With max 0 or less no wrap happens.
		if (m_maxValue>0) newVal=((newVal-1)%m_maxValue)+1;
		setValue(newVal);
	}
	
	/**
	  * Set the marker for the dice
	  * @param marker the marker
	  */
	public void setMarker(DiceMarker marker) {
		m_marker=marker;
	}
	
	/**
	  * Get the marker for the dice
	  * @return the marker
	  */
	public DiceMarker getMarker() {
		return m_marker;
	}
	
	
	/**
	  * Set if the Dice is held (not re-rolled)
	  * @param held true if held; false otherwise
	  */
	public void setHeld(boolean held) {
		m_held=held;
	}
	
	/**
	  * Returns whether the die is held
	  * @return true if held; false otherwise
	  */
	public boolean isHeld() {
		return m_held;
	}
	
}
