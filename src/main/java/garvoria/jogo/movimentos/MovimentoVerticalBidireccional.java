/*
 * Defines a vertical segment movement: the end point keeps the start's x and adds deslocamentoY to
 * y, and the superclass handles both ends.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoVerticalBidireccional extends MovimentoSegmentoRectaBidireccional {
	/**
	 * Creates a new MovimentoVerticalBidireccional object.
	 */
	public MovimentoVerticalBidireccional(Ponto posicaoInicial, double deslocamentoY,
		double velocidade, long tempoInicio) {
		super(posicaoInicial,
			new Ponto(posicaoInicial.x, posicaoInicial.y + deslocamentoY), velocidade,
			tempoInicio);
	}
}
