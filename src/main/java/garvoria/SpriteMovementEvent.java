/*
 * Event carrying the time at which a sprite's movement ended and the Deslocamento that ended,
 * together with the source kept by EventObject.
 */
package garvoria;

import java.util.EventObject;

public class SpriteMovementEvent extends EventObject
{
	private long timeEnded;
	
	private Deslocamento movimento;
	
	public SpriteMovementEvent(Object source,long timeEnded,Deslocamento m)
	{
		super(source);
		this.timeEnded=timeEnded;
		this.movimento=m;
	}

	public long getTimeEnded()
	{
		return timeEnded;
	}
	
	public Deslocamento getMovimento()
	{
		return movimento;
	}
	
}
