/*
 * Shows a help manual page in a read-only text pane inside an internal frame, and follows
 * activated hyperlinks within the same pane.
 */
import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpViewer extends JInternalFrame implements HyperlinkListener
{
  private JTextPane help = new JTextPane();

  public HelpViewer()
  {
    // The frame can be resized and closed but not maximized or iconified.
    super("Handleiding", true, true, false, false);
    // If the page cannot be loaded, the viewer still opens, with an empty read-only pane.
    help.setEditable(false);
    try
    {
      URL url = new URL("http://www.handleiding.example/rug/graphcenter");
      help.setPage(url);
    } catch(Exception ex)
    {}
    setSize(new Dimension(300, 400));
    JScrollPane scrollPane = new JScrollPane(help);
    getContentPane().add(scrollPane);
    help.addHyperlinkListener(this);
  }

  public void hyperlinkUpdate(HyperlinkEvent event)
  {
    if(event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      // Only activated links load a new page; a failed load leaves the current page shown.
      try
      { help.setPage(event.getURL());
      } catch(IOException ioe)
      {}
    }
  }
}
