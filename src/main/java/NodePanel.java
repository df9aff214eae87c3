import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * A panel under the drawing that paints the knot vector of the document, t mapped to
 * x = t * (width - 2 * LEFT) + LEFT. While the auxiliary construction waits for a parameter, a
 * click picks it; otherwise a knot can be dragged, a double click on the axis inserts one and a
 * right click on a knot removes it, each as one undo step.
 * 
 * @see Document#paintNodesVector, FunctionPanel
 */
class NodePanel extends JPanel implements ChangeListener {
	// Even hoog als de afgedrukte knopenvector
	private static final int HEIGHT = 50;

	private Document document;

	private Node dragged;
	private boolean moved;

	public NodePanel(Document document) {
		super();
		this.document = document;
		setPreferredSize(new Dimension(0, HEIGHT));
		document.getData().addChangeListener(this);
		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!searchHulpT() && SwingUtilities.isLeftMouseButton(e))
					dragged = getNode(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e) {
				// Each step is checked by the algorithm, with one pixel as the least distance; the
				// first allowed step makes the undo step.
				Algoritme algo = document.getAlgoritme();
				double t = getT(e.getX());
				if (dragged == null || !algo.isValidNodeMove(dragged, t, getT(Document.LEFT + 1)))
					return;
				if (!moved)
					document.createUndoable();
				moved = true;
				document.getData().moveNode(dragged, t);
			}

			public void mouseReleased(MouseEvent e) {
				dragged = null;
				moved = false;
			}

			public void mouseClicked(MouseEvent e) {
				clicked(e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * The next click picks the parameter of the auxiliary construction.
	 */
	public void startSearchHulpT() {
		setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}

	private boolean searchHulpT() {
		return document.getShowHulpConstructie() && document.getHulpT() < 0;
	}

	private void clicked(MouseEvent e) {
		Algoritme algo = document.getAlgoritme();
		Data data = document.getData();
		if (algo == null || !algo.isValidData(data))
			return;
		double t = getT(e.getX());
		// Only between the first and last real knot, where the curve lies and knot insertion keeps
		// it; a click outside picks no parameter and inserts no knot.
		Node[] nodes = data.getNodes();
		int k = data.getOrder(), n = nodes.length;
		int start = (algo instanceof Lagrange ? 0 : k-1);
		int end = (algo instanceof Lagrange ? n-1 : n-k);
		boolean inside = t > nodes[start].getT() && t < nodes[end].getT();
		if (searchHulpT()) {
			if (!inside)
				return;
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			document.setHulpT(t);
			return;
		}
		Node node = getNode(e.getX(), e.getY());
		if (node != null && SwingUtilities.isRightMouseButton(e)) {
			// Een B-spline verwijdert enkel knopen die het toelaat
			if (algo instanceof BSpline && !((BSpline)algo).canRemoveNode(node.getT()))
				return;
			document.createUndoable();
			algo.removeNode(node);
		} else if (node == null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
				&& Math.abs(e.getY() - getHeight()/2) <= document.getEnvironment().getNodeRadius()) {
			if (!inside)
				return;
			document.createUndoable();
			algo.addNode(t);
		}
		repaint();
	}

	/**
	 * Inverse of the mapping in paintNodesVector.
	 */
	private double getT(int x) {
		return (double)(x - Document.LEFT)/(getWidth() - 2*Document.LEFT);
	}

	/**
	 * The knot whose mark lies under (x, y), or null.
	 */
	private Node getNode(int x, int y) {
		if (document.getAlgoritme() == null)
			return null;
		int R = document.getEnvironment().getNodeRadius();
		Node[] nodes = document.getData().getNodes();
		for (int i=0; i<nodes.length; i++) {
			int xN = (int)(nodes[i].getT()*(getWidth() - 2*Document.LEFT)) + Document.LEFT;
			if (Math.abs(x - xN) <= R/2 && Math.abs(y - getHeight()/2) <= R/2)
				return nodes[i];
		}
		return null;
	}

	@Override
	public void paintComponent(Graphics g) {
		setBackground(document.getEnvironment().getBackgroundColor());
		super.paintComponent(g);
		// paintNodesVector needs an algorithm; without one only the background is painted.
		if (document.getAlgoritme() != null)
			document.paintNodesVector(g, getWidth(), getHeight(), true);
	}

	public void stateChanged(ChangeEvent e) {
		repaint();
	}
}
