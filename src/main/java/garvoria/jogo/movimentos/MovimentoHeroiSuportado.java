/*
 * Walking on a support with no gravity. The position advances by vectorDeslocamento times the
 * elapsed milliseconds, then a linked motion's displacement is added.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Comportamento:
*
*	anda para direita ou esquerda, ou pára. Nunca salta!
*/

public class MovimentoHeroiSuportado extends MovimentoVelocidadeComSentido {    

    private long ultimoTempo;
    
    public MovimentoHeroiSuportado (Ponto posicaoInicial, double velocidadeAndar, long tempoInicio) {
        
        super(posicaoInicial,velocidadeAndar,tempoInicio);
        
    }
    
    
    public Ponto calcularPosicao(long tempo) {
        
        long dt=tempo-ultimaActualizacao;
        
        Ponto p=new Ponto(ultimaPosicao);
        
        Ponto desl = new Ponto(vectorDeslocamento);
        // Example: a vector of (0.1,0) with dt=30 moves 3 px. When dt is 0 the step is zero, but
        // the relative update still applies.
        desl.scalarMultiply(dt);
        
        p.translate(desl);
        
        actualizaComMovimentoRelativo(p,tempo);
            
        ultimaPosicao=new Ponto(p);
        ultimaActualizacao=tempo;
        
        return p;
        
    }
    
    public void setPosicaoActual(Ponto posicaoHeroi, long tempoActualizacao) {
        
        this.ultimaPosicao=new Ponto(posicaoHeroi);
        this.ultimaActualizacao=tempoActualizacao;
    }
    
}
