/*
 * Each test starts from a new document with four clicked points. Most tests switch it to Lagrange
 * and check that the curve hits every point at its knot's parameter. The tests also check that the
 * weight functions sum to one, the shape of Neville's table, halving and uniform spreading of the
 * knots with undo, and the limits on moving a knot.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Modus > Teken Lagrange: the interpolating curve, its weight functions, Neville's construction
 * and its knot operations.
 */
class LagrangeTest extends Gui {
	private Document doc;

	@BeforeEach
	void open() {
		// Points (100,200), (200,100), (300,250) and (400,120); once Lagrange spreads them evenly,
		// the knots sit at 0, 1/3, 2/3 and 1.
		doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120);
	}

	/**
	 * Read afresh on each call, because doLagrange and bSpline replace the document's algorithm.
	 */
	private Algoritme lagrange() {
		return doc.getAlgoritme();
	}

	/**
	 * Needs one knot per point; the curve at knot i's parameter must land within 1e-6 of point i.
	 */
	private void assertThroughEveryPoint() {
		Node[] nodes = doc.getData().getNodes();
		Point[] points = doc.getData().getPoints();
		assertEquals(points.length, nodes.length);
		for (int i = 0; i < points.length; i++) {
			Point p = lagrange().calcPoint(nodes[i].getT());
			assertEquals(points[i].getX(), p.getX(), 1e-6);
			assertEquals(points[i].getY(), p.getY(), 1e-6);
		}
	}

	@Test
	void curvePassesThroughEveryPointAndFollowsNewPoints() throws Exception {
		Gui.edt(frame::doLagrange);
		assertTrue(lagrange() instanceof Lagrange);
		assertThroughEveryPoint();
		assertEquals(2 / 3.0, doc.getData().getNodes()[2].getT(), 1e-9);
		int[] x = lagrange().calculateCurveX();
		// The sampled x coordinates run from the first point's x to the last point's x.
		assertEquals(100, x[0]);
		assertEquals(400, x[x.length - 1]);

		Gui.click(doc.getDrawPanel(), 500, 220, 1, java.awt.event.MouseEvent.BUTTON1);
		assertEquals(5, doc.getData().getNodesCount());
		// With five points the knots are spread again at quarters, so knot 1 moves from 1/3 to
		// 0.25.
		assertEquals(0.25, doc.getData().getNodes()[1].getT(), 1e-9);
		assertThroughEveryPoint();
	}

	@Test
	void knotsLeftByABSplineAreSpreadAgain() {
		Gui.bSpline(doc, 3);
		Gui.edt(frame::doLagrange);
		// An order-3 B-spline leaves a knot vector longer than the points; switching back must
		// make the data valid again.
		assertTrue(lagrange().isValidData(doc.getData()));
		assertThroughEveryPoint();
	}

	@Test
	void fewerThanTwoPointsDrawNothingUntilTheSecondIsClicked() throws Exception {
		Document empty = Gui.newDocument(frame, 100, 100);
		Gui.edt(empty::tekenLagrange);
		// A single point is not enough for a Lagrange curve.
		assertFalse(empty.getAlgoritme().isValidData(empty.getData()));
		// Paints with the weight frame open while the data is still invalid.
		Gui.edt(() -> frame.doShowGraph());
		Gui.paint(frame.getContentPane());
		Gui.click(empty.getDrawPanel(), 200, 150, 1, java.awt.event.MouseEvent.BUTTON1);
		assertTrue(empty.getAlgoritme().isValidData(empty.getData()));
		Point[] curve = empty.getAlgoritme().calculateCurve();
		// Once the second point is clicked, the curve ends at its x of 200.
		assertEquals(200, curve[curve.length - 1].getX(), 1e-9);
	}

	@Test
	void weightsSumToOneAndNevilleEndsOnTheCurve() {
		Gui.edt(frame::doLagrange);
		// Sample 8 is t = 0.8, where the weight of the knot at 1/3 is
		// 0.8·(0.8−2/3)·(0.8−1)/((1/3)(−1/3)(−2/3)) ≈ −0.29, hence the negative check at 370.
		double[][] graphs = lagrange().calcGraphs(0, 1, 0.1);
		assertEquals(4, graphs.length);
		for (int j = 0; j < graphs[0].length; j++) {
			double sum = 0;
			for (double[] g : graphs)
				sum += g[j];
			assertEquals(1, sum, 1e-9);
		}
		assertTrue(graphs[1][8] < 0);

		// Neville's table: row r holds 4 − r points, and its single last point must equal the
		// curve at 0.4.
		Point[][] p = lagrange().tempConstruct(0.4);
		assertEquals(4, p.length);
		for (int r = 0; r < 4; r++)
			assertEquals(4 - r, p[r].length);
		Point c = lagrange().calcPoint(0.4);
		assertEquals(c.getX(), p[3][0].getX(), 1e-9);
		assertEquals(c.getY(), p[3][0].getY(), 1e-9);
		// A click on the curve picks the construction's parameter.
		assertEquals(0.4, lagrange().getT(c), 1 / 6000.0);
	}

	@Test
	void halveerAndVerdeelUniformKeepTheCurveThroughThePoints() {
		Gui.edt(frame::doLagrange);
		// Taken before halving, to show that halving leaves the curve unchanged.
		Point before = lagrange().calcPoint(0.4);
		Gui.edt(frame::doHalveer);
		// Halving puts a point between each neighbouring pair: 4 points become 7, with knots at
		// sixths.
		assertEquals(7, doc.getData().getPointsCount());
		assertEquals(1 / 6.0, doc.getData().getNodes()[1].getT(), 1e-9);
		assertEquals(before.getX(), lagrange().calcPoint(0.4).getX(), 1e-6);
		assertThroughEveryPoint();

		// Moves the last knot to 0.9, so that Verdeel uniform has a change for undo to revert.
		Gui.edt(() -> doc.getData().moveNode(doc.getData().getNodes()[6], 0.9));
		Gui.edt(frame::doVerdeelUniform);
		for (int i = 0; i < 7; i++)
			assertEquals(i / 6.0, doc.getData().getNodes()[i].getT(), 1e-9);
		assertThroughEveryPoint();
		Gui.edt(frame::doUndo);
		assertEquals(0.9, doc.getData().getNodes()[6].getT(), 1e-9);
	}

	@Test
	void knotsMayMoveOnlyBetweenTheirNeighboursWithinZeroAndOne() {
		Gui.edt(frame::doLagrange);
		Node[] n = doc.getData().getNodes();
		// The third argument is a least gap of 0.01. The value 0.665 comes within 0.002 of the
		// neighbour at 2/3, 0.005 within 0.01 of the knot at 0, 1.1 lies past 1, and a node that
		// is not in the data is refused.
		assertTrue(lagrange().isValidNodeMove(n[1], 0.5, 0.01));
		assertFalse(lagrange().isValidNodeMove(n[1], 0.665, 0.01));
		assertFalse(lagrange().isValidNodeMove(n[1], 0.005, 0.01));
		assertFalse(lagrange().isValidNodeMove(n[3], 1.1, 0.01));
		assertFalse(lagrange().isValidNodeMove(new Node(0.5), 0.5, 0.01));
	}
}
