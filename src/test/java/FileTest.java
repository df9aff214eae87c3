/*
 * Saves and opens ".gt" projects through the file choosers, in a temporary directory. A saved file
 * starts with the line "GTP 2003" and holds the order as "O,3". The same project is reopened and
 * compared knot by knot and point by point. Failures are also covered: a save that cannot be
 * written, and a file that is no project.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Bestand > Opslaan als, Opslaan and Open of ".gt" projects.
 */
class FileTest extends Gui {

	@TempDir
	File dir;

	private int documents() {
		return Gui.get(() -> frame.desktop.getAllFrames().length);
	}

	@Test
	void savedProjectOpensWithItsPointsKnotsOrderAndZoom() throws Exception {
		Document doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120);
		Gui.bSpline(doc, 3);
		Gui.edt(() -> frame.doZoom(2.0));
		Gui.later(frame::doSaveAs);
		// The name is given without extension; the saved file is plan.gt.
		Gui.choose("Bestand opslaan", new File(dir, "plan"));
		File file = new File(dir, "plan.gt");
		Gui.waitFor(() -> doc.getTitle().equals("plan.gt"));
		String text = new String(Files.readAllBytes(file.toPath()));
		assertTrue(text.startsWith("GTP 2003\r\n"));
		assertTrue(text.contains("O,3\r\n"));

		Gui.edt(() -> doc.getData().setPoint(0, new Point(50, 50)));
		assertEquals("plan.gt *", doc.getTitle());
		// Opslaan writes to the known file without a chooser and clears the " *".
		Gui.edt(frame::doSave);
		assertEquals("plan.gt", doc.getTitle());

		Gui.later(frame::doOpen);
		Gui.choose("Grafisch project laden", file);
		Gui.waitFor(() -> documents() == 2);
		// The opened document is whichever frame is not doc.
		Data opened = Gui.get(() -> {
			for (JInternalFrame f : frame.desktop.getAllFrames())
				if (f != doc)
					return ((Document) f).getData();
			return null;
		});
		Data saved = doc.getData();
		assertEquals(3, opened.getOrder());
		assertEquals(2.0, opened.getZoomX(), 1e-9);
		assertEquals(saved.getNodesCount(), opened.getNodesCount());
		for (int i = 0; i < saved.getNodesCount(); i++)
			assertEquals(saved.getNodes()[i].getT(), opened.getNodes()[i].getT(), 1e-12);
		for (int i = 0; i < 4; i++)
			assertEquals(saved.getPoint(i).getY(), opened.getPoint(i).getY(), 1e-12);
		// The change saved by Opslaan is present in the reopened project.
		assertEquals(50, opened.getPoint(0).getX(), 1e-12);
	}

	@Test
	void aFailedSaveIsReportedAndKeepsTheDocumentOpen() throws Exception {
		Document doc = Gui.newDocument(frame, 100, 200, 200, 100);
		// A directory named map.gt makes writing the project fail.
		new File(dir, "map.gt").mkdir();
		Gui.later(frame::doSaveAs);
		Gui.choose("Bestand opslaan", new File(dir, "map"));
		assertTrue(Gui.answer("Bestand opslaan", "OK").contains("niet opgeslagen"));
		assertTrue(doc.getTitle().endsWith(" *"));

		Gui.later(frame::doClose);
		// "Ja" tries to save again, which fails, so the document stays open.
		Gui.answer("Openen", "Ja");
		Gui.answer("Bestand opslaan", "OK");
		assertEquals(1, documents());
	}

	@Test
	void aFileThatIsNotAProjectOpensNoDocument() throws Exception {
		File text = new File(dir, "notities.gt");
		Files.write(text.toPath(), "boodschappen\r\n".getBytes());
		Gui.later(frame::doOpen);
		Gui.choose("Grafisch project laden", text);
		assertTrue(Gui.answer("Bestand laden", "OK").contains("ongeldige bestandsindeling"));
		assertEquals(0, documents());
		// A failed load leaves the file unchanged.
		assertEquals("boodschappen\r\n", new String(Files.readAllBytes(text.toPath())));

		// Loading a missing file directly throws FileNotFoundException rather than showing a
		// dialog.
		assertThrows(java.io.FileNotFoundException.class,
				() -> Document.load(frame, new File(dir, "weg.gt")));
	}
}
