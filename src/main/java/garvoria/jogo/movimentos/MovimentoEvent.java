/*
 * Event carrying the time and position at which a motion ended.
 * MovimentoSegmentoRectaUnidireccional fires it when it reaches its end. The position is stored as
 * passed in.
 */
package garvoria.jogo.movimentos;

import java.util.EventObject;

import garvoria.Ponto;

public class MovimentoEvent extends EventObject {

    private long tempoFimMovimento;
    private Ponto posicaoFimMovimento;
    
    public MovimentoEvent(Object source, long tempo, Ponto posicao) {
        super(source);
        
        this.tempoFimMovimento=tempo;
        this.posicaoFimMovimento=posicao;        
        
    }
    
    public Ponto getPosicaoFimMovimento() {
        return this.posicaoFimMovimento;
    }
    
    public long getTempoFimMovimento() {
        return this.tempoFimMovimento;
    }
}
