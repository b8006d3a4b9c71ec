/*
 * Receives movimentoAcabou when a motion reaches its end.
 */
package garvoria.jogo.movimentos;

import java.util.EventListener;

public interface MovimentoListener extends EventListener {
    
    void movimentoAcabou(MovimentoEvent e);
}
