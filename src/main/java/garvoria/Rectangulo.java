/*
 * Axis-aligned rectangle with double coordinates, held as public x, y, width and height plus
 * private cached right and bottom edges. Constructors, setBounds and grow recompute the cached
 * edges, and contains and intersect read them. intersects instead works from width and height with
 * a small tolerance. setRect and setLocation both go through setBounds.
 */
package garvoria;

/**
 * This class simulates the behaviour in the
 * java.awt.Rectangle, for supporting double values ratter
 * than int.
 */
public class Rectangulo
{
  private static final double PRECISAO_INTERSECCAO = 0.1;
  private static final double DOBRO_PRECISAO_INTERSECCAO = 2 * PRECISAO_INTERSECCAO;

  public double height,
      width,
      x,
      y;

  /**
   * Cached right edge, x + width, as of the last constructor, setBounds or grow call; contains and
   * intersect read it rather than recomputing it.
   */
  private double x2;
  private double y2;

  public Rectangulo()
  {
    height = width = x = y = x2 = y2 = 0.0;
  }

  public Rectangulo(double x,
                    double y,
                    double width,
                    double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.x2 = x + width;
    this.y2 = y + height;
  }

  public Rectangulo(Ponto p,
                    double width,
                    double height)
  {
    this(p.x, p.y, width, height);
  }


  public Rectangulo(Ponto p1,
                    Ponto p2)
  {
    // Normalises the two corners: (5,1) and (2,4) give x=2, y=1, width=3, height=3.
    this(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y), Math.abs(p1.x - p2.x),
         Math.abs(p1.y - p2.y));
  }

  public Rectangulo(Rectangulo r)
  {
    this(r.x, r.y, r.width, r.height);
  }

  /**
   * Verifica se um ponto está dentro do rectângulo.
   *
   * @param x valor da coordenada x
   * @param y valor da coordenada y
   * @return true se o ponto estiver dentro do rectângulo
   *         false case contrário
   */
  public boolean contains(double x,
                          double y)
  {
    // Inclusive on every edge, so a point lying on the border counts as inside.
    if (x >= this.x && y >= this.y && x <= x2 && y <= y2)
    {
      return true;
    }
    return false;
  }

  public boolean contains(Ponto p)
  {
    return contains(p.x, p.y);
  }

  /**
   * grow - Aumenta o rectângulo num valor de pX e de pY.
   * Um aumento negativo irá fazer diminuir o rectângulo.
   *
   * @param pX double
   * @param pY double
   */
  public void grow(double pX,
                   double pY)
  {
    // Moves the origin back and widens by twice the amount, so the centre stays put: grow(1,2) on
    // (0,0,4,4) gives (-1,-2,6,8).
    this.x -= pX;
    this.y -= pY;
    this.width += (pX + pX);
    this.height += (pY + pY);
    x2 = this.x + width;
    y2 = this.y + height;
  }

  public boolean intersects(Rectangulo r)
  {
    double tw = width;
    double th = height;
    double rw = r.width;
    double rh = r.height;
    // An empty or negative-size rectangle on either side never intersects.
    if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0)
    {
      return false;
    }
    double tx = this.x - PRECISAO_INTERSECCAO;
    double ty = this.y - PRECISAO_INTERSECCAO;
    double rx = r.x - PRECISAO_INTERSECCAO;
    double ry = r.y - PRECISAO_INTERSECCAO;
    // From here rw, rh, tw and th hold far edges rather than sizes, with each rectangle padded by
    // 0.1 on every side.
    rw += rx + DOBRO_PRECISAO_INTERSECCAO;
    rh += ry + DOBRO_PRECISAO_INTERSECCAO;
    tw += tx + DOBRO_PRECISAO_INTERSECCAO;
    th += ty + DOBRO_PRECISAO_INTERSECCAO;
    // The padding lets near misses count: (0,0,1,1) against (1.1,0,1,1) gives tw=1.1 > rx=1.0, so
    // the result is true; any gap under 0.2 intersects.
    return ((rw < rx || rw > tx) &&
            (rh < ry || rh > ty) &&
            (tw < tx || tw > rx) &&
            (th < ty || th > ry));
  }

  public void setBounds(double x,
                        double y,
                        double width,
                        double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.x2 = x + width;
    this.y2 = y + height;
  }

  public void setRect(double x,
                      double y,
                      double width,
                      double height)
  {
    setBounds(x, y, width, height);
  }

  public void setLocation(double x,
                          double y)
  {
    setBounds(x, y, width, height);
  }

  public void setLocation(Ponto p)
  {
    setLocation(p.x, p.y);
  }

  public static void intersect(Rectangulo src1,
                               Rectangulo src2,
                               Rectangulo dest)
  {
    // All four edges are computed before dest is written, so dest may be src1 or src2. Disjoint
    // inputs give a negative size: (0,0,2,2) and (3,0,2,2) give x=3, width=-1.
    double x1 = Math.max(src1.x, src2.x);
    double y1 = Math.max(src1.y, src2.y);
    double x2 = Math.min(src1.x2, src2.x2);
    double y2 = Math.min(src1.y2, src2.y2);
    dest.setBounds(x1, y1, x2 - x1, y2 - y1);
  }

  public double getHeight()
  {
    return height;
  }

  public double getWidth()
  {
    return width;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public Ponto getTopLeft()
  {
    return new Ponto(x, y);
  }
}
