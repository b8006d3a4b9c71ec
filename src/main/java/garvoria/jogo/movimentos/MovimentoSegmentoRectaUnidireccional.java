/*
 * One-way segment. On reaching the end time, it moves to the end point, fires movimentoAcabou and
 * sets parado. From then on only a linked motion moves it. parar stops it early; parar(Ponto)
 * places it and then stops it.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoSegmentoRectaUnidireccional extends MovimentoSegmentoRecta {

	private boolean parado=false;
	
	public MovimentoSegmentoRectaUnidireccional(Ponto posicaoInicial, Ponto posicaoFinal, double velocidade, long tempoInicio) {

		super(posicaoInicial, posicaoFinal, velocidade, tempoInicio);
	
	}
	
	public Ponto calcularPosicao(long tempo) {
		
		if (parado) {
			actualizaComMovimentoRelativo(ultimaPosicao,tempo);
			// Returns the stored position object itself, not a copy.
			return ultimaPosicao;
		}
		
		// Using >= means the event also fires when the requested time is exactly the end time. The
		// event is fired only once, because parado short-circuits later calls.
		if (tempo>=tempoFimMovimento) {
			
			Ponto p=super.calcularPosicao(tempoFimMovimento);
			
			fireMovimentoAcabou(new MovimentoEvent(this,tempoFimMovimento,p));
			
			parado=true;
			
			return p;
		}
		else return super.calcularPosicao(tempo);
		
	}
	
	public void parar() {
		
		parado=true;
	}
	
	public void parar(Ponto posicao) {

		this.ultimaPosicao=new Ponto(posicao);
		parar();
	}
}
