package jalmeza.dice;

import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * This class handles a lineup of Dice in a J/GUI container
 */
public class DiceGroup extends JPanel {
	/**
	 * Constructs a panel holding dice.
	 * @param vertical true if vertical dice; false if horizontal
	 */
	public DiceGroup(boolean vertical) {
		// Vertical groups stack children top to bottom; createDiceGrid uses one to stack its rows.
		int axis = vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS;
		setLayout(new BoxLayout(this, axis));
		// Transparent so the board shows through around the dice.
		setOpaque(false);
	}
  
	/**
	 * Creates a horizontal group panel. Adds a blank border
	 * of the specified amount to each dice in group 
	 * (2*diceSpread pixels between the dices).
	 * @param num the number of dice
	 * @param diceSpread the amount of space to allocate between each dice
	 * @param base the base color for this die
	 * @param color the color of the frame of the die
	 * @param face the type of face (ex: DOTS, DIGITS)
	 * @param maxValue the maximum value of this die
	 * @return the new group panel
	 */
	public static DiceGroup createDiceRow(int num,int diceSpread, int base, int color,String face,int maxValue) {
		DiceGroup group=new DiceGroup(false);

		for (int i=0;i<num;i++) {
			Dice dice=new Dice(base,color,face,maxValue);
			// The same border on all sides puts neighbours 2*diceSpread apart, e.g. a spread of 4
			// gives 8 pixels.
			dice.setBorder(BorderFactory.createEmptyBorder(diceSpread,diceSpread,diceSpread,diceSpread));
			group.add(dice);
		}
		return group;
	}
   
	/**
	 * Creates a vertical dice panel of rows. 
	 * Adds a blank border of the specified amount to each dice
	 * in panel (2*diceSpread pixels between the dices)
	 * @param rows the number of rows
	 * @param cols the number of dice along a row
	 * @param diceSpread the amount of space to allocate between each dice
	 * @param base the base color for this die
	 * @param color the color of the frame of the die
	 * @param face the type of face (ex: DOTS, DIGITS)
	 * @param maxValue the maximum value of this die
	 * @return the new group panel
	 */
	public static DiceGroup createDiceGrid(int rows,int cols,
											int diceSpread, 
											int base, int color,String face,int maxValue) {
		DiceGroup group=new DiceGroup(true);
     
		for (int i=0;i<rows;i++) {
			// Each row is its own horizontal DiceGroup, nested inside the vertical one; findDice
			// walks through both levels.
			DiceGroup rowGroup=createDiceRow(cols,diceSpread,base,color,face,maxValue);
			group.add(rowGroup);
		}
		return group;
	} 
    
	/**
	 * Returns all dice below the specified container
	 * @param cont the container to search in
	 * @return a list of dice, in component order
	 */
	public static Dice[] findDice(Container cont) {
		// if it is a dice itself, we are done
		if (cont instanceof Dice) {
			// Stops here, so the image labels inside a die are never searched.
			Dice[] list=new Dice[1];
			list[0]=(Dice)cont;
			return list;
		}
		
		// get all dice in children
		Dice[] list=new Dice[0];
		Component children[]=cont.getComponents();
		for (int i=0;i<children.length;i++) {
			// Every Swing component is a Container, so every child is searched, depth first.
			if (children[i] instanceof Container) {
				Container child=(Container)children[i];
				Dice[] childList=findDice(child);
				// grow the list to append the child's dice
				Dice[] newList=new Dice[list.length+childList.length];
				System.arraycopy(list,0,newList,0,list.length);
				System.arraycopy(childList,0,newList,list.length,childList.length);
				list=newList;
			}
		}
		return list;
	}
  
	/**
	 * Returns the position of a dice in the specified container
	 * @param dice the dice to find in the container
	 * @param cont the container to search in, or dice's parent if null
	 * @return the position of the dice starting with 0 for the first one, or -1 if not found
	 */
	public static int dicePos(Dice dice,Container cont) {
		// With a null container the position is counted within the die's parent, e.g. its row in a
		// grid.
		if (cont==null) cont=dice.getParent();
		
		Dice[] list=findDice(cont);
		for (int i=0;i<list.length;i++) {
			// Matches by identity; -1 when the die is not under cont.
			if (dice==list[i]) return i;
		}
		return -1;
	}
}
