package garvoria;

/**
 * Forma de um sprite, usada para detectar intersecções entre sprites.
 */
public abstract class SpriteShape
{
    public abstract Rectangulo getBoundingBox();

    public abstract void translate(double x, double y);

    public boolean intersects(SpriteShape b)
    {
        // This delegates to SpriteShapeIntersector with both shapes, so each pair of shape types
        // is resolved there.
        return SpriteShapeIntersector.intersects(this, b);
    }

    public abstract Object clone();
}
