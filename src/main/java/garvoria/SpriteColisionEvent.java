package garvoria;

import java.util.EventObject;

public class SpriteColisionEvent extends EventObject
{
  /**
   * Values for colisionType.
   */
  public final static int SPRITE_COLISION = 1;
  public final static int MAP_COLISION = 2;

  private int colisionType;

  //Sprite que colidi comigo...
  private Sprite colider;

  /**
   * Constructor for SpriteColisionEvent
   * @param source source of the event
   * @param colisionType MAP_COLISION or SPRITE_COLISION
   * @param colider Sprite
   */
  public SpriteColisionEvent(Object source, int colisionType, Sprite colider)
  {
    super(source);
    this.colisionType = colisionType;
    this.colider = colider;
  }

  public SpriteColisionEvent(Object source, int colisionType)
  {
    this(source, colisionType, null);
  }

  public int getColisionType()
  {
    return colisionType;
  }

  /**
   * Null for MAP_COLISION events built with the two-argument constructor.
   */
  public Sprite getColider()
  {
    return colider;
  }
}
