/*
 * Straight-line motion from a start point to an end point, at velocidade units per second. The
 * duration in ms is distance/velocidade*1000, rounded, and the step is the displacement per ms.
 * calcularPosicao advances the last position by the step times the elapsed time, capped at the end
 * time, then adds any linked motion.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public abstract class MovimentoSegmentoRecta extends MovimentoVelocidade {

	private Ponto posicaoFinal;
	protected long tempoMovimento;
	protected long tempoFimMovimento;
	
	public MovimentoSegmentoRecta(Ponto posicaoInicial, Ponto posicaoFinal, double velocidade, long tempoInicio) {

		super(posicaoInicial, velocidade, tempoInicio);
	
		this.posicaoFinal=new Ponto(posicaoFinal);

		double distancia=posicaoInicial.distance(posicaoFinal);
	
		// Example: distance 100 at velocidade 50 gives 2000 ms and a step of 100/2000 = 0.05 per
		// ms.
		tempoMovimento=Math.round(distancia/velocidade*1000);
		
		// The step per millisecond; start and end points that coincide give a zero duration and a
		// zero step.
		if (tempoMovimento>0)
			vectorDeslocamento=new Ponto((posicaoFinal.x-posicaoInicial.x)/tempoMovimento,(posicaoFinal.y-posicaoInicial.y)/tempoMovimento);
		
		tempoFimMovimento=tempoInicio+tempoMovimento;        
	}
	
	public Ponto calcularPosicao(long tempo) {
	
		// Capping the time stops the movement at the end point. A later call then gives zero
		// elapsed time and so no displacement.
		if(tempo>tempoFimMovimento) tempo=tempoFimMovimento;
		
		Ponto desl=new Ponto(vectorDeslocamento);
		desl.scalarMultiply(tempo-getUltimaActualizacao());
		
		ultimaPosicao.translate(desl);
				
		this.actualizaComMovimentoRelativo(ultimaPosicao,tempo);
		
		ultimaActualizacao=tempo;
		
		return new Ponto(ultimaPosicao);
	}	
	
	public long getTempoMovimento () {
		return this.tempoMovimento;
	}
	
	public Ponto getPosicaoFinal() {
		return posicaoFinal;
	}	
}
