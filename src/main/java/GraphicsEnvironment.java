/*
 * Holds the display colors and node radius, saves them to and loads them from a line-based text
 * file, and notifies change listeners when a setter alters a value. Colors sit in an array indexed
 * in step with a name array. Save writes each name with its color, and load matches lines back by
 * that name. Each getter and setter maps to one fixed array index, and every setter ends by
 * calling fireStateChanged.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

class GraphicsEnvironment implements Environment
{                   //kleuren en namen
  /**
   * The display names double as keys in the settings file, so entry i here labels colors[i]. A
   * file line whose name is not in this list is skipped on load.
   */
  private String[] name = {"Achtergrondkleur", "Puntkleur", "Reële knoop",
    "Virtuele knoop", "Kleur curve", "Verbindingslijnen",
    "Geselecteerd punt op curve", "Kleur hulpconstructie",
    "Kleur assen", "Voorstelling knooppunt", "Bezier representatie"};

  /**
   * Current colors, 11 entries aligned with name; load and the setters replace entries in place.
   */
  private Color[] colors = {Color.lightGray, Color.red, Color.red, Color.orange,
    Color.green, Color.blue, Color.black, Color.orange,
    Color.yellow, Color.black, Color.yellow
  };

  private Color[] defaults;

  private int radius = 10;

  public GraphicsEnvironment() //defaults
  {
    int n = 10;
    defaults = new Color[n];
    for (int i = 0; i < n; i++)
    {
      // Spreads the 10 hues evenly round the color wheel at full saturation and brightness: i = 0
      // gives hue 0 (red), and i = 5 gives hue 0.5 (cyan).
      defaults[i] = new Color(Color.HSBtoRGB((float) i / n, 1, 1));
    }
  }

    public void save(File file) throws IOException
    {
        // Overwrites any existing file. Each line ends in CR LF, for example Puntkleur,255-0-0 for
        // the default point color, and the radius comes last as R,10.
        FileWriter fw = new FileWriter(file, false);
        fw.write("GTP 2003 Instellingen" + (char) 13 + (char) 10);
        for (int i = 0; i < name.length; i++)
            fw.write(name[i] + "," + colors[i].getRed() + "-" + colors[i].getGreen() + "-" + colors[i].getBlue() + (char) 13 + (char) 10);
        fw.write("R," + radius + (char) 13 + (char) 10);
        fw.close();
    }

    public void save(String name) throws IOException
    {
        File file = new File(name);
        save(file);
    }

    public void load(File file) throws IOException
    {
        if (!file.exists()) throw new IOException();
        FileReader fr = new FileReader(file);
        char[] in = new char[21];
        // Reads at most the header's length; a shorter file leaves NUL characters in the buffer,
        // so the comparison below fails.
        int status = fr.read(in, 0, in.length);                        //21 karakters in "GTP 2003 Instellingen"
        StringBuffer sb = new StringBuffer();
        sb.append(in);
        if (!sb.toString().equals("GTP 2003 Instellingen"))            //ongeldig bestandsindeling
        {
            fr.close();
            throw new IOException(file + " (ongeldige bestandsindeling)");
        }

        // Appends the rest of the file in 8-character chunks until read reports end of stream with
        // -1.
        while (status != -1)
        {
            in = new char[8];                                           //nodig daar ontbrekende karakters foutief ingelezen worden
            status = fr.read(in, 0, in.length);
            sb.append(in);
        }
        fr.close();

        // Tokens are split on line ends, since names hold spaces, and each token is then split on
        // the comma into code and value.
        StringTokenizer tk = new StringTokenizer(sb.toString(), "\r\n");

        // StringTokenizer skips empty tokens, so CR LF pairs yield no blank lines; only lines with
        // exactly two comma-separated fields are used.
        while (tk.hasMoreTokens())
        {
            String token = tk.nextToken();
            StringTokenizer line = new StringTokenizer(token, ",");
            int n = line.countTokens();
            if (n == 2)
            {
                String code = line.nextToken();
                if (code.equals("R"))
                {
                    // A radius value that is not an integer is ignored and the previous radius is
                    // kept.
                    try
                    {
                        radius = Integer.parseInt(line.nextToken());
                    } catch (Exception ex)
                    {
                    }
                }
                else
                {
                    int i;
                    // Linear search for the name; when none matches, i ends equal to name.length
                    // and the line is skipped.
                    for (i = 0; i < name.length; i++)
                        if (name[i].equals(code))
                            break;
                    if (i < name.length)
                    {
                        Color color = getColor(line.nextToken());
                        // A malformed color leaves the existing entry unchanged. Unlike the
                        // setters, load fires no change event.
                        if (color != null)
                            colors[i] = color;
                    }
                }
            }
        }
    }

    /**
     * Parses red-green-blue, so 100-50-20 gives Color(100, 50, 20). A wrong token count,
     * non-numeric parts or any component outside 0 to 255, such as 256-0-0, give null.
     */
    private Color getColor(String color)      //vorm: "100-50-20" (3 getallen met "-" tussen gescheiden)
    {
        StringTokenizer c = new StringTokenizer(color, "-");
        if (c.countTokens() == 3)
        {
            try
            {
                int r = Integer.parseInt(c.nextToken());
                int g = Integer.parseInt(c.nextToken());
                int b = Integer.parseInt(c.nextToken()); //EXACT 3 mogelijke waarden
                if (r < 0 || r > 255 || b < 0 || b > 255 || g < 0 || g > 255)
                    return null;
                return new Color(r, g, b);
            }
            catch (Exception ex){}
        }
        return null;
    }

  public void load(String name) throws IOException
  {
    File file = new File(name);
    load(file);
  }

  public Color getBackgroundColor()
  {
    return colors[0];
  }

  public void setBackgroundColor(Color color)
  {
    colors[0] = color;
    fireStateChanged();
  }

  public int getNodeRadius()
  {
    return radius;
  }

  public void setNodeRadius(int radius)
  {
    this.radius = radius;
    fireStateChanged();
  }

  public Color getPointColor()
  {
    return colors[1];
  }

  public void setPointColor(Color color)
  {
    colors[1] = color;
    fireStateChanged();
  }

  /**
   * Node representation uses index 9, not the index that follows the real and virtual node
   * entries.
   */
  public Color getNodeColor()
  {
    return colors[9];
  }

  public void setNodeColor(Color color)
  {
    colors[9] = color;
    fireStateChanged();
  }

  public Color getRealNodeColor()
  {
    return colors[2];
  }

  public void setRealNodeColor(Color color)
  {
    colors[2] = color;
    fireStateChanged();
  }

  public Color getVirtualNodeColor()
  {
    return colors[3];
  }

  public void setVirtualNodeColor(Color color)
  {
    colors[3] = color;
    fireStateChanged();
  }

  public Color getCurveColor()
  {
    return colors[4];
  }

  public void setCurveColor(Color color)
  {
    colors[4] = color;
    fireStateChanged();
  }

  public Color getLineColor()
  {
    return colors[5];
  }

  public void setLineColor(Color color)
  {
    colors[5] = color;
    fireStateChanged();
  }

  public Color getSelectionColor()
  {
    return colors[6];
  }

  public void setSelectionColor(Color color)
  {
    colors[6] = color;
    fireStateChanged();
  }

  public void setTempColor(Color color)
  {
    colors[7] = color;
    fireStateChanged();
  }

  public Color getTempColor()
  {
    return colors[7];
  }

  public void setBezierColor(Color color)
  {
    colors[10] = color;
    fireStateChanged();
  }

  public Color getBezierColor()
  {
    return colors[10];
  }

  public Color getAxColor()
  {
    return colors[8];
  }

  public void setAxColor(Color color)
  {
    colors[8] = color;
    fireStateChanged();
  }

  public Color[] getDefaultColors()
  {
    return defaults;
  }

  protected EventListenerList listenerList = new EventListenerList();
  /**
   * One shared event, with this environment as its source, is passed to every listener on each
   * change.
   */
  protected final ChangeEvent changeEvent = new ChangeEvent(this);

  public void addChangeListener(ChangeListener l)
  {
    listenerList.add(ChangeListener.class, l);
  }

  public void removeChangeListener(ChangeListener l)
  {
    listenerList.remove(ChangeListener.class, l);
  }

  protected void fireStateChanged()
  {
    Object[] listeners = listenerList.getListenerList();
    // The list stores class-listener pairs, so the loop steps by two from the end and notifies the
    // most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ChangeListener.class)
      {
        ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
      }
    }
  }
}
