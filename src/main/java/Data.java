import java.awt.Dimension;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Holds the control points and the nodes, kept sorted by parameter value t, together with the zoom
 * state. Each change fires events on separate listener lists for points, nodes and general state.
 */
public class Data implements Cloneable, GraphicData, Zoomable, Rotatable {

	private java.util.LinkedList points;
	private java.util.LinkedList nodes;

	private double totalZoomX;
	private double totalZoomY;
	private double zoomX;
	private double zoomY;
	private Point zoomCenter;

	/**
	 * All listeners for the points
	 */
	protected EventListenerList listenerListPoints;

	/**
	 * All listeners for the nodes
	 */
	protected EventListenerList listenerListNodes;

	/**
	 * All other general state listeners, which will have onchanged triggered at
	 * any change.
	 */
	protected EventListenerList listenerList;

	protected final ChangeEvent changeEvent = new ChangeEvent(this);

	public Data() {
		resetListeners();
		reset();
	}

	/**
	 * Makes new lists of cloned points and nodes, so editing the copy leaves this object
	 * untouched. The copy starts with empty listener lists of its own.
	 */
	@Override
	public Object clone() {
		Data d = new Data();
		java.util.LinkedList p = new java.util.LinkedList();
		java.util.ListIterator it = points.listIterator();
		while (it.hasNext()) {
			p.add(((Point) it.next()).clone());
		}

		java.util.LinkedList l = new java.util.LinkedList();
		java.util.ListIterator it1 = nodes.listIterator();
		while (it1.hasNext()) {
			l.add(((Node) it1.next()).clone());
		}

		d.points = p;
		d.nodes = l;

		d.order = order;

		d.totalZoomX = totalZoomX;
		d.totalZoomY = totalZoomY;
		d.zoomX = zoomX;
		d.zoomY = zoomY;

		if (zoomCenter != null)
			d.zoomCenter = (Point) zoomCenter.clone();

		return d;
	}

	/**
	 * Reset the data structure. The listeners stay.
	 */
	public void reset() {
		points = new java.util.LinkedList();
		nodes = new java.util.LinkedList();
		resetZoom();
	}

	// POINTS

	/**
	 * Adds a new point.
	 * 
	 * @param point
	 *            point to add
	 */
	public void addPoint(Point point) {
		points.add(point);
		fireStateChangedPoints();
	}

	/**
	 * Inserts a point at the specifed index.
	 * 
	 * @param index
	 *            index at which the specified element is to be inserted
	 * @param point
	 *            point to add
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 ||
	 *             index > getPointsCount())
	 */
	public void insertPoint(int index, Point point)
			throws IndexOutOfBoundsException {
		points.add(index, point);
		fireStateChangedPoints();
	}

	/**
	 * Replaces the point at a certain index with a new point.
	 * 
	 * @param index
	 *            index of the point to replace
	 * @param point
	 *            new point to set
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 ||
	 *             index >= getPointsCount())
	 */
	public void setPoint(int index, Point point) throws IndexOutOfBoundsException {
		points.set(index, point);
		fireStateChangedPoints();
	}

	/**
	 * Returns the point at a certain index.
	 * 
	 * @param index
	 *            index of the point to get
	 * @return point
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 ||
	 *             index >= getPointsCount())
	 */
	public Point getPoint(int index) throws IndexOutOfBoundsException {
		return (Point) points.get(index);
	}

	/**
	 * Returns the index of a certain point.
	 * 
	 * @param point
	 *            point to get index of
	 * @return index of the point or -1 if point could not be found
	 */
	public int getPointIndex(Point point) {
		return points.indexOf(point);
	}

	/**
	 * Returns the index of a point on a specified location.
	 * 
	 * @param x
	 *            x coordinate
	 * @param y
	 *            y coordinate
	 * @return index of found point or -1 if no point could be found
	 */
	public int getPoint(int x, int y) {
		return getPoint(x, y, 0);
	}

	/**
	 * Returns the index of a point on or in surrounding (radius) of a specified
	 * location.
	 * 
	 * @param x
	 *            x coordinate
	 * @param y
	 *            y coordinate
	 * @param radius
	 *            surroudings of given (x, y) to plot
	 * @return index of found point or -1 if no point could be found
	 */
	public int getPoint(int x, int y, double radius) {
		for (int i = 0; i < points.size(); i++) {
			Point p = (Point) points.get(i);
			if (Math.abs(p.getX() - x) <= radius && Math.abs(p.getY() - y) <= radius) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Checks if a point on a specified location exists.
	 * 
	 * @param x
	 *            x coordinate
	 * @param y
	 *            y coordinate
	 * @return true if point is found
	 */
	public boolean isPoint(int x, int y) {
		return isPoint(x, y, 0);
	}

	/**
	 * Checks if a point on or in surrounding (radius) of a specified location
	 * exists.
	 * 
	 * @param x
	 *            x coordinate
	 * @param y
	 *            y coordinate
	 * @param radius
	 *            surroudings of given (x, y) to plot
	 * @return true if point is found
	 */
	public boolean isPoint(int x, int y, double radius) {
		return getPoint(x, y, radius) != -1;
	}

	/**
	 * Removes a point.
	 * 
	 * @param point
	 *            point to remove
	 * @return true if point was removed
	 */
	public boolean removePoint(Point point) {
		boolean b = points.remove(point);
		fireStateChangedPoints();
		return b;
	}

	/**
	 * Removes a point.
	 * 
	 * @param index
	 *            index of the point to remove
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 ||
	 *             index >= getPointsCount())
	 */
	public void removePoint(int index) throws IndexOutOfBoundsException {
		points.remove(index);
		fireStateChangedPoints();
	}

	/**
	 * Returns all points.
	 * 
	 * @return all points
	 */
	public Point[] getPoints() {
		Point[] array = new Point[getPointsCount()];
		points.toArray(array);
		return array;
	}

	/**
	 * Returns the point count.
	 * 
	 * @return point count
	 */
	public int getPointsCount() {
		return points.size();
	}

	// NODES

	/**
	 * Spreads the existing inner nodes uniformly and adds a new node just
	 * before the end.
	 * 
	 * @return the added node
	 */
	public Node addNewNodeAndDistributeUniform() {
		// With n nodes before the call, d = 1/n. The inner nodes 1..n-2 get d, 2d, ... and the new
		// node gets 1 - d. Example n = 4: d = 0.25, inner nodes become 0.25 and 0.5, the new node
		// 0.75. The first and last nodes keep their values.
		int n = getNodesCount();
		double d = 1.0 / n;
		double val = d;

		Node[] nTab = getNodes();

		for (int i = 1; i < n - 1; i++) {
			nTab[i].setT(val);
			val += d;
		}

		Node node = new Node(1.0 - d);
		addNode(node);
		fireStateChangedNodes();
		return node;
	}

	/**
	 * Adds a new node, keeping the nodes sorted by parameter value.
	 * 
	 * @param node
	 *            node to add
	 */
	public void addNode(Node node) {
		double t = node.getT();
		if (nodes.size() == 0) {
			nodes.add(node);
			fireStateChangedNodes();
			return;
		}
		double t0 = ((Node) nodes.get(0)).getT();

		int k = 1;
		while (k < nodes.size() && t > t0) {
			t0 = ((Node) nodes.get(k)).getT();
			k++;
		}
		if (t <= t0)
			k--;
		nodes.add(k, node);
		fireStateChangedNodes();

	}

	/**
	 * Returns a certain node.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @return node with parameter value t or null if node could not be found
	 */
	public Node getNode(double t) {
		return getNode(t, 0.0);
	}

	/**
	 * Returns a certain node.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @param epsilon
	 *            maximum of error for which nodes are equally valued
	 * @return node with parameter value t or null if node could not be found
	 */
	public Node getNode(double t, double epsilon) {
		java.util.ListIterator it = nodes.listIterator();
		while (it.hasNext()) {
			Node node = (Node) it.next();
			if (Math.abs(node.getT() - t) <= epsilon) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Returns certain nodes.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @return nodes with parameter value t, an empty array if no nodes could be found.
	 */
	public Node[] getNodes(double t) {
		return getNodes(t, 0.0);
	}

	/**
	 * Returns certain nodes.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @param epsilon
	 *            maximum of error for which nodes are equally valued
	 * @return nodes with parameter value t, an empty array if no nodes could be found.
	 */
	public Node[] getNodes(double t, double epsilon) {
		java.util.LinkedList lst = new java.util.LinkedList();

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			if (Math.abs(node.getT() - t) <= epsilon) {
				lst.add(node);
			}
		}

		Node[] array = new Node[lst.size()];
		lst.toArray(array);
		return array;
	}

	/**
	 * Checks if a certain node exists.
	 * 
	 * @param t
	 *            parameter value t to search for
	 * @return true if node exists
	 */
	public boolean isNode(double t) {
		return isNode(t, 0);
	}

	/**
	 * Checks if a certain node exists.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @param epsilon
	 *            maximum of error for which nodes are equally valued
	 * @return true if nodes exist with t value
	 */
	public boolean isNode(double t, double epsilon) {
		return getNode(t, epsilon) != null;
	}

	/**
	 * Returns the number of nodes with a certain t value.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @return number of nodes with t value
	 */
	public int countNodes(double t) {
		return countNodes(t, 0);
	}

	/**
	 * Returns the number of nodes with a certain t value.
	 * 
	 * @param t
	 *            parameter value to search for
	 * @param epsilon
	 *            maximum of error for which nodes are equally valued
	 * @return number of nodes with t value
	 */
	public int countNodes(double t, double epsilon) {
		return getNodes(t, epsilon).length;
	}

	/**
	 * Removes a certain node.
	 * 
	 * @param node
	 *            node to remove
	 * @return true if node was removed
	 */
	public boolean removeNode(Node node) {
		boolean b = nodes.remove(node);
		fireStateChangedNodes();
		return b;
	}

	/**
	 * Moves a node to a certain t value.
	 * 
	 * @param node
	 *            node to move
	 * @param newT
	 *            new parameter value
	 * @return the moved node, or the neighbouring node it has passed
	 */
	public Node moveNode(Node node, double newT) {
		node.setT(newT);

		int i = nodes.indexOf(node);
		if (i > 0 && i < nodes.size() - 1) {
			Node prev = (Node) nodes.get(i - 1);
			Node next = (Node) nodes.get(i + 1);
			if (prev.getT() > node.getT()) {
				node = prev;
				java.util.Collections.swap(nodes, i - 1, i);
			} else if (next.getT() < node.getT()) {
				node = next;
				java.util.Collections.swap(nodes, i + 1, i);
			}
		}

		fireStateChangedNodes();
		return node;
	}

	/**
	 * Returns all nodes.
	 * 
	 * @return all nodes
	 */
	public Node[] getNodes() {
		Node[] array = new Node[getNodesCount()];
		nodes.toArray(array);
		return array;
	}

	/**
	 * Returns the node count.
	 * 
	 * @return node count
	 */
	public int getNodesCount() {
		return nodes.size();
	}

	/**
	 * This function will reset the void intervals between the nodes by changin
	 * the parameter values of the nodes.
	 */
	public void distributeUniform() {
		double t = 0.0;
		double step = 1.0 / (nodes.size() - 1); // - 1: so the last node will still have t 1.0 (for correct drawing)
		Node[] n = getNodes();
		for (int i = 0; i < nodes.size() - 1; i++) {
			n[i].setT(t);
			t += step;
		}
		fireStateChangedNodes();
	}

	/**
	 * Clamped spacing. The first order-1 nodes get 0, nodes start..end are spread over [0, 1], and
	 * the rest get 1. Example n = 7, order 3: start 2, end 4, step 0.5, giving 0, 0, 0, 0.5, 1, 1,
	 * 1.
	 */
	public void distributeOpenUniform() {
		Node[] nodes = getNodes();
		int n = getNodesCount();

		int start = order - 1;
		int end = n - order;
		double step = 1.0 / (end - start);

		for (int i = 0; i < start; i++) {
			nodes[i].setT(0.0);
		}

		for (int i = start; i <= end; i++) {
			nodes[i].setT((i - start) * step);
		}

		for (int i = end + 1; i < n; i++) {
			nodes[i].setT(1.0);
		}

		fireStateChangedNodes();
	}

	/**
	 * Zero until set through setOrder or a loaded "O" line. setOrder fires no event.
	 */
	private int order = 0;

	/**
	 * Retrieve the order of the B-Spline.
	 * 
	 * @return int order
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * Set the order of the B-spline.
	 * 
	 * @param order
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	// IO functions

	public void save(File file) throws IOException {
		FileWriter fw = new FileWriter(file, false);
		try {
			fw.write("GTP 2003\r\n");

			if (zoomCenter != null) {
				fw.write("ZOOM_CENTER," + zoomCenter.getX() + "," + zoomCenter.getY() + "\r\n");
				fw.write("ZOOM_X," + totalZoomX + "\r\n");
				fw.write("ZOOM_Y," + totalZoomY + "\r\n");
			}

			fw.write("O," + order + "\r\n");

			java.util.ListIterator it = nodes.listIterator();
			while (it.hasNext()) {
				Node node = (Node) it.next();
				fw.write("N," + node.getT() + "\r\n");
			}

			java.util.ListIterator it1 = points.listIterator();
			while (it1.hasNext()) {
				Point point = (Point) it1.next();
				fw.write("P," + point.getX() + "," + point.getY() + "\r\n");
			}

		} finally {
			fw.close();
		}
	}

	/**
	 * Fires no events. A file that does not start with the header is not a project.
	 */
	public void load(File file) throws IOException, DocumentFormatException {
		reset();
		FileReader fr = new FileReader(file);
		StringBuffer sb = new StringBuffer();
		try {
			char in[] = new char[8];
			int status = fr.read(in, 0, 8);
			sb.append(in);

			// The first 8 characters must equal the header exactly.
			if (!sb.toString().equals("GTP 2003")) {
				throw new DocumentFormatException(file + " (ongeldige bestandsindeling)");
			}

			while (status != -1) {
				in = new char[8];
				status = fr.read(in, 0, 8);
				sb.append(in);
			}
		} finally {
			fr.close();
		}

		// The default delimiters include CR and LF, so each token is one line. Lines with an
		// unknown code or a token count other than 2 or 3 are skipped.
		StringTokenizer tk = new StringTokenizer(sb.toString());
		while (tk.hasMoreTokens()) {
			String token = tk.nextToken();
			StringTokenizer line = new StringTokenizer(token, ",");
			int n = line.countTokens();
			double x;
			double y;
			if (n == 2) { // two tokens
				String code = line.nextToken();
				if (code.equals("N")) {
					try {
						double t = Double.parseDouble(line.nextToken());
						Node node = new Node(t);
						// Goes through addNode, so the nodes end up sorted whatever their order in
						// the file.
						addNode(node);
					} catch (Exception ex) {
					}
				} else if (code.equals("ZOOM_X")) {
					try {
						totalZoomX = Double.parseDouble(line.nextToken());
					} catch (Exception ex) {
					}
				} else if (code.equals("ZOOM_Y")) {
					try {
						totalZoomY = Double.parseDouble(line.nextToken());
					} catch (Exception ex) {
					}
				} else if (code.equals("O")) {
					try {
						order = Integer.parseInt(line.nextToken());
					} catch (Exception ex) {
					}
				}
			} else if (n == 3) { // three tokens
				String code = line.nextToken();
				if (code.equals("P")) {
					try {
						x = Double.parseDouble(line.nextToken());
						y = Double.parseDouble(line.nextToken());
						Point p = new Point(x, y);
						points.add(p);
					} catch (Exception ex) {
					}
				} else if (code.equals("ZOOM_CENTER")) {
					try {
						x = Double.parseDouble(line.nextToken());
						y = Double.parseDouble(line.nextToken());
						zoomCenter = new Point(x, y);
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	// Zooming functions

	/**
	 * Reset the zoom factor to the original scale.
	 * 
	 * @see getZoomX
	 * @see getZoomY
	 * @see getZoomCenter
	 * @see restoreOriginalScale
	 * @see restoreOrginalScaleX
	 * @see restoreOrginalScaleY
	 */
	public void resetZoom() {
		totalZoomX = 1;
		totalZoomY = 1;
		zoomX = 1;
		zoomY = 1;
		zoomCenter = null;
	}

	/**
	 * Gets the multi call horizontal zoom factor
	 * 
	 * @return horizontal zoom factor is multi calls are allowed, else return
	 *         delta between last call
	 * @see Zoomable
	 */
	public double getZoomX() {
		return totalZoomX;
	}

	/**
	 * Gets the multi call vertical zoom factor
	 * 
	 * @return vertical zoom factor is multi calls are allowed, else return delta
	 *         between last call
	 * @see Zoomable
	 */
	public double getZoomY() {
		return totalZoomY;
	}

	/**
	 * Gets the multi call zoom center
	 * 
	 * @return zoom center is multi calls are allowed, else return null
	 * @see Zoomable
	 */
	public Point getZoomCenter() {
		return zoomCenter;
	}

	/**
	 * Zooms the picture horizontaly using a zoomfactor parallel to the
	 * x-coordinates
	 * 
	 * @param centralPoint
	 *            the point which will not be zoomed
	 * @param zoomFactor
	 *            the factor that determines zooming
	 * @see Zoomable
	 */
	public void zoomX(Point centralPoint, double zoomFactor) {
		zoom(centralPoint, zoomFactor, 1);
	}

	/**
	 * Zooms the picture verticaly using a zoomfactor parallel to the
	 * y-coordinates
	 * 
	 * @param centralPoint
	 *            the point which will not be zoomed
	 * @param zoomFactor
	 *            the factor that determines zooming
	 * @see Zoomable
	 */
	public void zoomY(Point centralPoint, double zoomFactor) {
		zoom(centralPoint, 1, zoomFactor);
	}

	/**
	 * Zooms the picture using a same zoomfactor parallel to the x- and
	 * y-coordinates
	 * 
	 * @param centralPoint
	 *            the point which will not be zoomed
	 * @param zoomFactor
	 *            the factor that determines zooming
	 */
	public void zoom(Point centralPoint, double zoomFactor) {
		zoom(centralPoint, zoomFactor, zoomFactor);
	}

	/**
	 * Zooms the picture using a different zoomfactor parallel to the x- and
	 * y-coordinates
	 * 
	 * @param centralPoint
	 *            the point which will not be zoomed
	 * @param zoomFactorX
	 *            the factor that determines zooming horizontal parallel to the
	 *            x-axis
	 * @param zoomFactorY
	 *            the factor that determines zooming vertical parallel to the
	 *            y-axis
	 */
	public void zoom(Point centralPoint, double zoomFactorX, double zoomFactorY) {
		// The given Point object itself is kept as the center, not a copy.
		zoomCenter = centralPoint;
		zoomX = zoomFactorX;
		zoomY = zoomFactorY;
		performZoom();
	}

	/**
	 * The totals hold the product of all factors applied. Example: zooming by 2 and then 1.5 gives
	 * 3, and restoring then applies 1/3.
	 */
	private void performZoom() {
		totalZoomX *= zoomX;
		totalZoomY *= zoomY;

		Point[] p = getPoints();
		for (int i = 0; i < p.length; i++) {
			zoomPoint(p[i]);
		}
		fireStateChanged();
	}

	private void zoomPoint(Point point) {
		// Without a center the points stay put, although performZoom has already multiplied the
		// totals.
		if (zoomCenter == null)
			return;

		double centerX = zoomCenter.getX();
		double centerY = zoomCenter.getY();

		// Scales the point's offset from the center. Example: center (10, 10), point (20, 10),
		// zoomX 2 gives (30, 10).
		double newX = centerX + zoomX * (point.getX() - centerX);
		double newY = centerY + zoomY * (point.getY() - centerY);

		point.set(newX, newY);
	}

	/**
	 * Restores the original scale parallel to the x-coordinates
	 * 
	 * @see Zoomable
	 */
	public void restoreOrginalScaleX() {
		zoomX = 1 / totalZoomX;
		zoomY = 1;
		performZoom();
	}

	/**
	 * Restores the original scale parallel to the y-coordinates
	 * 
	 * @see Zoomable
	 */
	public void restoreOrginalScaleY() {
		zoomX = 1;
		zoomY = 1 / totalZoomY;
		performZoom();
	}

	/**
	 * Restores the original scale parallel to the x- and y-coordinates
	 * 
	 * @see Zoomable
	 */
	public void restoreOriginalScale() {
		zoomX = 1 / totalZoomX;
		zoomY = 1 / totalZoomY;
		performZoom();
	}

	public void translate(double dx, double dy) {
		Point[] p = getPoints();
		for (int i = 0; i < p.length; i++) {
			p[i].set(p[i].getX() + dx, p[i].getY() + dy);
		}
		fireStateChanged();
	}

	// Event handling

	public void resetListeners() {
		listenerList = new EventListenerList();
		listenerListNodes = new EventListenerList();
		listenerListPoints = new EventListenerList();
	}

	/**
	 * The target shares these same list objects rather than copies, so both objects notify the
	 * same listeners. The update that follows fires this object's general listeners.
	 */
	public void copyListeners(Data data) {
		data.listenerList = listenerList;
		data.listenerListNodes = listenerListNodes;
		data.listenerListPoints = listenerListPoints;
		update();
	}

	public void update() {
		fireStateChanged();
	}

	public void addPointChangeListener(ChangeListener l) {
		listenerListPoints.add(ChangeListener.class, l);
	}

	public void removePointChangeListener(ChangeListener l) {
		listenerListPoints.remove(ChangeListener.class, l);
	}

	/**
	 * The listener array alternates class and listener, hence the step of 2. After the point
	 * listeners, the general listeners fire as well.
	 */
	protected void fireStateChangedPoints() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerListPoints.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
		fireStateChanged();
	}

	public void addNodeChangeListener(ChangeListener l) {
		listenerListNodes.add(ChangeListener.class, l);
	}

	public void removeNodeChangeListener(ChangeListener l) {
		listenerListNodes.remove(ChangeListener.class, l);
	}

	protected void fireStateChangedNodes() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerListNodes.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
		fireStateChanged();
	}

	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	protected void fireStateChanged() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * The maxima start at 0, so negative coordinates never shrink the size. Values are truncated
	 * to int and padded by 50. No points gives 50 x 50.
	 */
	public Dimension getSize() {
			java.util.Iterator it = points.iterator();

			int maxX = 0;
			int maxY = 0;
			while (it.hasNext()) {
				Point node = (Point)it.next();
				if(node.getX() > maxX) {
                    maxX = (int) node.getX();
                }
				if(node.getY() > maxY) {
                    maxY = (int) node.getY();
                }
			}

		return new Dimension(maxX + 50, maxY + 50);
	}

	public void rotate(Point center, double degrees) {
		double xC = center.getX();
		double yC = center.getY();
		double rad = degrees * Math.PI / 180;
		double c = Math.cos(rad);
		double s = Math.sin(rad);

		java.util.ListIterator it = points.listIterator();
		while (it.hasNext()) {
			Point p = (Point)it.next();
			double x = p.getX();
			double y = p.getY();
			// Standard rotation about the center. Example: center (0, 0), point (1, 0), 90 degrees
			// gives about (0, 1), up to floating-point rounding.
			double nX = (x - xC) * c - (y - yC) * s + xC;
			double nY = (x - xC) * s + (y - yC) * c + yC;

			p.set(nX, nY);
		}
		fireStateChangedPoints();
	}

	public void rotateLeft(Point center) {
		rotate(center, 90);
	}

	public void rotateRight(Point center) {
		rotate(center, -90);
	}

	/**
	 * Fires no change event.
	 */
	public void cleanNodes() {
		nodes = new LinkedList();
	}
}
