package garvoria;

/**
 * Esta classe é util em cálculos de intersecção com os sprites se estes possuirem formas lineares mais complexas.
 */
public class LinearSpriteShape extends SpriteShape {
    /**
     * Both ends are copies, so later changes to the caller's points do not move this shape.
     */
    private Ponto p1;
    private Ponto p2;
    
    /**
     * recebe 2 pontos
     * @param ponto1 um extremo
     * @param ponto2 o outro extremo
     */
    public LinearSpriteShape(Ponto ponto1,Ponto ponto2) {
      p1=new Ponto(ponto1);
      p2=new Ponto(ponto2);
    }
    /**
     * obtem um rectangulo que representa a caixa delimitadora
     * @return a caixa delimitadora
     */
    public Rectangulo getBoundingBox() {
      // The box is built from the two end points, whichever order they are in.
      return new Rectangulo(p1,p2);
    }

    public void translate(double x, double y) {
      p1.translate(x,y);
      p2.translate(x,y);
    }

    /**
     * This returns a copy, so callers cannot move the shape through it.
     */
    public Ponto getPonto1() {
      return new Ponto(p1);
    }

    public Ponto getPonto2() {
      return new Ponto(p2);
    }

    public Object clone() {
      return new LinearSpriteShape(p1,p2);
    }

   
}
