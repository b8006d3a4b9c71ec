package garvoria;

/**
 * permite a representação de rectangulos no jogo, com uma série de funcões para trabalhar rectangulos
 */
public class RectangularSpriteShape extends SpriteShape {
    private Ponto p1;
    private Ponto p2;
    
    /**
     * cria um rectangulo, dados os 2 cantos opostos
     * @param canto1 um canto
     * @param canto2 o canto oposto ao outro
     */
    public RectangularSpriteShape(Ponto canto1, Ponto canto2) {
      // Copies of the corners are stored, so the shape owns its points.
      p1=new Ponto(canto1);
      p2=new Ponto(canto2);
    }

    
    /**
     * The second corner is the first one moved by width and lenght. Negative values put it above
     * or to the left.
     */
    public RectangularSpriteShape(Ponto canto1, double width, double lenght) {
      p1=new Ponto(canto1);
      p2=new Ponto(canto1);
      p2.translate(width,lenght);
    }
    
    /** 
     * obtem a caixa delimitadora do rectangulo
     * @return é uma caixa delimitadora do rectangulo, para poder calcular outras interseccoes
     */
    
    public Rectangulo getBoundingBox() {
      // The corners are passed in the order they were stored, with no normalisation.
      return new Rectangulo(p1,p2);
    }

    /**
     * translada os pontos
     * @param x o delta X
     * @param y o delta Y
     */
    
    public void translate(double x, double y) {
      p1.translate(x,y);
      p2.translate(x,y);
    }

    public Ponto getTopLeft() {
      return new Ponto(Math.min(p1.x,p2.x),Math.min(p1.y,p2.y));
    }

    public Ponto getBottomRight() {
      return new Ponto(Math.max(p1.x,p2.x),Math.max(p1.y,p2.y));
    }
    
    /**
     * Verifica se o RectangularSpriteShape intersecta outra SpriteShape
     * @param b é o outro SpriteShape
     * @return true  se intersectam
     */
    public boolean intersects(SpriteShape b) {
      // Two rectangles use the specialised intersector. Any other shape falls back to the general
      // SpriteShape test.
      if(b instanceof RectangularSpriteShape)
        return garvoria.SpriteShapeIntersector.intersects(this,(RectangularSpriteShape)b);
      else return super.intersects(b);
    }

   
  /**
   * Método clone
   * @return objecto clonado
   */
  public Object clone(){
    // The copy gets its own points, so translating it does not move the original.
    return new RectangularSpriteShape(new Ponto(p1),new Ponto(p2));
  }
}
