/*
 * Ball motion. Each calcularPosicao adds gravity, scaled by velocidadeAceleracao and the elapsed
 * milliseconds, to acelaracaoGravidade. It then moves from the last position by (velocidade plus
 * accumulated x, accumulated y) times dt/1000. inverteHorizontal flips the horizontal speed,
 * inverteVertical sets the vertical velocity from the current y, and inverteVertical2 zeroes it.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoBola extends MovimentoVelocidadeComSentido {
    
    private Ponto acelaracaoGravidade;
    
    public static final int BOLA_GRANDE=0;
    public static final int BOLA_MEDIA=1;
    public static final int BOLA_PEQUENA=2;
    
    private ConfBola cb;
    
    public MovimentoBola(Ponto posicaoInicial, int tipo, boolean direccao, long tempoInicio) {
        
        // Zero is passed as the speed because the horizontal speed lives in cb.
        super(posicaoInicial, 0, tempoInicio);
        
	cb=new ConfBola(tipo,direccao);
        acelaracaoGravidade=new Ponto(0,0.0);
            
    }
    
    public Ponto calcularPosicao(long tempo) {
        
        long dt=tempo-ultimaActualizacao;

	// When no time has passed, the accumulated gravity is left untouched.
	if (dt==0) return new Ponto(ultimaPosicao);

	// Example for BOLA_GRANDE with dt=20: the vertical component grows by 0.1*20*0.8 = 1.6.
	acelaracaoGravidade.translate(cb.vectorGravidade.x*dt*cb.velocidadeAceleracao,cb.vectorGravidade.y*dt*cb.velocidadeAceleracao);
        
        Ponto p=new Ponto(ultimaPosicao);
	p.translate((cb.velocidade+acelaracaoGravidade.x)*dt*0.001,
                (acelaracaoGravidade.y)*dt*0.001);

        
        ultimaPosicao=new Ponto(p);
        ultimaActualizacao=tempo;
        
        return p;
    }    
    
    public void setPosicaoActual(Ponto posicaoBola, long tempoActualizacao) {
        
        this.ultimaPosicao=new Ponto(posicaoBola);
        this.ultimaActualizacao=tempoActualizacao;
    }

    public void inverteVertical() {
        
        // Example: y=175 gives 175*-200/350 = -100, so the size of the new vertical speed grows
        // with the current y.
        acelaracaoGravidade.y= ultimaPosicao.y * cb.acelaracaoGravidadeCima / cb.acelaracaoGravidadeCimaMAX;

    }
    
    public void inverteVertical2() {
        
        acelaracaoGravidade.y=0;

    }

    public void inverteHorizontal() {
        cb.velocidade*=-1;
    }
}
