/*
 * Sprite that draws a line of text in a chosen font and colour at its last position, shifted by
 * the view origin; it never reports a collision.
 */
package garvoria;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class SpriteTexto extends Sprite
{
	private String texto;
	
	private String fonte;
	private int estilo;
	private int tamanho;
	
	/**
	 * Rebuilt from fonte, estilo and tamanho each time setFont runs, so the three fields and font
	 * stay consistent.
	 */
	private Font font;
	private Color cor;
	
	public SpriteTexto(String nome,Object owner,String texto,String fonte,int estilo,int tamanho,Color cor)
	{
		super(nome,owner);
		this.texto=texto;
		this.fonte=fonte;
		this.estilo=estilo;
		this.tamanho=tamanho;
		this.cor=cor;
		criarFonte();
	}
	
	private void criarFonte()
	{
		font=new Font(fonte,estilo,tamanho);
	}
	
	public void draw(int ofsx,int ofsy,Graphics g)
	{
		super.draw(ofsx,ofsy,g);
		int x=(int)Math.round(getUltimaPosicao().getX()) - ofsx;
		int y=(int)Math.round(getUltimaPosicao().getY()) - ofsy;
		g.setFont(font);
		g.setColor(cor);
		// The y given to drawString is the text baseline, so the glyphs rise above the sprite's
		// position.
		g.drawString(texto,x,y);
	}
	
	public void setTexto(String texto)
	{
		this.texto=texto;
	}
	
	public String getTexto()
	{
		return this.texto;
	}
	
	public void setFont(String fonte,int estilo,int tamanho)
	{
		this.fonte=fonte;
		this.estilo=estilo;
		this.tamanho=tamanho;
		criarFonte();
	}
	
	public Font getFont()
	{
		return font;
	}
	
	public void setColor(Color cor)
	{
		this.cor=cor;
	}
	
	public Color getColor()
	{
		return this.cor;
	}
	
	public boolean colideCom(ISprite s)
	{
		return false;
	}
}
