package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Classe que estende a classe Tile de forma a ser usada com
 * imagens contidas em Bitmaps.
 *
 */
public class BitmapTile extends Tile {
	
	/**
	 * instância de imagem Java
	 */
	private Image img;
	
	/**
	 * 
	 * Construtor que recebe o nome de um ficheiro bitmap
	 * e o componente (ou componentes) que usarão a instância 
	 * de BitmapTile
	 */
	public BitmapTile(String img_name, Component comp) {
		// getImage loads asynchronously; the MediaTracker wait below blocks until the image is
		// loaded so that width and height are known.
		img = Toolkit.getDefaultToolkit().getImage(img_name);
		
		try {
			MediaTracker tracker = new MediaTracker(comp);
			tracker.addImage(img,0);
		
			tracker.waitForID(0);
			// Uses super because this class overrides setWidth and setHeight to do nothing.
			super.setWidth(img.getWidth(null));
			super.setHeight(img.getHeight(null));
		}catch(Exception e){ System.out.println(e); }
	}
	
	/**
	 * 
	 * Construtor que recebe directamente o objecto Image 
	 * a ser encapsulado por BitmapTile
	 */
	public BitmapTile(Image img) {
		super(img.getWidth(null),img.getHeight(null));
		this.img = img;
	}

	/* (non-Javadoc)
	 * @see garvoria.Tile#drawAt(int, int, java.awt.Graphics)
	 */
	@Override
	public void drawAt(int x, int y, Graphics g) {
		g.drawImage(img,x,y,null);		
	}

	/* (non-Javadoc)
	 * @see garvoria.Tile#drawAt(int, int, int, int, java.awt.Graphics)
	 */
	@Override
	public void drawAt(int dx, int dy, int sx, int sy, Graphics g) {
		// Draws the part of the image from (sx, sy) to its bottom right corner at (dx, dy)
		// unscaled; e.g. a 32x32 tile with sx 8 is drawn 24 pixels wide.
		g.drawImage(img, dx, dy, dx+this.getWidth()-sx, dy+this.getHeight()-sy, sx, sy,
				this.getWidth(), this.getHeight(), null);
	}

	// as dimensões vêm da imagem e não podem ser alteradas
	@Override
	public void setWidth(int w) {
	}
	/**
	 * The no-op overrides also swallow calls from the Tile constructor, so dimensions are only set
	 * through super.
	 */
	@Override
	public void setHeight(int h) {
	}
}
