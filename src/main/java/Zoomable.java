/**
 * Represents a component that can be zoomed. Basically declared to support the
 * <tt>Picture</tt> and <tt>Document</tt> class.
 * 
 * @see Picture, Document
 */
public interface Zoomable {
    /**
     * Reset the zoom to the factor of 1.
     */
    void resetZoom();

    /**
     * Returns the current zoom-factor in x-direction.
     * 
     * @return the zoom factor in x-direction of <tt>this</tt>.
     */
    double getZoomX();

    /**
     * Returns the current zoom-factor in y-direction.
     * 
     * @return the zoom factor in y-direction of <tt>this</tt>.
     */
    double getZoomY();

    /**
     * Returns the current origin of the zoom.
     * 
     * @return the zoom origin in screen coordinates.
     */
    Point getZoomCenter();

    /**
     * Sets the zoom factor in the <tt>x</tt>-direction. The center is given
     * in screen coordinates.
     * 
     * @param factor
     *            the new zoom factor in the <tt>x</tt>-direction.
     * @param center
     *            the new zoom center in screen coordinates.
     */
    void zoomX(Point center, double factor);

    /**
     * Sets the zoom factor in the <tt>y</tt>-direction. The center is given
     * in screen coordinates.
     * 
     * @param factor
     *            the new zoom factor in the <tt>y</tt>-direction.
     * @param center
     *            the new zoom center in screen coordinates.
     */
    void zoomY(Point center, double factor);

    /**
     * Sets the zoom factor in the <tt>x</tt> and <tt>y</tt>-direction. The
     * center is given in screen coordinates.
     * 
     * @param center
     *            the new zoom center, in screen coordinates.
     * @param factorX
     *            the new zoom factor in the <tt>x</tt>-direction.
     * @param factorY
     *            the new zoom factor in the <tt>y</tt>-direction.
     */
    void zoom(Point center, double factorX, double factorY);

    /**
     * Sets the new zoom both in <tt>x</tt> and <tt>y</tt>-direction. Also, we
     * set the zoomcenter to the given point.
     * 
     * @param center
     *            the new zoom center, in screen coordinates.
     * @param factor
     *            the new zoom factor.
     */
    void zoom(Point center, double factor);

    /**
     * Returns the <tt>x</tt>-axis to the factor 1 (without recentering)
     */
    void restoreOrginalScaleX();

    /**
     * Returns the <tt>y</tt>-axis to the factor 1 (without recentering)
     */
    void restoreOrginalScaleY();

    /**
     * Returns the axes to the factor 1 (without recentering)
     */
    void restoreOriginalScale();
}
