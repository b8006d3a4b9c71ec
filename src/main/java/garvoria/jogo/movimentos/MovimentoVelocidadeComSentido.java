/*
 * Adds a horizontal walking direction to a speed-based movement, where the direction scales the
 * stored per-millisecond speed into the displacement vector; subclasses supply setPosicaoActual.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public abstract class MovimentoVelocidadeComSentido extends MovimentoVelocidade {
	protected int sentidoAndar = 0;

	public static final int SENTIDO_DIREITA = 1;

	public static final int SENTIDO_ESQUERDA = -1;

	public static final int PARADO = 0;

	public int getSentidoAndar() {
		return sentidoAndar;
	}

	/**
	 * Creates a new MovimentoVelocidadeComSentido object.
	 */
	public MovimentoVelocidadeComSentido(Ponto posicaoInicial, double velocidade,
		long tempoInicio) {
		super(posicaoInicial, velocidade, tempoInicio);
	}

	/**
	 * @throws RuntimeException se o sentido não for -1, 0 ou 1
	 */
	public void setSentidoDeslocamento(int sentido) {
		// Only -1, 0 and 1 pass. For example, with velocidade 0.2 per millisecond and sentido -1,
		// vectorDeslocamento.x becomes -0.2, while 0 zeroes horizontal travel and leaves y
		// untouched.
		if ((sentido >= SENTIDO_ESQUERDA) && (sentido <= SENTIDO_DIREITA)) {
			sentidoAndar = sentido;
			vectorDeslocamento.x = velocidade * sentidoAndar;
		} else {
			throw new RuntimeException("Sentido de deslocamento inválido.");
		}
	}

	public int getSentidoDeslocamento() {
		return sentidoAndar;
	}

	@Override
	public abstract void setPosicaoActual(Ponto m, long tempo);
}
