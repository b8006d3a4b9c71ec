package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Comportamento:
 *	Anda para cima e para baixo. Pode soltar-se da escada movendo-se para a direita ou esquerda
 *	Este movimento já considera que o heroi está em cima de uma escada
 */
 
public class MovimentoHeroiEscada extends MovimentoHeroiSuportado {
    
    public final static int SENTIDO_CIMA=2;
    public final static int SENTIDO_BAIXO=4;
    
    // Já possui vector deslocamento
    
    private long ultimoTempo;
        
    public MovimentoHeroiEscada(Ponto posicaoInicial, double velocidadeAndar, long tempoInicio) {
       
        super(posicaoInicial, velocidadeAndar, tempoInicio);
        
    }    
    
    
    /* Sentidos:
    *
    *	Sentido -1 => esquerda
    *	Sentido 1 => direita
    *
    *	Sentido 2 => cima
    *	Sentido 4 => baixo
    */
    
    public void setSentidoDeslocamento(int sentido) {
        
        // Accepts -1 to 4; 0 and 3 fall through and stop the movement.
        if (! (sentido>=SENTIDO_ESQUERDA && sentido<=SENTIDO_BAIXO) )
            throw new RuntimeException("Sentido de deslocamento inválido.");
            
        this.sentidoAndar=sentido;
        
        if (sentido==SENTIDO_ESQUERDA || sentido==SENTIDO_DIREITA) {
		// Horizontal and vertical parts are set separately, so a new direction keeps the other
		// axis.
		this.vectorDeslocamento.x=velocidade*sentidoAndar;
	} 
	else if (sentido==SENTIDO_CIMA || sentido==SENTIDO_BAIXO) {
        	// Maps 2 to -1, upward, and 4 to +1, downward.
        	this.vectorDeslocamento.y=velocidade*(sentidoAndar-3);
	} 
	// nos restantes sentidos => pára
	else {
		this.vectorDeslocamento=new Ponto();
	}
        
    }
}
