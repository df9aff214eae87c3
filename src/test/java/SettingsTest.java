/*
 * Each test opens the settings dialog, collects its colour rows in the order they are shown, and
 * disposes of the dialog afterwards. One test applies colours and a point radius with Toepassen
 * and then OK. It then saves them to a temporary environment.ini and reads them back into a new
 * GraphicsEnvironment. The other test checks that Standaard only resets the rows and that Esc
 * closes the dialog without applying them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Beeld > Instellingen: colours and point radius, with OK, Toepassen, Standaard and Esc.
 */
class SettingsTest extends Gui {
	private Environment env;
	private JDialog dialog;
	private List<ColorPanel> colours;

	@TempDir
	File dir;

	@BeforeEach
	void open() {
		env = frame.getEnvironment();
		// showSettings shows a modal dialog and does not return until it closes, so it is queued
		// instead of awaited.
		Gui.later(frame::showSettings);
		dialog = Gui.dialog("Instellingen", false);
		colours = new ArrayList<>();
		// Only the content pane's direct children are taken, in their order; row() relies on that
		// order.
		Gui.edt(() -> {
			for (java.awt.Component c : dialog.getContentPane().getComponents())
				if (c instanceof ColorPanel)
					colours.add((ColorPanel) c);
		});
	}

	@AfterEach
	void close() {
		Gui.edt(dialog::dispose);
	}

	/** The row of the dialog, in the order in which it shows them. */
	private ColorPanel row(String name) {
		// An unknown name gives index −1, and colours.get then throws.
		int i = List.of("Punten", "Geselecteerd punt", "Verbindingslijnen", "Curve", "Reele knopen",
				"Virtuele knopen", "Weergave knopen", "Hulpconstructie", "Bézier representatie",
				"Achtergrond", "Assen").indexOf(name);
		return colours.get(i);
	}

	@Test
	void toepassenAndOkApplyTheChoicesThatAreKeptInTheSettingsFile() throws Exception {
		Document doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120);
		Gui.bSpline(doc, 3);
		Gui.edt(() -> doc.showBezier(true));
		Gui.edt(() -> {
			row("Bézier representatie").setColor(Color.magenta);
			row("Curve").setColor(Color.pink);
			// Selecting combo entry 3 gives the point radius of 20 checked at 708.
			Gui.find(dialog.getContentPane(), JComboBox.class).setSelectedIndex(3);
		});
		Gui.click(dialog.getContentPane(), "Toepassen");
		// The button is clicked through a queued call, so the test waits for the colour to arrive.
		Gui.waitFor(() -> env.getBezierColor().equals(Color.magenta));
		// Toepassen applies the choices but leaves the dialog open; OK closes it.
		assertTrue(dialog.isShowing());
		assertEquals(Color.pink, env.getCurveColor());
		assertEquals(20, env.getNodeRadius());
		// The Bézier representation's third point is painted in the newly applied colour.
		assertEquals(Color.magenta, Gui.pixel(doc, ((BSpline) doc.getAlgoritme()).calcBezier()[2]));

		Gui.edt(() -> row("Assen").setColor(Color.cyan));
		Gui.click(dialog.getContentPane(), "OK");
		Gui.waitFor(() -> !dialog.isShowing());
		assertEquals(Color.cyan, env.getAxColor());

		File ini = new File(dir, "environment.ini");
		env.save(ini);
		// A fresh environment loaded from the file shows that the choices were written out, not
		// just held in memory.
		Environment restarted = new GraphicsEnvironment();
		restarted.load(ini);
		assertEquals(Color.magenta, restarted.getBezierColor());
		assertEquals(Color.cyan, restarted.getAxColor());
		assertEquals(20, restarted.getNodeRadius());
	}

	@Test
	void standaardResetsTheRowsAndEscLeavesTheSettings() {
		Gui.edt(() -> env.setBezierColor(Color.magenta));
		Gui.edt(() -> row("Punten").setColor(Color.white));
		Gui.click(dialog.getContentPane(), "Standaard");
		// Standaard resets the rows to a new environment's defaults, while env keeps magenta until
		// the choices are applied.
		Gui.waitFor(() -> row("Bézier representatie").getColor().equals(new GraphicsEnvironment().getBezierColor()));
		assertEquals(new GraphicsEnvironment().getPointColor(), row("Punten").getColor());
		assertEquals(Color.magenta, env.getBezierColor());

		// Esc is sent as a key press on the root pane.
		Gui.edt(() -> dialog.getRootPane().dispatchEvent(new KeyEvent(dialog.getRootPane(),
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		Gui.waitFor(() -> !dialog.isShowing());
		assertEquals(Color.magenta, env.getBezierColor());
		// The white chosen for Punten was never applied.
		assertFalse(env.getPointColor().equals(Color.white));
	}
}
