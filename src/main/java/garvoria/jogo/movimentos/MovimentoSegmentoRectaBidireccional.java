/*
 * Bounces along a segment. On a call past the end time, it first moves to the end, then
 * inverterSentido reverses the step and sets the next end one leg's duration later, and the
 * position is then computed for the requested time.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoSegmentoRectaBidireccional extends MovimentoSegmentoRecta {

	protected long tempoComecouDireccao;
	
	public Ponto calcularPosicao(long tempo) {
	
		if (tempo>tempoFimMovimento) {
		
			super.calcularPosicao(tempoFimMovimento);
			inverterSentido();
		}
		
		return super.calcularPosicao(tempo);
	}

	public void inverterSentido() {
		
		vectorDeslocamento.scalarMultiply(-1);
		// Example: with a leg from 0 to 2000, the turn at 2000 sets the new end to 2000+(2000-0) =
		// 4000, and the new leg's start time to 2000.
		tempoFimMovimento=ultimaActualizacao+(ultimaActualizacao-tempoComecouDireccao);		
		tempoComecouDireccao=ultimaActualizacao;		
	}
	
	/** Constructor que recebe a posi\u00e7\u00e3o inicial, a posi\u00e7\u00e3o de retorno, a velocidade e o tempo inicial */
	public MovimentoSegmentoRectaBidireccional(Ponto posicaoInicial, Ponto posicaoRetorno, double velocidade, long tempoInicio) {

		super(posicaoInicial, posicaoRetorno, velocidade, tempoInicio);
		tempoComecouDireccao=tempoInicio;
		
	}
}
