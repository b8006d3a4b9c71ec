/*
 * A shot drawn as a line from a fixed start point to a tip moved by a Movimento; its collision
 * shape is that same segment. avancarTempo advances the tip and fires movement-end handlers once
 * the current Deslocamento reports it has finished, while movimentarPara and colocarEm replace
 * both the Movimento and the Deslocamento. Listeners are registered as an object plus a method
 * name and called by reflection. Each add or remove clones the Vector and swaps the field, so fire
 * methods iterate a snapshot. Collision handlers are tried against every class and interface of
 * the other sprite's user object.
 */
package garvoria;

import java.awt.Color;
import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JOptionPane;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoInstantaneo;
import garvoria.jogo.movimentos.MovimentoSegmentoRectaUnidireccional;

public class SpriteTiro extends Sprite
{
	/**
	 * Tip position from the latest avancarTempo call; getUltimaPosicao returns a new Ponto built
	 * from it.
	 */
	private Ponto ultimaPos;
	
	private String nome;
	
	private Object owner;
	
	private Movimento movimentoCorda;
	
	/**
	 * Null until movimentarPara or colocarEm runs, which keeps avancarTempo from firing
	 * movement-end events before then.
	 */
	private Deslocamento deslocamento;
	
	private boolean hidden=false;
	
	private transient Vector/*<MovementHandler>*/ spriteMovementListeners;
	private transient Vector/*<ColisionHandler>*/ spriteColisionListeners;
	private transient Vector/*<ScenarioColisionHandler>*/ scenarioColisionListeners;
	
	/**
	 * Fixed tail of the shot line; draw, getShape, getWidth and getHeight all use it as the second
	 * end point.
	 */
	private Ponto posicaoInicial;
	
	private Color cor;
	
	private static int num=0;
	
	public SpriteTiro(String nome,Object owner,Movimento movimentoTiro,Ponto posicaoInicial,Color cor)
	{
		super(nome,owner,movimentoTiro);
		this.nome = nome;
		this.owner=owner;
		this.cor=cor;
		this.movimentoCorda = movimentoTiro;
		this.posicaoInicial=posicaoInicial;
		this.ultimaPos = movimentoTiro.getUltimaPosicao();
	}

	public void avancarTempo(long ms)
	{
		this.ultimaPos=movimentoCorda.calcularPosicao(ms);
		if ((deslocamento!=null) && deslocamento.terminouDeslocamento(ms)) fireMovementEnded(ms);
	}

	public void movimentarPara(Ponto p, long tempoInicio, long tempoMov)
	{
		// The new segment starts where the current Movimento last placed the tip.
		this.ultimaPos = movimentoCorda.getUltimaPosicao();
		// Speed in units per second: 200 units over a tempoMov of 500 ms gives 200/0.5 = 400. A
		// tempoMov of 0 makes the quotient infinite or NaN.
		double velocidade=ultimaPos.distance(p)/(tempoMov/1000.0);
		this.movimentoCorda = new MovimentoSegmentoRectaUnidireccional(ultimaPos, p, velocidade, tempoInicio);
		this.deslocamento = new Deslocamento(ultimaPos, p, tempoMov, tempoInicio);	}

	public void colocarEm(Ponto p, long tempo)
	{
		this.movimentoCorda = new MovimentoInstantaneo(p, tempo);
		// A zero-length Deslocamento from p to p records the jump, so avancarTempo still checks it
		// for completion.
		this.deslocamento = new Deslocamento(p, p, 0, tempo);
	}
	
	public void draw(int ofsx, int ofsy, Graphics g)
	{
		if (hidden) return;
		g.setColor(cor);
		// The tip is read from the Movimento itself, not from ultimaPos; offsets are subtracted
		// before rounding to pixels.
		Ponto p1 = movimentoCorda.getUltimaPosicao();
		Ponto p2 = posicaoInicial;
		g.drawLine((int)Math.round(p1.x-ofsx), (int)Math.round(p1.y-ofsy), (int)Math.round(p2.x-ofsx), (int)Math.round(p2.y-ofsy));
	}
	
	public boolean colideCom(ISprite s)
	{
		// Prints a running count kept in the static num, which all shots share, and always reports
		// no collision.
		System.out.println("Chamada do método "+(num++));
		return false;
	}
	
	public synchronized void removeSpriteMovementListener(SpriteMovementListener l)
	{
		if ((spriteMovementListeners!=null) && spriteMovementListeners.contains(l))
		{
			Vector v = (Vector)spriteMovementListeners.clone();
			v.removeElement(l);
			spriteMovementListeners=v;
		}
	}
	
	public synchronized void addSpriteMovementListener(Object objectoMovimento,String nomeMetodoTrataMovimento)
	{
		Vector v = (spriteMovementListeners==null) ? new Vector(2) : (Vector)spriteMovementListeners.clone();
		try
		{
			// Building the handler can fail with NoSuchMethodException or SecurityException; such
			// a registration is dropped silently and the list is left as it was.
			MovementHandler handler=new MovementHandler(objectoMovimento,nomeMetodoTrataMovimento);
			// Duplicates are judged by MovementHandler's equals.
			if (!v.contains(handler))
			{
				v.addElement(handler);
				spriteMovementListeners=v;
			}
		}
		catch (NoSuchMethodException e)
		{
		}
		catch (SecurityException e)
		{
		}
	}
	
	public void fireMovementEnded(long tempo)
	{
	    Vector listeners=spriteMovementListeners;
	    if (listeners!=null)
	    {
	    	int count=listeners.size();
	    	Long lng = new Long(tempo);
	    	for (int i=0;i<count;i++)
	    	{
	    		MovementHandler ch = (MovementHandler)listeners.get(i);
	    		try
	    		{
	    			// Each handler method receives the time boxed as a Long; exceptions from a
	    			// handler are swallowed and the loop goes on to the next one.
	    			ch.metodo.invoke(ch.handler,new Object[]{lng});
	    		}
				catch (InvocationTargetException e)
				{
				}
				catch (IllegalArgumentException e)
				{
				}
				catch (IllegalAccessException e)
				{
				}
				catch (SecurityException e)
				{
				}
	    	}
	    }
	}
	
	public synchronized void removeSpriteColisionListener(Object objectoColisao,String nomeMetodoTrataColisao)
	{
		ColisionHandler handler=new ColisionHandler(objectoColisao,nomeMetodoTrataColisao);
		if ((spriteColisionListeners!=null) && spriteColisionListeners.contains(handler))
		{
			Vector v = (Vector)spriteColisionListeners.clone();
			v.removeElement(handler);
			spriteColisionListeners=v;
		}
	}
	
	public synchronized void removeScenarioColisionListener(Object objectoColisao,String nomeMetodoTrataColisao)
	{
		try
		{
			ScenarioColisionHandler handler=new ScenarioColisionHandler(objectoColisao,nomeMetodoTrataColisao);
			if ((scenarioColisionListeners!=null) && scenarioColisionListeners.contains(handler))
			{
				Vector v = (Vector)scenarioColisionListeners.clone();
				v.removeElement(handler);
				scenarioColisionListeners=v;
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public synchronized void addSpriteColisionListener(Object objectoColisao,String nomeMetodoTrataColisao)
	{
		Vector v = (spriteColisionListeners==null) ? new Vector(2) : (Vector)spriteColisionListeners.clone();
		ColisionHandler handler=new ColisionHandler(objectoColisao,nomeMetodoTrataColisao);
		if (!v.contains(handler))
		{
			v.addElement(handler);
			spriteColisionListeners=v;
		}
	}
	
	public synchronized void addScenarioColisionListener(Object objectoColisao,String nomeMetodoTrataColisao)
	{
		Vector v = (scenarioColisionListeners==null) ? new Vector(2) : (Vector)scenarioColisionListeners.clone();
		try
		{
			ScenarioColisionHandler handler=new ScenarioColisionHandler(objectoColisao,nomeMetodoTrataColisao);
			if (!v.contains(handler))
			{
				v.addElement(handler);
				scenarioColisionListeners=v;
			}
		}
		catch (NoSuchMethodException e)
		{
		}
		catch (SecurityException e)
		{
		}
	}
	
	/**
	 * Depth-first walk: each interface is tried, then the interfaces it extends. An interface
	 * reachable by two paths is tried once per path.
	 */
	private void invocarColisaoInterfaces(ISprite s2,ResultadoColisao res,ColisionHandler ch,Class[] interfaces)
	{
		for (int j=0;j<interfaces.length;j++)
		{
			invocarMetodoColisao(ch.handler,ch.methodName,interfaces[j],s2.getObjectoUtilizador(),res);
			// percorrer tudo o que é interface
			invocarColisaoInterfaces(s2,res,ch,interfaces[j].getInterfaces());
		}
	}
	
	/**
	 * retorna true se chegar a invocar o método tentado */
	private boolean invocarMetodoColisao(Object objInvocar,String nomeMetodo,Class tipoObjecto,Object objColisao,ResultadoColisao res)
	{
		try
		{
			// The method must be public and declare exactly tipoObjecto and the runtime class of
			// res as its parameters; otherwise it is skipped with false.
			Method meth = objInvocar.getClass().getMethod(nomeMetodo,new Class[]{tipoObjecto,res.getClass()});
			try
			{
				meth.invoke(objInvocar,new Object[]{objColisao,res});
				return true;
			}
			catch (InvocationTargetException ex)
			{
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null,ex+"\n"+ex.getCause());
				// An exception thrown inside a collision handler shows a dialog and then ends the
				// whole process.
				System.exit(0);
				return false;
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null,"O método "+nomeMetodo+"("+objInvocar.getClass().getName()+") deveria ser publico!");
				return false;
			}
		}
		catch (NoSuchMethodException e)
		{
			return false;
		}
	}
	
	public void fireSpriteColided(ISprite s2,long tempo,ResultadoColisao res)
	{
		if (spriteColisionListeners!=null)
		{
			Vector listeners=spriteColisionListeners;
			int count=listeners.size();
			for (int i=0;i<count;i++)
			{
				ColisionHandler ch = (ColisionHandler)listeners.get(i);
				// tentar invocar o método do handler para a classe do objecto e para cada um dos seus supertipos
				Class cl=s2.getObjectoUtilizador().getClass();
				do
				{
					// percorrer tudo o que é interface
					Class[] interfaces = cl.getInterfaces();
					invocarColisaoInterfaces(s2,res,ch,interfaces);
					
					// a própria classe, seguida da superclasse
					invocarMetodoColisao(ch.handler,ch.methodName,cl,s2.getObjectoUtilizador(),res);
					cl=cl.getSuperclass();
				}
				while (cl!=null);
			}
		}
	}
	
	public Ponto getUltimaPosicao()
	{
		return new Ponto(ultimaPos);
	}
	
	public Movimento getMovimento()
	{
		return movimentoCorda;
	}
	
	public void setMovimento(Movimento movimento)
	{
		movimentoCorda = movimento;
	}
	
	public SpriteShape getShape()
	{
		Ponto p1 = movimentoCorda.getUltimaPosicao();
		Ponto p2 = posicaoInicial;
		return new LinearSpriteShape(p1, p2);
	}
	
	public int getWidth()
	{
		Ponto p1 = movimentoCorda.getUltimaPosicao();
		Ponto p2 = posicaoInicial;
		// Signed difference of tail minus tip, so the width is negative when the tip lies right of
		// the start point; the cast truncates toward zero.
		return (int)(p2.x - p1.x);
	}
	
	public int getHeight()
	{
		Ponto p1 = movimentoCorda.getUltimaPosicao();
		Ponto p2 = posicaoInicial;
		return (int)(p2.y - p1.y);
	}
	
	public void hide()
	{
		hidden=true;
	}
	
	public boolean hasListeners()
	{
		// Only collision listeners count here; movement and scenario listeners are not checked.
		if (spriteColisionListeners==null) return false;
		return !spriteColisionListeners.isEmpty();
	}
}
