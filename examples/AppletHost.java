import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

// Does the part of a browser's applet plug-in for JalmeZaApplet, which these
// machines lack: a frame holding the applet, init() and start() when shown,
// stop() when the frame closes.
// Run: java -cp target/classes examples/AppletHost.java
public class AppletHost
{
	public static void main(String args[])
	{
		final JalmeZaApplet applet = new JalmeZaApplet();
		JFrame frame = new JFrame("JalmeZaApplet");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent event)
				{ applet.stop(); }
		});
		frame.getContentPane().add(applet);
		applet.init();
		frame.setSize(880, 640);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		applet.start();
	}
}
