import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame holding one curve document: its Data, the undo and redo history of Data
 * snapshots, the drawing panel and the knot panel. It listens to its own Data to mark itself
 * changed, vetoes its own closing when the save prompt is cancelled, and prints itself as one or
 * two pages.
 */
public class Document extends JInternalFrame
	implements ChangeListener, InternalFrameListener, Printable, Pageable,
		VetoableChangeListener {
	
	public static final int LEFT = 10;
	
	public static final Color tempColor2 = Color.red;
	
	private boolean newdoc;
	private boolean saved;
	private boolean changed;
	private Data data;
	private File file;
	private String title;
	
	/**
	 * Both stacks hold whole Data objects; the top of undo is the state just before the latest
	 * change.
	 */
	private Stack undo = new Stack();		// undo stack
	private Stack redo = new Stack();		// redo stack
	
	private GraphPanel drawPanel;			// drawpanel
	private NodePanel nodePanel;			// nodepanel
	private GraphFrame graphFrame;			// parent frame
	
	private boolean hulpConstructie = false;	// tekenen hulpconstructie of niet
	
	private static final Dimension DEFAULTSIZE = new Dimension(640,480);
	private static final String NEWFILE = "New document";
	
	private Algoritme algo;
	
	private Environment environment;
	
	private boolean showNodesVector = false;	// knopenvector tonen of niet
	private boolean showNodes = false;			// knopen tonen of niet
	private boolean showBezier = false;			// bezierpunten tonen of niet
	private boolean closeCurrent = true;		// vraag over close irrelevant al groen licht
	
	private PageFormat pageFormat;
	
	/**
	 * The three scope rectangles are only refreshed while painting, so getScope reflects the last
	 * paint.
	 */
	private java.awt.Rectangle curveScope = new java.awt.Rectangle(0,0,0,0);
	private java.awt.Rectangle pointScope = new java.awt.Rectangle(0,0,0,0);
	private java.awt.Rectangle hulpScope = new java.awt.Rectangle(0,0,0,0);
	
	/**
	 * Any negative value means no construction; paintHulpConstructie and the knot and weight views
	 * test hulpT < 0 or hulpT >= 0.
	 */
	private double hulpT = -1;	// parameterwaarde voor hulpconstructie (-1=geen hulpconstructie)
	
	/**
	 * While dragging without detailed drag, the curve uses a coarser step and the construction and
	 * Bezier points are skipped.
	 */
	private boolean drag = false;	// mogelijkheid om sneller te verslepen
	
	private Document(GraphFrame frame) {
		// Nieuw document
        super(NEWFILE,true,true,true,true);
        environment = frame.getEnvironment();
        graphFrame = frame;
		title = NEWFILE;
		newdoc = true;
		saved = false;
		changed = false;
		data = new Data();
		data.addChangeListener(this);
		makeContent();
        setSize(DEFAULTSIZE);
        addInternalFrameListener(this);
		addVetoableChangeListener(this);
        updateTitle();
    }
    
	private Document(GraphFrame frame, File file) throws DocumentFormatException, IOException {
		// Geef filenaam op 
		super(file.getName(),true,true,true,true);
		this.file = file;
		environment = frame.getEnvironment();
        graphFrame = frame;
		title = file.getName();
		newdoc = false;
		saved = true;
		changed = false;
		data = new Data();
		// A failed load opens no document: the caller gets the format or read error.
		data.load(file);
		// The listener is added before update(), so change events from update() reach stateChanged
		// and set changed.
		data.addChangeListener(this);
		data.update();
		makeContent();
        setSize(DEFAULTSIZE);
        addInternalFrameListener(this);
		addVetoableChangeListener(this);
        // Reset after update() so that opening a file does not show it as modified.
        changed = false;
        updateTitle();
    }
    
    private void makeContent() {
		// Maakt de contents van het document
    	drawPanel = new GraphPanel(this);

		nodePanel = new NodePanel(this);

		JScrollPane scroll = new JScrollPane(drawPanel);
		
		JLabel[] corners = new JLabel[4];
		for (int i=0; i<4; i++) {
			corners[i] = new JLabel((String)null,JLabel.CENTER);
			corners[i].setBackground(Color.orange);
			corners[i].setOpaque(true);
		}
		corners[2].setText("px");
		
		JLabel rowheader = new JLabel() {
			Font f = new Font("Serif",Font.BOLD | Font.ITALIC,10);
			
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Rectangle r = g.getClipBounds();
				
				g.setFont(f);
				g.setColor(Color.black);
				
				// Tick every 30 px, aligned to multiples of 30 in panel coordinates. With a clip
				// at y=45, i starts at 15, giving ticks at 60, 90 and so on. A clip starting
				// exactly on a multiple gets its first tick 30 px lower.
				for (int i=30-r.y%30; i<r.height; i+=30) {
					g.drawLine(0,r.y+i,3,r.y+i);
					g.drawString(""+(r.y+i),6,r.y+i+3);
				}
			}
			
			public Dimension getPreferredSize() {
				return new Dimension(25,drawPanel.getHeight());
			}
		};
		rowheader.setBackground(Color.orange);
		rowheader.setOpaque(true);
		JLabel columnheader = new JLabel() {
			Font f = new Font("Serif",Font.BOLD | Font.ITALIC,10);
			
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Rectangle r = g.getClipBounds();
				
				g.setFont(f);
				g.setColor(Color.black);
				
				// Same 30 px grid as the row header, measured along x; labels are shifted 10 px
				// left to sit over the tick.
				for (int i=30-r.x%30; i<r.width; i+=30) {
					g.drawLine(r.x+i,0,r.x+i,3);
					g.drawString(""+(r.x+i),r.x+i-10,16);
				}
			}
			
			public Dimension getPreferredSize() {
				return new Dimension(drawPanel.getWidth(),25);
			}
		};
		columnheader.setBackground(Color.orange);
		columnheader.setOpaque(true);
		scroll.setRowHeaderView(rowheader);
		scroll.setColumnHeaderView(columnheader);
		scroll.setCorner(JScrollPane.LOWER_LEFT_CORNER,corners[0]);
		scroll.setCorner(JScrollPane.LOWER_RIGHT_CORNER,corners[1]);
		scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER,corners[2]);
		scroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER,corners[3]);

		
		JPanel c = new JPanel(new BorderLayout());
		c.add(scroll,BorderLayout.CENTER);
		c.add(nodePanel,BorderLayout.SOUTH);
		setContentPane(c);
	}
	
	public static Document load(GraphFrame frame, File file) throws DocumentFormatException, IOException {
		// Maak een nieuw document met data gekopieerd uit opgegeven file
		return new Document(frame,file);
	}
	
	public static Document createNew(GraphFrame frame) {
		// Maak een nieuw (leeg) document
		return new Document(frame);
	}
	
	/**
	 * Every edit snapshots the current data before it is changed, and any new edit drops the redo
	 * history.
	 */
	public void createUndoable() {
		// Berg de data op
		changed = true;
		updateTitle();
		Data clone = (Data)data.clone();
		undo.push(clone);
		redo.clear();
        graphFrame.refresh();
	}
	
	/**
	 * The given object is pushed as it is; no clone is made here, so the caller must not change it
	 * afterwards.
	 */
	public void createUndoable(Data data) {
		// Berg opgegeven data op
		changed = true;
		updateTitle();
		undo.push(data);
		redo.clear();
        graphFrame.refresh();
	}
	
	public boolean canUndo() {
		// Output: mogelijkheid tot undo-en?
		return !undo.isEmpty();
	}
	
	public boolean canRedo() {
		// Output: mogelijkheid tot redo-en?
		return !redo.isEmpty();
	}
	
	public Data undo() {
		// Haal een vorige staat van de data-bak
		if (undo.isEmpty())
			return null;
		// The current state goes to redo before being replaced, so redo can bring it back.
		Data clone = (Data)data.clone();
		redo.push(clone);
		Data prev = (Data)undo.pop();
		// Listeners move to the restored object, so this document and the panels keep receiving
		// its change events.
		data.copyListeners(prev);
		data = prev;
		// The algorithm must follow the swap, or it would keep computing from the replaced Data.
		if (algo != null)
			algo.setData(data);
		repaint();
        graphFrame.refresh();
        return data;
	}
	
	/**
	 * Like undo(), but the discarded current state is not pushed to redo.
	 */
	public Data undoWithoutRedo() {
		// Haal een vorige staat van de data-bak, zonder die opnieuw toe te voegen
		if (undo.isEmpty())
			return null;
		Data prev = (Data)undo.pop();
		data.copyListeners(prev);
		data = prev;
		if (algo != null)
			algo.setData(data);
		repaint();
        graphFrame.refresh();
        return data;
	}
	
	public Data redo() {
		// Haal de volgende staat van de data-bak
		if (redo.isEmpty())
			return null;
		Data clone = (Data)data.clone();
		undo.push(clone);
		Data next = (Data)redo.pop();
		data.copyListeners(next);
		data = next;
		if (algo != null)
			algo.setData(data);
		repaint();
		graphFrame.refresh();
		return next;
	}
	
	public void save(File file) throws IOException {
		// Sla de data bij het document op in dit bestand
		this.file = file;
		try {
			data.save(file);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, "Het bestand kon niet opgeslagen worden!", "Bestand opslaan", JOptionPane.ERROR_MESSAGE);
			throw ex;
		}
		this.title = file.getName();
		changed = false;
		updateTitle();
	}
	
	public boolean save() throws IOException {
		// Sla de data op
		if (file==null) {
			// Nog geen bestand gekend
			JFileChooser dialog = new JFileChooser();
			dialog.setFileFilter(new ExtensionFilter(".gt"));
			if (dialog.showDialog(this, "Bestand opslaan") != JFileChooser.APPROVE_OPTION)
				// Cancel
				return false;
			String f = dialog.getSelectedFile().toString();
			// The check is case-sensitive: "plan.GT" becomes "plan.GT.gt".
			if (!f.endsWith(".gt")) f += ".gt";
			file = new File(f);
		}
		save(file);
		return true;
	}
	
	public boolean saveAs() throws IOException {
		// Sla het document op in het aangeduide bestand
		JFileChooser dialog = new JFileChooser();
		dialog.setFileFilter(new ExtensionFilter(".gt"));
		if (dialog.showDialog(this, "Bestand opslaan") != JFileChooser.APPROVE_OPTION)
			// Cancel
			return false;
		String f = dialog.getSelectedFile().toString();
		if (!f.endsWith(".gt"))
			f += ".gt";
		save(new File(f));
		return true;
	}
	
	public boolean close() throws IOException {
		// Sluit het document
		try {
			setClosed(true);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Returns true when closing may go on. Choosing "Ja" saves first and returns false if the file
	 * chooser is cancelled. Dismissing the dialog gives CLOSED_OPTION and also returns false.
	 */
	private boolean closeDialog() throws IOException {
		if (changed) {
			String[] opties = {"Ja","Nee"};
			int optie = JOptionPane.showOptionDialog(this,"Wenst u het document op te slaan?",
											"Openen",JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,
											null,opties,opties[0]);
			// The option index is compared here: "Ja" is index 0 (OK_OPTION) and "Nee" is index 1
			// (NO_OPTION).
			if (optie== JOptionPane.OK_OPTION){
				return save();
			}
			else if (optie == JOptionPane.NO_OPTION ){
				return true;
			}
			else return false;
		}
		else return true;
	}
	
	/**
	 * Toggles the zoom-in mode; calling again while in that mode returns to the default mode and
	 * stops the center search. The other zoom and rotate methods follow the same pattern.
	 */
	public void zoomIn() {
		if (drawPanel.getMode() != GraphPanel.ZOOMIN) {
			drawPanel.setMode(GraphPanel.ZOOMIN);
			drawPanel.startSearchCenter();
		}
		else {
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void zoomOut() {
		if (drawPanel.getMode() != GraphPanel.ZOOMOUT) {
			drawPanel.setMode(GraphPanel.ZOOMOUT);
			drawPanel.startSearchCenter();
		}
		else {
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void zoomCustom() {
		if (drawPanel.getMode() != GraphPanel.ZOOMCUST) {
			drawPanel.setMode(GraphPanel.ZOOMCUST);
			drawPanel.startSearchCenter();
		}
		else {
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void zoomRectangle() {
		if (drawPanel.getMode() != GraphPanel.ZOOMRECT)
			drawPanel.setMode(GraphPanel.ZOOMRECT);
		else
			drawPanel.setMode(GraphPanel.DEFAULT);
	}
	
	public void zoom(double zoom) {
		// Zoom
		data.restoreOriginalScale();
		Point p = new Point(0,0);
		data.zoom(p,zoom,zoom);
	}
	
	public void rotate() {
		if (drawPanel.getMode() != GraphPanel.ROTATE) {
			drawPanel.setMode(GraphPanel.ROTATE);
			drawPanel.startSearchCenter();
		} else {
			drawPanel.setMode(GraphPanel.DEFAULT);
			drawPanel.stopSearchCenter();
		}
	}
	
	public void setShowHulpConstructie(boolean show) {
		// Hulpconstructie toonbaar maken
		hulpConstructie = show;
		if (hulpConstructie) {
			nodePanel.startSearchHulpT();
			drawPanel.startSearchHulpPoint();
		}
		// Enabling or disabling always clears the current parameter; a new one comes from the node
		// panel or a clicked point.
		setHulpT(-1);
	}
	
	public boolean getShowHulpConstructie() {
		// Is er een hulpconstructie?
		return hulpConstructie;
	}
	
	public boolean canDrawHulpConstructie() {
		// Is een hulpconstructie mogelijk?
		return (data.getPointsCount() >= 2) && (algo != null);
	}
	
	public void refresh() {
		// Vernieuwt de buttons
		graphFrame.refresh();
	}
	
	public boolean isNew() {
		// Is dit een nieuw document?
		return newdoc;
	}
	
	public Data getData() {
		// Haalt de data op die momenteel in gebruik is
		return data;
	}
	
	public Algoritme getAlgoritme() {
		// Haalt het algoritme op
		return algo;
	}
	
	public GraphPanel getDrawPanel() {
		// Haalt het drawpanel op
		return drawPanel;
	}
	
	private void updateTitle() {
		// Werk de titel van het frame bij
		setTitle(title+(changed ? " *" : ""));
	}
	
	public void updateTitle(String title) {
		// Werk de titel van het document bij
		this.title = title;
		setTitle(title+(changed ? " *" : ""));
	}
	
	public void showNodesVector(boolean show) {
		showNodesVector = show;
		nodePanel.setVisible(showNodesVector);
	}
	
	public boolean getShowNodesVector() {
		return showNodesVector;
	}
	
	public void showNodes(boolean show) {
		showNodes = show;
		repaint();
	}
	
	public boolean getShowNodes() {
		return showNodes;
	}
	
	public void showBezier(boolean show) {
		showBezier = show;
		repaint();
	}
	
	public boolean getShowBezier() {
		return showBezier;
	}
	
	public void increaseOrder() {
		// verhoogt de orde van de bspline
		if (algo instanceof BSpline) {
			createUndoable();
			((BSpline)algo).increaseOrder();
			repaint();
		}
	}
	
	public void halveer() {
		// Test uitvoering reparametrisatie op halveren
		createUndoable();
		algo.halveer();
		repaint();
	}
	
	public void verdeelUniform() {
		// Test uitvoering reparametrisatie op verdelen
		createUndoable();
		algo.verdeelUniform();
		repaint();
	}
	
	public void verdeelOpenUniform() {
		// Test uitvoering reparametrisatie op open verdelen
		createUndoable();
		algo.verdeelOpenUniform();
		repaint();
	}

	/**
	 * Keeps the knot-vector panel's visibility in step with the flag on every paint.
	 */
	public void paintComponent(Graphics g) {
		nodePanel.setVisible(showNodesVector);
	}
	
	/** 
	 * Procedure die de interface ChangeListener implementeert:
	 * indien de data wijzigt, wordt het document als gewijzigd gemarkeerd.
	 */
	public void stateChanged(ChangeEvent e) {
		changed = true;
		updateTitle();
		graphFrame.refresh();
	}
	
	/**
	 * Methodes voor InternalFrameListener
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		graphFrame.refresh();
	}
	
	public void internalFrameClosed(InternalFrameEvent e) {
		graphFrame.refresh();
	}

	public void internalFrameDeactivated(InternalFrameEvent e) {
	}

	public void internalFrameDeiconified(InternalFrameEvent e) {
		graphFrame.refresh();
	}

	public void internalFrameIconified(InternalFrameEvent e) {
		graphFrame.refresh();
	}

	public void internalFrameOpened(InternalFrameEvent e) {
		graphFrame.refresh();
	}
	
	/**	
	 * Implementatie van printable
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// Page 0 holds the curve drawing and page 1 the weight graphs; page 1 exists only while
		// the graphs are visible, matching getNumberOfPages.
		if (!graphFrame.isGraphVisible() && pageIndex > 0) {
			return NO_SUCH_PAGE;
		} else {
			if (pageIndex == 0) {
				printBasis(g,pageFormat);
			} else if (pageIndex == 1) {
				printGraph(g,pageFormat);
			} else {
				return	NO_SUCH_PAGE;
			}
			return PAGE_EXISTS;
		}
	}
	
	public void printBasis(Graphics g, PageFormat pageFormat) {
		// Print de punten
		// Textlabel
		g.setColor(Color.black);
		g.setFont(new Font(null, Font.BOLD, 16));
		int titleWidth = g.getFontMetrics().stringWidth(title);
		int titleHeight = g.getFontMetrics().getHeight();
		int w = (int)pageFormat.getImageableWidth();
		int h = (int)pageFormat.getImageableHeight();
		int xTop = (int)pageFormat.getImageableX();
		int yTop = (int)pageFormat.getImageableY();
		g.drawString(title, xTop + (w - titleWidth)/2, yTop + titleHeight);
		// Gewone font
		g.setFont(new Font(null, Font.PLAIN, 10));
		final int MARGIN = 20;	// margin gelijk aan 20 pixels
		// Shifts the drawing below the title; x is not shifted, so shapes keep their panel x
		// coordinates.
		g.translate(0,yTop+titleHeight+MARGIN);
		// Punten
		paintPoints(g);
		// Lijnen
		paintLines(g);
		// Merkpunten
		// Kromme
		paintCurve(g);
		// Knopen
		if (showNodes) {
			paintNodes(g);
		}
		// Bezierpunten
		if (showBezier) {
			paintBezier(g);
		}
		// Hulpconstructie
		if (hulpConstructie) {
			paintHulpConstructie(g);
		}
		// Undo translation
		g.translate(0,-(yTop+titleHeight+MARGIN));
		// Knopenvector
		if (showNodesVector && algo != null) {
			// Bereken breedte en hoogte
			int wV = w;
			// The knot vector occupies a 50 px band at the bottom of the imageable area.
			int hV = 50;
			// Positioniering
			int xV = xTop;
			int yV = yTop + h - hV;
			// Tekst
			g.setColor(Color.black);
			g.setFont(new Font(null, Font.BOLD, 12));
			String vector = "Knopenvector:";
			int vectorHeight = g.getFontMetrics().getHeight();
			// Translaties
			g.translate(xV, yV-(vectorHeight+MARGIN));
			g.translate(0, vectorHeight+MARGIN);
			g.setColor(Color.black);
			g.drawString(vector,0,0);
			// Gewoon font
			g.setFont(new Font(null, Font.PLAIN, 10));
			// Inhoud
			g.setColor(Color.black);
			paintNodesVector(g,wV,hV,true);
		}
	}
	
	public void printGraph(Graphics g, PageFormat pageFormat) {
		// Print de grafieken van de gewichtsfuncties
		// Textlabel
		g.setColor(Color.black);
		g.setFont(new Font(null, Font.BOLD, 16));
		int titleWidth = g.getFontMetrics().stringWidth(title);
		int titleHeight = g.getFontMetrics().getHeight();
		int w = (int)pageFormat.getImageableWidth();
		int h = (int)pageFormat.getImageableHeight();
		int xTop = (int)pageFormat.getImageableX();
		int yTop = (int)pageFormat.getImageableY();
		g.drawString(title, xTop + (w - titleWidth)/2, yTop + titleHeight);
		// Gewone font
		g.setFont(new Font(null, Font.PLAIN, 10));
		final int MARGIN = 20;	// margin gelijk aan 20 pixels
		g.translate(0,yTop+titleHeight+2*MARGIN);
		// Bereken breedte en hoogte
		int wG = 3*w/4;
		int hG = wG;
		// Positieringen
		int xG = xTop;
		int yG = 0;
		// Tekst
		g.setColor(Color.black);
		g.setFont(new Font(null, Font.BOLD, 12));
		String graph = "Gewichtsfuncties:";
		int graphHeight = g.getFontMetrics().getHeight();
		// Translaties
		g.translate(xG, yG-(graphHeight+MARGIN));
		g.translate(0, graphHeight+MARGIN);
		g.setColor(Color.black);
		g.drawString(graph,0,0);
		// Gewoon font
		g.setFont(new Font(null, Font.PLAIN, 10));
		// Inhoud
		g.setColor(Color.black);
		paintWeightGraphs(g,xG,yG,wG,hG);
	}
	
	public int getNumberOfPages() {
		// Tweede pagina enkel als de grafieken zichtbaar zijn
		return graphFrame.isGraphVisible() ? 2 : 1;
	}
	
	public PageFormat getPageFormat(int pageIndex) {
		// Er wordt enkel gewerkt met het opgegeven pageFormat
		return pageFormat;
	}
	
	public Printable getPrintable(int pageIndex) {
		// De documentklasse doet zelf de print-functie
		return this;
	}
	
	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}

	/**	
	 * MERKPUNTEN TOEVOEGEN
	 */
	public void paintCurve(Graphics gg) {
		// Teken de kromme
		Graphics2D g = (Graphics2D)gg;
		g.setStroke(new BasicStroke(2.0f));	// 2 breed
		if (algo == null || !algo.isValidData(data))
			return;
		try {
			int[] x;
			int[] y;
			// The coarser step 10.0 is used only while dragging without detailed drag.
			if (drag && !graphFrame.getDetailedDrag()) {
				x = algo.calculateCurveX(10.0);
				y = algo.calculateCurveY(10.0);
			} else {
				x = algo.calculateCurveX();
				y = algo.calculateCurveY();
			}
			// A null or empty result draws nothing and leaves curveScope as it was.
			if ((x==null) || (y==null) || (x.length < 1) || (y.length < 1))
				return;
			getCurveRectangle(x,y);
			g.setColor(environment.getCurveColor());
			int x0 = x[0];
			int y0 = y[0];
			for (int i=1; i<x.length; i++) {
				int x1 = x[i];
				int y1 = y[i];
				g.drawLine(x0,y0,x1,y1);
				x0 = x1;
				y0 = y1;
			}
		} catch (NotInitializedException ex) {
			// Geen kromme te tonen
		}
	}
	
	public java.awt.Rectangle fit() {
		// Krijgt de rechthoek die zoveel mogelijk punten en curve omsluit
		return getScope();
	}
	
	public java.awt.Rectangle getScope() {
		// Krijgt de scope van het hele object
		java.awt.Rectangle scope = pointScope.union(curveScope);
		if (hulpConstructie)
			scope = scope.union(hulpScope);
		return scope;
	}
	
	private void getCurveRectangle(int[] xtab, int[] ytab) {
		// Min and max start at 0, so the rectangle always includes the origin: x values 50 to 200
		// give x=0, width 200.
		double minX = 0;
		double maxX = 0;
		double minY = 0;
		double maxY = 0;
		for (int i=0; i<xtab.length; i++) {
			minX = Math.min(minX,xtab[i]);
			maxX = Math.max(maxX,xtab[i]);
		}
		for (int i=0; i<ytab.length; i++) {
			minY = Math.min(minY,ytab[i]);
			maxY = Math.max(maxY,ytab[i]);
		}
		curveScope = new java.awt.Rectangle((int)minX,(int)minY,(int)Math.abs(maxX-minX),(int)Math.abs(maxY-minY));
	}
	
	private void getPointRectangle() {
		double minX = 0;
		double maxX = 0;
		double minY = 0;
		double maxY = 0;
		Point[] p = data.getPoints();
		for (int i=0; i<p.length; i++) {
			double x = p[i].getX();
			double y = p[i].getY();
			minX = Math.min(minX,x);
			maxX = Math.max(maxX,x);
			minY = Math.min(minY,y);
			maxY = Math.max(maxY,y);
		}
		pointScope = new java.awt.Rectangle((int)minX,(int)minY,(int)Math.abs(maxX-minX),(int)Math.abs(maxY-minY));
	}
	
	public void paintPoints(Graphics g) {
		// Teken de punten
		Point[] points = data.getPoints();
		if (points == null)
			return;
		Color[] colors = environment.getDefaultColors();
		g.setColor(environment.getPointColor());
		for (int i=0; i<points.length; i++) {
			Point point = points[i];
			int x = (int)point.getX();
			int y = (int)point.getY();
			// Teken een kleine cirkel (stip) voor elk punt
			int R = environment.getNodeRadius();
			if (graphFrame.isGraphVisible()) {
				// Verander de kleur stapsgewijs om punten en grafiek gelijk te tonen
				g.setColor(colors[i%colors.length]);
			}
			g.fillOval(x-R/2, y-R/2, R, R);
		}
		// Recomputed on every paint, which keeps fit() current after points move.
		getPointRectangle();
	}
	
	public void paintLines(Graphics gg) {
		// Teken de karakteristieke veelhoek
		Graphics2D g = (Graphics2D)gg;
		g.setStroke(new BasicStroke(1.0f));	// 1 breed (dun)
		Point[] points = data.getPoints();
		if (points == null)
			return;
		int len = points.length;
		int[] x = new int[len];
		int[] y = new int[len];
		for (int i=0; i<len; i++) {
			Point point = points[i];
			x[i] = (int)point.getX();
			y[i] = (int)point.getY();
		}
		g.setColor(environment.getLineColor());
		g.drawPolyline(x,y,len);
	}
	
	public void paintNodes(Graphics g) {
		// Teken de knopen op de curve
		if (algo == null || !algo.isValidData(data))
			return;
		Node[] nodes = data.getNodes();
		int k = data.getOrder();	// B-spline orde
		int n = nodes.length;
		g.setColor(environment.getNodeColor());	// knopenkleur
		// B-splines mark only the real knots, indices k-1 to n-k; Lagrange marks every knot.
		int start = (algo instanceof Lagrange ? 0 : k-1);
		int end = (algo instanceof Lagrange ? n-1 : n-k); 
		for (int i=start; i<=end; i++) {
			double t = nodes[i].getT();
			Point point = algo.calcPoint(t);
			int x = (int)point.getX();
			int y = (int)point.getY();

			// Teken een cirkel voor elk punt
			int R = environment.getNodeRadius();
			g.fillOval(x-R/2, y-R/2, R, R);
			
			// t waarde er langstrijds tonen
			t = ((int)(t*100000))/100000.0;	// tonen tot op 5 cijfers na de komma
			g.drawString("t="+t,x+R,y+R);
		}
	}
	
	public void setHulpT(double t) {
		// Op hetopgegeven parameterwaarde, een hulpconstructie
		hulpT = t;
		drawPanel.stopSearchHulpPoint();
		repaint();
	}
	
	public void setHulpPoint(Point p) {
		// Neem de parameterwaarde die behoort tot het punt en teken er een hulpconstructie op
		double t = algo.getT(p);
		setHulpT(t);
	}
	
	public double getHulpT() {
		return hulpT;
	}
	
	public void paintHulpConstructie(Graphics gg) {
		// Teken de hulpconstructie
		if (algo == null || !algo.isValidData(data))
			return;
		if (drag && !graphFrame.getDetailedDrag())
			// Onderdeel snel animeren
			return;
		Graphics2D g = (Graphics2D)gg;
		g.setStroke(new BasicStroke(2.0f));	// 2 breed
		double minX = 0;
		double maxX = 0;
		double minY = 0;
		double maxY = 0;
		final int R = environment.getNodeRadius();
		if (hulpT < 0) {
			// Geen hulpconstructies
			return;
		}
		// p is triangular: row n-1 holds the single curve point, row n-2 two points, down to row 0
		// with n points. For n=3 the rows hold 1, 2 and 3 points.
		Point[][] p = algo.tempConstruct(hulpT);	// hulppunten
		int n = p.length;
		g.setColor(environment.getTempColor());
		for (int i=0; i<n; i++) {
			for (int j=0; j<=i; j++) {
				// punt tekenen
				Point pA = p[n-i-1][j];
				int xA = (int)pA.getX();
				int yA = (int)pA.getY();
				g.fillOval(xA-R/2, yA-R/2, R, R);
				minX = Math.min(minX,xA);
				maxX = Math.max(maxX,xA);
				minY = Math.min(minY,yA);
				maxY = Math.max(maxY,yA);
				if (i < n-1) {
					// Lijntjes tekenen
					// verticaal
					Point pB = p[n-i-2][j];
					int xB = (int)pB.getX();
					int yB = (int)pB.getY();
					g.drawLine(xA,yA,xB,yB);
					minX = Math.min(minX,xB);
					maxX = Math.max(maxX,xB);
					minY = Math.min(minY,yB);
					maxY = Math.max(maxY,yB);
					// diagonaal rechts
					Point pC = p[n-i-2][j+1];
					int xC = (int)pC.getX();
					int yC = (int)pC.getY();
					g.drawLine(xA,yA,xC,yC);
					minX = Math.min(minX,xC);
					maxX = Math.max(maxX,xC);
					minY = Math.min(minY,yC);
					maxY = Math.max(maxY,yC);
				}
			}
		}
		// Punt van de kromme
		g.setColor(tempColor2);
		if (n > 0) {
			// Enkel als p[][] niet leeg is
			Point pCurve = p[n-1][0];
			int xCurve = (int)pCurve.getX();
			int yCurve = (int)pCurve.getY();
			g.fillOval(xCurve-R/2, yCurve-R/2, R, R);
			// Parameterwaarde toevoegen
			g.setFont(new Font(null,Font.PLAIN,10));	// 10 punt
			double hT = ((int)(hulpT*100000))/100000.0;
			g.drawString("t="+hT, xCurve+R, yCurve-R);
		}
		// Like the other scopes, the minima and maxima start at 0, so the origin is included. The
		// rectangle is left unchanged when the method returns early.
		hulpScope = new java.awt.Rectangle((int)minX,(int)minY,(int)Math.abs(maxX-minX),(int)Math.abs(maxY-minY));
	}
	
	public void paintBezier(Graphics gg) {
		// Teken de bezier-punten en -karakteristieke veelhoek
		if (algo == null || !(algo instanceof BSpline) || !algo.isValidData(data))
			return;
		if (drag && !graphFrame.getDetailedDrag())
			// Onderdeel snel animeren
			return;
		Graphics2D g = (Graphics2D)gg;
		g.setStroke(new BasicStroke(2.0f));	// 2 breed
		BSpline b = (BSpline)algo;
		Point[] p = b.calcBezier();
		final int R = environment.getNodeRadius();
		g.setColor(environment.getBezierColor());
		int[] xTab = Point.getXarray(p);
		int[] yTab = Point.getYarray(p);
		for (int i=0; i<p.length; i++) {
			int x = (int)(p[i].getX());
			int y = (int)(p[i].getY());
			g.fillOval(x-R/2,y-R/2,R,R);
		}
		g.drawPolyline(xTab,yTab,p.length);
	}
	
	public void paintNodesVector(Graphics g, int w, int h, boolean values) {
		// Teken het knopenvector
		final int R = environment.getNodeRadius();	// breedte van de cirkels
		g.setColor(environment.getAxColor());
		// Lijntje
		g.drawLine(LEFT+R/2,h/2,w-2*LEFT+R/2,h/2);	// rekening houden met de breedte van de knopen
		
		if (!algo.isValidData(data) && algo instanceof BSpline) {
			// Geen orde ingesteld
			g.setColor(Color.black);
			String t = "Geen orde ingesteld";
			FontMetrics fm = g.getFontMetrics();
			g.drawString(t,(w-fm.stringWidth(t))/2,10);
			return;
		}
		
		// Hulplijn
		if (hulpT >= 0) {
			// hulplijn tonen als er een hulpconstructie aanwezig is
			int[] xTab = new int[3];
			int[] yTab = new int[3];
			// Maps t in [0,1] to LEFT .. w-LEFT: with w=400, t=0.5 gives x=200.
			int xT = (int)(hulpT*(w-2*LEFT))+LEFT;	// hulpT is de parameterwaarde
			g.setColor(environment.getTempColor());
			g.drawLine(xT,0,xT,h);
			double t = (int)(hulpT*100000)/100000.0;
			g.setColor(tempColor2);
			g.setFont(new Font(null,Font.PLAIN,10));	// 10 punt
			int xText = xT+6;
			String text = "t="+t;
			FontMetrics fm = g.getFontMetrics();
			int textWidth = fm.stringWidth(text);
			// A label that would pass the right edge is moved to the left side of the line.
			if (textWidth + xText > w)
				xText -= textWidth+12;
			g.drawString(text,xText,h-6);
			xTab[0] = xT-5;
			xTab[1] = xT+5;
			xTab[2] = xT;
			yTab[0] = 0;
			yTab[1] = 0;
			yTab[2] = 10;
			g.fillPolygon(xTab,yTab,3);
		}
		
		// Knopen
		Node[] nodes = data.getNodes();		// lijst van knopen
		int n = nodes.length;				// aantal knopen
		int k = data.getOrder();			// orde
		if (k < 0)
			return;
		if (algo instanceof BSpline) {
			// Virtuele knopen tonen
			for (int i=0; i<k-1; i++) {
				double tl = nodes[i].getT();	// links
				double tr = nodes[n-i-1].getT();// rechts
				int xl = (int)(tl*(w-2*LEFT))+LEFT;
				int xr = (int)(tr*(w-2*LEFT))+LEFT;
				g.setColor(environment.getVirtualNodeColor());
				g.fillOval(xl-R/2,h/2-R/2,R,R);
				g.fillOval(xr-R/2,h/2-R/2,R,R);
				if (values) {
					// Waarde weergeven o.a. voor uniforme bspline
					g.setColor(Color.black);
					g.drawString(""+((int)(tl*10000))/10000.0,xl-R,h/2+3*R/2);
					g.drawString(""+((int)(tr*10000))/10000.0,xr-R,h/2+3*R/2);
				}
				// Aantal tonen
				g.setColor(Color.black);
				int nL = data.countNodes(tl);
				int nR = data.countNodes(tr);
				// A count is shown only for knots of multiplicity greater than one.
				if (nL > 1)
					g.drawString(Integer.toString(nL),xl-R/2,h/2-R/2);
				if (nR > 1)
					g.drawString(Integer.toString(nR),xr-R/2,h/2-R/2);
			}
			// Echte knopen tonen
			for (int i=k-1; i<=n-k; i++) {
				double t = nodes[i].getT();
				int x = (int)(t*(w-2*LEFT))+LEFT;
				g.setColor(environment.getRealNodeColor());
				g.fillOval(x-R/2,h/2-R/2,R,R);
				if (values) {
					g.setColor(Color.black);
					g.drawString(""+((int)(t*10000))/10000.0,x-R,h/2+3*R/2);
				}
				// Aantal tonen
				g.setColor(Color.black);
				int nL = data.countNodes(t);
				if (nL > 1)
					g.drawString(Integer.toString(nL),x-R/2,h/2-R/2);
			}
		} else {
			// Lagrange: enkel reële knopen en zonder 'aantal tonen'
			g.setColor(environment.getRealNodeColor());
			for (int i=0; i<n; i++) {
				double t = nodes[i].getT();
				int x = (int)(t*(w-2*LEFT))+LEFT;
				g.fillOval(x-R/2,h/2-R/2,R,R);
			}
		}
	}

	public void paintWeightGraphs(Graphics gg, int x, int y, int w, int h) {
		// Teken de grafieken van de gewichtsfuncties
		if (algo == null) {
			return;
		}
		Graphics2D g = (Graphics2D)gg;
		g.setStroke(new BasicStroke(2.0f));	// 2 breed
		Color[] colors = environment.getDefaultColors();
		// One sample per pixel column across the w-10 px right of the axis at x=10.
		double[][] functies = algo.calcGraphs(0,1,1.0/(w-10));
		int height;
		if (algo instanceof Lagrange) {
			double minY = 0;
			double maxY = 0;
			for (int i=0; i<functies.length; i++) {
				for (int j=0; j<functies[i].length; j++) {
					double f = functies[i][j];
					minY = Math.min(minY,f);
					maxY = Math.max(maxY,f);
				}
			}
			// For Lagrange, the largest absolute values above and below zero set the scale, so the
			// graphs fit around a centered axis. With values in [-0.5, 1.5] and h=300, scale=2 and
			// height=75 px per unit.
			double scale = Math.abs(maxY)+Math.abs(minY);
			height = (int)(h/(2*scale));
		} else {
			height = h-20;
		}
		// Gewichtsassen tekenen
		// Verticale as
		g.setColor(environment.getAxColor());
		g.translate(x,0);
		g.drawLine(10,0,10,h);
		// Hulpt
		if (hulpT >= 0) {
			// Toon de hulplijn indien er een hulpconstructie is
			g.setColor(environment.getTempColor());
			int xHulp = (int)(hulpT*(w-10))+10;
			g.drawLine(xHulp,0,xHulp,h);
		}
		// Horizontale as
		if (algo instanceof Lagrange) {
			// Lagrange graphs use a centered baseline with ticks at plus and minus one unit;
			// B-spline graphs use a baseline 10 px above the bottom.
			g.translate(0,y+h/2);
			g.drawLine(0,-height,10,-height);
		} else {
			g.translate(0,y+h-10);
		}
		g.drawLine(0,height,10,height);
		g.setColor(environment.getAxColor());
		g.drawLine(0,0,w,0);
		// Grafieken opschuiven
		g.translate(10,0);
		// f's tekenen
		for (int i=0; i<functies.length; i++) {
			g.setColor(colors[i%colors.length]);
			double[] tab = functies[i];
			int len = tab.length;
			int[] xTab = new int[len];
			int[] yTab = new int[len];
			for (int j=0; j<len; j++) {
				xTab[j] = j;
				yTab[j] = -(int)(tab[j]*height);	// omzetten naar pixels
			}
			g.drawPolyline(xTab,yTab,len);
		}
		// Knopen reparametrized: knooppunten tonen op de x-as
		if (algo instanceof BSpline) {
			Node[] nodes = data.getNodes();		// lijst van knopen
			int k = data.getOrder();			// orde
			int n = nodes.length;				// aantal knopen
			if (k <= 0)
				return;
			for (int i=0; i<k-1; i++) {
				double tl = nodes[i].getT();	// links
				double tr = nodes[n-i-1].getT();// rechts
				int xl = (int)(tl*(w-10));
				int xr = (int)(tr*(w-10));
				g.setColor(environment.getVirtualNodeColor());
				g.drawLine(xl,0,xl,10);
				g.drawLine(xr,0,xr,10);
			}
			for (int i=k-1; i<=n-k; i++) {
				double t = nodes[i].getT();
				int xr = (int)(t*(w-10));
				g.setColor(environment.getRealNodeColor());
				g.drawLine(xr,0,xr,10);
				// The first and last real knots get full-height lines to mark the parameter
				// domain.
				if (i==k-1 || i==n-k) {
					// rand
					g.setColor(environment.getAxColor());
					g.drawLine(xr,0,xr,-h+10);
				}
			}
		}
	}
	
	public void setLocationText(String text, boolean special) {
		// Toon een bericht op de coördinatenlabel
		graphFrame.setLocationText(text,special);
	}
	
	public void tekenLagrange() {
		// Teken de Lagrange-interpolatiekromme
		algo = new Lagrange(data);
		repaint();
	}

	public void tekenBSpline() {
		// Teken een B-spline
		OrderDialog dialog = new OrderDialog(graphFrame,this);
		while (dialog.showDialog());
		data.setOrder(dialog.getValue());
		algo = new BSpline(data);
		Node[] nodes = data.getNodes();	// de knopen
		int n = nodes.length;			// aantal knopen
		int k = data.getOrder();		// de orde van de spline
		// After the new order is set, a construction whose parameter lies outside the real knot
		// range [nodes[k-1], nodes[n-k]] is switched off. This indexing needs k >= 1.
		if (hulpConstructie && (hulpT < nodes[k-1].getT() || hulpT > nodes[n-k].getT())) {
			// Afbreken van de hulpconstructie
			setHulpT(-1);
			hulpConstructie = false;
			graphFrame.refresh();
		}
		
		repaint();
	}
	
	public void startDrag() {
		drag = true;
	}
	
	public void stopDrag() {
		drag = false;
	}
	
	public Environment getEnvironment() {
		return environment;
	}

	public GraphFrame getGraphFrame() {
		return graphFrame;
	}
	
	/**
	 * VetoableChangeListener-toevoeging:
	 * triggert een bericht voor elke close-actie
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
		// Only closing is intercepted; other vetoable properties pass through.
		if (e.getPropertyName().equals(IS_CLOSED_PROPERTY)) {
			try {
				if (!closeDialog()) {
					// Annuleer deze actie
					closeCurrent = false;
					// The veto keeps the frame open; closeCurrent records the outcome.
					throw new PropertyVetoException("cancel",null);
				} else {
					closeCurrent = true;
				}
			} catch (PropertyVetoException ex) {
				// Rethrown so the broad catch below does not turn it into another veto.
				throw ex;
			} catch (Exception ex) {
				// Een mislukte opslag houdt het document open
				closeCurrent = false;
				throw new PropertyVetoException("save",e);
			}
		}
	}
	
} // Einde klasse Document
