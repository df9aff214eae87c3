import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A window without decorations that shows a picture in the middle of the screen for a given time
 * and then closes itself.
 */
class Splash extends JWindow {

	/**
	 * Shows the picture and returns when it has been closed again.
	 * 
	 * @param file
	 *            the picture, by file name
	 * @param owner
	 *            the frame that owns the window
	 * @param millis
	 *            how long the picture is shown
	 */
	public Splash(String file, JFrame owner, int millis) {
		super(owner);
		getContentPane().add(new JLabel(new ImageIcon(file)));
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ex) {
			// Vroeger sluiten
		}
		dispose();
	}
}
