/**
 * Lagrange interpolation. Valid data has one knot per control point, at least two of them, and the
 * curve passes through point i at parameter nodes[i]. It is drawn on [nodes[0], nodes[n-1]].
 */
class Lagrange implements Algoritme {
	private GraphicData data;
	private boolean initialized;
	public Lagrange(GraphicData data) {
		setData(data);
	}
	/**
	 * Sum of P_i * L_i(t).
	 */
	public Point calcPoint(double t) {
		double[] l = calcGraph(t);
		double x = 0, y = 0;
		for (int i=0; i<l.length; i++) {
			Point p = data.getPoint(i);
			x += p.getX()*l[i];
			y += p.getY()*l[i];
		}
		return new Point(x, y);
	}
	/**
	 * The basis polynomials L_i(t) = prod_{j!=i} (t - t_j)/(t_i - t_j), one per point; they sum to
	 * 1.
	 */
	public double[] calcGraph(double t) {
		Node[] nodes = data.getNodes();
		int n = Math.min(nodes.length, data.getPointsCount());
		double[] l = new double[n];
		for (int i=0; i<n; i++) {
			l[i] = 1.0;
			for (int j=0; j<n; j++)
				if (j != i)
					l[i] *= (t - nodes[j].getT())/(nodes[i].getT() - nodes[j].getT());
		}
		return l;
	}
	public double[][] calcGraphs(double startt, double endt, double step) {
		int aantal = (int)((endt-startt)/step+1);
		// Indexed as res[point][sample], as in BSpline.
		double[][] res = new double[data.getPointsCount()][aantal];
		for (int i=0; i<aantal; i++) {
			double[] graphs = calcGraph(startt + i*step);
			for (int j=0; j<graphs.length; j++)
				res[j][i] = graphs[j];
		}
		return res;
	}
	/**
	 * Neville's triangle: row 0 holds the n points, row r the n-r interpolants of degree r, and
	 * row n-1 the curve point at t.
	 */
	public Point[][] tempConstruct(double t) {
		Node[] nodes = data.getNodes();
		int n = data.getPointsCount();
		Point[][] p = new Point[n][];
		p[0] = data.getPoints();
		for (int r=1; r<n; r++) {
			p[r] = new Point[n-r];
			for (int i=0; i<n-r; i++) {
				double ti = nodes[i].getT(), tr = nodes[i+r].getT();
				double left = (tr - t)/(tr - ti);
				double x = p[r-1][i].getX()*left + p[r-1][i+1].getX()*(1.0-left);
				double y = p[r-1][i].getY()*left + p[r-1][i+1].getY()*(1.0-left);
				p[r][i] = new Point(x, y);
			}
		}
		return p;
	}
	public void setData(GraphicData data) {
		this.data = data;
		// Knots left by another algorithm (a B-spline has points + order) are spread anew.
		if (!isValidData(data))
			verdeelUniform();
		initialized = true;
	}
	public boolean isValidData(GraphicData data) {
		int n = data.getPointsCount();
		return n >= 2 && data.getNodesCount() == n;
	}
	public GraphicData getData() throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		return data;
	}
	public boolean isInitialized() {
		return initialized;
	}
	public void reset() throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		data = null;
		initialized = false;
	}
	public Point[] calculateCurve() throws NotInitializedException {
		return calculateCurve(NORMAL_PRECISION);
	}
	public int[] calculateCurveX() throws NotInitializedException {
		return Point.getXarray(calculateCurve());
	}
	public int[] calculateCurveY() throws NotInitializedException {
		return Point.getYarray(calculateCurve());
	}
	public int[] calculateCurveX(double precision) throws NotInitializedException {
		return Point.getXarray(calculateCurve(precision));
	}
	public int[] calculateCurveY(double precision) throws NotInitializedException {
		return Point.getYarray(calculateCurve(precision));
	}
	public Point[] calculateCurve(double start, double end) throws NotInitializedException {
		return calculateCurve(start, end, step(NORMAL_PRECISION));
	}
	public int[] calculateCurveX(double start, double end) throws NotInitializedException {
		return Point.getXarray(calculateCurve(start, end));
	}
	public int[] calculateCurveY(double start, double end) throws NotInitializedException {
		return Point.getYarray(calculateCurve(start, end));
	}
	public Point[] calculateCurve(double start, double end, double step) throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		return sample(start, end, step);
	}
	public int[] calculateCurveX(double start, double end, double step) throws NotInitializedException {
		return Point.getXarray(calculateCurve(start, end, step));
	}
	public int[] calculateCurveY(double start, double end, double step) throws NotInitializedException {
		return Point.getYarray(calculateCurve(start, end, step));
	}
	/**
	 * The whole curve, from the first to the last knot.
	 */
	private Point[] calculateCurve(double precision) throws NotInitializedException {
		Node[] nodes = data.getNodes();
		return calculateCurve(nodes[0].getT(), nodes[nodes.length-1].getT(), step(precision));
	}
	/**
	 * Samples start + i * step; the last sample lies exactly on end.
	 */
	private Point[] sample(double start, double end, double step) {
		int aantal = Math.abs((int)((end-start)/step+1));
		Point[] results = new Point[aantal];
		for (int i=0; i<aantal; i++)
			results[i] = calcPoint(i < aantal-1 ? start + i*step : end);
		return results;
	}
	private double step(double precision) {
		return 1.0 / ((data.getPointsCount()-1) * precision);
	}
	/**
	 * Returns the parameter of the nearest curve sample at HIGH_PRECISION.
	 */
	public double getT(Point p) {
		Node[] nodes = data.getNodes();
		double tstart = nodes[0].getT(), d = step(HIGH_PRECISION);
		Point[] res = sample(tstart, nodes[nodes.length-1].getT(), d);
		int best = 0;
		double minD = p.getDistance(res[0]);
		for (int i=1; i<res.length; i++) {
			double cD = p.getDistance(res[i]);
			if (cD < minD) {
				minD = cD;
				best = i;
			}
		}
		return tstart + best*d;
	}
	public void addPoint(Point p) {
		data.addPoint(p);
		verdeelUniform();
	}
	/**
	 * Adds the knot t with the curve point at t as its control point, at the same index. The
	 * interpolating polynomial stays the same.
	 */
	public void addNode(double t) {
		Node[] nodes = data.getNodes();
		int i = 0;
		while (i < nodes.length && nodes[i].getT() < t) i++;
		data.insertPoint(i, calcPoint(t));
		data.addNode(new Node(t));
	}
	/**
	 * Removes the knot together with the control point that the curve passes at it.
	 */
	public void removeNode(Node node) {
		int i = java.util.Arrays.asList(data.getNodes()).indexOf(node);
		if (i < 0) return;
		data.removeNode(node);
		data.removePoint(i);
	}
	/**
	 * Adds a knot, with its point on the curve, in the middle of each interval between knots.
	 */
	public void halveer() {
		Node[] nodes = data.getNodes();
		for (int i=1; i<nodes.length; i++)
			addNode((nodes[i-1].getT() + nodes[i].getT())/2);
	}
	/**
	 * One knot per point, spread from 0 to 1.
	 */
	public void verdeelUniform() {
		int n = data.getPointsCount();
		data.cleanNodes();
		for (int i=0; i<n; i++)
			data.addNode(new Node(n < 2 ? 0.0 : (double)i/(n-1)));
	}
	/**
	 * Lagrange has no virtual knots, so open uniform is uniform.
	 */
	public void verdeelOpenUniform() {
		verdeelUniform();
	}
	/**
	 * The knot must be present (found by identity), and t must stay in [0, 1] and at least e away
	 * from both neighbours, so the knots stay distinct and in order.
	 */
	public boolean isValidNodeMove(Node n, double t, double e) {
		Node[] nodes = data.getNodes();
		int k = java.util.Arrays.asList(nodes).indexOf(n);
		if (k < 0 || t < 0 || t > 1) return false;
		if (k > 0 && t - nodes[k-1].getT() < e) return false;
		return k == nodes.length-1 || nodes[k+1].getT() - t >= e;
	}
}
