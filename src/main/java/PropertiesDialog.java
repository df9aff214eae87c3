import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A dialog object that provides some methods to make an even more beautiful
 * interface.
 * 
 * @see PropertiesPanel
 */
class PropertiesDialog extends JDialog {
    /**
     * Constructor. Creates a new <tt>PropertiesDialog</tt> with title
     * "<tt>Instellingen</tt>" and the panel containing all the settings, a
     * <tt>PropertiesPanel</tt>.
     * 
     * @param frame
     *            the frame containing the <tt>Document</tt> on which the
     *            properties will be applied.
     */
    public PropertiesDialog(GraphFrame frame) {
        // Modal, so showDialog() blocks the caller until the dialog is hidden again.
        super(frame, "Instellingen", true);
        setContentPane(new PropertiesPanel(frame.getEnvironment(), this));
        setSize(300, 540);
        setLocationRelativeTo(frame);
        setResizable(false);
    }

    /**
     * Here we make sure it's possible to close the screen by pressing the ESC
     * key.
     */
    @Override
    protected JRootPane createRootPane() {
        JRootPane rootPane = new JRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child has focus. Only hides the dialog,
        // never calling modify(), so ESC discards unapplied edits.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke
                .getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
        rootPane.getActionMap().put("escPressed", new AbstractAction(
                "escPressed") {
            public void actionPerformed(ActionEvent actionEvent) {
                closeDialog();
            }
        });
        return rootPane;
    }

    /**
     * Blocks until closeDialog() runs, because the dialog is modal.
     */
    public void showDialog() {
        setVisible(true);
    }

    public void closeDialog() {
        setVisible(false);
    }
}
