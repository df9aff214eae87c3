/**
 * Declares the node operations of the data model: adding, finding, counting, moving and removing
 * nodes by a double t. Each lookup is also offered with an extra tol argument, and there are
 * uniform redistribution helpers.
 */
public interface GraphicNodesData
{
    public void addNode(Node node);
    public Node getNode(double t);
    public Node getNode(double t, double tol);
    public Node[] getNodes(double t);
    public Node[] getNodes(double t, double tol);
    public boolean isNode(double t);
    public boolean isNode(double t, double tol);
    public int countNodes(double t);
    public int countNodes(double t, double tol);
    public boolean removeNode(Node node);
    public Node moveNode(Node node, double t);
    public Node[] getNodes();
    public int getNodesCount();
      
    public void distributeUniform();
    public void distributeOpenUniform();
    public Node addNewNodeAndDistributeUniform();
    
}
