import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A class on how to set up a page in a properties dialog that deals with all
 * the properties that can be set by the user. Only the 'modify()' method
 * changes the settings of the environment, the 'setup()' methods just take the
 * current settings. Settings are only applied via 'ok' or 'apply'.
 * 
 * @see PropertiesDialog
 */

class PropertiesPanel extends JPanel implements ActionListener {
    private JButton okbtn; // for closing dialog and modify
    private JButton defaultbtn; // for restoring defaults
    private JButton applybtn; // for modifying properties

    private Environment environ; // the environment the settings apply to

    private ColorPanel backgroundPanel; // colors
    private ColorPanel curvePanel;
    private ColorPanel linePanel;
    private ColorPanel pointPanel;
    private ColorPanel selectionPanel;
    private ColorPanel realPanel;
    private ColorPanel virtualPanel;
    private ColorPanel axPanel;
    private ColorPanel tempPanel;
    private ColorPanel nodePanel;
    private ColorPanel bezierPanel;
    
    

    private JComboBox combo; // for point-size
    private PropertiesDialog dialog; // our own dialog

    /**
     * Creates a new <tt>PropertiesPanel</tt> and <tt>setup()</tt> the panel and
     * <tt>add()</tt> all the objects on the panel.
     * 
     * @param environ
     *            the environment to which the properties will be applied.
     * @param dialog
     *            the dialog that houses the panel.
     */
    public PropertiesPanel(Environment environ, PropertiesDialog dialog) {
        super();
        this.environ = environ;
        this.dialog = dialog;
        // Must run before addAll(), which adds the combo and ColorPanels that setup() creates.
        setup(); // all ColorPanels
        addAll();
        okbtn = new JButton("OK");
        // The action command strings must match the ones compared in actionPerformed.
        okbtn.setActionCommand("ok");
        defaultbtn = new JButton("Standaard");
        defaultbtn.setActionCommand("default");
        applybtn = new JButton("Toepassen");
        applybtn.setActionCommand("apply");

        okbtn.addActionListener(this);
        defaultbtn.addActionListener(this);
        applybtn.addActionListener(this);

        // Added after addAll() so the buttons come last in the panel's component order.
        add(okbtn);
        add(defaultbtn);
        add(applybtn);
    }

    /**
     * Implements the functionality of the buttons. Let's just say 'ok' sets the
     * settings to the environ and closes the dialog, 'apply' sets the settings
     * and keep the dialog open, and 'default' sets all settings to the default
     * standards.
     */
    public void actionPerformed(ActionEvent e) {
        String str = e.getActionCommand();

        // Only one of "ok", "default" or "apply" can match, so at most one branch runs. On "ok",
        // modify() runs before closing, so the environment is updated when the blocked
        // showDialog() returns.
        if (str.equals("ok")) {
            modify();
            dialog.closeDialog();
        } else if (str.equals("default")) {
            setupDefault();
            // Only the panels change here; the environment keeps its values until OK or Apply.
            repaint(); // color changes immediately
        }
        if (str.equals("apply"))
            modify();
    }

    /**
     * Used to read in the settings from the environment we want to create a
     * PropertiesPanel for. Just creates the i/o for each individual field,
     * putting the current values in the ColorPanels.
     */
    private void setup() {
        // for node size.
        combo = new JComboBox<>();
        combo.addItem(new String("5"));
        combo.addItem(new String("10"));
        combo.addItem(new String("15"));
        combo.addItem(new String("20"));
        combo.addItem(new String("25"));
        combo.addItem(new String("30"));
        // Maps the radius to an index, e.g. 15 / 5 - 1 = 2, which is "15". The radius must be 5 to
        // 30 in steps of 5; integer division puts 17 on index 2 as well.
        combo.setSelectedIndex(environ.getNodeRadius() / 5 - 1);

        // for the rest this is pretty straightforward
        backgroundPanel = new ColorPanel("Achtergrond", environ
                .getBackgroundColor());
        pointPanel = new ColorPanel("Punten", environ.getPointColor());
        selectionPanel = new ColorPanel("Geselecteerd punt", environ
                .getSelectionColor());
        realPanel = new ColorPanel("Reele knopen", environ.getRealNodeColor());
        virtualPanel = new ColorPanel("Virtuele knopen", environ
                .getVirtualNodeColor());
        nodePanel = new ColorPanel("Weergave knopen", environ.getNodeColor());
        curvePanel = new ColorPanel("Curve", environ.getCurveColor());
        linePanel = new ColorPanel("Verbindingslijnen", environ.getLineColor());
        tempPanel = new ColorPanel("Hulpconstructie", environ.getTempColor());
        axPanel = new ColorPanel("Assen", environ.getAxColor());
        bezierPanel = new ColorPanel("Bézier representatie", environ.getBezierColor());
        
    }

    /**
     * Resets all the settings back to their default values.
     */
    private void setupDefault() {
        // A fresh environment serves only as the source of default values; environ itself stays
        // untouched here.
        Environment e = new GraphicsEnvironment();

        combo.setSelectedIndex(e.getNodeRadius() / 5 - 1);
        backgroundPanel.setColor(e.getBackgroundColor());
        pointPanel.setColor(e.getPointColor());
        selectionPanel.setColor(e.getSelectionColor());
        realPanel.setColor(e.getRealNodeColor());
        virtualPanel.setColor(e.getVirtualNodeColor());
        nodePanel.setColor(e.getNodeColor());
        curvePanel.setColor(e.getCurveColor());
        linePanel.setColor(e.getLineColor());
        tempPanel.setColor(e.getTempColor());
        axPanel.setColor(e.getAxColor());
        bezierPanel.setColor(e.getBezierColor());
    }

    /**
     * Adds the ColorPanels to the panel.
     */
    private void addAll() {
        add(new JLabel("Straal punten/knopen:"));
        add(combo);
        add(pointPanel);
        add(selectionPanel);
        add(linePanel);
        add(curvePanel);
        add(realPanel);
        add(virtualPanel);
        add(nodePanel);
        add(tempPanel);
        add(bezierPanel);
        add(backgroundPanel);
        add(axPanel);
        
    }

    /**
     * Modifies the environment so that the choices made in the dialog are
     * applied.
     */
    public void modify() {
        // Inverse of the mapping in setup(), e.g. index 2 * 5 + 5 = 15.
        environ.setNodeRadius(combo.getSelectedIndex() * 5 + 5);
        environ.setBackgroundColor(backgroundPanel.getColor());
        environ.setCurveColor(curvePanel.getColor());
        environ.setLineColor(linePanel.getColor());
        environ.setPointColor(pointPanel.getColor());
        environ.setRealNodeColor(realPanel.getColor());
        environ.setVirtualNodeColor(virtualPanel.getColor());
        environ.setAxColor(axPanel.getColor());
        environ.setTempColor(tempPanel.getColor());
        environ.setSelectionColor(selectionPanel.getColor());
        environ.setNodeColor(nodePanel.getColor());
        environ.setBezierColor(bezierPanel.getColor());
        
    }
}
