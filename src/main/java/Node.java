/**
 * A knot of the curve with parameter value t. Knots are compared by identity, so two knots with
 * the same t stay two knots (multiplicity).
 */
public class Node implements Cloneable {
	private double t;

	public Node(double t) {
		this.t = t;
	}

	public double getT() {
		return t;
	}

	public void setT(double t) {
		this.t = t;
	}

	@Override
	public Object clone() {
		return new Node(t);
	}
}
