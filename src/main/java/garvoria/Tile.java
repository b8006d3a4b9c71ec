/*
 * An abstract drawable tile with a width, a height and an optional collision mask. Subclasses
 * supply both drawAt forms, and colide compares only whether masks exist.
 */
package garvoria;

import java.awt.Graphics;

/**
 * A classe Tile é uma abstracção de um tile, que é desenhável.
 */
public abstract class Tile
{
    private int width;
    private int height;

    /**
     * Máscara de colisões, se necessário ...
     */
    protected int[][] mascara;

    public Tile()
    {
        width = 0;
        height = 0;
        mascara = null;
    }
    /**
     * mascara keeps its default null here, as in the no-argument constructor.
     */
    public Tile(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
    public abstract void drawAt(int x1, int y1, Graphics g);
    public abstract void drawAt(int x1, int y1, int bx, int by, Graphics g);

    public int getWidth(){return width;}
    public int getHeight(){return height;}

    public void setWidth(int width){this.width = width;}
    public void setHeight(int height){this.height = height;}

    /**
     * Returns true only when both this tile and t have a mask; if either mask is null the result
     * is false.
     */
    public boolean colide(Tile t, int ofsx, int ofsy)
    {
        if (mascara != null && t.mascara != null)
        {
            return true;
        }
        return false;    
    }
}
