/*
 * Wraps a sprite with its previous and current position, bounding rectangle and shape, so one
 * tick's movement can be compared. reset fills the current state. Each avancarTempo copies current
 * into previous, advances the sprite, then refreshes current.
 */
package garvoria;

/**
 * Sprite abstraction for the gestion of many sprites
 */
class SpriteListHelper
{
  public ISprite sprite;
  public boolean activo;
  public Ponto posicaoAnterior;
  public Ponto posicaoActual;
  public Rectangulo rectAnterior;
  public Rectangulo rectActual;
  public SpriteShape shapeAnterior;
  public SpriteShape shapeActual;

  public SpriteListHelper(ISprite s)
  {
    this.sprite = s;
    this.activo = true;
    posicaoAnterior = new Ponto();
    posicaoActual = new Ponto();
    rectAnterior = new Rectangulo();
    rectActual = new Rectangulo();
  }

  public void reset(long tempo)
  {
    double tamW = sprite.getWidth();
    double tamH = sprite.getHeight();
    posicaoActual.setLocation(sprite.getUltimaPosicao());
    // rectActual takes the sprite's size only here; avancarTempo later moves it without resizing
    // it.
    rectActual.setRect(posicaoActual.x, posicaoActual.y, tamW, tamH);
    shapeActual = sprite.getShape();
  }

  public void avancarTempo(long tempo)
  {
    // The snapshot must come before sprite.avancarTempo, or the previous state would equal the new
    // one.
    shapeAnterior = shapeActual;
    rectAnterior.setRect(rectActual.x, rectActual.y, rectActual.width,
                         rectActual.height);
    posicaoAnterior.setLocation(posicaoActual.x, posicaoActual.y);
    this.sprite.avancarTempo(tempo);
    posicaoActual.setLocation(this.sprite.getUltimaPosicao());
    rectActual.setLocation(posicaoActual);
    shapeActual = sprite.getShape();
  }

  public boolean colideCom(SpriteListHelper s)
  {
    if (!activo || !s.activo)
      return false;

    // Reads fresh shapes from both sprites rather than the stored shapeActual.
    return SpriteShapeIntersector.intersects(this.sprite.getShape(),
                                             s.sprite.getShape());
  }
}
