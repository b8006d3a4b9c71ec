/*
 * Graphic layer that holds sprites, draws them over the map and advances them through time with
 * pairwise collision checks. New sprites wait in novosSprites and removed ones are only flagged.
 * Both lists are reconciled between collision passes, so callbacks raised during a pass never
 * change the list being iterated. updateSprites and drawMapDirectly are synchronized so that a
 * frame never sees a half-updated list.
 */
package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class SpritedGraphicLayer extends GraphicLayerImpl
{
	private LinkedList/*<SpriteListHelper>*/ sprites = new LinkedList();
	
	private LinkedList/*<SpriteListHelper>*/ novosSprites = new LinkedList();
	
	/**
	 * ms */
	private long lastUpdate = -1;
	
	/**
	 * ms */
	private static final int INTERVALO_DETECCAO_COLISAO=1000;
	
	private Random r=new Random();
	
	public SpritedGraphicLayer(int posx,int posy,int vw,int vh,Component comp,boolean useBuffer)
	{
		super(posx, posy, vw, vh, comp, useBuffer);
	}
	
	public synchronized void addSprite(ISprite sprite)
	{
		novosSprites.add(new SpriteListHelper(sprite));
	}
	
	/**
	 * IMPORTANTE:
	 * esta versao do método apenas marca o sprite como removido.
	 * método removeInactiveSprites removera de facto os sprites
	 */
	public synchronized void removeSprite(ISprite sprite)
	{
		LinkedList todos = new LinkedList(sprites);
		todos.addAll(novosSprites);
		Iterator it = todos.iterator();
		while (it.hasNext())
		{
			SpriteListHelper s = (SpriteListHelper)it.next();
			if (s.sprite==sprite)
			{
				s.activo=false;
				// Moves the sprite out of view to (-100,-100) so it is not seen before the next
				// update drops it.
				s.sprite.colocarEm(new Ponto(-100,-100),0);
				break;
			}
		}
	}
	
	/**
	 * IMPORTANTE:
	 * método a chamar depois de todos os sprites serem verificados
	 */
	private void removeInactiveSprites()
	{
		LinkedList remover=new LinkedList();
		Iterator it = sprites.iterator();
		while (it.hasNext())
		{
			SpriteListHelper s = (SpriteListHelper)it.next();
			if (!s.activo)
			{
				remover.add(s);
			}
		}
		sprites.removeAll(remover);
	}
	
	private void addNewSprites()
	{
		sprites.addAll(novosSprites);
		novosSprites.clear();
	}
	
	public Iterator getSprites()
	{
		return sprites.iterator();
	}
	
	public int getNumSprites()
	{
		return sprites.size();
	}
	
	protected synchronized void drawMapDirectly(int x,int y,Graphics g)
	{
		super.drawMapDirectly(x,y,g);
		
		Iterator it = sprites.iterator();
		while (it.hasNext())
		{
			SpriteListHelper s = (SpriteListHelper)it.next();
			s.sprite.draw(getX(),getY(),g);
		}
	}
	
	public synchronized void updateSprites(long time)
	{
		// Sprites added since the last call join before the first step.
		addNewSprites();
		if (lastUpdate<0)
			lastUpdate = time;

		long ta = lastUpdate;
		
		// Steps from lastUpdate to time in 1000 ms increments, with a last step exactly at time.
		// With lastUpdate 0 and time 2500 the steps fall at 0, 1000, 2000 and 2500; ta then
		// becomes 3500 and the loop ends.
		do
		{
			Iterator it = sprites.iterator();
			while (it.hasNext())
			{
				ISprite s = ((SpriteListHelper)it.next()).sprite;
				s.avancarTempo(ta);
			}
			
			it = sprites.iterator();
			while (it.hasNext())
			{
				SpriteListHelper s = (SpriteListHelper)it.next();
				if (s.activo)
				{
					// testar apenas contra os sprites que vêm depois deste na lista
					Iterator it2 = sprites.iterator();
					while (it2.hasNext())
					{
						ISprite s2 = ((SpriteListHelper)it2.next()).sprite;
						if (s2==s.sprite) break;
					}
					while (it2.hasNext())
					{
						SpriteListHelper s2 = (SpriteListHelper)it2.next();
						if (s2.activo)
							s2.sprite.colideCom(s.sprite);
					}
				}
			}
			removeInactiveSprites();
			addNewSprites();
						
			if (ta==time)
				ta+=INTERVALO_DETECCAO_COLISAO;
			else
				ta = Math.min(ta+INTERVALO_DETECCAO_COLISAO,time);
		}
		while (ta<=time);
		
		lastUpdate=time;
	}
	
	/**
	 * auxiliar a classe acima */
	class SpriteListHelper
	{
		public ISprite sprite;
		
		public boolean activo;
		
		public SpriteListHelper(ISprite s)
		{
			sprite=s;
			activo=true;
		}
	}
}
