import javax.swing.JFrame;

/**
 * Main class for the graphcenter. Its sole purpose is to display
 * a splashscreen when the program starts
 * 
 */
class GraphCenter extends JFrame {
	
	/**
	 * Display splashscreen when the program starts
	 */
	public GraphCenter() {
		// The frame itself is not made visible here; it is passed to Splash.
		new Splash("splash.jpg", this, 2000);
	}
	
	public static void main(String[] args) {
		new GraphCenter();
		new GraphFrame();
	}
}
