import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Representeert het hoofdvenster van de grafische rekenkern. Bevat alle
 * vensters, miniatuurvensters en grafieken.
 */
class GraphFrame extends JFrame implements ContainerListener, ComponentListener {
    /* fields */

    // Het bureaublad waar alle documentvensters in worden geplaatst
    protected JDesktopPane desktop;
    // Refereert het Windows-menu
    protected JMenu windowMenu;
    // Bevat alle geassocieerde acties van het hoofdvenster
    private GraphActions actie;
    // Label dat vermeldt waar de gebruiker zich bevindt op het huidige
    // document
    private JLabel locator;
    // De omgeving om de rekenkern te ijken
    private Environment environment;
    // Miniatuur met de temperatuursverdeling voor het huidige document
    private WeightFrame weightFrame;
    // Bijhouden van alle geopende documenten
    private LinkedList docs = new LinkedList();
    // Het huidig actieve document
    private Document current;
    // Indication of new document locations
    private int docIndex = 0;
    // Label suffix for new documents
    private int newDocIndex = 1;
    // Column number for new documents
    private int docCol = 1;
    /**
     * Exposed through getDetailedDrag and flipped by doDetailedDrag; it starts switched on.
     */
    private boolean detailedDrag = true;
    // Maximum concurrent opened documents
    private final static int MAXDOC = 25;

    /**
     * Creeert een nieuw hoofdvenster en bevat commandointerface.
     */
    public GraphFrame() {
        super("GraphCenter 1.0 (c) 2003 Jan Peeters, Piet Janssens");
        align();
        // The icon is loaded by file name, relative to the working directory.
        ImageIcon icon = new ImageIcon("icon.gif");
        setIconImage(icon.getImage());
        addWindowListener(new DesktopWindowListener());
        // Closing goes through DesktopWindowListener, which may be cancelled by a save prompt.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addComponentListener(this);
        // Maak een nieuwe set actions die deelgenomen zullen worden in het
        // hoofdmenu en de werkbalk
        actie = new GraphActions(this);
        // Bouw het hoofdmenu op en creeer de referentie naar het venstermenu
        JMenuBar menu = actie.createMenuBar();
        // windowMenu must be taken from the actions before updateWindowMenu runs below, which
        // clears and refills it.
        windowMenu = actie.windowMenu;
        setJMenuBar(menu);
        // Bouw de werkbalk op met de vooraf-ontworpen acties
        JToolBar toolbar = actie.createToolBar();
        desktop = new JDesktopPane();
        // Outline dragging moves only a frame outline while dragging and repaints the document
        // once on release.
        desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
        // Every frame added to or removed from the desktop rebuilds the window menu through
        // componentAdded and componentRemoved.
        desktop.addContainerListener(this);
        locator = new JLabel("");
        // Creeer het contentpad en plaats de documenten, het bureaublad, de
        // werkbalk, ...
        JPanel panel = new JPanel(new BorderLayout());
        JPanel toolPanel = new JPanel(new BorderLayout());
        toolPanel.add(toolbar, BorderLayout.WEST);
        toolPanel.add(locator, BorderLayout.EAST);
        panel.add(toolPanel, BorderLayout.NORTH);
        panel.add(desktop, BorderLayout.CENTER);
        // Maak het venster zichtbaar
        setContentPane(panel);
        // The frame is shown before the environment exists. Nothing shown here reads the
        // environment during that window.
        setVisible(true);
        updateWindowMenu();
        // Create the new environment for the core
        environment = new GraphicsEnvironment();
        // Any change to the environment repaints the whole frame, so open documents show the new
        // settings.
        environment.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Voer een herteken uit
                repaint();
            }
        });
        // A missing or unreadable settings file leaves the environment at its defaults. doExit and
        // window closing write it back under the same name.
        try {
            // Herstel de waardes voor de omgeving
            environment.load("environment.ini");
        } catch (IOException ex) {
            // Default environment-instellingen behouden.
        }
    }

    /* methods */

    /**
     * Returnt true als er een temperatuursverdelingsvenster geopend
     * is, anders false.
     */
    public boolean isGraphVisible() {
        return weightFrame != null;
    }

    /**
     * Voer een aktualisatie van het miniatuurvenster uit zodat
     * het dezelfde staat als het huidig document.
     */
    public void refresh() {
        updateWindowMenu();
        int n = openedDocumentsCount();
        // current is cleared only when no documents remain. While a help or weight frame is
        // selected, current keeps pointing at the last active document, so the actions below still
        // apply to it.
        if (n == 0)
            current = null;
        // Neem het geselecteerd venster
        JInternalFrame iframe = desktop.getSelectedFrame();
        // setSelected can be vetoed. The veto is ignored, and iframe was read before this call, so
        // current is not updated from this selection until the next refresh.
        try {
            if (iframe == null && n != 0)
                desktop.getAllFrames()[0].setSelected(true);
        } catch (Exception ex) { }
        // Vraag het document op
        if (iframe instanceof Document)
            current = (Document)iframe;
        // Update the weights frame
        if (weightFrame != null)
            weightFrame.setDocument(current);

        // Beheer de menu-items en de werkbalk
        boolean undo = (current == null ? false : current.canUndo());
        boolean redo = (current == null ? false : current.canRedo());
        actie.undoAction.setEnabled(undo);
        actie.redoAction.setEnabled(redo);
        actie.saveAction.setEnabled(current != null);
        actie.saveAsAction.setEnabled(current != null);
        actie.printAction.setEnabled(current != null);
        actie.closeAction.setEnabled(current != null);
        actie.zoomInAction.setEnabled(current != null);
        actie.zoomOutAction.setEnabled(current != null);
        actie.zoomRectangleAction.setEnabled(current != null);
        actie.zoomMenu.setEnabled(current != null);
        if (current != null) {
            actie.btnZoomIn.setSelected(current.getDrawPanel().getMode() == GraphPanel.ZOOMIN);
            actie.btnZoomOut.setSelected(current.getDrawPanel().getMode() == GraphPanel.ZOOMOUT);
            actie.btnZoomRectangle.setSelected(current.getDrawPanel().getMode() == GraphPanel.ZOOMRECT);
        }
        actie.rotateFreeAction.setEnabled(current != null);
        if (current != null)
            actie.btnRotate.setSelected(current.getDrawPanel().getMode() == GraphPanel.ROTATE);
        actie.lagrangeAction.setEnabled(current != null);
        // A B-spline needs at least two points, so the action stays disabled on emptier documents.
        actie.bSplineAction.setEnabled(current != null && current.getData().getPointsCount() >= 2);
        if (current != null) {
            Algoritme algo = current.getAlgoritme();
            boolean b = algo instanceof BSpline;
            boolean l = algo instanceof Lagrange;
            actie.btnNoAlgo.setSelected(true);
            actie.btnBSpline.setSelected(b);
            actie.btnLagrange.setSelected(l);
        } else {
            actie.btnBSpline.setSelected(false);
            actie.btnLagrange.setSelected(false);
            actie.btnNoAlgo.setSelected(true);
        }
        // This enables the nodes-vector action whenever any document is open. Further down, it is
        // overridden by whether the current document has an algorithm, so that later line must
        // stay after this one.
        boolean opened = openedDocumentsCount() != 0;
        actie.showNodesVectorAction.setEnabled(opened);
        actie.showHulpconstructieAction.setEnabled(current != null && current.canDrawHulpConstructie());
        if (current != null) {
            Algoritme algo = current.getAlgoritme();
            actie.increaseOrderAction.setEnabled(algo != null && algo instanceof BSpline);
            actie.verdeelOpenUniformAction.setEnabled(algo != null && algo instanceof BSpline);
            actie.halveerAction.setEnabled(algo != null);
            actie.verdeelUniformAction.setEnabled(algo != null);
        } else {
            actie.halveerAction.setEnabled(false);
            actie.verdeelOpenUniformAction.setEnabled(false);
            actie.verdeelUniformAction.setEnabled(false);
            actie.increaseOrderAction.setEnabled(false);
        }
        // The toggle button and menu check mirror whether the weight frame exists.
        actie.btnShowGraph.setSelected(weightFrame != null);
        actie.showGraphMenu.setSelected(weightFrame != null);
        if (current != null) {
            actie.showNodesAction.setEnabled(current.getAlgoritme() != null);
            actie.showNodesVectorAction.setEnabled(current.getAlgoritme() != null);
            actie.btnShowNodesVector.setSelected(current.getShowNodesVector());
            actie.showNodesVectorMenu.setSelected(current.getShowNodesVector());
            actie.btnShowNodes.setSelected(current.getShowNodes());
            actie.showNodesMenu.setSelected(current.getShowNodes());
        } else {
            actie.btnShowNodesVector.setEnabled(false);
            actie.btnShowNodesVector.setSelected(false);
            actie.btnShowNodes.setEnabled(false);
            actie.btnShowNodes.setSelected(false);
            actie.showNodesMenu.setEnabled(false);
            actie.showNodesMenu.setSelected(false);
        }
        if (current != null) {
            actie.showBezierAction.setEnabled(current.getAlgoritme() instanceof BSpline);
            actie.btnShowBezier.setSelected(current.getAlgoritme() instanceof BSpline && current.getShowBezier());
            actie.showBezierMenu.setSelected(current.getAlgoritme() instanceof BSpline && current.getShowBezier());
        } else {
            actie.showBezierAction.setEnabled(false);
            actie.btnShowBezier.setSelected(false);
            actie.showBezierMenu.setEnabled(false);
            actie.showBezierMenu.setSelected(false);
        }
        actie.btnShowHulp.setEnabled(current != null && current.canDrawHulpConstructie());
        actie.btnShowHulp.setSelected(current == null ? false : current.getShowHulpConstructie());
    }

    public void showSettings() {
        PropertiesDialog dialog = new PropertiesDialog(this);
        dialog.showDialog();
    }

    public boolean getDetailedDrag() {
        return detailedDrag;
    }

    /**
     * Neemt de huidige omgeving om de temperatuursverdeling te
     * beinvloeden (met behulp van de Properties-Dialog).
     */
    public Environment getEnvironment() {
        return environment;
    }

    public void showHelp() {
        JInternalFrame[] frames = desktop.getAllFrames();
        // Only one help viewer exists at a time. An open one is brought forward instead of
        // creating another.
        for (int i = 0; i < frames.length; ++i) {
            if (frames[i] instanceof HelpViewer) {
                try {
                    frames[i].setSelected(true);
                } catch (Exception ex) { }
                return;
            }
        }
        HelpViewer help = new HelpViewer();
        // The viewer takes the full desktop height and is pinned to the right edge. Its width must
        // be known before the location is computed.
        help.setSize(new Dimension(help.getWidth() , desktop.getHeight()));
        desktop.add(help);
        help.setLocation(desktop.getWidth() - help.getWidth(), 0);
        help.setVisible(true);
    }

    /**
     * Verandert de locatielabeltext in de statusbar.
     */
    public void setLocationText(String text, boolean special) {
        // Both styles use size 12. A null name lets AWT fall back to its default font family.
        if (special)
            locator.setFont(new Font(null, Font.BOLD, 12));
        else
            locator.setFont(new Font(null, Font.PLAIN, 12));
        locator.setText(text);
    }

    /**
     * Maakt een nieuw, leeg document aan en voegt het toe
     * aan het bureaublad.
     */
    public void doNew() {
        // Only document frames count toward the limit, so help and weight frames never block a new
        // document.
        if (openedDocumentsCount() >= MAXDOC) {
            showMaxDocsWarning();
            return;
        }
        Document doc = Document.createNew(this);
        int pos = getNextPos();
        doc.setLocation(pos, pos);
        doc.updateTitle("Nieuw document (" + newDocIndex + ")");
        desktop.add(doc);
        doc.setVisible(true);
        // The suffix only increases. Numbers of closed documents are not reused while the program
        // runs.
        ++newDocIndex;
        updateWindowMenu();
    }

    /**
     * Laat de gebruiker een nieuw project kiezen dat geopend zal worden.
     */
    public void doOpen() {
        // The limit is checked before the chooser opens, so the user never picks a file that then
        // cannot be shown.
        if (openedDocumentsCount() >= MAXDOC) {
            showMaxDocsWarning();
            return;
        }
        JFileChooser dialog = new JFileChooser();
        dialog.setFileFilter(new ExtensionFilter(".gt"));
        if (dialog.showDialog(GraphFrame.this, "Grafisch project laden") == JFileChooser.APPROVE_OPTION) {
            load(dialog.getSelectedFile());
            updateWindowMenu();
        }
    }

    /**
     * Voert een opdracht uit waarmee het huidige document opgeslagen
     * wordt.
     */
    public void doSave() {
        JInternalFrame iframe = desktop.getSelectedFrame();
        if (iframe instanceof Document) {
            Document doc = (Document)iframe;
            try { doc.save(); } catch (IOException ex) { }
        }
    }

    /**
     * Klapt een nieuw dialoogvenster open en laat de gebruiker het
     * document onder een andere naam opslaan.
     */
    public void doSaveAs() {
        JInternalFrame iframe = desktop.getSelectedFrame();
        if (iframe instanceof Document) {
            Document doc = (Document)iframe;
            try { doc.saveAs(); } catch (IOException ex) { }
        }
    }

    /**
     * Sluit het geselecteerde document, verwittigt de gebruiker
     * wanneer wijzigingen verloren kunnen gaan.
     */
    public boolean doClose() {
        JInternalFrame iframe = desktop.getSelectedFrame();
        if (iframe instanceof Document)
            return closeDocument((Document)iframe);
        // A selected frame that is not a document, or no selection at all, leaves nothing to
        // close, so this counts as success.
        return true;
    }

    /**
     * Sluit alle geopende documentvensters af, waarbij wordt
     * verwittigd om wijzigingen indien nodig op te slaan.
     */
    public boolean doCloseAll() {
        JInternalFrame[] frames = desktop.getAllFrames();
        // Closing stops at the first document the user refuses to close. Documents closed before
        // that stay closed, and the frame keeps running. With no documents open this returns true.
        for (int i = 0; i < frames.length; ++i) {
            if (frames[i] instanceof Document)
                if (!closeDocument((Document)frames[i]))
                    return false;
        }
        return true;
    }

    /**
     * Sluit de rekenkern af, vraagt alle documenten om opgeslagen
     * te worden.
     */
    public void doExit() {
        // The environment is saved only after every document has closed. A failed save does not
        // prevent the exit.
        if (doCloseAll()) {
            try {
                environment.save("environment.ini");
            } catch (IOException ex) { }
            System.exit(0);
        }
    }

    //  Printing functional block:

    public void doPrint() {
        (new PrintingThread(current)).start();
    }

    // Undo functional block

    public void doUndo() {
        if (current != null)
            current.undo();
    }

    public void doRedo() {
        if (current != null)
            current.redo();
    }

    // Zoom functional block

    public void doZoomIn() {
        if (current != null)
            current.zoomIn();
    }

    public void doZoomOut() {
        if (current != null)
            current.zoomOut();
    }

    public void doZoomRectangle() {
        if (current != null)
            current.zoomRectangle();
    }

    public void doZoomCustom() {
        if (current != null)
            current.zoomCustom();
    }

    public void doZoom(double zoom) {
        if (current != null)
            current.zoom(zoom);
    }

    // Rotate functional block

    public void doRotate() {
        if (current != null)
            current.rotate();
        // Rotating changes the drawing mode, so the toolbar toggles are resynchronised.
        refresh();
    }

    // Extra drawings block

    public void doShowHulpconstructie() {
        if (current != null)
            current.setShowHulpConstructie(!current.getShowHulpConstructie());
    }

    public void doShowGraph() {
        // This toggles the weight frame. It is placed 5 pixels in from the top-right corner of the
        // desktop and is shown for the current document, or for none.
        if (weightFrame == null) {
            weightFrame = new WeightFrame(current);
            weightFrame.setLocation(desktop.getWidth() - weightFrame.getWidth() - 5, 5);
            desktop.add(weightFrame);
            weightFrame.setVisible(true);
        } else {
            try {
                // If closing is vetoed, the reference is kept, so the frame still counts as shown.
                weightFrame.setClosed(true);
                weightFrame = null;
            } catch (Exception ex) { }
        }
        refresh();
        repaint();
    }

    public void doShowNodesVector() {
        if (current != null)
            current.showNodesVector(!current.getShowNodesVector());
    }

    public void doShowNodes() {
        if (current != null)
            current.showNodes(!current.getShowNodes());
    }

    public void doShowBezier() {
        if (current != null && current.getAlgoritme() instanceof BSpline)
            current.showBezier(!current.getShowBezier());
    }

    // Algorithm functional block

    public void doDetailedDrag() {
        detailedDrag = !detailedDrag;
    }

    public void doIncreaseOrder() {
        if (current != null && current.getAlgoritme() instanceof BSpline)
            current.increaseOrder();
    }

    public void doHalveer() {
        if (current != null)
            current.halveer();
    }

    public void doVerdeelUniform() {
        if (current != null)
            current.verdeelUniform();
    }

    public void doVerdeelOpenUniform() {
        if (current != null)
            current.verdeelOpenUniform();
    }

    public void doLagrange() {
        if (current != null)
            current.tekenLagrange();
        // Switching algorithm changes which algorithm-specific actions apply, so the menus and
        // toolbar are recomputed.
        refresh();
    }

    public void doBSpline() {
        if (current != null)
            current.tekenBSpline();
        refresh();
    }

    // Graphical layout block

    public void doSetWindowsLayout() {
        try {
            // Only this frame's component tree is refreshed. If the look and feel cannot be set,
            // the previous one stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) { }
    }

    public void doSetJavaLayout() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception ex) { }
    }

    // Helper methods block

    /**
     * Toont een dialoogvenster waarin de gebruiker gewaarschuwd wordt
     * dat er te veel vensters geopend zijn.
     */
    private void showMaxDocsWarning() {
        JOptionPane.showMessageDialog(null, "Er zijn te veel vensters geopend.\nOm performantieredenen worden maximaal " + MAXDOC + " gelijktijdig geopende documenten toegelaten.\n\nSluit \u00e9\u00e9n of meerdere documenten en probeer opnieuw.", "Performantiewaarschuwing", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Haalt een waarde op waarop het volgende document geplaatst zal
     * worden.
     */
    private int getNextPos() {
        // With no documents open, the cascade restarts at the top-left corner. Otherwise it
        // continues where the last document was placed, even if earlier ones were closed.
        if (openedDocumentsCount() == 0) {
            docIndex = 0;
            docCol = 1;
        } else {
            if (docIndex == 10) {
                docIndex = 0;
                ++docCol;
            }
        }
        // Documents cascade diagonally in columns of ten, stepping 25 pixels per document and
        // shifting each column 10 pixels right. For example, the first document lands at 10, the
        // second at 35 and the tenth at 235; the eleventh starts column 2 at 20.
        return 25 * (++docIndex - 1) + docCol * 10;
    }

    /**
     * Bepaalt hoeveel documenten er open staan.
     */
    private int openedDocumentsCount() {
        JInternalFrame[] frames = desktop.getAllFrames();
        int n = 0;
        for (int i = 0; i < frames.length; ++i)
            if (frames[i] instanceof Document)
                ++n;
        return n;
    }

    /**
     * Herbouwt het Vensters-menu, door het hele menu te
     * resetten.
     */
    private void updateWindowMenu() {
        // The menu is rebuilt from scratch, with one entry per document in desktop order. It is
        // disabled when no document is open.
        windowMenu.removeAll();
        JInternalFrame[] frames = desktop.getAllFrames();
        int n = 0;
        for (int i = 0; i < frames.length; ++i) {
            if (frames[i] instanceof Document) {
                Document doc = (Document)frames[i];
                JMenuItem item = new JMenuItem();
                item.setAction(new AbstractAction(doc.getTitle(), new ImageIcon("winw20.gif")) {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // Selecting the document can be vetoed; the menu entry then does
                            // nothing.
                            doc.setSelected(true);
                        } catch (Exception ex) { }
                    }
                });
                windowMenu.add(item);
                ++n;
            }
        }
        windowMenu.setEnabled(n != 0);
    }

    /**
     * Laadt een vooraf bestaand document uit een gekozen bestand
     * en toont het op het bureaublad.
     */
    private void load(String file) {
        load(new File(file));
    }

    /**
     * Laadt een vooraf bestaand document uit een gekozen bestand
     * en toont het op het bureaublad.
     */
    private void load(File file) {
        try {
            // The document is added to the desktop only after it loads successfully. A format
            // error and a read error each get their own message.
            Document doc = Document.load(GraphFrame.this, file);
            desktop.add(doc);
            // The document is already on the desktop when getNextPos runs, so the count is at
            // least one and the cascade is never reset from this path.
            int pos = getNextPos();
            doc.setLocation(pos, pos);
            doc.setVisible(true);
        } catch (DocumentFormatException ex) {
            javax.swing.JOptionPane.showMessageDialog(GraphFrame.this, "Het geselecteerde bestand heeft een ongeldige bestandsindeling en kan niet geladen worden!", "Bestand laden", javax.swing.JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex2) {
            javax.swing.JOptionPane.showMessageDialog(GraphFrame.this, "Het bestand kon niet gelezen worden!", "Bestand laden", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sluit een document, verwittigt de gebruiker om het document
     * op te lagen indien het aangeduid is als gewijzigd. Returnt
     * false indien het sluiten van het document geannuleerd werd.
     */
    private boolean closeDocument(Document document) {
        // Any exception while closing counts as "not closed". doCloseAll and exit then stop
        // instead of discarding documents.
        try {
            boolean closed = document.close();
            updateWindowMenu();
            return closed;
        } catch (Exception ex) { }
        return false;
    }

    /**
     * Organiseert het GraphFrame, passend aan resolutie herschikt
     * het venster.
     */
    private void align() {
        int inset = 50;
        // The window fills the screen minus a 50-pixel margin on each side. For example, a
        // 1024x768 screen gives a 924x668 window at (50, 50).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds(inset, inset, screenSize.width - inset*2, screenSize.height - inset*2);
    }

    private class DesktopWindowListener extends WindowAdapter {
        public void windowClosing(WindowEvent e) {
            // This mirrors doExit. Both paths must keep the same order: close documents, save the
            // environment, then exit.
            if (doCloseAll()) {
                try {
                    environment.save("environment.ini");
                } catch (IOException ex) { }
                System.exit(0);
            }
        }
    }

    public void componentAdded(ContainerEvent e) {
        // Update het Vensters-menu
        updateWindowMenu();
    }

    public void componentRemoved(ContainerEvent e) {
        // Update the windows menu
        updateWindowMenu();
    }

    public void componentHidden(ComponentEvent e) { }

    public void componentMoved(ComponentEvent e) { }

    public void componentResized(ComponentEvent e) {
        // This keeps the weight frame pinned to the top-right corner when the main window changes
        // size.
        if (weightFrame != null)
            weightFrame.setLocation(desktop.getWidth() - weightFrame.getWidth() - 5, 5);
    }

    public void componentShown(ComponentEvent e) { }
}
