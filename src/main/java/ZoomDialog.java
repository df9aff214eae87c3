import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A sort of validated input dialog for zooming by an exact zoom percentage. The
 * percentage can range between 10 and 800 \%.
 * 
 * @see GraphDialog, ZoomDialog.ZoomVerifier
 */
public class ZoomDialog extends GraphDialog {
    /**
     * Returns the value of the percentage as an <tt>int</tt> in stead of an
     * <tt>Object</tt> value.
     * 
     * @returns the percentage
     */
    public int getZoomPercentage() {
        // Throws NumberFormatException if the text is not an integer, so this relies on the
        // verifier having accepted it.
        return Integer.parseInt(getValue());
    }

    /**
     * Constructor. Sets the title, the icon and explanation specific to the
     * zooming dialog.
     * 
     * @param frame
     *            the parent frame.
     */
    public ZoomDialog(Frame frame) {
        super(frame, "Zoom met procenten", "Zoomfactor (in %)", new ImageIcon(
                "zoomw20.gif"));

        setInputVerifier(new ZoomVerifier());
    }

    private class ZoomVerifier extends InputVerifier {
        @Override
        public boolean verify(JComponent c) {
            // Outside the try, so attaching this to anything but a JTextField throws
            // ClassCastException.
            JTextField in = (JTextField) c;
            String invoer = in.getText();
            int percent;
            try {
                percent = Integer.parseInt(invoer);

                // Bounds are inclusive, 10 and 800 both pass. An out-of-range value is thrown so
                // it reaches the same message as a parse error.
                if (percent < 10 || percent > 800)
                    throw new Exception("Invalid range");
                return true;
            } catch (Exception e) {
                JOptionPane
                        .showMessageDialog(
                                null,
                                "Geef een gehele waarde als zoomfactor, gelegen tussen 10 en 800.",
                                "Zoom met procenten",
                                JOptionPane.ERROR_MESSAGE);
                // Returning false rejects the input and keeps focus on the field.
                return false;
            }
        }
    }
}
