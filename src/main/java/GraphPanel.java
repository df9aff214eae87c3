import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;

/**
 * Panel that draws the document and turns mouse events into edits, zooms and rotations; it listens
 * to the data so any change repaints it.
 */
class GraphPanel extends JPanel implements MouseInputListener, ChangeListener
{ //interface ChangeListener zorgt ervoor dat grafiek-paneel kan reageren
  //op veranderingen van de data
  private static final int R = 10;    //Radius van knooppunt
  private static final int ANGLE_R = 50;
  private Color tempColor = Color.cyan; //Kleur van hulpconstructie;

  //mogelijke values voor mode-attribuut
  public static final int ADDPOINT = 1;
    //muisklik voegt punt toe
  public static final int DEFAULT = 1;
    //muisklik voegt punt toe
  public static final int ZOOMIN = 10;
    //muisklik zoomt in
  public static final int ZOOMOUT = 11;
    //muisklik zoomt uit
  public static final int ZOOMCUST = 12;
    //muisklik geeft dialoog om in te zoomen
  public static final int ZOOMRECT = 13;
    //muisklikken bepalen zoom-rechthoek en linken punten er aan
  public static final int ROTATE = 14;
    //muisklik roteert lijn om centrumpunt
    

  private int mode = ADDPOINT; //mogelijke acties bij muisklik = <mode>;
  private Document document;

  public GraphPanel(Document document)
  { super(new BorderLayout());
    this.document = document;
    setSize(200, 200);
    addMouseListener(this);
    addMouseMotionListener(this);
    document.getData().addChangeListener(this); //opdracht koppelen aan paneel
    setAutoscrolls(true);
    revalidate();
  }

  public void setBackground(Color color)
  { super.setBackground(color);
  }

  //geefactie bij muisklik
  public void setMode(int mode)
  { this.mode = mode;
    if(mode == ZOOMRECT) setCursor(new Cursor(Cursor.HAND_CURSOR));
    else if(mode == ROTATE) setCursor(new Cursor(Cursor.MOVE_CURSOR));
    else setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    document.refresh();
    repaint();
  }

  //geef huidige actie bij muisklik
  public int getMode()
  { return mode;
  }

  private boolean searchHulpPoint = false;

  public void startSearchHulpPoint()
  { searchHulpPoint = true;
    setCursor(new Cursor(Cursor.MOVE_CURSOR));
    repaint();
  }

  public void stopSearchHulpPoint()
  { searchHulpPoint = false;
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    setMode(ADDPOINT);
    repaint();
  }

  private boolean searchCenter = false;
  private boolean searchAngle = false;

  public void startSearchCenter()
  { centerX = -1;
    centerY = -1;
    searchCenter = true;
    setCursor(new Cursor(Cursor.MOVE_CURSOR));
    repaint();
  }


  public void stopSearchCenter()
  { arcX = -1;
    arcY = -1;
    searchCenter = false;
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    repaint();
  }

  public void paintComponent(Graphics g)
  { super.paintComponent(g);
    setBackground(document.getEnvironment().getBackgroundColor());
    document.paintCurve(g);
    document.paintLines(g);
    document.paintPoints(g);

    if(document.getShowHulpConstructie())
      document.paintHulpConstructie(g);
    if(document.getShowBezier())
      document.paintBezier(g);
    if(document.getShowNodes())
      document.paintNodes(g);

 
    if(mode == ZOOMRECT)
      paintZoomRect(g);
    if(searchCenter)
      paintCenterLocator(g);
    if(mode == ROTATE)
    { if(searchAngle) paintAngle(g);
    }
    // The preferred size follows the drawing so an enclosing scroll pane can scroll to every
    // point. A negative origin shrinks it and 20 pixels are added as margin: scope x = -30 and
    // width 200 give w = 190.
    Rectangle scope = document.fit();
    int w = scope.width + Math.min(0, scope.x) + 20;
    int h = scope.height + Math.min(0, scope.y) + 20;
    setPreferredSize(new Dimension(w , h));
    revalidate();
    document.refresh();
  }

  private void paintZoomRect(Graphics gg)
  { if(zoomRectA == null || zoomRectB == null) return;
    Graphics2D g = (Graphics2D)gg;
    g.setStroke(new BasicStroke(1F));
    int xA = (int)zoomRectA.getX(),
        yA = (int)zoomRectA.getY(),
        xB = (int)zoomRectB.getX(),
        yB = (int)zoomRectB.getY();
    int w = Math.abs(xA - xB),
        h = Math.abs(yA - yB);
    g.setColor(tempColor);
    int x = Math.min(xA, xB), y = Math.min(yA, yB);
    g.drawRect(x, y, w, h);
  }

  private void paintCenterLocator(Graphics gg)
  { Graphics2D g = (Graphics2D)gg;
    g.setStroke(new BasicStroke(1F));
    g.setColor(tempColor);
    g.drawLine(centerX, 0, centerX, getHeight());
    g.drawLine(0, centerY, getWidth(), centerY);
  }

  private void paintAngle(Graphics g)
  { g.setColor(tempColor);
    int angle = getAngle(centerX, centerY, arcX, arcY);
    // fillArc counts positive degrees counterclockwise from three o'clock, so the drawn wedge
    // matches the getAngle result.
    g.fillArc(centerX - ANGLE_R / 2, centerY - ANGLE_R / 2,
      ANGLE_R, ANGLE_R, 0, angle);
    g.drawString(angle + "°", centerX + ANGLE_R / 2, centerY - ANGLE_R / 2);
  }

  public void stateChanged(ChangeEvent e)
  { document.refresh();
    repaint();
  }

  //de methodes hieronder behandelen in volgorde events pressed, dragged, released...

  private int selectedPointIndex = -1;
  private Point selectedPoint;
  private double originalX, originalY;

  //allow to start dragging
  public void mousePressed(MouseEvent e)
  { int x = e.getX(), y = e.getY();
    showToolTip(x, y);
    switch(mode)
    { case ZOOMIN:
      case ZOOMOUT:
      // Zoom modes act on click only, so pressing neither selects a point nor scrolls.
      case ZOOMCUST: return;
      case ZOOMRECT:
        zoomRectA = new Point(x, y);
        break;
      default:
      { int index = document.getData().getPoint(x, y, R);
        if(index >= 0)
        { document.createUndoable();
          selectedPointIndex = index;
          selectedPoint = document.getData().getPoint(index);
          document.startDrag();
        }
      }
    }
    Rectangle r = new Rectangle(x, y, R, R);
    ((JPanel)e.getSource()).scrollRectToVisible(r);
  }

  private Point zoomRectA, zoomRectB;

  //end of dragging -> reset points
  public void mouseReleased(MouseEvent e)
  { int x = e.getX(), y = e.getY();
    showToolTip(x, y);
    if(mode == ZOOMRECT)
    { double w = Math.abs(zoomRectA.getX() - x);
      double h = Math.abs(zoomRectA.getY() - y);
      // The scale makes the dragged rectangle fill the panel: a 400-pixel-wide panel and a
      // 100-pixel-wide rectangle give scaleX = 4.
      double scaleX = (double)getWidth() / w;
      double scaleY = (double)getHeight()  / h;
      double cX = (zoomRectA.getX() + x) / 2,
             cY = (zoomRectA.getY() + y) / 2;
      // A rectangle without width or height gives no scale, so it zooms nothing.
      if(w > 0 && h > 0)
      { document.createUndoable();
        document.getData().zoom(new Point(cX, cY), scaleX, scaleY);
      }
      zoomRectA = null;
      zoomRectB = null;
      Rectangle r = new Rectangle((int)(cX - getWidth()/2), (int)(cY - getHeight()/2), 
        getWidth(), getHeight());
      ((JPanel)e.getSource()).scrollRectToVisible(r);
    }    
    else
    { if(selectedPointIndex >= 0 && selectedPoint != null)
      { if(x < R / 2 || y < R / 2) document.undoWithoutRedo();
        //if the drag points out of bounds: undo and don't redo            
        selectedPointIndex = -1;
        selectedPoint = null;
      }
      Rectangle r = new Rectangle(x, y, R, R);
      ((JPanel)e.getSource()).scrollRectToVisible(r);
    }
    document.stopDrag();
    repaint();
  }

 //allow dragging of a point 
 public void mouseDragged(MouseEvent e)
 { int x = e.getX();
   int y = e.getY();
   setToolTipText(x + "," + y);   
   if(mode == ZOOMRECT)
   { zoomRectB = new Point(x, y);
     repaint();
   }
   else
   { if(selectedPoint != null && selectedPointIndex >= 0
      && x > R/2 && y > R/2)
     { Point p = new Point(x, y);
       document.getData().setPoint(selectedPointIndex, p);
       document.startDrag();
     }
   }
   Rectangle r = new Rectangle(x, y, R, R);
   ((JPanel)e.getSource()).scrollRectToVisible(r);
 }

  // add a point on a mouseClick event when a point is not already there - unless the algorithm needs to locate a special point in a curve-construction
  public void mouseClicked(MouseEvent e)
  { int x = e.getX(), y = e.getY();
    showToolTip(x, y);
    if(mode == ZOOMIN)
    { document.createUndoable();
      // A factor of sqrt(2), about 1.414, means two clicks double the scale. The zoom-out factor
      // of about 0.707 reverses one zoom-in.
      document.getData().zoom(new Point(x, y),  Math.sqrt(2));
      return;
    }
    else if(mode == ZOOMOUT)
    { document.createUndoable();
      document.getData().zoom(new Point(x, y),  Math.sqrt(2) / 2);
      return;
    }
    else if(mode == ZOOMCUST)
    { ZoomDialog dialog = new ZoomDialog(document.getGraphFrame());
      while(!dialog.showDialog()) ; //voer de dialoog uit
      double zoom = dialog.getZoomPercentage() / 100.0;
      document.createUndoable();
      document.getData().zoom(new Point(x, y),  zoom);
      stopSearchCenter();
      setMode(DEFAULT);
      return;
    }
    else if(mode == ROTATE)
    { if(searchCenter)
      { searchCenter = false;
        searchAngle = true;
      }
      else if(searchAngle)
      { document.createUndoable();
        int angle = getAngle(centerX, centerY, arcX, arcY);
        // The data rotates by the negated angle, while the wedge is drawn with the positive one.
        document.getData().rotate(new Point(centerX, centerY), -angle);
        searchAngle = false;

        stopSearchCenter();
        setMode(DEFAULT);
      }
      else setMode(DEFAULT);
      repaint();
      return;
    }
    else if(document.getShowHulpConstructie() && document.getHulpT()<0)
    {
        document.setHulpPoint(new Point(x,y));
        searchHulpPoint = false;
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
    }
    
    // A click within R of an existing point only scrolls. Otherwise a new point goes through the
    // algorithm when one is set.
    int index = document.getData().getPoint(x, y, R);
    if(index < 0 )
    { document.createUndoable();
      Point p = new Point(x, y);
      Algoritme algo = document.getAlgoritme();
      if(algo != null) algo.addPoint(p);
      else
         document.getData().addPoint(p);
      repaint();
    }
    else
    { Rectangle r = new Rectangle(x, y, R, R);
      ((JPanel)e.getSource()).scrollRectToVisible(r);
    }
  }
//ontbrekende methodes omwille van interface
  public void mouseEntered(MouseEvent e){}
  public void mouseExited(MouseEvent e){}

  //use mouseMoved to continue placing locators for angle and central point
  public void mouseMoved(MouseEvent e)
  { int x = e.getX(), y = e.getY();
    showToolTip(x, y);
    if(searchCenter)
    { centerX = x;
      centerY = y;
      repaint();
    }
    if(searchAngle)
    { arcX = x;
      arcY = y;
      repaint();
    }
  }

  private int centerX = -1, centerY = -1, arcX = -1, arcY = -1;
  
  //show the tooltip near the point X,Y in the GTP frame.
  private void showToolTip(int x, int y)
  { int index = document.getData().getPoint(x, y, R);
    if(index >= 0)
    { Point p = document.getData().getPoint(index);
      int pX = (int)p.getX(), pY = (int)p.getY();
      setToolTipText(pX + "," + pY);
      document.setLocationText(pX + "," + pY, true);
    }
    else
    { setToolTipText("");
      document.setLocationText(x + "," + y, false);
    }
  }

  //returns the angle between the horizontal line through the centerpoint of rotation and the line through that centerpoint and the given point (angle between the line through the center of rotation and the point used to rotate and the horizontal line through the rotation center)
  private int getAngle(int x1, int y1, int x2, int y2)
  { double t = (double)Math.abs(y1 - y2) / Math.abs(x1 - x2);
    int angle = (int)(Math.atan(t) * 180.0 / Math.PI);
    if(x2 < x1)
    { if(y2 < y1) return 180 - angle;
      else return 180 + angle;
    }
    if(y2 >= y1) return 360 - angle;
    return angle;
  }
}
