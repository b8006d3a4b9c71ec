package garvoria.jogo.movimentos;

import garvoria.Ponto;

/**
 * Base for movements driven by a speed, stored in units per millisecond so it can multiply elapsed
 * milliseconds directly.
 */
public abstract class MovimentoVelocidade extends Movimento {
	protected double velocidade;

	protected Ponto vectorDeslocamento;

	/**
	 * Creates a new MovimentoVelocidade object.
	 */
	public MovimentoVelocidade(Ponto posicaoInicial, double velocidade,
		long tempoInicio) {
		super(posicaoInicial, tempoInicio);
		// velocidade guardada por milissegundo
		this.velocidade = velocidade / 1000.0;
		vectorDeslocamento = new Ponto();
	}
}
