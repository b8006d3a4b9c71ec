package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Implementação base de layer, com posicionamento livre na viewport.
 *
 */
public class GraphicLayerImpl implements GraphicLayer
{		
	protected int posx, posy;
	protected int viewW, viewH;
	protected int totalW, totalH;
	protected BufferedImage viewimg;
	protected boolean useBuffer;
	protected Component component;

	/**
	 * Metodo construtor
	 * @param posx - posicao inicial em pixeis em x
	 * @param posy - posicao inicial em pixes em y
	 * @param vw - largura da viewport
	 * @param vh - altura da viewport
	 * @param comp - Componente sobre o qual esta layer é posicionada
	 */
	public GraphicLayerImpl(int posx, int posy, int vw, int vh, Component comp, boolean useBuffer)
	{
		this.posx = posx;
		this.posy = posy;
		this.viewW = vw;
		this.viewH = vh;
		this.useBuffer = useBuffer;
		this.component = comp;
		if (useBuffer) viewimg = new BufferedImage(vw, vh, BufferedImage.TYPE_INT_RGB);
	}

		
	protected void regenerateCurrentView ()
	{
		if (useBuffer) {
			Graphics g = viewimg.createGraphics();
			drawMapDirectly (0, 0, g);
			g.dispose();
		}
	}
	
	public void drawLayer ( int gx, int gy, Graphics g)
	{
		if (!useBuffer) {
			drawMapDirectly (gx, gy, g);
		}
		else {
			// A null observer is passed, so the image is not watched for asynchronous loading.
			g.drawImage(viewimg,gx,gy,null);
		}
	}
	
	/**
	 * Desenha o mapa no graphics especificado numa posicao dada.
	 * @param gx Posicao em x onde esta layer deve ser desenhada
	 * @param gy Posicao em y onde esta layer deve ser desenhada
	 * @param g Graphics onde desenhar
	 */
	protected void drawMapDirectly (int gx, int gy, Graphics g)
	{
	}

		
	public void setPosition (int newX, int newY)
	{
		// Clamps the position to 0..total size. The viewport size is not subtracted, so the view
		// can scroll past the end.
		this.posx = Math.max(0, Math.min(newX, totalW));
		this.posy = Math.max(0, Math.min(newY, totalH));		
		this.regenerateCurrentView ();		
	}
	
	public int getX () {
		return posx;
	}
	public int getY() {
		return posy;
	}
	public int getWidth() {
		return totalW;
	}
	public int getHeight() {
		return totalH;
	}
	public int getViewportWidth() {
		return viewW;
	}
	public int getViewportHeight() {
		return viewH;
	}
	public boolean isBuffered() {
		return useBuffer;
	}	
	public void setBuffered(boolean useBuffer) {
		if (useBuffer != this.useBuffer) {
			this.useBuffer = useBuffer;
			if (useBuffer) {
				// The buffer is RGB without alpha, so transparency in the layer is lost when it is
				// buffered.
				viewimg = new BufferedImage(viewW, viewH, BufferedImage.TYPE_INT_RGB);
				regenerateCurrentView ();
			}
			else {
				this.viewimg = null;
			}
		}
	}
}
