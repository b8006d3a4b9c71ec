package garvoria;

/**
 * Only the constructor exists, and it ignores both dimensions.
 */
public class QuadTree {
    private int width;
    
    /**
     * Creates a new instance of QuadTree
     */
    public QuadTree(int width, int height) {
    }
    
    
}
