/*
 * Runs a document with five control points through the B-spline mode and its knot operations. Most
 * tests evaluate calcPoint at fixed parameters before and after an edit and require the same
 * points within 1e-6. This checks that raising the order, halving and inserting knots leave the
 * curve unchanged. The doc field is rebuilt before each test, so no test sees another's knots,
 * order or undo history.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Modus > Teken B-spline with its order dialog, the knot operations of Bewerken, and the knots
 * and Bézier points drawn on the curve.
 */
class BSplineTest extends Gui {
	private Document doc;

	@BeforeEach
	void open() {
		// Five points, so the order dialog accepts 2 to 5 and a uniform order-3 spline has 8 knots
		// and the domain [2/7, 5/7].
		doc = Gui.newDocument(frame, 100, 200, 200, 100, 300, 250, 400, 120, 500, 220);
	}

	private BSpline spline() {
		return (BSpline) doc.getAlgoritme();
	}

	/**
	 * Evaluates the current algorithm on each call, so samples taken after an edit reflect the new
	 * knots and points.
	 */
	private Point[] sample(double... t) {
		Point[] p = new Point[t.length];
		for (int i = 0; i < t.length; i++)
			p[i] = spline().calcPoint(t[i]);
		return p;
	}

	/**
	 * Compares coordinates within 1e-6, not identity, and only over the length of expected.
	 */
	private static void assertSame(Point[] expected, Point[] actual) {
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i].getX(), actual[i].getX(), 1e-6);
			assertEquals(expected[i].getY(), actual[i].getY(), 1e-6);
		}
	}

	@Test
	void orderDialogRefusesUntilAWholeNumberFromTwoToThePointCount() throws Exception {
		Gui.later(doc::tekenBSpline);
		// "1" lies below 2, "x" is no whole number and "6" exceeds the 5 points; each is refused
		// with the range message and the dialog comes back.
		for (String refused : new String[] { "1", "x", "6" }) {
			Gui.enter(Gui.dialog("Teken B-spline", false), refused, "OK");
			assertEquals("Geef een gehele waarde als orde, gelegen tussen 2 en 5.",
					Gui.answer("Teken B-spline", "OK"));
		}
		Gui.enter(Gui.dialog("Teken B-spline", false), "3", "OK");
		Gui.waitFor(() -> doc.getAlgoritme() instanceof BSpline);
		assertEquals(3, doc.getData().getOrder());
		// Knots are points plus order: 5 + 3 = 8.
		assertEquals(8, doc.getData().getNodesCount());
		assertTrue(spline().calculateCurveX().length > 100);
	}

	@Test
	void closingTheOrderDialogKeepsTheProposedOrder() {
		Gui.later(doc::tekenBSpline);
		JDialog d = Gui.dialog("Teken B-spline", false);
		Gui.edt(() -> d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Gui.waitFor(() -> doc.getAlgoritme() instanceof BSpline);
		// The new document has no order in [2, 5], so the dialog proposes min(4, 5) = 4, and
		// closing keeps it.
		assertEquals(4, doc.getData().getOrder());
	}

	@Test
	void increaseOrderKeepsCurveListenersAndSeparateKnots() {
		Gui.bSpline(doc, 3);
		Gui.edt(doc::halveer);
		double[] t = { 0.3, 0.45, 0.5, 0.62, 0.7 };
		Point[] before = sample(t);
		// Raising the order and undoing must leave the data with the same number of change
		// listeners.
		int listeners = doc.getData().listenerList.getListenerCount();
		Gui.edt(doc::increaseOrder);
		assertEquals(4, doc.getData().getOrder());
		// With order 4 the count must again be points + order.
		assertEquals(doc.getData().getPointsCount() + 4, doc.getData().getNodesCount());
		assertSame(before, sample(t));
		assertEquals(listeners, doc.getData().listenerList.getListenerCount());

		Gui.edt(doc::verdeelUniform);
		Node[] nodes = doc.getData().getNodes();
		for (int i = 1; i < nodes.length; i++)
			assertEquals(1.0 / (nodes.length - 1), nodes[i].getT() - nodes[i - 1].getT(), 1e-9);

		// The first undo reverts verdeelUniform and keeps order 4; the second reverts
		// increaseOrder.
		Gui.edt(doc::undo);
		assertEquals(4, doc.getData().getOrder());
		Gui.edt(doc::undo);
		assertEquals(3, doc.getData().getOrder());
		assertEquals(listeners, doc.getData().listenerList.getListenerCount());
	}

	@Test
	void increaseOrderAgainKeepsTheCurveAndItsBezierPoints() {
		Gui.bSpline(doc, 3);
		// 41 parameters spread evenly over [2/7, 5/7], step (3/7)/40.
		double[] t = new double[41];
		for (int i = 0; i < t.length; i++)
			t[i] = 2 / 7.0 + i * (3 / 7.0) / 40;
		Point[] before = sample(t);
		for (int raise = 0; raise < 3; raise++) {
			Gui.edt(doc::increaseOrder);
			assertSame(before, sample(t));
			// Each segment starts on the curve, and its Bézier curve, which ends where the next
			// one starts, goes through the curve's point in the middle of its span.
			int k = doc.getData().getOrder();
			Node[] nodes = doc.getData().getNodes();
			Point[] p = spline().calcBezier();
			// Segment m uses Bézier points m(k-1) to m(k-1)+k-1, sharing its last point with the
			// next segment; the bound keeps that last index inside the array.
			for (int m = 0; m * (k - 1) + k - 1 < p.length; m++) {
				double a = nodes[k - 1 + m].getT(), b = nodes[k + m].getT(), x = 0, y = 0, binom = 1;
				for (int i = 0; i < k; i++) {
					// The Bézier point at 1/2 is the sum of C(k-1, i) P_i over 2^(k-1); for k = 3
					// the weights are 1/4, 2/4, 1/4.
					x += binom * p[m * (k - 1) + i].getX() / Math.pow(2, k - 1);
					y += binom * p[m * (k - 1) + i].getY() / Math.pow(2, k - 1);
					// Next binomial from C(k-1, i+1) = C(k-1, i)(k-1-i)/(i+1).
					binom = binom * (k - 1 - i) / (i + 1);
				}
				assertSame(sample(a, (a + b) / 2), new Point[] { p[m * (k - 1)], new Point(x, y) });
			}
		}
	}

	@Test
	void halveerInsertsKnotsAndKeepsTheCurve() {
		Gui.bSpline(doc, 3);
		double[] t = { 0.3, 0.4, 0.5, 0.6, 0.7 };
		Point[] before = sample(t);
		Gui.edt(doc::halveer);
		// Three knots are added, each with one control point, so 11 = 8 + 3 holds.
		assertEquals(11, doc.getData().getNodesCount());
		assertEquals(8, doc.getData().getPointsCount());
		assertSame(before, sample(t));
	}

	@Test
	void verdeelOpenUniformClampsTheEnds() {
		Gui.bSpline(doc, 3);
		Gui.edt(doc::verdeelOpenUniform);
		// Order 3 repeats each end knot three times; the interior knots divide [0, 1] in thirds.
		double[] expected = { 0, 0, 0, 1 / 3.0, 2 / 3.0, 1, 1, 1 };
		Node[] nodes = doc.getData().getNodes();
		for (int i = 0; i < nodes.length; i++)
			assertEquals(expected[i], nodes[i].getT(), 1e-9);
		// An open uniform B-spline starts and ends in its end points.
		assertSame(new Point[] { new Point(100, 200), new Point(500, 220) }, sample(0, 1));
	}

	@Test
	void clickOnTheCurvePicksTheNearestSample() {
		Gui.bSpline(doc, 3);
		// Uniform knots: the domain [2/7, 5/7] is sampled every 1/(4*1000).
		assertEquals(0.499964, spline().getT(spline().calcPoint(0.5)), 1e-6);
	}

	@Test
	void knotsAndBezierPointsAreDrawnOnTheCurve() {
		Gui.bSpline(doc, 4);
		Environment env = frame.getEnvironment();
		Gui.edt(() -> doc.showNodes(true));
		// Order 4 with 5 points gives 9 knots; nodes[4] lies between the domain ends nodes[3] and
		// nodes[5].
		Point knot = spline().calcPoint(doc.getData().getNodes()[4].getT());
		assertEquals(env.getNodeColor(), pixel(knot));

		Gui.edt(() -> doc.showNodes(false));
		Gui.edt(() -> doc.showBezier(true));
		Point[] bezier = spline().calcBezier();
		// Two segments of order 4, each of four points with one shared: 2 * 3 + 1 = 7.
		assertEquals(7, bezier.length);
		assertEquals(env.getBezierColor(), pixel(bezier[3]));
	}

	private Color pixel(Point p) {
		return Gui.pixel(doc, p);
	}
}
