/**
 * Represents an object that can rotated, around a certain point and over a
 * given angle.
 * 
 */
public interface Rotatable {
    /**
     * Rotates the object around the given center over a given angle.
     * 
     * @param c
     *            the center of rotation, specified in screen coordinates.
     * @param phi
     *            the angle over which to rotate, in degrees, positive angle is
     *            counterclockwise.
     */
    void rotate(Point c, double phi);

    /**
     * Rotates the object around the given center over 90 degrees to the left
     * (counterclockwise).
     * 
     * @param c
     *            the center of rotation, specified in screen coordinates.
     */
    void rotateLeft(Point c);

    /**
     * Rotates the object around the given center over 90 degrees to the right
     * (clockwise).
     * 
     * @param c
     *            the center of rotation, specified in screen coordinates.
     */
    public void rotateRight(Point c);
}
