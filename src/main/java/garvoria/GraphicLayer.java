package garvoria;

import java.awt.Graphics;

/**
 * A scrollable drawing layer whose position is given in pixels inside a larger total area.
 */
public interface GraphicLayer
{	
	
	/**
	 * Desenha a camada no graphics especificado na posicao indicada.
	 */
	public void drawLayer ( int gx, int gy, Graphics g);


	/**
	 * Define uma nova posicao/scroll para a camada.
	 */
	public void setPosition (int newX, int newY);

	/**
	 * Indica a posicao actual em x.
	 * @return posicao em x.
	 */
	public int getX ();
	/**
	 * Indica a posicao actual em y.
	 * @return posicao em y.
	 */
	public int getY ();
	
	/**
	 * Devolve a largura total da camada.
	 * Este valor pode não coincidir com o número de tiles que possui.
	 */
	public int getWidth();

	/**
	 * Devolve a altura total da camada.
	 * Este valor pode não coincidir com o número de tiles que possui.
	 */
	public int getHeight();

	/**
	 * Indica a largura da viewport.
	 */
	public int getViewportWidth ();
	/**
	 * Indica a altura da viewport.
	 */
	public int getViewportHeight ();
	/**
	 * Indica se a layer esta a tentar ser desenhar em buffer.
	 * @return true - em buffer, false - directamente.
	 */
	public boolean isBuffered();
	/**
	 * Indica se o desenho deve ser feito em buffer ou directamente.
	 */
	public void setBuffered(boolean useBuffer);
	
		
}
