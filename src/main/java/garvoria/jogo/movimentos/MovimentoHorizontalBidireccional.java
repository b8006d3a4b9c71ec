/*
 * Back-and-forth horizontal motion between the start point and the point deslocamentoX further
 * along at the same y, at the given speed.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoHorizontalBidireccional extends MovimentoSegmentoRectaBidireccional {

	public MovimentoHorizontalBidireccional(Ponto posicaoInicial, double deslocamentoX, double velocidade, long tempoInicio) {

		super(posicaoInicial, new Ponto(posicaoInicial.x+deslocamentoX,posicaoInicial.y), velocidade, tempoInicio);
		
        }

}
