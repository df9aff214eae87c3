/*
 * Each test starts from a document with points at (100,100) and (200,200), mostly reading point 1
 * as the reference. The tests cover zooming by click, by factor, by percentage and by rectangle,
 * rotation around a picked centre, and hiding the construction while dragging. They also cover
 * switching the look and feel and toggling the weight functions frame.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Beeld: zoom, free rotation, detailed dragging, the look and feel and the weight functions frame.
 */
class ViewTest extends Gui {
	private Document doc;
	private GraphPanel panel;

	@BeforeEach
	void open() {
		doc = Gui.newDocument(frame, 100, 100, 200, 200);
		panel = doc.getDrawPanel();
	}

	private void assertPoint(int i, double x, double y) {
		assertEquals(x, doc.getData().getPoint(i).getX(), 1e-6);
		assertEquals(y, doc.getData().getPoint(i).getY(), 1e-6);
	}

	@Test
	void zoomByClickByFactorByPercentageAndByRectangle() {
		Gui.edt(frame::doZoomIn);
		// Zoom-in scales by √2 about the clicked point (100,100), so (200,200) goes to 100 + 100√2
		// on both axes. Clicks in zoom mode add no point.
		Gui.click(panel, 100, 100, 1, MouseEvent.BUTTON1);
		assertPoint(1, 100 + 100 * Math.sqrt(2), 100 + 100 * Math.sqrt(2));
		Gui.edt(frame::doZoomOut);
		Gui.click(panel, 100, 100, 1, MouseEvent.BUTTON1);
		assertPoint(1, 200, 200);
		assertEquals(2, doc.getData().getPointsCount());

		// Factor 2 gives (400,400), and factor 1.0 gives (200,200) again, so the factor is taken
		// against the original scale rather than the current one.
		Gui.edt(() -> frame.doZoom(2.0));
		assertPoint(1, 400, 400);
		// Restoring one axis leaves the other as it is.
		Gui.edt(doc.getData()::restoreOrginalScaleX);
		// Restoring only the x scale brings x back to 200, while y stays at 400.
		assertPoint(1, 200, 400);
		Gui.edt(() -> frame.doZoom(1.0));
		assertPoint(1, 200, 200);

		Gui.edt(frame::doZoomCustom);
		// The click picks the centre and opens the modal percentage dialog, so it is queued.
		Gui.later(() -> Gui.click(panel, 100, 100, 1, MouseEvent.BUTTON1));
		Gui.enter(Gui.dialog("Zoom met procenten", false), "900", "OK");
		// 900 is refused with a message, after which the percentage dialog is asked again.
		assertTrue(Gui.answer("Zoom met procenten", "OK").contains("tussen 10 en 800"));
		Gui.enter(Gui.dialog("Zoom met procenten", false), "150", "OK");
		Gui.waitFor(() -> panel.getMode() == GraphPanel.DEFAULT);
		// At 150% about (100,100), the point (200,200) goes to 100 + 100·1.5 = 250.
		assertPoint(1, 250, 250);

		Gui.edt(frame::doZoomRectangle);
		// A rectangle without area zooms nothing.
		Gui.click(panel, 250, 250, 1, MouseEvent.BUTTON1);
		// A plain click makes a rectangle without area, which leaves the points as they are.
		assertPoint(1, 250, 250);
		// The panel's size is read before the zoom grows it.
		int w = Gui.get(panel::getWidth), h = Gui.get(panel::getHeight);
		Gui.drag(panel, 50, 50, 150, 100);
		// Point 0 at (100,100) lies 0 and 25 from the rectangle's centre (100,75). The centre
		// stays put while the offsets are scaled by w/100 and h/50.
		assertPoint(0, 100 + (100 - 100) * w / 100.0, 75 + 25 * h / 50.0);
		Gui.edt(frame::doUndo);
		// Undo reverts the rectangle zoom only, back to the 150% state.
		assertPoint(1, 250, 250);
	}

	@Test
	void rotateTurnsAroundThePickedCentreOverThePickedAngle() {
		Gui.edt(frame::doRotate);
		assertEquals(GraphPanel.ROTATE, panel.getMode());
		// Rotation takes two clicks: the first picks the centre, the second picks the angle.
		Gui.move(panel, 100, 100);
		Gui.click(panel, 100, 100, 1, MouseEvent.BUTTON1);
		Gui.move(panel, 200, 0);
		Gui.click(panel, 200, 0, 1, MouseEvent.BUTTON1);
		// 45 degrees, counterclockwise on the screen.
		assertPoint(1, 100 + 100 * Math.sqrt(2), 100);
		assertPoint(0, 100, 100);
		// Rotation ends in default mode and adds no points.
		assertEquals(GraphPanel.DEFAULT, panel.getMode());
		assertEquals(2, doc.getData().getPointsCount());
	}

	@Test
	void withoutDetailedDraggingTheConstructionHidesWhileDragging() {
		// A third point, so that the order-3 B-spline can be drawn.
		Gui.click(panel, 300, 100, 1, MouseEvent.BUTTON1);
		Gui.bSpline(doc, 3);
		Gui.edt(frame::doShowHulpconstructie);
		Gui.edt(() -> doc.setHulpT(0.5));
		Point c = doc.getAlgoritme().calcPoint(0.5);
		// The construction's last point shows in its second temp colour.
		assertEquals(Document.tempColor2, Gui.pixel(doc, c));
		Gui.edt(frame::doDetailedDrag);
		// A press without release leaves the drag in progress.
		Gui.mouse(panel, MouseEvent.MOUSE_PRESSED, 300, 100, 1, MouseEvent.BUTTON1);
		// Without detailed dragging, the construction is hidden while dragging.
		assertNotEquals(Document.tempColor2, Gui.pixel(doc, c));
		Gui.edt(frame::doDetailedDrag);
		// Toggling the setting back shows the construction again.
		assertEquals(Document.tempColor2, Gui.pixel(doc, c));
	}

	@Test
	void lookAndFeelIsJavaOrTheSystems() {
		Gui.edt(frame::doSetWindowsLayout);
		// The system look and feel, then the cross-platform Java one.
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
		Gui.edt(frame::doSetJavaLayout);
		assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	void weightFrameShowsTheCurrentDocumentsGraphs() {
		Gui.click(panel, 300, 100, 1, MouseEvent.BUTTON1);
		Gui.bSpline(doc, 3);
		Gui.edt(frame::doShowGraph);
		WeightFrame weights = Gui.get(() -> Gui.find(frame.desktop, WeightFrame.class));
		assertTrue(weights.isShowing());
		assertTrue(frame.isGraphVisible());
		FunctionPanel graphs = (FunctionPanel) weights.getContentPane();
		// The graphs of points 0 and 2 are drawn in default colours 0 and 2.
		int[] colours = { frame.getEnvironment().getDefaultColors()[0].getRGB(),
				frame.getEnvironment().getDefaultColors()[2].getRGB() };
		java.awt.image.BufferedImage img = Gui.paint(graphs);
		boolean[] seen = new boolean[2];
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				for (int i = 0; i < 2; i++)
					seen[i] |= img.getRGB(x, y) == colours[i];
		assertTrue(seen[0] && seen[1]);
		// In the domain the B-spline's weights add up to one.
		double sum = 0;
		// Inside the domain, the B-spline's weights at 0.5 add up to one.
		for (double w : doc.getAlgoritme().calcGraph(0.5))
			sum += w;
		assertEquals(1, sum, 1e-9);

		// A second doShowGraph hides the frame again.
		Gui.edt(frame::doShowGraph);
		assertFalse(frame.isGraphVisible());
		assertFalse(weights.isShowing());
	}
}
