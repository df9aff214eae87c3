/*
 * Starts a local HTTP server once for the whole class, opens the manual through the main window
 * and waits for its first page to load. It then follows the page's first link by firing an
 * activated hyperlink event, and checks that asking for the manual again reuses the open viewer.
 * All tests share the server process, which is destroyed after them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;
import java.net.URL;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Help > Handleiding, served by the manual's stand-in (stubs/www through python's http.server,
 * its host name resolved by stubs/hosts).
 */
class HelpTest extends Gui {
	private static Process server;

	@BeforeAll
	static void serve() throws Exception {
		// Without the basedir property, the site is looked up one directory above the working
		// directory.
		File www = new File(System.getProperty("basedir", ".."), "stubs/www");
		server = new ProcessBuilder("python3", "-m", "http.server", "--bind", "127.0.0.1", "80",
				"--directory", www.getPath()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls every 100 ms up to 100 times, about ten seconds in all, and returns at the first
		// socket that connects.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception e) {
				Gui.sleep(100);
			}
		}
	}

	@AfterAll
	static void stop() {
		server.destroy();
	}

	@Test
	void manualOpensOnItsFirstPageAndFollowsItsLinks() throws Exception {
		Gui.edt(frame::showHelp);
		// The viewer is an internal frame on the desktop, found depth first.
		HelpViewer viewer = Gui.get(() -> Gui.find(frame.desktop, HelpViewer.class));
		JTextPane pane = Gui.get(() -> Gui.find(viewer, JTextPane.class));
		Gui.waitFor(() -> pane.getText().contains("Beginnen"));
		// The viewer fills the desktop's full height.
		assertEquals(frame.desktop.getHeight(), viewer.getHeight());

		HTMLDocument.Iterator link = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A);
		// The href is resolved against the current page's URL, so a relative link becomes an
		// absolute target.
		URL target = new URL(pane.getPage(), (String) link.getAttributes().getAttribute(HTML.Attribute.HREF));
		// Imitates a click on the link.
		Gui.edt(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, target)));
		Gui.waitFor(() -> pane.getText().contains("Bewerken"));
		assertTrue(pane.getPage().toString().endsWith("/rug/graphcenter/menus.html"));

		// A second Handleiding brings the open viewer forward.
		Gui.edt(frame::showHelp);
		// The frame is new for each test, so one internal frame means the viewer was brought
		// forward rather than opened twice.
		assertEquals(1, Gui.get(() -> frame.desktop.getAllFrames().length));
	}
}
