/*
 * Declares the combined point-and-node data model, adding order, reset, update and node cleanup,
 * with separate change-listener channels for the whole model, its nodes and its points.
 */
import javax.swing.event.ChangeListener;

public interface GraphicData extends GraphicPointsData, GraphicNodesData
{
  public void reset();
  public int getOrder();
  
  public void setOrder(int order);

  public void addChangeListener(ChangeListener l);
  public void removeChangeListener(ChangeListener l);

  public void addNodeChangeListener(ChangeListener l);
  public void removeNodeChangeListener(ChangeListener l);

  public void addPointChangeListener(ChangeListener l);
  public void removePointChangeListener(ChangeListener l);

  public void update();
   
  public void cleanNodes();
}
