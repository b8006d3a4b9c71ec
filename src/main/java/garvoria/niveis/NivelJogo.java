/*
 * Base for game screens: it holds the frame, the window and the level shared with subclasses, each
 * of which implements executar to draw through the given Graphics and return an int code.
 */
package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

public abstract class NivelJogo {
	protected TestFrame frame;

	protected Window wnd;

	protected INivel nivel;

	/**
	 * Creates a new NivelJogo object.
	 */
	public NivelJogo(TestFrame frame, Window wnd, INivel nivel) {
		this.frame = frame;
		this.wnd = wnd;
		this.nivel = nivel;
	}

	abstract public int executar(Graphics g, BufferStrategy strat,
		NivelProxy proxy);

	public INivel getNivel() {
		return nivel;
	}
}
