/*
 * Swing panel with a read-only label, a preview field painted in the current colour and a button
 * that opens a colour chooser. A chosen colour is stored and shown through setColor, and getColor
 * reports it. main shows the panel alone in a frame.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ColorPanel extends JPanel implements ActionListener {
	private JTextField namefield = new JTextField(10), preview;
	private Color color;
	public ColorPanel(String description, Color color) {
		namefield.setEditable(false);
		setDescription(description);
		namefield.setBorder(BorderFactory.createEmptyBorder());
		add(namefield);
		preview = new JTextField(5);
		preview.setEditable(false);
		// preview must exist before this call, since setColor paints its background.
		setColor(color);
		add(preview);
		JButton okbtn = new JButton("Bewerken");
		// The panel handles its own button clicks in actionPerformed.
		okbtn.addActionListener(this);
		add(okbtn);
	}
	public void setDescription(String description) {
		namefield.setText(description);
	}
	public void setColor(Color color) {
		this.color = color;
		preview.setBackground(color);
	}
	public Color getColor() {
		return color;
	}
	public void actionPerformed(ActionEvent e) {
		Color chosen = JColorChooser.showDialog(this, "Verander kleur", color);
		// showDialog returns null when the dialog is cancelled
		if (chosen != null)
			setColor(chosen);
	}
	public static void main(String[] args) {
		JFrame frame = new JFrame("Kleureninstellingen");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(new ColorPanel("Verbindingslijnen", Color.BLACK));
		frame.pack();
		frame.setVisible(true);
	}
}
