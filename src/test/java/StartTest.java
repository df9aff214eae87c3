/*
 * One test runs GraphCenter.main on its own thread with an environment.ini written to the working
 * directory. It checks that the splash shows before the main window and that the main window takes
 * the file's settings. It also checks the menu titles, the first button's tooltip and the about
 * box. The other test runs ColorPanel.main and sets a colour through its chooser dialog.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

/**
 * The start (splash screen, then the main window with the settings of environment.ini), the about
 * box, and ColorPanel's own window.
 */
class StartTest {

	private static <T> T showing(Class<T> type) {
		return showing(type, null);
	}

	/**
	 * The title is read by casting to Frame, so a title can only be matched for frame types.
	 */
	private static <T> T showing(Class<T> type, String title) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((Frame) w).getTitle())))
				return type.cast(w);
		return null;
	}

	@Test
	void mainShowsTheSplashAndThenTheMainWindowWithItsSettings() throws Exception {
		File ini = new File("environment.ini");
		GraphicsEnvironment saved = new GraphicsEnvironment();
		saved.setNodeRadius(25);
		saved.setCurveColor(Color.pink);
		// main reads the file from the working directory; the finally block deletes it whatever
		// the outcome.
		saved.save(ini);
		try {
			Thread main = new Thread(() -> GraphCenter.main(new String[0]));
			main.start();
			Gui.waitFor(() -> showing(Splash.class) != null);
			// While the splash shows, the main window is not yet visible.
			assertTrue(showing(GraphFrame.class) == null);
			// After main returns, the splash is gone and the main window is showing.
			main.join();
			assertTrue(showing(Splash.class) == null);
			GraphFrame frame = showing(GraphFrame.class);
			assertEquals(25, frame.getEnvironment().getNodeRadius());
			assertEquals(Color.pink, frame.getEnvironment().getCurveColor());

			JMenuBar menus = frame.getJMenuBar();
			String[] titles = { "Bestand", "Bewerken", "Beeld", "Modus", "Vensters", "Help" };
			for (int i = 0; i < titles.length; i++)
				assertEquals(titles[i], menus.getMenu(i).getText());
			JButton nieuw = Gui.get(() -> Gui.find(frame.getContentPane(), JButton.class));
			assertEquals("Nieuwe document", nieuw.getToolTipText());

			// Item 2 of the Help menu opens a modal message, so the click is queued.
			Gui.later(() -> menus.getMenu(5).getItem(2).doClick());
			assertTrue(Gui.answer("Informatie...", "OK").contains("GraphCenter 2003"));
			// This class opens no frame per test, so it disposes of every frame that main opened.
			for (Frame f : Frame.getFrames())
				Gui.edt(f::dispose);
		} finally {
			ini.delete();
		}
	}

	@Test
	void colorPanelOpensItsOwnWindowAndTakesAChosenColour() {
		Gui.edt(() -> ColorPanel.main(new String[0]));
		JFrame window = Gui.get(() -> showing(JFrame.class, "Kleureninstellingen"));
		ColorPanel panel = (ColorPanel) window.getContentPane();
		// The panel starts out black.
		assertEquals(Color.BLACK, panel.getColor());

		Gui.click(panel, "Bewerken");
		javax.swing.JColorChooser chooser = Gui.get(() -> Gui.find(Gui.dialog("Verander kleur", false),
				javax.swing.JColorChooser.class));
		Gui.edt(() -> chooser.setColor(Color.orange));
		// The dialog is looked up again to press its OK button.
		Gui.click(Gui.dialog("Verander kleur", false), "OK");
		Gui.waitFor(() -> panel.getColor().equals(Color.orange));
		Gui.edt(window::dispose);
	}
}
