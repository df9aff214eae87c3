/**
 * A point of the drawing in screen coordinates. Points are compared by identity: Data finds them
 * with indexOf and remove, so equals is not overridden.
 */
public class Point implements Cloneable {
	private double x;
	private double y;

	public Point(double x, double y) {
		set(x, y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void set(Point p) {
		set(p.getX(), p.getY());
	}

	/**
	 * Euclidean distance to p.
	 */
	public double getDistance(Point p) {
		return Math.hypot(x - p.getX(), y - p.getY());
	}

	@Override
	public Object clone() {
		return new Point(x, y);
	}

	/**
	 * The x coordinates cast to int, as drawPolyline takes them.
	 */
	public static int[] getXarray(Point[] points) {
		int[] a = new int[points.length];
		for (int i = 0; i < points.length; i++)
			a[i] = (int) points[i].getX();
		return a;
	}

	public static int[] getYarray(Point[] points) {
		int[] a = new int[points.length];
		for (int i = 0; i < points.length; i++)
			a[i] = (int) points[i].getY();
		return a;
	}
}
