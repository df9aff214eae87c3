/**
 * Interface for a flippable data structure. This method provide a flip-method.
 * To use the method, two points have to be given so that the flipping-axle will
 * match the line created by those points.
 * 
 */
public interface Flippable {

	/**
	 * Flips the data to the other side.
	 * 
	 * @param a
	 *            First point of line that decides where to flip
	 * @param b
	 *            Last point of line that decides where to flip
	 */
	public void flip(Point a, Point b);
    
    	/**
	 * Flips the data horizontally to the other side.
         * THis method is not a point-to-point method.
	 * 
	 * @param xTemp: x-coordinate of center on horizontal axis.
         @see flip(Point, Point)
	 */    
    public void flipHorizontal(double xTemp);
    
    /**
     * Vertical counterpart of flipHorizontal; yTemp plays the role xTemp has there.
     */
    public void flipVertical(double yTemp);
    
}
