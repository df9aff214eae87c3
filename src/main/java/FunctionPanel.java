/*
 * Paints the document's weight graphs on a black background, handing the whole panel area to the
 * document's own painting routine. Setting a document registers the panel as a node change
 * listener on its data, so every node change repaints the graphs.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel that paints the weight graphs of the document
 * 
 * @see JPanel
 */
class FunctionPanel extends JPanel implements ChangeListener {
	private Document document;

	private final int leftMargin = 20;
	private final int underMargin = 20;
	private final int rightMargin = 20;
	private final int upperMargin = 20;

	public FunctionPanel() {
		super();
		setBackground(Color.BLACK);
	}

	public FunctionPanel(Document document) {
		super();
		setDocument(document);
		setBackground(Color.BLACK);
	}

	public void setDocument(Document document) {
		this.document = document;

		// A null document is allowed; paintComponent then draws only the background.
		if (document == null)
			return;

		document.getData().addNodeChangeListener(this);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		int w = getWidth();
		int h = getHeight();

		if (document == null)
			return;
		document.paintWeightGraphs(g, 0, 0, w, h);
	}

	public void stateChanged(ChangeEvent e) {
		repaint();
	}
}
