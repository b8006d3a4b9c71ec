package garvoria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Esta classe é responsável por organizar um conjunto de imagens, vistas como camadas empilhadas, de onde só uma parte será a visível num dado
 * instante.
 * 
 */
public class LayerStack implements garvoria.GraphicLayer {
    private LinkedList maps = new LinkedList();
    private int posx, posy;
    private int maxX, maxY;
    private int viewX, viewY;
    private boolean useBuffer; 
    private BufferedImage viewimg;
    private Graphics bigraph;

    /**
     * cria um stack de vários mapas, com a dimensão indicada
     * @param viewWidth  largura da vista visível
     * @param viewHeight altura da vista visível
     * @param useBuffer  <code>true</code> para utilizar um buffer
     */
    public LayerStack(int viewWidth, int viewHeight, boolean useBuffer){
      viewX=viewWidth;
      viewY=viewHeight;
      // Inverted on purpose so that setBuffered below sees a change and allocates the view buffer
      // when buffering is requested.
      this.useBuffer=!useBuffer;
      setBuffered(useBuffer);
    }
    
    /**
     * insere um mapa no topo da pilha de camadas
     * @param map camada a inserir
     */
    public void stackLayer(GraphicLayer map){
      // The stack does the buffering itself, so each layer draws straight onto the stack's target
      // instead of keeping its own image.
      map.setBuffered(false);
      // The stack's size is the largest width and height of any layer, and it only grows here.
      maxX=Math.max(maxX,map.getWidth());
      maxY=Math.max(maxY,map.getHeight());
      maps.addLast(map);
      
      // With buffering on, the view image is redrawn right away so it includes the new top layer.
      regenerateCurrentView();
    }

    /**
     * remove a camada do topo da pilha
     * @return a camada removida
     */
    public GraphicLayer unstackLayer(){
      // The stack's size and the buffered image are left as they were when the layer is removed.
      return (GraphicLayer) maps.removeLast();
    }
    
    /** 
     * regenera a imagem da vista
     */
    private void regenerateCurrentView(){
      // Without a buffer there is nothing to refresh, since drawMapDirectly paints at draw time.
      if(useBuffer){
        // desenhar todas as layers no buffer
        drawMapDirectly(0,0,bigraph);
      }
    }

    
    /**
     * desenha directamente a imagem, para a posição indicada
     * @param x onde desenhar
     * @param y onde desenhar
     * @param g sobre o que desenhar
     */
    public void drawMapDirectly(int x,int y,Graphics g){
     
      // Clearing the viewport to black first keeps the previous frame from showing through any
      // transparent parts of the layers.
      g.setColor(Color.black);
      g.fillRect(x,y,viewX,viewY);
      Iterator it = maps.iterator();
      // Layers are drawn in insertion order, so the last one stacked ends up on top.
      while (it.hasNext()) {
        GraphicLayer map=(GraphicLayer) it.next();
        map.drawLayer(x,y,g); // primeiro as layers para trás
      }
    }
   
    /**
     * desenha a imagem visível do mapa, para a posição indicada
     * @param x onde desenhar
     * @param y onde desenhar
     * @param g sobre o que desenhar
     */
    public void drawLayer(int x,int y,Graphics g){
      // The buffer is redrawn on every call, so buffering does not avoid repainting the layers per
      // frame.
      regenerateCurrentView();
      if(!useBuffer)
       drawMapDirectly(x,y,g);
      else
       g.drawImage(viewimg,x,y,null); 
    }

    /**
     * desloca a área visivel, para a posição indicada
     * @param x posição horizontal
     * @param y posição vertical
     */
    public void setPosition(int x, int y) {
      // Keeps the view inside the largest layer, in the range 0 to maxX-viewX. When the map is
      // smaller than the view, the result is 0.
      posx=Math.max(0,Math.min(x,maxX-viewX));
      posy=Math.max(0,Math.min(y,maxY-viewY));
      
      Iterator it = maps.iterator();
      while (it.hasNext()) {
        GraphicLayer m = (GraphicLayer) it.next();
        // Each layer scrolls in proportion to its size relative to the largest one. For example,
        // with maxX 2000, a 1000-wide layer and x 400, that layer moves to 200, which gives a
        // parallax effect.
        m.setPosition((int)Math.round((double)(posx*m.getWidth())/maxX),(int)Math.round((double)(posy*m.getHeight())/maxY));
      }
      
      regenerateCurrentView();
    }

    public int getX() {
      return posx;
    }

    public int getY() {
      return posy;
    }

    public int getWidth() {
      return maxX;
    } 

    public int getHeight() {
      return maxY;
    }

    public int getViewportWidth() {
      return viewX;
    }

    public int getViewportHeight() {
      return viewY;
    }

    public boolean isBuffered() {
      return useBuffer;
    }

    public void setBuffered(boolean useBuffer) {
      if(useBuffer!=this.useBuffer){
        this.useBuffer=useBuffer;
        if(useBuffer){
          // The buffer has a fixed viewport size and RGB without alpha. The black fill in
          // drawMapDirectly covers it completely.
          viewimg = new BufferedImage(viewX,viewY, BufferedImage.TYPE_INT_RGB);
          bigraph = viewimg.createGraphics();
          regenerateCurrentView();
        } else
          viewimg=null;
      }
    }

}
