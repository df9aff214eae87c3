import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;

import javax.print.PrintServiceLookup;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Bestand > Afdrukken: page 1 the drawing, page 2 the weight graphs while their frame is open.
 */
class PrintTest extends Gui {
	private Document doc;

	@BeforeEach
	void open() {
		doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120, 500, 220);
		Gui.bSpline(doc, 3);
	}

	/** Prints the page onto an image; null when there is no such page. */
	private BufferedImage page(int index) {
		PageFormat format = new PageFormat();
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		int answer = Gui.get(() -> doc.print(img.getGraphics(), format, index));
		return answer == Printable.PAGE_EXISTS ? img : null;
	}

	private static boolean shows(BufferedImage img, java.awt.Color color) {
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB())
					return true;
		return false;
	}

	@Test
	void theWeightGraphsMakeASecondPageWhileTheirFrameIsOpen() {
		Gui.edt(() -> doc.showNodesVector(true));
		assertEquals(1, doc.getNumberOfPages());
		assertTrue(shows(page(0), frame.getEnvironment().getCurveColor()));
		assertTrue(shows(page(0), frame.getEnvironment().getRealNodeColor()));
		assertEquals(null, page(1));

		Gui.edt(frame::doShowGraph);
		assertEquals(2, doc.getNumberOfPages());
		// The first point's weight graph has the first default colour.
		assertTrue(shows(page(1), frame.getEnvironment().getDefaultColors()[0]));
		assertEquals(null, page(2));

		// Without a curve the knot vector is left off the page.
		Document plain = Gui.newDocument(frame, 100, 100, 200, 200);
		Gui.edt(() -> plain.showNodesVector(true));
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, (int) Gui.get(() -> plain.print(img.getGraphics(), new PageFormat(), 0)));
	}

	@Test
	void afdrukkenPrintsBothPagesOnThePrinter() throws Exception {
		assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "no printer set up");
		File out = new File(System.getProperty("user.home"), "PDF");
		// cups-pdf names files after the job number, which a restarted CUPS may hand out again.
		long start = System.currentTimeMillis() - 1000;
		Gui.edt(frame::doShowGraph);
		Gui.edt(frame::doPrint);
		// The print dialog, whatever the title in this locale.
		JDialog dialog = Gui.dialog(null, false);
		Gui.later(() -> dialog.getRootPane().getDefaultButton().doClick());
		long end = System.currentTimeMillis() + 60000;
		String pdf = null;
		while (pdf == null && System.currentTimeMillis() < end) {
			Gui.sleep(200);
			for (File file : out.listFiles() == null ? new File[0] : out.listFiles()) {
				if (file.lastModified() < start)
					continue;
				String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
				if (text.contains("%%EOF"))
					pdf = text;
			}
		}
		assertTrue(pdf != null, "no PDF printed");
		assertEquals(2, pdf.split("/Type */Page\\b").length - 1);
	}
}
