package jogo;

import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Sprite;

/**
 * Nivel generico que ficara ativo um determinado tempo e depois devolvera
 * valor de indicacao de final de nivel
 */
public class NivelTemporizado extends NivelVazio {
	
	private long tempoMax,tempoInicial;
	
	public NivelTemporizado(long tempoMax) {
		this.tempoMax=tempoMax;
	}

	@Override
	public void reiniciar(long actualTime) {
		tempoInicial=actualTime;
		saida=0;
	}
	
	/**
	 * Restarts the timer so the countdown is measured from when the level is placed, not from
	 * construction.
	 */
	@Override
	public Sprite adicionarHeroi(Ponto posicaoInicial, int velocidade, Ponto vectorGravidade, int velocidadeSalto, int nVidas, long actualTime) {
		tempoInicial=actualTime;
		saida=0;
		return null;
	}

	@Override
	public int iterar(long tempoActual, Rectangulo areaVisivel) {
		// Strictly greater: with tempoMax=3000 the level ends only once more than 3000 ms have
		// passed since tempoInicial.
		if (tempoActual-tempoInicial>tempoMax)
			saida=1;
		
		return saida;
	}
}
