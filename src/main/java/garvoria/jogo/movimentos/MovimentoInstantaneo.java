package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Este movimento quando pedido 'calcular posic\u00e3o' devolve sempre a mesma posi\u00e7\u00e3o, a última inserida.
 */
 
public class MovimentoInstantaneo extends Movimento {

	public MovimentoInstantaneo(Ponto posicaoInicial, long tempoInicio) {

		super(posicaoInicial, tempoInicio);

        }

	/** Independentemente do tempo que se pede devolve sempre a última posição inserida. 
	 */
    public Ponto calcularPosicao(long tempo) {

   	// The time still moves forward so later movements measure from the latest call.
   	this.ultimaActualizacao=tempo;
	
        return new Ponto(ultimaPosicao);
    }
}
