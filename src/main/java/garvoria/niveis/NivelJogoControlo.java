/*
 * Adds a flow controller to a game screen. The NivelProxy passed in is stored as the base class's
 * level, and subclasses reach the controller through getControlador to ask for or reset game
 * state.
 */
package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.NivelProxy;
import garvoria.TestFrame;

public abstract class NivelJogoControlo extends NivelJogo {
	private ControladorFluxoJogo controlador;

	/**
	 * Creates a new NivelJogoControlo object.
	 */
	public NivelJogoControlo(TestFrame frame, Window wnd, NivelProxy nivel,
		ControladorFluxoJogo controlador) {
		super(frame, wnd, nivel);
		this.controlador = controlador;
	}

	public ControladorFluxoJogo getControlador() {
		return controlador;
	}

	@Override
	abstract public int executar(Graphics g, BufferStrategy strat,
		NivelProxy proxy);
}
