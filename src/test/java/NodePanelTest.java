import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Beeld > Toon knopenvector (F4) and Toon hulpconstructie (Ctrl+H): the knot panel under the
 * drawing, and the construction's parameter picked there or on the curve.
 */
class NodePanelTest extends Gui {
	private Document doc;
	private NodePanel panel;
	private int y;

	@BeforeEach
	void open() {
		doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120, 500, 220);
	}

	private void showPanel() {
		Gui.edt(frame::doShowNodesVector);
		Gui.edt(doc::validate);
		panel = Gui.get(() -> Gui.find(doc.getContentPane(), NodePanel.class));
		assertTrue(panel.isShowing());
		y = panel.getHeight() / 2;
	}

	private int x(double t) {
		return (int) (t * (panel.getWidth() - 2 * Document.LEFT)) + Document.LEFT;
	}

	private double pixel() {
		return 1.0 / (panel.getWidth() - 2 * Document.LEFT);
	}

	private double t(int i) {
		return doc.getData().getNodes()[i].getT();
	}

	@Test
	void bSplineKnotsArePickedDraggedInsertedAndRemoved() {
		Gui.bSpline(doc, 3);
		showPanel();
		Gui.edt(frame::doShowHulpconstructie);
		// Left of the curve's range [2/7, 5/7] the click is ignored and the panel keeps waiting.
		Gui.click(panel, x(0.1), y, 1, MouseEvent.BUTTON1);
		assertTrue(doc.getHulpT() < 0);
		Gui.click(panel, x(0.5), y, 1, MouseEvent.BUTTON1);
		assertEquals(0.5, doc.getHulpT(), pixel());

		Gui.drag(panel, x(4 / 7.0), y, x(0.6), y);
		assertEquals(0.6, t(4), 2 * pixel());
		Gui.edt(doc::undo);
		assertEquals(4 / 7.0, t(4), 1e-9);

		Point before = doc.getAlgoritme().calcPoint(0.65);
		Gui.click(panel, x(0.5), y, 2, MouseEvent.BUTTON1);
		assertEquals(9, doc.getData().getNodesCount());
		assertEquals(0.5, t(4), pixel());
		assertEquals(before.getX(), doc.getAlgoritme().calcPoint(0.65).getX(), 1e-6);

		Gui.click(panel, x(t(4)), y, 1, MouseEvent.BUTTON3);
		assertEquals(8, doc.getData().getNodesCount());
		assertEquals(5, doc.getData().getPointsCount());
		Gui.edt(doc::undo);
		assertEquals(9, doc.getData().getNodesCount());
	}

	@Test
	void bSplineRefusesInsertionOutsideItsDomainAndRemovalItForbids() {
		Gui.bSpline(doc, 3);
		showPanel();
		Gui.click(panel, x(0.1), y, 2, MouseEvent.BUTTON1);
		assertEquals(8, doc.getData().getNodesCount());
		// Uniform knots: canRemoveNode refuses t = 0, before nodes[k-2] = 1/7.
		Gui.click(panel, x(0), y, 1, MouseEvent.BUTTON3);
		assertEquals(8, doc.getData().getNodesCount());

		// With as many points as the order a removal would leave too few points for it.
		Gui.later(doc::tekenBSpline);
		Gui.enter(Gui.dialog("Teken B-spline", false), "5", "OK");
		Gui.waitFor(() -> doc.getData().getOrder() == 5);
		Gui.click(panel, x(t(4)), y, 1, MouseEvent.BUTTON3);
		assertEquals(10, doc.getData().getNodesCount());
		assertEquals(5, doc.getData().getPointsCount());
		Gui.paint(doc.getDrawPanel());
	}

	@Test
	void lagrangeKnotsKeepTheirOrderAndTakeTheirPointAlong() {
		Gui.edt(frame::doLagrange);
		showPanel();
		// The knot at 0.5 follows the mouse to 0.65, but not past its neighbour at 0.75.
		Gui.drag(panel, x(0.5), y, x(0.8), y);
		assertEquals(0.65, t(2), 2 * pixel());

		Gui.click(panel, x(0.5), y, 2, MouseEvent.BUTTON1);
		assertEquals(6, doc.getData().getPointsCount());
		Gui.click(panel, x(t(4)), y, 1, MouseEvent.BUTTON3);
		assertEquals(5, doc.getData().getPointsCount());
		assertEquals(500, doc.getData().getPoint(4).getX(), 1e-9);
		assertEquals(1, t(4), 1e-9);

		// Lagrange's curve runs from its first to its last knot.
		Gui.edt(frame::doShowHulpconstructie);
		Gui.click(panel, x(0.1), y, 1, MouseEvent.BUTTON1);
		assertEquals(0.1, doc.getHulpT(), pixel());

		// A knot moved past its neighbour trades places with it.
		Node passed = Gui.get(() -> doc.getData().moveNode(doc.getData().getNodes()[1], 0.6));
		assertEquals(0.5, passed.getT(), 1e-9);
		assertEquals(0.5, t(1), 1e-9);
		assertEquals(0.6, t(2), 1e-9);
	}

	@Test
	void constructionIsPickedOnTheCurve() {
		Gui.bSpline(doc, 3);
		Gui.edt(frame::doShowHulpconstructie);
		Point p = doc.getAlgoritme().calcPoint(0.45);
		Gui.click(doc.getDrawPanel(), (int) p.getX(), (int) p.getY(), 1, MouseEvent.BUTTON1);
		assertEquals(0.45, doc.getHulpT(), 0.005);
		assertEquals(5, doc.getData().getPointsCount());
		Point[][] c = doc.getAlgoritme().tempConstruct(doc.getHulpT());
		assertEquals(Document.tempColor2, Gui.pixel(doc, c[2][0]));
		assertEquals(frame.getEnvironment().getTempColor(), Gui.pixel(doc, c[1][0]));
	}
}
