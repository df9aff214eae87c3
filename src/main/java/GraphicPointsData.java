/**
 * Declares control-point operations by index or by screen position. The panel treats a negative
 * result from getPoint(x, y, R) as no point found, and zero or more as that point's index.
 */
public interface GraphicPointsData
{
    public void addPoint(Point p);
    public void insertPoint(int index, Point p) throws IndexOutOfBoundsException;
    public void setPoint(int index, Point p) throws IndexOutOfBoundsException;
    public Point getPoint(int index) throws IndexOutOfBoundsException;
    public int getPointIndex(Point p);
    public int getPoint(int x, int y);
    public int getPoint(int x, int y, double R);
    public boolean isPoint(int x, int y);
    public boolean isPoint(int x, int y, double R);
    public boolean removePoint(Point p);
    public void removePoint(int index) throws IndexOutOfBoundsException;
    public Point[] getPoints();
    public int getPointsCount();
}
