import java.awt.Dimension;

import javax.swing.JInternalFrame;

/**
 * An internal frame to show the weight functions of the document object.
 * 
 * @see Document, FunctionPanel
 */

class WeightFrame extends JInternalFrame {
    private static final String TITLE = "Gewichtsfuncties";

    private static final Dimension DIMENSION = new Dimension(250, 250);

    /**
     * The <tt>FunctionPanel</tt> which contains all the properties of
     * <tt>this</tt> frame.
     */
    private FunctionPanel panel;

    /**
     * Constructor. Resizable, but non-closable, non-maximizable and
     * non-iconifiable. Sets up its own size and creates the
     * <tt>FunctionPanel</tt> associated with <tt>doc</tt>.
     * 
     * @param doc
     *            the Document to which <tt>this</tt> must relate its graphs
     */
    public WeightFrame(Document doc) {
        // Arguments are title, resizable, closable, maximizable and iconifiable, in that order.
        super(TITLE, true, false, false, false);
        setSize(DIMENSION);
        panel = new FunctionPanel(doc);
        setContentPane(panel);
    }

    /**
     * Sets the new <tt>Document</tt> of which <tt>this</tt> will display the
     * curve properties.
     * 
     * @param doc
     *            the new Document
     */
    public void setDocument(Document doc) {
        // Repaints so the frame reflects the newly set document straight away.
        panel.setDocument(doc);
        repaint();
    }
}
