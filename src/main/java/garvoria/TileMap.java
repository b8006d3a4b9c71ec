/*
 * Builds a scrolling tile layer from a text resource: the first line gives the map's width and
 * height in tiles, and each following line lists one row of tile indices, which are looked up in
 * the TileSet. The grid is padded with index 0 until it covers at least the view size, and totalW
 * and totalH are set from the padded grid. drawMapDirectly walks the tiles under the view window,
 * whose top-left corner is at posx/posy, and clips the first row and column by the offset inside a
 * tile. checkColision tests the tiles that a sprite's bounding box covers against the sprite's
 * current tile. The fields posx, posy, viewW, viewH, totalW, totalH and useBuffer are inherited
 * from GraphicLayerImpl.
 */
package garvoria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class TileMap extends GraphicLayerImpl {
    
    private TileSet tileSet;
    private Tile [][] mapa;
    private int larg;
    private int alt;
        
    private int tileW;
    private int tileH;
    
    /** Cria um mapa com pelo menos o tamanho visível */
    public TileMap( String mapname, TileSet tileset , int posx, int posy, int vw, int vh ,Component comp, boolean useBuffer) {

        super(posx,posy,vw,vh,comp,useBuffer);       
        
        int linha=0, col=0;        
        
        this.tileSet=tileset;
       
        
        try {
            InputStream inp=getClass().getResourceAsStream(mapname);
            if (inp==null) {
                System.err.println("Mapa inexistente: "+mapname);
                System.err.flush();
            }
            BufferedReader br=new BufferedReader(new InputStreamReader(inp));
            StringTokenizer tok;
            // larg alt
            tok=new StringTokenizer(br.readLine());
            // auxLarg and auxAlt keep the size as read from the file, because larg and alt may be
            // enlarged below to cover the view.
            int auxLarg=larg=Integer.parseInt(tok.nextToken());
            int auxAlt=alt=Integer.parseInt(tok.nextToken());                
            // The tile size comes from tile 0, which TileSet creates with the set's own width and
            // height.
            tileW=tileSet.getTile(0).getWidth();
            tileH=tileSet.getTile(0).getHeight();            
                
            // conversão em Tiles e definição de larg e alt            
            
            if (larg*tileW<vw)
                larg=vw/tileW+((vw%tileW>0)?1:0);
            
             // Rounds up to whole tiles. For example, alt=2, tileH=32 and vh=100 give 64<100, so
             // alt becomes 100/32 + 1 = 4, which is 128 px.
             if (alt*tileH<vh)
                alt=vh/tileH+((vh%tileH>0)?1:0);
            
            totalW=larg*tileW;
            totalH=alt*tileH;

            mapa=new Tile[alt][larg];
            
            // completa com o tile 0 (transparente) as posições fora do mapa lido
            
            while (linha<alt) {
                col=0;                
                // Rows read from the file fill their first auxLarg columns and pad the rest with
                // tile 0. Rows past auxAlt are entirely tile 0. For example, a 3x2 file in a 4x4
                // grid gets one padded column and two blank rows.
                if (linha<auxAlt) {
                    tok=new StringTokenizer(br.readLine());
                    while (col<auxLarg) {
                        // A row with fewer than auxLarg tokens throws here. An index the set does
                        // not hold stores null, which drawing and collision both skip.
                        mapa[linha][col++]=tileSet.getTile(new Integer(tok.nextToken()));                       
                    }
                    while (col<larg) {
                        mapa[linha][col++]=tileSet.getTile(new Integer(0));                                           
                    }
                }
                else {
                    while (col<larg) {
                        mapa[linha][col++]=tileSet.getTile(new Integer(0));                                           
                    }                
                }
                linha++;
            } 
            br.close();            
            
            // guarda dados da constructora
	    this.posx=posx;
	    this.posy=posy;
	    this.viewW=vw;
	    this.viewH=vh;
	    this.useBuffer=useBuffer;

            // The buffer made by the superclass is only drawn once the grid exists, since
            // regenerating the view reads it.
            if (useBuffer) {
		regenerateCurrentView();
	    }
        }
        catch(Exception ex) {
            // Any failure while reading, such as a missing stream, a bad number or a short line,
            // ends up here wrapped with the map name.
            throw new RuntimeException("Erro ao ler mapa: "+mapname, ex);
        }
    }
        
    
    /**  Desenha a região do layer a partir da coordenada x, y do Graphics */
    protected void drawMapDirectly(int x, int y, Graphics graph) {
                
	graph.setColor(Color.red);
	
	// Draws only when the window origin lies inside the map; otherwise nothing is painted.
	if (posx<=totalW && posy<=totalH && posx>=0 && posy>=0) {
		// Worked case: posx=40 and tileW=32 give tx=1 and ofsX=8, so the first tile is drawn from
		// its pixel 8 and the next one starts at px=24.
		int tx=posx/tileW;
		int ty=posy/tileH;
		int ofsX=posx%tileW;
		int ofsY=posy%tileH;
		int px=0;
		int py=0;
		
		while(py<viewH) {

			while(px<viewW) {
				// When the view reaches past the grid, the extra cells are skipped instead of
				// indexed.
				if (ty<mapa.length && tx<mapa[ty].length && mapa[ty][tx]!=null) {
					mapa[ty][tx].drawAt(px+x,py+y,ofsX,ofsY,graph);
				}

				// Only the first column of each row is clipped, so ofsX is cleared after one step.
				px+=tileW-ofsX;
				ofsX=0;

				tx++;
			}

			py+=tileH-ofsY;
			ofsY=0;

			ty++;

			// Restores the starting column and offset for the next row.
			ofsX=posx%tileW;
			tx=posx/tileW;

			px=0;

		}

	}
	
    }

    public boolean checkColision(ISprite s, long tempo) {	        				        		
        // cse is the sprite's top-left corner at its last position. cid becomes its bottom-right
        // corner once it is moved by the current tile's size.
        Ponto cse=s.getMovimento().getUltimaPosicao();
        Ponto cid=new Ponto(cse);
        
        Tile tile=s.getCurrentTile(tempo);
        if (tile!=null) {
            
            cid.translate(tile.getWidth(),tile.getHeight());
    
            int px=(int)Math.floor(cse.x/tileW);
            int py=(int)Math.floor(cse.y/tileH);
            int ux=(int)Math.floor(cid.x/tileW);
            int uy=(int)Math.floor(cid.y/tileH);
            
            // Clamping keeps the range inside the grid. For example, cse.x=-5 with tileW=32 floors
            // to -1 and becomes 0, so a sprite partly off the map is tested only against the edge
            // tiles.
            px=Math.max(0,px);
            py=Math.max(0,py);
            ux=Math.max(0,ux);
            uy=Math.max(0,uy);

            px=Math.min(px,larg-1);
            py=Math.min(py,alt-1);
            ux=Math.min(ux,larg-1);
            uy=Math.min(uy,alt-1);

            int spritex=(int)Math.floor(cse.x);
            int spritey=(int)Math.floor(cse.y);

            for(int tilex=px;tilex<=ux;tilex++) {
                for(int tiley=py;tiley<=uy;tiley++) {
                    // The sprite's offset from this tile's origin, which colide uses to line up
                    // the two tiles. The first overlap found returns true.
                    int ofsx=spritex-tilex*tileW, ofsy=spritey-tiley*tileH;
    
                    if (mapa[tiley][tilex]!=null && mapa[tiley][tilex].colide(tile, ofsx, ofsy))
                        return true;
                    
                }
            }
    
            return false;
        }
        else return false;
    }

}
