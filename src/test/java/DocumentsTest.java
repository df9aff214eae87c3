/*
 * Checks document management: creating documents up to the limit of 25, closing them with a save
 * prompt, and leaving the program. Documents are found among the desktop's internal frames, and
 * the Vensters menu is checked to list one item per open document. For exit, a security manager
 * turns System.exit into a SecurityException carrying the status. That lets the test see the exit
 * code and the settings file that was written.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;

/**
 * Bestand > Nieuw, Sluiten and Exit, the window close and the Vensters menu.
 */
class DocumentsTest extends Gui {

	private Document[] documents() {
		return Gui.get(() -> {
			java.util.List<Document> docs = new java.util.ArrayList<>();
			// Keeps only Document frames; other internal frames are skipped.
			for (JInternalFrame f : frame.desktop.getAllFrames())
				if (f instanceof Document)
					docs.add((Document) f);
			return docs.toArray(new Document[0]);
		});
	}

	private Document titled(String title) {
		for (Document d : documents())
			if (d.getTitle().equals(title))
				return d;
		// Null when no document has this title.
		return null;
	}

	/** Picks the document in the Vensters menu. */
	private void select(String title) {
		Gui.edt(() -> {
			// Clicks every item whose text matches, as a user choosing the window.
			for (int i = 0; i < frame.windowMenu.getItemCount(); i++)
				if (frame.windowMenu.getItem(i).getText().equals(title))
					frame.windowMenu.getItem(i).doClick();
		});
	}

	private void closePrompt() {
		// The save prompt is titled "Openen"; closing its window cancels the close.
		JDialog prompt = Gui.dialog("Openen", true);
		Gui.edt(() -> prompt.dispatchEvent(new WindowEvent(prompt, WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	void newDocumentsCascadeUpToTwentyFive() {
		for (int i = 0; i < 25; i++)
			Gui.edt(frame::doNew);
		assertEquals(25, documents().length);
		// Each new document moves 25 pixels: (10) lies at 10 + 9 * 25 = 235, and (11) starts again
		// at 20.
		assertEquals(10, titled("Nieuw document (1)").getX());
		assertEquals(35, titled("Nieuw document (2)").getY());
		assertEquals(235, titled("Nieuw document (10)").getX());
		assertEquals(20, titled("Nieuw document (11)").getX());
		assertEquals(25, frame.windowMenu.getItemCount());

		// A 26th request only shows the warning; the count stays 25.
		Gui.later(frame::doNew);
		assertTrue(Gui.answer("Performantiewaarschuwing", "OK").contains("maximaal 25"));
		assertEquals(25, documents().length);
	}

	@Test
	void closeAsksToSaveAChangedDocumentAndVenstersFollows() {
		Document plain = Gui.newDocument(frame);
		// A document that holds a point counts as changed and gets " *" in its title.
		Document changed = Gui.newDocument(frame, 100, 100);
		assertEquals(2, frame.windowMenu.getItemCount());
		select("Nieuw document (1)");
		assertTrue(plain.isSelected());
		Gui.edt(frame::doClose);
		assertTrue(plain.isClosed());

		assertEquals(1, frame.windowMenu.getItemCount());
		select("Nieuw document (2) *");
		assertTrue(changed.isSelected());
		Gui.later(frame::doClose);
		closePrompt();
		// Lets the cancelled close finish before checking that the document is still open.
		Gui.edt(() -> { });
		assertFalse(changed.isClosed());
		Gui.later(frame::doClose);
		// "Nee" closes without saving.
		Gui.answer("Openen", "Nee");
		Gui.waitFor(changed::isClosed);
		assertFalse(frame.windowMenu.isEnabled());
	}

	@Test
	void exitClosesEveryDocumentAndWritesTheSettings() throws Exception {
		File ini = new File("environment.ini");
		ini.delete();
		Gui.newDocument(frame, 100, 100);
		Gui.edt(() -> frame.getEnvironment().setNodeRadius(20));
		AtomicReference<String> exit = new AtomicReference<>();
		// Permits everything except exit, which becomes an exception carrying the status.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// A window close whose save prompt is dismissed leaves the program as it was.
			Gui.later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			closePrompt();
			Gui.edt(() -> { });
			assertTrue(frame.isShowing());
			assertEquals(1, documents().length);
			// The settings are written only when the program really exits.
			assertFalse(ini.exists());

			Gui.later(() -> {
				try {
					frame.doExit();
				} catch (SecurityException e) {
					exit.set(e.getMessage());
				}
			});
			Gui.answer("Openen", "Nee");
			Gui.waitFor(() -> exit.get() != null);
		} finally {
			// Restored in finally so later tests run without the exit trap.
			System.setSecurityManager(null);
		}
		assertEquals("exit 0", exit.get());
		assertEquals(0, documents().length);
		// The node radius set above is saved as "R,20".
		assertTrue(new String(Files.readAllBytes(ini.toPath())).contains("R,20"));
		ini.delete();
	}
}
