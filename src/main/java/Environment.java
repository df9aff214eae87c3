import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.event.ChangeListener;

/**
 * Interface for an environment that controls certain settings for a program.
 * An example of settings are a pen color and background color of a painted
 * object.
 */
interface Environment {

	// ENVIRONMENT HANDLING

	/**
	 * Save the environment to file.
	 * 
	 * @param file
	 *            File to save to
	 * @throws IOException
	 */
	public void save(File file) throws IOException;

	/**
	 * Save the environment under the specified filename.
	 * 
	 * @param filename
	 *            Name of the file to store the environment
	 * @throws IOException
	 */
	public void save(String filename) throws IOException;

	/**
	 * Load the environment from file.
	 * 
	 * @param file
	 *            File to load from
	 * @throws IOException
	 */
	public void load(File file) throws IOException;

	/**
	 * Load the enviroment from the specified filename.
	 * 
	 * @param filename
	 *            Name of the file to load the environment from
	 * @throws IOException
	 */
	public void load(String filename) throws IOException;

	// environment

	/**
	 * Return the background color.
	 * 
	 * @return Color
	 */
	public Color getBackgroundColor();

	/**
	 * Set the background color.
	 * 
	 * @param c
	 *            Color to set as new background color
	 */
	public void setBackgroundColor(Color c);

	// Nodes

	/**
	 * Return the nodeRadius.
	 * 
	 * @return the nodeRadius
	 */
	public int getNodeRadius();

	/**
	 * Set the node Size.
	 * 
	 * @param nodeRadius
	 *            the nodeRadius to set
	 */
	public void setNodeRadius(int nodeRadius);

	// colors

	/**
	 * Return the pen color of points.
	 * 
	 * @return Color
	 */
	public Color getPointColor();

	/**
	 * Set the pen color of points.
	 * 
	 * @param c
	 *            Color to set as new pen color of points
	 */
	public void setPointColor(Color c);

	/**
	 * Return the node color.
	 * 
	 * @return Color node color
	 */
	public Color getNodeColor();

	/**
	 * Set the node color.
	 * 
	 * @param c
	 *            Color to set as new node color
	 */
	public void setNodeColor(Color c);

	/**
	 * Return the real node color.
	 * 
	 * @return Color
	 */
	public Color getRealNodeColor();

	/**
	 * Set the real node color.
	 * 
	 * @param c
	 *            Color to set as new real node color
	 */
	public void setRealNodeColor(Color c);

	/**
	 * Return the virtual node color.
	 * 
	 * @return virtual node color
	 */
	public Color getVirtualNodeColor();

	/**
	 * Set the virtual node color.
	 * 
	 * @param c
	 *            Color to set as new virtual node color
	 */
	public void setVirtualNodeColor(Color c);

	/**
	 * Return the pen color of curve.
	 * 
	 * @return pen color of curve
	 */
	public Color getCurveColor();

	/**
	 * Set the pen color of curve.
	 * 
	 * @param c
	 *            Color to set as new pen color of curve
	 */
	public void setCurveColor(Color c);

	/**
	 * Return the pen color of line.
	 * 
	 * @return pen color of line
	 */
	public Color getLineColor();

	/**
	 * Set the pen color of line.
	 * 
	 * @param c
	 *            Color to set as new pen color of line
	 */
	public void setLineColor(Color c);

	/**
	 * Set the temporary color for Document.
	 * 
	 * @param c
	 *            Color to set as new temporary color
	 */
	public void setTempColor(Color c);

	/**
	 * Return the temporary color.
	 * 
	 * @returns temporary color
	 */
	public Color getTempColor();

	/**
	 * Set the bezier color.
	 * 
	 * @param c
	 *            Color to set as new bezier color
	 */
	public void setBezierColor(Color c);

	/**
	 * Return the bezier color.
	 * 
	 * @returns bezier color
	 */
	public Color getBezierColor();

	/**
	 * Get the axes color.
	 * 
	 * @returns axes color
	 */
	public Color getAxColor();

	/**
	 * Set the axes color.
	 * 
	 * @param c
	 *            Color to set as new axes color
	 */
	public void setAxColor(Color c);

	/**
	 * Set the selection color.
	 * 
	 * @param c
	 *            Color to set as new selection color
	 */
	public void setSelectionColor(Color c);

	/**
	 * Return the selection color.
	 * 
	 * @returns selection color
	 */
	public Color getSelectionColor();

	/**
	 * Return the default colors.
	 * 
	 * @return Color[] Array with all colors
	 */
	public Color[] getDefaultColors();

	// events

	/**
	 * Add a changelistener that will be triggered when anything in the
	 * environment changes.
	 * 
	 * @param l
	 *            listener to add
	 */
	public void addChangeListener(ChangeListener l);

	/**
	 * Remove a changelistener. When it wasn't added before, nothing happens.
	 * 
	 * @param l
	 *            listener to remove
	 */
	public void removeChangeListener(ChangeListener l);
}
