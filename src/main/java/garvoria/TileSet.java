/*
 * Loads one image resource, waits for it to finish loading, and cuts it into width-by-height
 * tiles. The tiles are keyed 1, 2, 3 and so on, row by row, left to right, and key 0 holds a
 * TransparentTile of the same size. Strips at the right or bottom edge that are too small for a
 * whole tile are dropped. TileMap looks tiles up by these keys.
 */
package garvoria;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

public class TileSet {
    
    /**
     * Maps Integer keys to Tile objects; key 0 is always the transparent tile.
     */
    Hashtable tiles;
    
    private int width;
    private int height;
    
    public TileSet(String imgName, Component comp, int width, int height) {
        try {
            URL url=getClass().getResource(imgName);
            
            // A missing image never loads, so the wait below would not return.
            if (url==null) {
                throw new RuntimeException("Imagem inexistente: "+imgName);
            }
            
            Image img=Toolkit.getDefaultToolkit().createImage(url);
            
            try {
                MediaTracker tracker = new MediaTracker(comp);
                tracker.addImage(img, 0);
                tracker.waitForID(0);
            } catch (Exception e) {
                // A failed wait is only printed, and slicing goes on with whatever size the image
                // reports.
                System.out.println(e);
            }
            
            this.width=width;
            this.height=height;
            
            int totalWidth = img.getWidth(null);
            int totalHeight = img.getHeight(null);
            // The initial capacity is the number of whole tiles. For example, a 100x64 image with
            // 32x32 tiles gives 3*2=6.
            tiles = new Hashtable(totalWidth/width*(totalHeight/height));
            
            int px=0, i=1;
            int py;

	    //criar transparentTile para posição 0
	    tiles.put(new Integer(0), new TransparentTile(width, height));

            for(py=0; py+height<=totalHeight; py+=height) {

              // With totalWidth=100 and width=32, tiles are cut at px 0, 32 and 64, and 96+32>100
              // stops the row. The counter i carries over, so the second row starts at key 4.
              while(px+width<=totalWidth) {
                
                  SubImageTile t=new SubImageTile(img, px, py, width, height);
                  
                  tiles.put(new Integer(i), t);
                  px+=width;
                  i++;
              }

              px=0;
              
            }
        }
        catch(Exception e) {
            throw new RuntimeException("Erro ao ler imagem: "+imgName, e);
        }       
    }
    
    public Tile getTile(int pos ) {
	return getTile(new Integer(pos));
    }
    
    public Tile getTile(Integer pos ) {
        return (Tile)tiles.get(pos);
    }

    public int getHeight() {
        return this.height;
    }
        
    public int getWidth() {
        return this.width;
    }
}
