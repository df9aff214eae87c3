/*
 * Edits control points with the mouse in a document of two points, (100, 100) and (200, 150).
 * Drags and clicks go through the drawing panel, and the undo and redo steps they make are
 * checked.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Control points in the drawing: a click adds one, a drag moves one; Ongedaan maken and Herdoen.
 */
class EditTest extends Gui {
	private Document doc;

	@BeforeEach
	void open() {
		doc = Gui.newDocument(frame, 100, 100, 200, 150);
	}

	private double x(int i) {
		return doc.getData().getPoint(i).getX();
	}

	@Test
	void clickAddsDragMovesAndUndoRedoStepThroughTheEdits() {
		assertEquals(2, doc.getData().getPointsCount());
		assertEquals("Nieuw document (1) *", doc.getTitle());
		// Starts three pixels off (200, 150); the drag still takes that point.
		Gui.drag(doc.getDrawPanel(), 203, 148, 250, 180);
		assertEquals(250, x(1), 1e-9);

		Gui.edt(frame::doUndo);
		assertEquals(200, x(1), 1e-9);
		Gui.edt(frame::doRedo);
		assertEquals(250, x(1), 1e-9);
		assertFalse(doc.canRedo());
		Gui.edt(frame::doUndo);
		// The second undo removes the last added point, leaving one.
		Gui.edt(frame::doUndo);
		assertEquals(1, doc.getData().getPointsCount());
		assertTrue(doc.canRedo());
		// A new edit drops what could be redone, and the added point reaches the point listeners.
		int[] fired = { 0 };
		Gui.edt(() -> doc.getData().addPointChangeListener(e -> fired[0]++));
		Gui.click(doc.getDrawPanel(), 300, 300, 1, MouseEvent.BUTTON1);
		// The new click clears redo and fires the point listener once.
		assertFalse(doc.canRedo());
		assertEquals(1, fired[0]);
	}

	@Test
	void clickNearAPointAddsNoneAndADragOutOfTheDrawingIsUndone() {
		// Four pixels from (100, 100) counts as a hit on the point, so none is added.
		Gui.click(doc.getDrawPanel(), 104, 96, 1, MouseEvent.BUTTON1);
		assertEquals(2, doc.getData().getPointsCount());
		// Ending the drag outside the drawing puts the point back, with no redo step left.
		Gui.drag(doc.getDrawPanel(), 100, 100, 2, 40);
		assertEquals(100, x(0), 1e-9);
		assertFalse(doc.canRedo());
	}

	@Test
	void aPointClickedIntoABSplineGetsItsKnot() {
		// A third point first, so order 2 is valid; the fourth click then adds a point and a knot:
		// 4 points + order 2 = 6 knots.
		Gui.click(doc.getDrawPanel(), 300, 120, 1, MouseEvent.BUTTON1);
		Gui.bSpline(doc, 2);
		Gui.click(doc.getDrawPanel(), 400, 150, 1, MouseEvent.BUTTON1);
		assertEquals(4, doc.getData().getPointsCount());
		assertEquals(6, doc.getData().getNodesCount());
		// Order 2 draws the control polygon itself.
		assertEquals(400, doc.getAlgoritme().calcPoint(doc.getData().getNodes()[4].getT()).getX(), 1e-6);
	}
}
