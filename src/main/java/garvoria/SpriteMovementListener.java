package garvoria;

import java.util.EventListener;

/**
 * Quem é avisado do fim de um movimento de um sprite (ver MovementHandler).
 */
public interface SpriteMovementListener extends EventListener
{
}
