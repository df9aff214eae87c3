/**
 * Contract for a curve built from control points, knots (Node values) and an order held in a
 * GraphicData. It covers sampling the curve as points or coordinate arrays, evaluating basis
 * functions, and editing knots and points.
 */
public interface Algoritme {
	/**
	 * Precision values scale sampling density; BSpline turns one into a step of
	 * 1/((points-1)*precision), so 5 points at 100 give a step of 0.0025.
	 */
	int HIGH_PRECISION = 1000;
	int NORMAL_PRECISION = 100;
	int LOW_PRECISION = 10;
	void setData(GraphicData data);
	GraphicData getData() throws NotInitializedException;
	boolean isInitialized();
	void reset() throws NotInitializedException;
	Point[] calculateCurve() throws NotInitializedException;
	int[] calculateCurveX() throws NotInitializedException;
	int[] calculateCurveY() throws NotInitializedException;
	int[] calculateCurveX(double precision) throws NotInitializedException;
	int[] calculateCurveY(double precision) throws NotInitializedException;
	Point[] calculateCurve(double start, double end) throws NotInitializedException;
	int[] calculateCurveX(double start, double end) throws NotInitializedException;
	int[] calculateCurveY(double start, double end) throws NotInitializedException;
	Point[] calculateCurve(double start, double end, double precision) throws NotInitializedException;
	int[] calculateCurveX(double start, double end, double precision) throws NotInitializedException;
	int[] calculateCurveY(double start, double end, double precision) throws NotInitializedException;
	double getT(Point p);
	double[] calcGraph(double t);
	double[][] calcGraphs(double startt, double endt, double step);
	Point[][] tempConstruct(double t);
	void addNode(double t);
	void removeNode(Node node);
	void halveer();
	void verdeelUniform();
	void verdeelOpenUniform();
	void addPoint(Point p);
	boolean isValidData(GraphicData data);
	boolean isValidNodeMove(Node n, double t, double e);
	Point calcPoint(double t);
}
