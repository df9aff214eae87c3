import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Test helper: runs code on the event thread, waits for the program's modal dialogs and answers
 * them, and sends mouse events to its panels. As a base class it opens a main window for each
 * test and disposes of it afterwards.
 */
class Gui {
	protected GraphFrame frame;

	@BeforeEach
	void openFrame() {
		frame = frame();
	}

	@AfterEach
	void disposeFrame() {
		edt(frame::dispose);
	}

	static <T> T get(Callable<T> c) {
		AtomicReference<T> result = new AtomicReference<>();
		Runnable r = () -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
		try {
			if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	static void edt(Runnable r) {
		get(() -> {
			r.run();
			return null;
		});
	}

	/** For calls that open a modal dialog: they return only when it is answered. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!get(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			sleep(20);
		}
	}

	static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The shown dialog with this title (any title for null); with message true the one that holds a
	 * JOptionPane.
	 */
	static JDialog dialog(String title, boolean message) {
		AtomicReference<JDialog> found = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (title == null || title.equals(((JDialog) w).getTitle()))
						&& (find((JDialog) w, JOptionPane.class) != null) == message)
					found.set((JDialog) w);
			return found.get() != null;
		});
		return found.get();
	}

	/** Answers the message dialog with this title by its button, and returns the message. */
	static String answer(String title, String button) {
		JDialog d = dialog(title, true);
		String message = String.valueOf(get(() -> find(d, JOptionPane.class).getMessage()));
		click(d, button);
		waitFor(() -> !d.isShowing());
		return message;
	}

	/** Types into the dialog's text field and presses its button. */
	static void enter(JDialog d, String text, String button) {
		edt(() -> find(d, JTextField.class).setText(text));
		click(d, button);
	}

	static void click(Container c, String text) {
		AbstractButton b = get(() -> find(c, AbstractButton.class, text));
		later(b::doClick);
	}

	static <T extends Component> T find(Container c, Class<T> type) {
		return find(c, type, null);
	}

	/** The first component of the type, depth first; for buttons with the given text. */
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)
					&& (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static GraphFrame frame() {
		return get(GraphFrame::new);
	}

	/** A new document through Bestand > Nieuw, selected, with points clicked in at (x, y) pairs. */
	static Document newDocument(GraphFrame frame, int... xy) {
		JInternalFrame[] before = get(frame.desktop::getAllFrames);
		edt(frame::doNew);
		Document doc = get(() -> {
			for (JInternalFrame f : frame.desktop.getAllFrames())
				if (!java.util.Arrays.asList(before).contains(f)) {
					f.setSelected(true);
					return (Document) f;
				}
			return null;
		});
		for (int i = 0; i < xy.length; i += 2)
			click(doc.getDrawPanel(), xy[i], xy[i + 1], 1, MouseEvent.BUTTON1);
		return doc;
	}

	static void click(Component c, int x, int y, int count, int button) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, count, button);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, count, button);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, count, button);
	}

	static void mouse(Component c, int id, int x, int y, int count, int button) {
		int mask = button == MouseEvent.BUTTON3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK;
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0 : mask,
				x, y, count, button == MouseEvent.BUTTON3, button)));
	}

	static void move(Component c, int x, int y) {
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
				x, y, 0, false, MouseEvent.NOBUTTON)));
	}

	/** Picks the file in the file chooser with this title. */
	static void choose(String title, File file) {
		JDialog d = dialog(title, false);
		JFileChooser chooser = get(() -> find(d, JFileChooser.class));
		later(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	static void drag(Component c, int x0, int y0, int x1, int y1) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x0, y0, 1, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, 0, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x1, y1, 0, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_RELEASED, x1, y1, 1, MouseEvent.BUTTON1);
	}

	static BufferedImage paint(Component c) {
		return get(() -> {
			BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.paint(img.getGraphics());
			return img;
		});
	}

	/** The colour that the document's drawing shows at p. */
	static Color pixel(Document doc, Point p) {
		return new Color(paint(doc.getDrawPanel()).getRGB((int) p.getX(), (int) p.getY()));
	}

	/** Draws the document's B-spline of this order through Modus > Teken B-spline. */
	static void bSpline(Document doc, int order) {
		later(doc::tekenBSpline);
		enter(dialog("Teken B-spline", false), "" + order, "OK");
		waitFor(() -> doc.getAlgoritme() instanceof BSpline);
	}
}
