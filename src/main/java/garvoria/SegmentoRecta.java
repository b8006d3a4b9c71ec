/*
 * Line segment stored as start, end and direction vector (end minus start);
 * calcularPercInterseccao finds where the lines through two segments cross.
 */
package garvoria;

public class SegmentoRecta
{
  private Ponto p0;
  private Ponto p1;
  private Ponto vector;

  public SegmentoRecta(Ponto p0,
                       Ponto p1)
  {
    this.p0 = new Ponto(p0);
    this.p1 = new Ponto(p1);
    vector = new Ponto();
    vector.setAsDiff(p1, p0);
  }

  public SegmentoRecta(Ponto p0,
                       double dx,
                       double dy)
  {
    this.p0 = new Ponto(p0);
    p1 = new Ponto(p0);
    vector = new Ponto(dx, dy);
    p1.translate(dx, dy);
  }

  public Ponto calcularPercInterseccao(SegmentoRecta seg)
  {
    double subx = p0.x - seg.p0.x;
    double suby = p0.y - seg.p0.y;
    // Returns (fraction along seg, fraction along this); both in [0,1] means the segments cross.
    // For example, (0,0)-(2,0) against (1,-1)-(1,1) gives (0.5,0.5). Parallel lines make denomin
    // zero.
    double denomin = -seg.vector.x * vector.y + vector.x * seg.vector.y;
    double s = (vector.x * suby - vector.y * subx) / denomin;
    double t = (seg.vector.x * suby - seg.vector.y * subx) / denomin;
    return new Ponto(s, t);
  }
}
