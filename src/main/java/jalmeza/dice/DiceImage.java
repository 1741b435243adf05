package jalmeza.dice;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This class constructs a dice image JLabel from resources/dice/&lt;dirName&gt;/&lt;value&gt;.gif
 */
public class DiceImage extends JLabel {
	/**
	 * Constructs a label holding an image in the dice/<dirName> subtree.
	 * @param dirName the name of the directory within resources/dice that images are in
	 * @param value the value of the dice
	 */
	public DiceImage(String dirName,int value) {
		/* Create an icon using the image in my gif file.*/
		try {
			/* guard against a missing image file */ 
			String imagePath="resources/dice/"+dirName+"/"+value+".gif";
			// The path is resolved from the classpath root, e.g. dirName "colors" and value 2 give
			// resources/dice/colors/2.gif.
			URL imageUrl=getClass().getClassLoader().getResource(imagePath);
			setIcon(new ImageIcon(imageUrl));
		} catch (Exception e) {
			// Any exception is printed and leaves the label without an icon; the constructor
			// itself does not throw.
			System.out.println("Error "+e.toString());
		}
	}
}
