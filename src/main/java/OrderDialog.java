import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A validated input dialog for the order of a B-spline: a whole number from 2 to the number of
 * control points. It shows a <tt>GraphDialog</tt>, whose <tt>getValue()</tt> gives the text; here
 * <tt>getValue()</tt> gives the order.
 * 
 * @see GraphDialog, ZoomDialog
 */
class OrderDialog {
    private GraphDialog dialog;

    private int points;

    private int order;

    /**
     * Proposes the current order of the document when it is valid, otherwise 4 (cubic), or the
     * number of points when there are fewer.
     */
    public OrderDialog(Frame frame, Document document) {
        dialog = new GraphDialog(frame, "Teken B-spline", "Orde van de B-spline",
                new ImageIcon("bspline.gif")) { };
        dialog.setInputVerifier(new OrderVerifier());
        points = document.getData().getPointsCount();
        order = document.getData().getOrder();
        if (order < 2 || order > points)
            order = Math.min(4, points);
        dialog.txtValue.setText(Integer.toString(order));
    }

    public int getValue() {
        return order;
    }

    /**
     * Returns true when the entry was refused, so that the caller asks again. Closing the window
     * leaves the last accepted (or proposed) order.
     */
    public boolean showDialog() {
        dialog.show = true;
        return !dialog.showDialog();
    }

    private class OrderVerifier extends InputVerifier {
        @Override
        public boolean verify(JComponent c) {
            try {
                int k = Integer.parseInt(((JTextField) c).getText());
                if (k < 2 || k > points)
                    throw new Exception("Invalid range");
                order = k;
                return true;
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null,
                        "Geef een gehele waarde als orde, gelegen tussen 2 en " + points + ".",
                        "Teken B-spline", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
    }
}
