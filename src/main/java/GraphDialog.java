/*
 * A modal dialog that asks for one text value, showing an icon on the left, a label and text field
 * beside it, and an OK button below. Callers build it, optionally set an InputVerifier, then call
 * showDialog, which blocks until OK hides the dialog and returns whether the input was accepted.
 * The typed text is read afterwards with getValue. Subclasses supply the rest, since the class is
 * abstract.
 */
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class GraphDialog extends JDialog implements ActionListener {

	/**
	 * Set only by actionPerformed; if the window is closed without OK, it keeps its last value,
	 * false before any OK press.
	 */
	protected boolean show;
    protected String label;
    protected ImageIcon icon;
	
	public String getValue() {
		return txtValue.getText();
	}
	
    protected JTextField txtValue;

	protected InputVerifier ver;
	
	public GraphDialog(Frame frame, String name, String label, ImageIcon icon) {
		super(frame, name, true);
        this.label = label;
        this.icon = icon;
        // Label and icon must be stored first, because the layout code reads them when building
        // its components.
        setupContentPane();
		setLocationRelativeTo(frame);
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e) {
		// With no verifier, OK accepts the text; otherwise showDialog returns true only when the
		// verifier accepts it.
		if (ver == null)
			show = true;
		else {
			show = ver.verify(txtValue);
		}
		setVisible(false);
	}

	private void setupContentPane() {
		txtValue = new JTextField(10);

		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(this);
		// Making OK the default button lets Enter in the text field trigger actionPerformed.
		getRootPane().setDefaultButton(btnOK);

		GridBagLayout gbl = new GridBagLayout();
		JPanel panel = new JPanel(gbl);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;

		gbc.gridy = 0;
		gbc.gridx = 1;
		JLabel lblValue = new JLabel(label);
		gbl.setConstraints(lblValue, gbc);
		panel.add(lblValue);

		gbc.gridy = 0;
		gbc.gridx = 2;
		gbl.setConstraints(txtValue, gbc);
		panel.add(txtValue);

		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(btnOK);
		gbl.setConstraints(buttonPanel, gbc);
		panel.add(buttonPanel);

        // The icon sits in column zero and spans all three rows; weightx zero keeps extra width in
        // the label and field columns.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 20, 5, 20);
        gbc.gridheight = 3;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        JLabel lblIcon = new JLabel(icon);
        gbl.setConstraints(lblIcon, gbc);
        panel.add(lblIcon);

		setContentPane(panel);
		pack();
	}
	
	public void setInputVerifier(InputVerifier ver) {
		this.ver = ver;
	}
	
	public boolean showDialog() {
		// The dialog is modal, so this call blocks until actionPerformed hides it and show holds
		// the result.
		setVisible(true);
		return show;
	}
}
