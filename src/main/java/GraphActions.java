/*
 * Builds the application's menu bar and toolbar from one shared set of Swing Action objects.
 * Except for the about dialog, it hands each command to the GraphFrame passed to the constructor.
 * The constructor creates each Action once, with a label, an icon read from a file name, a tooltip
 * and a mnemonic, and many of them start disabled. A menu item and a toolbar button built from the
 * same Action both follow its enabled state, so a command can be switched on or off in one place
 * through the public Action fields. createMenuBar and createToolBar then wrap those Actions in
 * components and keep the check-box items, the zoom submenu and the toggle buttons in public
 * fields, which stay null until those methods have run. Each inner Action class only calls one
 * frame method, and a few then call frame.refresh().
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Holds every Action and the components built from them for one frame. The inner Action classes
 * are non-static and read the frame field, so they only work through an instance of this class.
 */
class GraphActions {

    /**
     * Each Action field is assigned once, in the constructor. Components already built keep a
     * reference to the Action object they were made from, so assigning a new object to a field
     * later would not change those components.
     */
    public Action newAction;

    /**
     * New and open start enabled. Save, save-as and close start disabled.
     */
    public Action openAction;
    public Action saveAction;
    public Action saveAsAction;
    public Action closeAction;
    public Action exitAction;

    /**
     * Starts disabled and appears both in the file menu and on the toolbar.
     */
    public Action printAction;

    /**
     * Both start disabled. Ctrl+Z and Ctrl+Y are bound to them in the edit menu.
     */
    public Action undoAction;
    public Action redoAction;

    /**
     * zoomIn, zoomOut and zoomRectangle start disabled and get toolbar toggle buttons. zoomCustom
     * starts enabled and appears only in the zoom submenu.
     */
    public Action zoomInAction;
    public Action zoomOutAction;
    public Action zoomCustomAction;
    public Action zoomRectangleAction;

    /**
     * These pass the fixed factors 0.5, 1.0, 2.0 and 4.0 to frame.doZoom. They start enabled, but
     * in this class they are placed only in zoomMenu, which createZoomMenu disables as a whole.
     */
    public Action zoom50Action;
    public Action zoom100Action;
    public Action zoom200Action;
    public Action zoom400Action;

    /**
     * showGraphAction starts enabled. The other four start disabled.
     */
    public Action showGraphAction;
    public Action showNodesVectorAction;
    public Action showNodesAction;
    public Action showHulpconstructieAction;
    public Action showBezierAction;  

    /**
     * rotateFree, lagrange and bSpline start disabled. detailedDrag starts enabled, and its
     * check-box item starts checked.
     */
    public Action rotateFreeAction;
    public Action lagrangeAction;
    public Action bSplineAction;
    public Action detailedDragAction;

    /**
     * Placed as a radio pair in the view menu, so choosing one clears the other.
     */
    public Action windowsAction;
    public Action javaAction;

    /**
     * All three start enabled. The about action is the only one that does its work here instead of
     * calling the frame.
     */
    public Action aboutAction;
    public Action helpAction;
    public Action settingsAction;

    /**
     * All four start disabled and appear both in the edit menu and on the toolbar.
     */
    public Action increaseOrderAction;
    public Action halveerAction;
    public Action verdeelUniformAction;
    public Action verdeelOpenUniformAction;

    /**
     * Created empty in the constructor and added to the menu bar as it is. This class puts no
     * items into it.
     */
    public JMenu windowMenu;
    /**
     * Null until createViewMenu has called createZoomMenu. Each call replaces it with a new menu.
     */
    public JMenu zoomMenu;

    /**
     * Null until createViewMenu runs. Each call to it replaces them with new check-box items built
     * from the same Actions.
     */
    public JCheckBoxMenuItem showGraphMenu;
    public JCheckBoxMenuItem showNodesVectorMenu;
    public JCheckBoxMenuItem showNodesMenu;
    public JCheckBoxMenuItem showBezierMenu;
    public JCheckBoxMenuItem showHulpMenu;
    public JCheckBoxMenuItem detailedDragMenu;

    /**
     * Null until createToolBar runs. btnNoAlgo belongs to the algorithm button group but is never
     * added to the toolbar.
     */
    public JToggleButton btnZoomIn;
    public JToggleButton btnZoomOut;
    public JToggleButton btnZoomRectangle;
    public JToggleButton btnRotate;
    public JToggleButton btnShowGraph;
    public JToggleButton btnShowNodesVector;
    public JToggleButton btnShowNodes;
    public JToggleButton btnShowBezier;
    public JToggleButton btnShowHulp;
    public JToggleButton btnLagrange;
    public JToggleButton btnBSpline;
    public JToggleButton btnNoAlgo;

    /**
     * Target of every command. All inner Action classes read it when they fire.
     */
    private GraphFrame frame;

    /**
     * Only creates the Actions and the empty window menu. The frame reference is stored but no
     * frame method is called here. No other components exist until createMenuBar and createToolBar
     * are called.
     */
    public GraphActions(GraphFrame frame) {
        this.frame = frame;
        // new Integer('N') widens the char to its code, 78, which equals KeyEvent.VK_N, so a
        // capital letter serves directly as a mnemonic key code. ImageIcon reads the named file
        // from a path relative to the working directory, and a file that is not found gives an
        // icon with no image instead of an exception.
        newAction = new NewAction("Nieuw", new ImageIcon("neww20.gif"),
                                   "Nieuwe document", new Integer('N'));
        openAction    = new OpenAction("Open...", new ImageIcon("openw20.gif"),
                                      "Open", new Integer('O'));
        // Save-as and save use the same icon file, so only their labels and tooltips tell them
        // apart.
        saveAsAction = new SaveAsAction("Opslaan als...", new ImageIcon("savew20.gif"),
                                        "Opslaan als", new Integer('A'));
        saveAction  = new SaveAction("Opslaan...", new ImageIcon("savew20.gif"),
                                     "Opslaan", new Integer('S'));
        closeAction = new CloseAction("Sluiten", new ImageIcon("closew20.gif"),
                                      "Sluiten", new Integer('T'));
        exitAction  = new ExitAction("Exit", new ImageIcon("stopw20.gif"),
                                     "Afsluiten", new Integer('E'));
        printAction = new PrintAction("Afdrukken", new ImageIcon("printw20.gif"),
                                        "Afdrukken", new Integer('D'));
        undoAction = new UndoAction(
                "Undo", new ImageIcon("undow20.gif"), "Ongedaan maken", new Integer('U'));
        redoAction = new RedoAction(
                "Redo", new ImageIcon("redow20.gif"), "Herdoen", new Integer('R'));
        increaseOrderAction = new IncreaseOrderAction("Verhoog orde", new ImageIcon("incorderw20.gif"),
                                                      "Verhoog orde", new Integer('V'));
        halveerAction = new HalveerAction("Halveer segmenten", new ImageIcon("halveerw20.gif"),
                                                  "Halveer segment", new Integer('H'));
        verdeelUniformAction = new VerdeelUniformAction("Verdeel uniform", new ImageIcon("uniformw20.gif"),
                                                        "Verdeel knopen uniform", new Integer('U'));
        verdeelOpenUniformAction = new VerdeelOpenUniformAction(
                "Verdeel open uniform", new ImageIcon("openuniformw20.gif"),
                "Verdeel knopen open uniform", new Integer('O'));
                      // Mouse-driven zoom actions. Only zoomCustomAction starts enabled among
                      // these four.
                      zoomInAction = new ZoomInAction(
                "Zoom in", new ImageIcon("zoominw20.gif"), "Zoom in (vanuit punt)", new Integer('I'));
        zoomOutAction = new ZoomOutAction(
                "Zoom uit", new ImageIcon("zoomoutw20.gif"), "Zoom uit (vanuit punt)", new Integer('U'));
        zoomCustomAction = new ZoomCustomAction(
                "Zoom vrij", new ImageIcon("zoomw20.gif"), "Zoom vrij (vanuit punt)", new Integer('Z'));
        zoomRectangleAction = new ZoomRectangleAction(
                "Zoom kader", new ImageIcon("zoomkadw20.gif"), "Zoom kader", new Integer('R'));
        // Digit mnemonics work like letter ones: '5' is char code 53, the key code of the 5 key,
        // and '1', '2' and '4' map the same way.
        zoom50Action = new Zoom50Action(
                "Zoom 50%", new ImageIcon("zoom05w20.gif"), "Zoom 50% (uit oorsprong)", new Integer('5'));
        zoom100Action = new Zoom100Action(
                "Zoom 100%", new ImageIcon("zoom1w20.gif"), "Zoom 100% (origineel)", new Integer('1'));
        zoom200Action = new Zoom200Action(
                "Zoom 200%", new ImageIcon("zoom2w20.gif"), "Zoom 200% (uit oorsprong)", new Integer('2'));
        zoom400Action = new Zoom400Action(
                "Zoom 400%", new ImageIcon("zoom4w20.gif"), "Zoom 400% (uit oorsprong)", new Integer('4'));
        showNodesAction = new ShowNodesAction(
                "Toon knooppunten in tekenvenster", new ImageIcon("vensterknop.gif"), "Knooppunten weergeven", new Integer('K'));
        showNodesVectorAction = new ShowNodesVectorAction(
                "Toon knopenvector", new ImageIcon("nodesw20.gif"), "Knopenvector weergeven", new Integer('V'));
        showGraphAction = new ShowGraphAction(
                "Toon gewichtsfuncties", new ImageIcon("curvew20.gif"), "Toon gewichtsfuncties", new Integer('G'));
        showHulpconstructieAction = new ShowHulpconstructieAction(
                "Toon hulpconstructie", new ImageIcon("hulpw20.gif"), "Toon hulpconstructie", new Integer('H'));
        // This line also creates rotateFreeAction, after showBezierAction.
        showBezierAction = new ShowBezierAction(
                "Toon Bézierrepresentatie", new ImageIcon("bezierw20.gif"), "Toon Bézierrepresentatie", new Integer('B'));        rotateFreeAction = new RotateFreeAction(
                "Roteer vrij", new ImageIcon("rotatew20.gif"), "Roteer over gekozen hoek rond gekozen centrum", new Integer('R'));
        detailedDragAction = new DetailedDragAction(
                "Gedetailleerd slepen", new ImageIcon("detailw20.gif"), "Gedetailleerd slepen", new Integer('D'));
        // The two look-and-feel actions. Their radio items are grouped in createViewMenu.
        windowsAction = new WindowsAction(
                "Standaard look-and-feel", new ImageIcon("windowsw20.gif"), "Standaard look-and-feel (volgens systeem)", new Integer('W'));
        javaAction = new JavaAction(
                "Java look-and-feel", new ImageIcon("javaw20.gif"), "Java desktop interface (cross-platform)", new Integer('J'));   
        settingsAction = new SettingsAction(
                "Instellingen", new ImageIcon("propertw20.gif"), "Grafische omgeving instellen", new Integer('I'));
        // Both drawing modes start disabled. They get toolbar toggle buttons in one group and
        // plain items in the mode menu.
        lagrangeAction = new LagrangeAction(
                "Teken Lagrange", new ImageIcon("lagrange.gif"), "Teken Lagrange", new Integer('L'));
        bSplineAction = new BSplineAction(
                "Teken B-spline", new ImageIcon("bspline.gif"), "Teken B-spline", new Integer('B'));
        // This line also creates helpAction, which F1 triggers from the help menu.
        aboutAction = new AboutAction(
                "Informatie...", new ImageIcon("infow20.gif"), "Over dit programma", new Integer('I'));          helpAction = new HelpAction(
                "Handleiding", new ImageIcon("helpw20.gif"), "Digitale handleiding (internet)", new Integer('H'));
        // Built here and not in createMenuBar, so the field exists before any menu bar does and is
        // the same menu object for every menu bar created.
        windowMenu = new JMenu("Vensters");
    }

    /**
     * Menus appear left to right in the order added. Building the view menu also fills zoomMenu
     * and the check-box fields. Each call makes new components and overwrites those fields, while
     * the Actions stay shared with any earlier menus and toolbars.
     */
    public JMenuBar createMenuBar() {
        JMenuBar menubar = new JMenuBar();
        menubar.add(createFileMenu());
        menubar.add(createEditMenu());
        menubar.add(createViewMenu());
        menubar.add(createAlgoritmeMenu());
        menubar.add(windowMenu);
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * JToolBar.add(Action) builds a button from each Action. The toggle buttons are built by hand
     * so they can be kept in fields. Calling setText(null) on them leaves only the icon. Each call
     * builds new buttons and overwrites the btn fields.
     */
    public JToolBar createToolBar() {
        JToolBar tools = new JToolBar();
        tools.add(newAction);
        tools.add(openAction);
        tools.add(saveAction);
        tools.add(closeAction);
        tools.add(printAction);
        // A 5-pixel gap separates the groups of buttons. The same strut follows each group below.
        tools.add(Box.createHorizontalStrut(5));
        tools.add(settingsAction);
        tools.add(Box.createHorizontalStrut(5));
        tools.add(undoAction);
        tools.add(redoAction);        tools.add(Box.createHorizontalStrut(5));
        // Toggle buttons stay pressed after a click, unlike the plain buttons added straight from
        // Actions above.
        btnShowNodesVector = new JToggleButton(showNodesVectorAction);
        btnShowNodesVector.setText(null);
        tools.add(btnShowNodesVector);
        btnShowNodes = new JToggleButton(showNodesAction);
        btnShowNodes.setText(null);
        tools.add(btnShowNodes);
        btnShowGraph = new JToggleButton(showGraphAction);
        btnShowGraph.setText(null);
        tools.add(btnShowGraph);
        btnShowHulp = new JToggleButton(showHulpconstructieAction);
        btnShowHulp.setText(null);        tools.add(btnShowHulp);
        btnShowBezier = new JToggleButton(showBezierAction);
        btnShowBezier.setText(null);
        tools.add(btnShowBezier);
        tools.add(Box.createHorizontalStrut(5));
        // These four use plain buttons, because they run a one-off edit instead of switching a
        // mode.
        tools.add(halveerAction);
        tools.add(verdeelUniformAction);
        tools.add(verdeelOpenUniformAction);
        tools.add(increaseOrderAction);
        tools.add(Box.createHorizontalStrut(5));
        btnZoomIn = new JToggleButton(zoomInAction);
        btnZoomIn.setText(null);
        tools.add(btnZoomIn);
        btnZoomOut = new JToggleButton(zoomOutAction);
        btnZoomOut.setText(null);
        tools.add(btnZoomOut);
        btnZoomRectangle = new JToggleButton(zoomRectangleAction);
        btnZoomRectangle.setText(null);
        tools.add(btnZoomRectangle);
        tools.add(Box.createHorizontalStrut(5));
        btnRotate = new JToggleButton(rotateFreeAction);
        btnRotate.setText(null);
        tools.add(btnRotate);
        tools.add(Box.createHorizontalStrut(5));
        // In a ButtonGroup, selecting one button releases the others, so pressing B-spline
        // releases Lagrange and the other way round.
        ButtonGroup algoGroup = new ButtonGroup();
        btnLagrange = new JToggleButton(lagrangeAction);
        btnLagrange.setText(null);
        tools.add(btnLagrange);
        btnBSpline = new JToggleButton(bSplineAction);
        btnBSpline.setText(null);
        algoGroup.add(btnLagrange);
        // btnNoAlgo has no action and is never put on the toolbar. Selecting it through its field
        // releases both visible mode buttons while the group still has one selected member.
        algoGroup.add(btnBSpline);        btnNoAlgo = new JToggleButton();
        algoGroup.add(btnNoAlgo);
        tools.add(btnLagrange);
        tools.add(btnBSpline);
        // The toolbar cannot be dragged off the frame into its own window.
        tools.setFloatable(false);
        tools.setVisible(true);
        return tools;
    }

    /**
     * Builds a new file menu on each call. The last argument false makes each accelerator fire on
     * key press, not release. Ctrl+F4 closes and Alt+F4 exits, and save-as has no accelerator.
     */
    protected JMenu createFileMenu() {
        JMenu menu = new JMenu("Bestand");
        menu.setMnemonic('B');
        JMenuItem nieuw = new JMenuItem(newAction);
        // ActionEvent.CTRL_MASK has the same value as InputEvent.CTRL_MASK, which KeyStroke takes
        // as its modifier.
        nieuw.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK, false));
        menu.add(nieuw);
        JMenuItem open = new JMenuItem(openAction);
        open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK, false));
        menu.add(open);
        JMenuItem save = new JMenuItem(saveAction);
        save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        menu.add(save);
        menu.add(new JMenuItem(saveAsAction));
        JMenuItem close = new JMenuItem(closeAction);
        close.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK, false));
        menu.add(close);
        // Separators split the menu into document commands, printing and exit.
        menu.addSeparator();
        JMenuItem print = new JMenuItem(printAction);
        print.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
        menu.add(print);
        menu.addSeparator();
        JMenuItem exit = new JMenuItem(exitAction);
        exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK, false));
        menu.add(exit);
        return menu;
    }    protected JMenu createEditMenu() {
        // Mnemonic 'w' opens this menu with Alt+W. Undo and redo use Ctrl+Z and Ctrl+Y. The edits
        // on segments and knots use bare F9, F7 and F8, because a modifier of 0 means no key is
        // held. Raising the order uses Ctrl+I.
        JMenu menu = new JMenu("Bewerken");
        menu.setMnemonic('w');
        JMenuItem undo = new JMenuItem(undoAction);
        undo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK, false));
        menu.add(undo);
        JMenuItem redo = new JMenuItem(redoAction);
        redo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK, false));
        menu.add(redo);
        menu.addSeparator();
        JMenuItem halveer = new JMenuItem(halveerAction);
        // Passing 0 as the modifier binds the plain F9 key.
        halveer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
        menu.add(halveer);
        JMenuItem uniform = new JMenuItem(verdeelUniformAction);
        uniform.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        menu.add(uniform);
        JMenuItem openuniform = new JMenuItem(verdeelOpenUniformAction);
        openuniform.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        menu.add(openuniform);
        JMenuItem increaseOrde = new JMenuItem(increaseOrderAction);
        increaseOrde.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK, false));
        menu.add(increaseOrde);        return menu;
    }

    /**
     * Lagrange is bound to F2 and B-spline to F3. These are plain menu items, so unlike the
     * grouped toolbar buttons they do not show which mode is active.
     */
    protected JMenu createAlgoritmeMenu() {
        JMenu menu = new JMenu("Modus");
        menu.setMnemonic('M');
        JMenuItem lagrange = new JMenuItem(lagrangeAction);
        lagrange.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));
        menu.add(lagrange);
        JMenuItem bspline = new JMenuItem(bSplineAction);
        bspline.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        menu.add(bspline);
        return menu;
    }

    /**
     * createZoomMenu must run before zoomMenu is added, because on the first call the field is
     * still null and on later calls it would hold the submenu of an earlier view menu.
     */
    protected JMenu createViewMenu() {
        JMenu menu = new JMenu("Beeld");
        menu.setMnemonic('d');
        createZoomMenu();
        menu.add(zoomMenu);
        // Adding an Action to a JMenu builds a plain menu item for it, here with no accelerator.
        menu.add(rotateFreeAction);
        menu.addSeparator();
        // Plain F4 toggles this view, while Ctrl+F4 and Alt+F4 in the file menu are different
        // keystrokes.
        showNodesVectorMenu = new JCheckBoxMenuItem(showNodesVectorAction);
        showNodesVectorMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
        menu.add(showNodesVectorMenu);
        showNodesMenu = new JCheckBoxMenuItem(showNodesAction);
        showNodesMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        menu.add(showNodesMenu);
        showGraphMenu = new JCheckBoxMenuItem(showGraphAction);
        showGraphMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
        menu.add(showGraphMenu);
        menu.addSeparator();
        showHulpMenu = new JCheckBoxMenuItem(showHulpconstructieAction);
        // Ctrl+H and Ctrl+B toggle the two construction overlays.
        showHulpMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK, false));
        menu.add(showHulpMenu);
        showBezierMenu = new JCheckBoxMenuItem(showBezierAction);
        showBezierMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
        menu.add(showBezierMenu);
        menu.addSeparator();
        detailedDragMenu = new JCheckBoxMenuItem(detailedDragAction);
        // setSelected only changes the check mark and does not fire actionPerformed, so
        // frame.doDetailedDrag is not called at start-up even though the item shows as checked.
        detailedDragMenu.setSelected(true);
        menu.add(detailedDragMenu);
        menu.addSeparator();
        // Each radio item calls its own frame method when chosen, and the shared group keeps only
        // one of the pair marked.
        JRadioButtonMenuItem java = new JRadioButtonMenuItem(javaAction);
        JRadioButtonMenuItem windows = new JRadioButtonMenuItem(windowsAction);
        ButtonGroup group = new ButtonGroup();
        group.add(java);        group.add(windows);
        menu.add(java);
        menu.add(windows);
        // Selecting this item at start does not call a look-and-feel method either. The group then
        // keeps exactly one of the two selected.
        java.setSelected(true);
        menu.addSeparator();
        JMenuItem settings = new JMenuItem(settingsAction);
        // F12 opens the settings, which are also on the toolbar.
        settings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
        menu.add(settings);
        return menu;
    }

    /**
     * Builds a new submenu on each call and stores it in zoomMenu. VK_ADD and VK_SUBTRACT are the
     * numeric-keypad plus and minus keys, so zoom in and out are Ctrl with those keys.
     */
    protected void createZoomMenu() {
        zoomMenu = new JMenu("Zoom");
        zoomMenu.setMnemonic('Z');
        zoomMenu.setIcon(new ImageIcon("zoomw20.gif"));
        JMenuItem zoomIn = new JMenuItem(zoomInAction);
        zoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, ActionEvent.CTRL_MASK, false));
        zoomMenu.add(zoomIn);
        JMenuItem zoomOut = new JMenuItem(zoomOutAction);
        zoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, ActionEvent.CTRL_MASK, false));
        zoomMenu.add(zoomOut);
        zoomMenu.addSeparator();
        // The fixed-factor items have no accelerators and are reached only through this submenu.
        zoomMenu.add(new JMenuItem(zoom50Action));
        zoomMenu.add(new JMenuItem(zoom100Action));
        zoomMenu.add(new JMenuItem(zoom200Action));
        zoomMenu.add(new JMenuItem(zoom400Action));
        zoomMenu.addSeparator();
        zoomMenu.add(new JMenuItem(zoomCustomAction));
        zoomMenu.add(new JMenuItem(zoomRectangleAction));
        // The whole submenu starts disabled, so none of its items can be opened from the menu,
        // even those whose Actions are enabled, until code holding zoomMenu enables it.
        zoomMenu.setEnabled(false);
    }

    /**
     * F1 opens the help. The about item follows a separator and has no accelerator.
     */
    protected JMenu createHelpMenu() {
        JMenu menu = new JMenu("Help");
        menu.setMnemonic('H');
        JMenuItem help = new JMenuItem(helpAction);
        help.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        menu.add(help);
        menu.addSeparator();
        menu.add(new JMenuItem(aboutAction));
        return menu;
    }

    /**
     * Every Action class below has the same shape. The constructor passes the label and icon to
     * AbstractAction and then stores the tooltip and mnemonic. Some constructors also disable the
     * Action, and actionPerformed calls one method on the enclosing instance's frame.
     */
    public class NewAction extends AbstractAction {

        public NewAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            // The description becomes the tooltip of every component built from the action, and
            // the mnemonic becomes its mnemonic.
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        /**
         * No refresh follows here, unlike the zoom actions and some of the view toggles.
         */
        public void actionPerformed(ActionEvent e) {
            frame.doNew();
        }
    }

    public class OpenAction extends AbstractAction {

        public OpenAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doOpen();
        }
    }

    public class SaveAction extends AbstractAction {

        public SaveAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            // Disabled from the start, so the Ctrl+S item and the toolbar button are greyed out
            // until the Action is enabled.
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doSave();
        }
    }

    public class SaveAsAction extends AbstractAction {

        public SaveAsAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doSaveAs();
        }
    }


    public class CloseAction extends AbstractAction {

        public CloseAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            // Disabled from the start, so Ctrl+F4 does nothing until the Action is enabled.
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doClose();
        }
    }
    public class ExitAction extends AbstractAction {

        public ExitAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // Always enabled, so Alt+F4 in the file menu reaches doExit at any time.
            frame.doExit();
        }
    }

    public class UndoAction extends AbstractAction {

        public UndoAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            // Undo and redo both start disabled, which greys out both the menu items and the
            // toolbar buttons.
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doUndo();
        }
    }

    public class RedoAction extends AbstractAction {

        public RedoAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doRedo();
        }
    }
    public class ZoomInAction extends AbstractAction {

        public ZoomInAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        /**
         * refresh runs after doZoomIn, so the view is redrawn once the zoom state has changed.
         * Calling it first would redraw the old state.
         */
        public void actionPerformed(ActionEvent e) {
            frame.doZoomIn();
            frame.refresh();
        }
    }

    public class ZoomOutAction extends AbstractAction {

        public ZoomOutAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doZoomOut();
            frame.refresh();
        }
    }

    public class ZoomCustomAction extends AbstractAction {

        public ZoomCustomAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        /**
         * Unlike zoom in, zoom out and zoom rectangle, this action starts enabled and calls no
         * refresh afterward.
         */
        public void actionPerformed(ActionEvent e) {
            frame.doZoomCustom();
        }
    }

    public class ZoomRectangleAction extends AbstractAction {

        public ZoomRectangleAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // As with zoom in and zoom out, refresh follows the change of zoom state.
            frame.doZoomRectangle();
            frame.refresh();
        }
    }

    public class Zoom50Action extends AbstractAction {
        public Zoom50Action(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // The factor is passed as it is: 0.5 here and 1.0, 2.0 and 4.0 in the next three
            // classes.
            frame.doZoom(0.5);
        }
    }

    public class Zoom100Action extends AbstractAction {
        public Zoom100Action(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doZoom(1.0);
        }
    }

    public class Zoom200Action extends AbstractAction {
        public Zoom200Action(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doZoom(2.0);
        }
    }

    public class Zoom400Action extends AbstractAction {
        public Zoom400Action(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doZoom(4.0);
        }
    }

    public class ShowGraphAction extends AbstractAction {
        public ShowGraphAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        /**
         * Starts enabled and calls no refresh afterward, unlike the nodes-vector, nodes and Bezier
         * toggles.
         */
        public void actionPerformed(ActionEvent e) {
            frame.doShowGraph();
        }
    }

    public class ShowNodesVectorAction extends AbstractAction {
        public ShowNodesVectorAction(String text, ImageIcon icon,
                                    String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // The toggle is followed by refresh, so the change shows at once. The same order is
            // used for the nodes and Bezier toggles.
            frame.doShowNodesVector();
            frame.refresh();
        }
    }

    public class ShowNodesAction extends AbstractAction {
        public ShowNodesAction(String text, ImageIcon icon,
                                    String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doShowNodes();
            frame.refresh();
        }
    }

    public class ShowHulpconstructieAction extends AbstractAction {
        public ShowHulpconstructieAction(String text, ImageIcon icon,
                                    String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // No refresh follows here, unlike the Bezier toggle below.
            frame.doShowHulpconstructie();
        }
    }

    public class ShowBezierAction extends AbstractAction {
        public ShowBezierAction(String text, ImageIcon icon,
                                    String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doShowBezier();
            frame.refresh();
        }
    }

    public class PrintAction extends AbstractAction {

        public PrintAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Starts disabled, so Ctrl+P and the toolbar print button do nothing until the Action
            // is enabled.
            frame.doPrint();
        }
    }

    public class RotateFreeAction extends AbstractAction {

        public RotateFreeAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Reached both from the view menu item and from the btnRotate toggle button on the
            // toolbar.
            frame.doRotate();
        }
    }

    public class LagrangeAction extends AbstractAction {

        public LagrangeAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Reached from F2 in the mode menu and from the btnLagrange toggle button. Only the
            // toolbar button takes part in the algorithm button group.
            frame.doLagrange();
        }
    }

    public class BSplineAction extends AbstractAction {

        public BSplineAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Reached from F3 in the mode menu and from the btnBSpline toggle button.
            frame.doBSpline();
        }
    }

    public class DetailedDragAction extends AbstractAction {

        public DetailedDragAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // Reached only through the check-box item in the view menu, which starts checked
            // without this method having run.
            frame.doDetailedDrag();
        }
    }

    public class WindowsAction extends AbstractAction {

        public WindowsAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // The radio group has already marked the item before this runs.
            frame.doSetWindowsLayout();
        }
    }

    public class JavaAction extends AbstractAction {

        public JavaAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doSetJavaLayout();
        }
    }

    public class AboutAction extends AbstractAction {

        public AboutAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        /**
         * JOptionPane renders the message as HTML because it starts with html tags. Because an
         * options array is given, the dialog shows that single OK button, and the null initial
         * value leaves no button preselected. The dialog is modal and centred on the frame, its
         * icon is read from a file, and the returned choice is ignored.
         */
        public void actionPerformed(ActionEvent e) {
            String tekst = "<html><h2><b>GraphCenter 2003 (Lagrange en B-splines)</b></h2>" +
                    "<h3><i>Jan Janssens, Piet Peeters</i></h3><br>" +
                    "Project grafische technieken - 2e kandidatuur informatica UGent - " +
                    "academiejaar 2002-2003</html>";
            String[] options = new String[] {"OK"};
            JOptionPane.showOptionDialog(frame, tekst, "Informatie...",
                    JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE,
                    new ImageIcon("icon.gif"), options, null);
        }
    }    public class HelpAction extends AbstractAction {

        /**
         * Same constructor shape as the other actions. actionPerformed hands the work to the
         * frame.
         */
        public HelpAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // Calls frame.showHelp and not a do-prefixed method like most of the other actions.
            frame.showHelp();
        }
    }

    public class SettingsAction extends AbstractAction {
        public SettingsAction(String text, ImageIcon icon,
                               String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
        }

        public void actionPerformed(ActionEvent e) {
            // Reached from F12 in the view menu and from the toolbar button. It starts enabled.
            frame.showSettings();
        }
    }

    public class IncreaseOrderAction extends AbstractAction {
        public IncreaseOrderAction(String text, ImageIcon icon,
                                  String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            frame.doIncreaseOrder();
        }
    }

    public class HalveerAction extends AbstractAction {
        public HalveerAction(String text, ImageIcon icon,
                                  String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Starts disabled. Reached from F9 in the edit menu and from the toolbar button.
            frame.doHalveer();
        }
    }

    public class VerdeelUniformAction extends AbstractAction {
        public VerdeelUniformAction(String text, ImageIcon icon,
                                  String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Starts disabled. Reached from F7 in the edit menu and from the toolbar button.
            frame.doVerdeelUniform();
        }
    }

    public class VerdeelOpenUniformAction extends AbstractAction {
        public VerdeelOpenUniformAction(String text, ImageIcon icon,
                                  String desc, Integer mnemonic) {
            super(text, icon);
            putValue(Action.SHORT_DESCRIPTION, desc);
            putValue(Action.MNEMONIC_KEY, mnemonic);
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Starts disabled. Reached from F8 in the edit menu and from the toolbar button.
            frame.doVerdeelOpenUniform();
        }
    }

}
