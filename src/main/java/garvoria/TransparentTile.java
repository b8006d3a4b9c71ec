/*
 * A tile of a given size whose two drawAt methods paint nothing, used as index 0 so that empty map
 * cells keep their size but show no pixels.
 */
package garvoria;

import java.awt.Graphics;

public class TransparentTile extends Tile {

    public TransparentTile(int width, int height) {
        super(width,height);
    }

    public void drawAt(int x, int y, Graphics graph) {
        
        // não faz nada
        
    }

        
    public void drawAt(int x, int y, int ofsx, int ofsy, Graphics graph) {
        
        // não faz nada
        
    }

}
