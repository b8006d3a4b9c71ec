/*
 * Base for motions that give a position for a given time. It keeps the start point and time plus
 * the last computed position and time, which subclasses advance in calcularPosicao.
 * setPosicaoRelativa links another motion, after which actualizaComMovimentoRelativo adds that
 * motion's displacement since the previous call. Listeners are kept in a Vector that is replaced
 * on every change, so firing walks a snapshot.
 */
package garvoria.jogo.movimentos;

import java.util.Vector;

import garvoria.Ponto;

public abstract class Movimento {

    private Ponto posicaoInicial;
    private long tempoInicio;
    
    protected long ultimaActualizacao;
    protected Ponto ultimaPosicao;
    
    // Listeners
    private transient Vector movimentoListeners;
    private Ponto ultimoPonto;
    private Movimento mov;

	protected static final RuntimeException ERRO_TEMPO_PASSADO=new RuntimeException("Não se pode voltar atrás no tempo do movimento");

	// Constructores

    public Movimento (Ponto posicaoInicial, long tempoInicio) {
        
        this.posicaoInicial=new Ponto(posicaoInicial);
        this.tempoInicio=tempoInicio;
        
        this.ultimaActualizacao=tempoInicio;        
        this.ultimaPosicao=new Ponto(posicaoInicial);
    }
    
    // métodos abstractos
	    
    public abstract Ponto calcularPosicao(long tempo);    
    
    // Getters
    
    public Ponto getPosicaoInicial() {
        return this.posicaoInicial;
    }
    
    public long getTempoInicio() {
        return this.tempoInicio;
    }
    
    public long getUltimaActualizacao() {
        return this.ultimaActualizacao;
    }
    
    public Ponto getUltimaPosicao() {
        return this.ultimaPosicao;
    }
    
    // Setters
    
        // Actualiza a Posição e o Tempo actual (último Tempo em que Posição foi actualizada)
    public void setPosicaoActual(Ponto posicao, long tempoActualizacao) {
        
	this.ultimaPosicao=new Ponto(posicao);
        this.ultimaActualizacao=tempoActualizacao;
    }

	// Relatividade em relação a outros Movimentos
	/** Translada o Ponto 'p' de acordo com o último movimento realizado pelo movimento definido em setPosicaoRelativa(Movimento, long)
	 */
	protected void actualizaComMovimentoRelativo(Ponto p, long tempo) {
	    
		// Example: if the linked motion was at (10,5) at the last call and is now at (13,5), p
		// moves by (3,0) and ultimoPonto becomes (13,5). For the subclasses shown, this call also
		// advances the linked motion's own last position and time.
		if (mov!=null) {
			
			Ponto actual=mov.calcularPosicao(tempo);

			Ponto aux=new Ponto(actual);
			aux.translate(-ultimoPonto.x,-ultimoPonto.y);
		
			p.translate(aux);
			
			ultimoPonto=actual;
			
		}
		
	}
	
	/** Todos os movimentos "seguintes" (cálculo da posição) serão copiados do movimento 'm'
	 */
	public void setPosicaoRelativa(Movimento m, long tempo) {
	    
		if (m!=null) {
			
			// Records where the other motion is now, so the first update adds only movement that
			// happens after linking. Passing null removes the link.
			this.ultimoPonto=m.calcularPosicao(tempo);
			this.mov=m;
			
		}
		else mov=null;
		
	}
	
	// Listeners

    public synchronized void removeMovimentoListener(MovimentoListener l) {
        if (movimentoListeners != null && movimentoListeners.contains(l)) {
            // Replaces the Vector instead of editing it, so a fire loop that already holds the old
            // one is unaffected.
            Vector v = (Vector) movimentoListeners.clone();
            v.removeElement(l);
            movimentoListeners = v;
        }
    }
    
    public synchronized void addMovimentoListener(MovimentoListener l) {
	// A listener already present is not added twice.
	Vector v = movimentoListeners == null ? new Vector(2) : (Vector) movimentoListeners.clone();

    	if (!v.contains(l)) {
    	    v.addElement(l);
    	    movimentoListeners = v;
    	}
	    
    }

	// FireEvents

    protected void fireMovimentoAcabou(MovimentoEvent e) {
        if (movimentoListeners != null) {
            // Listeners added during this loop are not called until the next event.
            Vector listeners = movimentoListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((MovimentoListener) listeners.elementAt(i)).movimentoAcabou(e);
            }
        }

    }
}
