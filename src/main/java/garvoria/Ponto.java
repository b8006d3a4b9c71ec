package garvoria;

import java.awt.geom.Point2D;

/**
 * Um ponto, ou um vector, de coordenadas reais.
 */
public class Ponto extends Point2D.Double
{
    public Ponto()
    {
    }

    public Ponto(double x, double y)
    {
        super(x, y);
    }

    public Ponto(Ponto p)
    {
        super(p.x, p.y);
    }

    public void translate(double dx, double dy)
    {
        x += dx;
        y += dy;
    }

    public void translate(Ponto p)
    {
        translate(p.x, p.y);
    }

    /**
     * Este ponto passa a ser o vector a - b.
     */
    public void setAsDiff(Ponto a, Ponto b)
    {
        // Both differences are computed before setLocation writes, so a or b may be this same
        // point.
        setLocation(a.x - b.x, a.y - b.y);
    }

    public double getVectorSize()
    {
        // This is the Euclidean length: for (3, 4) it gives 5.
        return Math.sqrt(x * x + y * y);
    }

    public void scalarMultiply(double f)
    {
        x *= f;
        y *= f;
    }
}
