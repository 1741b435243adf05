package jalmeza.games.action;

import java.awt.image.RGBImageFilter;
import java.util.Random;

// Alter the color of the image
class SnakeLadder_ColorChange extends RGBImageFilter
{
	/**
	 * 0 to 5 selects one ordering of the red, green and blue channels; 0 keeps the colours.
	 */
	protected int m_map = 0;

	public SnakeLadder_ColorChange(long num, Random random) {
		// Pick one of the remapping options
		m_map = random.nextInt(6);
	}

	// Alter the color of each pixel according to method
	public int filterRGB(int x, int y, int rgb) {
		int alpha = rgb & 0xff000000;
		int red = (rgb>>16) & 0x00ff;
		int green = (rgb>>8) & 0x00ff;
		int blue = rgb & 0x000ff;
		// Alpha and each channel sit in separate bits, so adding them acts as OR-ing.
		switch ( m_map ) {
			default:
			case 0:
				return alpha + (red<<16) + (green<<8) + blue;
			// Swaps red and blue: 0xFF102030 becomes 0xFF302010.
			case 1:
				return alpha + red + (green<<8) + (blue<<16);
			case 2:
				return alpha + red + (green<<16) + (blue<<8);
			case 3:
				return alpha + (red<<8) + green + (blue<<16);
			case 4:
				return alpha + (red<<8) + (green<<16) + blue;
			case 5:
				return alpha + (red<<16) + green + (blue<<8);
		}
	}
}
