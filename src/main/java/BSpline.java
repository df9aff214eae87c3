/**
 * Evaluates a B-spline whose control points, knots and order live in a shared GraphicData, which
 * is valid when knot count equals point count plus order. Curve points come from the de Boor
 * triangle in calcTriangle, whose blossom form also drives Bézier extraction and order raising.
 * Basis functions come from the Cox–de Boor steps in calcGraph. Sampling walks the domain
 * [nodes[k-1], nodes[n-k]] at a fixed step through boor. The edits made by addNode, removeNode and
 * increaseOrder change points and knots together so that relation still holds.
 */
class BSpline implements Algoritme {
	private GraphicData data;
	/**
	 * Set by setData and the constructor and cleared by reset; getData and the three-argument
	 * calculateCurve check it.
	 */
	private boolean initialized;
	public BSpline(GraphicData data) {
		setData(data);
		initialized = true;
	}
	/**
	 * Samples from startt to endt in steps of step into an array sized up front; e.g. 0 to 1 with
	 * step 0.1 gives 11 entries.
	 */
	private Point[] boor(double startt, double endt, double step) {
		int aantal = Math.abs((int)((endt-startt)/step+1));
		Point[] results = new Point[aantal];
		double t = startt;
		int kc = 0;
		// Rounding can reach endt before the array is full; the second loop then fills the rest
		// with the point at endt, so the last sample sits on the end.
		while (t < endt && kc < aantal) {
			results[kc] = calcPoint(t);
			
			kc++;
			t += step;
		}
		while (kc < aantal) {
			results[kc] = calcPoint(endt);
			kc++;
		}
		return results;
	}
	public Point calcPoint(double t) {
		// A triangle of depth k leaves one point in row k-1, the curve point; row k stays empty.
		int k = data.getOrder();
		return calcTriangle(t, k)[k-1][0];
	}
	/**
	 * De Boor triangle in which row i blends with t[i-1]. Different values per level give blossom
	 * values, which the Bézier and order-raising code use; they all use the span picked by s.
	 */
	private Point[][] calcTriangle(double[] t, double s) {
		int depth = t.length;
		int k = data.getOrder();
		Node[] nodes = data.getNodes();
		int i, j, n = nodes.length, b;
		// Stops at the first knot from k on that is not below s, capped at n-k. An s on a knot
		// uses the span ending there, so the domain end stays in range.
		for (b=k; b<n-k && nodes[b].getT()<s; b++);
		// b now indexes the first of the span's k control points; e.g. order 4 with 8 knots and s
		// inside [nodes[3], nodes[4]] gives b = 0.
		b -= k;
		Point[][] P = new Point[depth+1][k];
		for (i=0; i<k; i++)
			P[0][i] = data.getPoint(b+i);
		for (i=1; i<=depth; i++)
			for (j=0; j<k-i; j++) {
				double noemer = nodes[b+j+k].getT() - nodes[b+i+j].getT();
				double left = (nodes[b+j+k].getT() - t[i-1])/noemer;
				double x = P[i-1][j].getX()*left +P[i-1][j+1].getX()*(1.0-left);
				double y = P[i-1][j].getY()*left +P[i-1][j+1].getY()*(1.0-left);
				P[i][j] = new Point(x, y);
			}
		return P;
	}
	private Point[][] calcTriangle(double t, int depth) {
		double[] a = new double[depth];
		for (int i=0; i<depth; i++) a[i] = t;
		return calcTriangle(a, t);
	}
	/**
	 * One Cox–de Boor step: len basis values of order k-1 become len-1 values of order k, each old
	 * value splitting between two new ones by left and 1-left.
	 */
	private double[] calcGraph(double tab[], double t, int k) {
		int len = tab.length, i;
		Node[] nodes = data.getNodes();
		double[] nTab = new double[len-1];
		for (i=0; i<len; i++) {
			double noemer = nodes[i+k-1].getT() - nodes[i].getT();
			// A zero-width support adds nothing, which treats 0/0 as 0 at repeated knots.
			if (noemer != 0.0) {
				double left = (t - nodes[i].getT())/noemer;
				if (i < len-1)
					nTab[i] = tab[i]*left;
				if (i > 0)
					nTab[i-1] += tab[i]*(1.0-left);
			}
		}
		return nTab;
	}
	/**
	 * Bézier points of span [a, b] are blossoms with k-1-i copies of a and i copies of b. The last
	 * one is left out because it starts the next span. All are taken on the span [a, b] itself.
	 */
	public Point[] calcBezierSegment(double a, double b) {
		int k = data.getOrder(), i, j, n;
		// Only rows 0 to k-2 are filled; for order 4 they are (a,a,a), (a,a,b) and (a,b,b).
		double [][] c = new double[k][k-1];
		Point[] p = new Point[k-1];
		for (i=0; i<k-1; i++) {
			n = 0;
			for (j=0; j<k-1-i; j++) c[i][n++] = a;
			for (j=0; j<i; j++) c[i][n++] = b;
		}
		for (i=0; i<k-1; i++)
			p[i] = calcPoint(c[i], (a+b)/2);
		return p;
	}
	public Point[] calcBezier() {
		int k = data.getOrder(), i, j, m;
		Node[] nodes = data.getNodes();
		int n = nodes.length;
		// Each domain span gives k-1 points, plus one end point; e.g. order 4 with 8 knots has 1
		// span and 4 points.
		int len = (n-k - (k-1)) * (k-1) + 1;
		Point[] p = new Point[len];
		m = 0;
		for (i=k-1; i<n-k; i++) {
			Point[] segment = calcBezierSegment(nodes[i].getT(), nodes[i+1].getT());
			j = 0;
			while (j < segment.length) {
				p[m++] = segment[j++];
			}
		}
		p[m] = calcPoint(nodes[n-k].getT());
		return p;
	}
	public void setData(GraphicData data) {
		this.data = data;
		// A wrong knot count rebuilds the knots: 0 and 1 plus n+k-2 more make the n+k that
		// isValidData asks for.
		if (!isValidData(data)) {
			int n = data.getPointsCount();
			int k = data.getOrder();
			data.cleanNodes();
			data.addNode(new Node(0.0));
			data.addNode(new Node(1.0));
			for (int i=0; i<n+k-2; i++) {
				data.addNewNodeAndDistributeUniform();
			}
		}
		this.initialized = true;
	}
	public boolean isValidData(GraphicData data) {
		int n = data.getPointsCount();
		int k = data.getOrder();
		if (k <= 0) return false;
		return data.getNodesCount() == n+k;
	}
	public GraphicData getData() throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		return this.data;
	}
	public boolean isInitialized() {
		return this.initialized;
	}
	public void reset() throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		data = null;
		initialized = false;
	}
	public Point[] calculateCurve() throws NotInitializedException {
		int k = data.getOrder();
		Node[] nodes = data.getNodes();
		int n = nodes.length;
		double tstart = nodes[k-1].getT(), tend = nodes[n-k].getT();
		return calculateCurve(tstart,tend);
	}
	public int[] calculateCurveX() throws NotInitializedException {
		return calculateCurveX(NORMAL_PRECISION);
	}
	public int[] calculateCurveY() throws NotInitializedException {
		return calculateCurveY(NORMAL_PRECISION);
	}

	public int[] calculateCurveX(double precision) throws NotInitializedException {
		// The step shrinks with more points: 5 points at precision 100 give 1/400 = 0.0025.
		double d = 1.0 / ((data.getPointsCount()-1) * precision);
		int k = data.getOrder();
		Node[] nodes = data.getNodes();
		int n = nodes.length;
		double tstart = nodes[k-1].getT(), tend = nodes[n-k].getT();
		return calculateCurveX(tstart,tend,d);
	}
	public int[] calculateCurveY(double precision) throws NotInitializedException {
		double d = 1.0 / ((data.getPointsCount()-1) * precision);
		int k = data.getOrder();
		Node[] nodes = data.getNodes();
		int n = nodes.length;
		double tstart = nodes[k-1].getT(), tend = nodes[n-k].getT();
		return calculateCurveY(tstart,tend,d);
	}

	public Point[] calculateCurve(double start,double end) throws NotInitializedException {
		double d = 1.0 / ((data.getPointsCount()-1) * NORMAL_PRECISION);
		return calculateCurve(start, end, d);
	}
	public int[] calculateCurveX(double start,double end) throws NotInitializedException {
		double d = 1.0 / ((data.getPointsCount()-1) * NORMAL_PRECISION);
		return calculateCurveX(start, end, d);
	}
	public int[] calculateCurveY(double start,double end) throws NotInitializedException {
		double d = 1.0 / ((data.getPointsCount()-1) * NORMAL_PRECISION);
		return calculateCurveY(start, end, d);
	}
	/**
	 * The third argument reaches boor as the parameter step, not as a sample count.
	 */
	public Point[] calculateCurve(double start,double end, double precision) throws NotInitializedException {
		if (!isInitialized()) throw new NotInitializedException("Not Initialized data");
		return boor(start,end, precision);
	}
	public int[] calculateCurveX(double start,double end, double precision) throws NotInitializedException {
		Point[] arr = calculateCurve(start, end, precision);
		if (arr == null) return null;
		return Point.getXarray(arr);
	}
	public int[] calculateCurveY(double start,double end, double precision) throws NotInitializedException {
		Point[] arr = calculateCurve(start, end, precision);
		if (arr == null) return null;
		return Point.getYarray(arr);
	}
	public void addPoint(Point p) {
		data.addPoint(p);
		data.addNewNodeAndDistributeUniform();
	}
	/**
	 * Returns the parameter of the curve sample nearest p, sampled at the high-precision step; the
	 * strict test keeps the earlier sample on ties.
	 */
	public double getT(Point p) {
		int k = data.getOrder();
		Node[] nodes = data.getNodes();
		int n = nodes.length;
		double tstart = nodes[k-1].getT(), tend = nodes[n-k].getT();
		double d = 1.0 / ((data.getPointsCount()-1) * HIGH_PRECISION);
		Point[] res = boor(tstart,tend, d);
		double minD = p.getDistance(res[0]);
		double t = tstart;
		double minT = t;
		for (int i = 1; i<res.length; i++) {
			t += d;
			double cD = p.getDistance(res[i]);
			if (cD < minD) {
				minD = cD;
				minT = t;
			}
		}
		return minT;
	}
	public double[] calcGraph(double t) {
		Node[] nodes = data.getNodes();
		int n = nodes.length-1;
		int m =  data.getPointsCount();
		int k =  data.getOrder();
		double tab[] = new double[n];
		int i;
		for (i=0;i<n;i++) {
			// Intervals are half-open, so t lies in at most one, and in none at or past the last
			// knot.
			if (t >= nodes[i].getT() && t < nodes[i+1].getT()) 
				tab[i] = 1.0;
			else
				tab[i] = 0.0;
		}
		// Each pass raises the order by one and drops one entry; e.g. order 4 with 4 points starts
		// at 7 entries and runs passes for orders 2, 3 and 4.
		for (i=0; tab.length > m; i++)
			tab = calcGraph(tab, t, i+2);
		return tab;
	}
	public double[][] calcGraphs(double startt, double endt, double step) {
		int n = data.getPointsCount();
		int aantal = (int)((endt-startt)/step+1);
		double[][] res = new double[n][aantal];
		int j;
		double t = startt;
		for (int i=0; i<aantal; i++) {
			double[] graphs = calcGraph(t);
			for (j=0; j<graphs.length; j++)
				res[j][i] = graphs[j];
			t += step;
		}
		return res;
	}
	/**
	 * Copies the first k rows of the de Boor triangle at t; slots with j >= k-i stay null.
	 */
	public Point[][] tempConstruct(double t) {
		int i, j, k = data.getOrder();
		Point[][] p = calcTriangle(t, k);
		Point[][] temp = new Point[k][k];
		for (i=0; i<k; i++)
			for (j=0; j<k; j++)
				temp[i][j] = p[i][j];
		return temp;
	}
	/**
	 * Knot insertion at t: one blending level gives k-1 points that replace the span's k-2 inner
	 * points, the last going in front of its final point, so points and knots each grow by one.
	 */
	public void addNode(double t) {
		int i, k = data.getOrder();
		// Built before the knot is added, since it must read the old knots.
		Point[][] P = calcTriangle(t, 2);
		for (i=1; i<k-1; i++) {
			P[0][i].set(P[1][i-1]);
		}
		data.insertPoint(data.getPointIndex(P[0][k-1]), P[1][k-2]);
		data.addNode(new Node(t));
	}
	public void removeNode(Node node) {
		if (node == null) return;
		// Drops the control point whose nearest curve parameter is closest to the knot, if under
		// 1.0, together with the knot; each getT samples the whole curve once.
		double t = node.getT();
		int index = -1;
		double minD = 1.0;
		Point[] ps = data.getPoints();
		for (int i=0;i<ps.length;i++) {
			double t2 = getT(ps[i]);
			double d = Math.abs(t-t2);
			if (d < minD) {
				minD = d;
				index = i;
			}
		}
		if (index == -1) return;
		data.removeNode(node);
		data.removePoint(index);
	}
	/**
	 * Inserts a knot at the middle of each interval between domain knots k-1 and n-k; e.g. domain
	 * knots 0, 0.5, 1 gain 0.25 and 0.75.
	 */
	public void halveer() {
		int i;
		Node[] nodes = data.getNodes();
		int k =  data.getOrder();
		int n = nodes.length;
		int start = k-1, end = n-k;
		double t0 = nodes[start].getT(), t1;
		for (i=start+1;i<=end;i++) {
			t1 = nodes[i].getT();
			addNode((t0+t1)/2);
			t0 = t1;
		}
		
	}
	public void verdeelUniform() {
		data.distributeUniform();
	}
	public void verdeelOpenUniform() {
		data.distributeOpenUniform();
	}
	/**
	 * Allows moving node n to t only when no earlier knot lies above t and no later one below it,
	 * so the knots stay ordered; a node not in the list, matched by identity, is refused.
	 */
	public boolean isValidNodeMove(Node n, double t, double e) {
		Node[] nodes = data.getNodes();
		int i, nn = nodes.length, k;
		for (k=0;k<nn && nodes[k]!=n; k++);
		if (k==nn) return false;
		for (i=0;i<k;i++)
			if (nodes[i].getT()>t) return false;
		for (i=nn-1;i>k;i--)
			if (nodes[i].getT()<t) return false;
		return true;
	}
	public boolean canRemoveNode(double t) {
		int k = data.getOrder();
		int nVirtual = 2* k -2;
		int n = data.getNodesCount();
		// Removal needs more than 2k knots (more than 8 for order 4), so that more points than the
		// order remain, and t within [nodes[k-2], nodes[n-k+1]].
		if (n<=nVirtual+2) return false;
		Node[] nodes = data.getNodes();
		double tStart = nodes[k-2].getT(), tEnd = nodes[n-k+1].getT();
		if (t<tStart || t>tEnd) return false;
		return true;
	}
	/**
	 * Raises the order by one: each domain knot is doubled and every new point averages k blossoms
	 * of the old curve, each leaving out one of k consecutive new knots.
	 */
	public void increaseOrder() {
		Node[] nodes = data.getNodes();
		int i, j, l, k = data.getOrder();
		int n = nodes.length;
		int start = k-1, end = n-k;
		// e.g. order 4 with 8 knots doubles knots 3 and 4, giving 10 knots and 10-4-1 = 5 points.
		int nLen = n + (end-start+1);
		Node[] nNodes = new Node[nLen];
		for (i=0,j=0;i<n;i++,j++) {
			if (i < start || i > end) nNodes[j] = nodes[i]; 
			if (i >= start && i <= end) {
				nNodes[j] = nodes[i];
				nNodes[j+1] = new Node(nodes[i].getT());
				j++;
			}
		}
		Point[] nPoints = new Point[nLen-k-1];
		for (int a=1;a<nLen-k;a++) {
			// The k blossoms of a new point all use one non-empty domain span among its knots
			// nNodes[a-1..a+k], picked by a parameter s inside it.
			double x=0,y=0, s=nNodes[a].getT();
			// A later non-empty span overwrites s, so the last one found wins; with none, s stays
			// nNodes[a].
			for (i=Math.max(a-1,k); i<Math.min(a+k,nLen-k-1); i++)
				if (nNodes[i].getT() < nNodes[i+1].getT())
					s = (nNodes[i].getT() + nNodes[i+1].getT())/2;
			for (int b=0;b<k;b++) {
				double[] t = new double[k-1];
				for (i=0,l=0;i<k;i++) {
					if (i!=b) t[l++] = nNodes[i+a].getT();
				}
				Point p = calcPoint(t, s);
				x+=p.getX();
				y+=p.getY();
			}
			nPoints[a-1] = new Point(x/k,y/k);
		}
		// All new points are computed before the reset, because calcPoint reads the old order and
		// knots.
		data.reset();
		data.setOrder(k+1);
		for (i=0; i<nPoints.length;i++)
			data.addPoint(nPoints[i]);
		for (i=0; i<nNodes.length;i++)
			data.addNode(nNodes[i]);
	}
	/**
	 * Blossom of the curve: with k-1 values in t the triangle ends in one point at row k-1.
	 */
	private Point calcPoint(double t[], double s) {
		int k = data.getOrder();
		return calcTriangle(t, s)[k-1][0];
	}
}
