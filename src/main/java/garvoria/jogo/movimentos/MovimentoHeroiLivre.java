/*
 * Free hero motion. Gravity accumulates into a vertical speed, walking adds vectorDeslocamento per
 * millisecond, and a linked motion adds its own displacement. saltar subtracts the jump speed from
 * the vertical speed. pararSalto cancels only the upward part, which allows shorter jumps.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

public class MovimentoHeroiLivre extends MovimentoVelocidadeComSentido {
    
    private Ponto vectorGravidade;
    // this.vectorDeslocamento => Vector velocidade!
    
    // estes vectores terão componentes em pixel/ms
    
    private Ponto acelaracaoGravidade;    
    private double velocidadeSalto;
    
    public MovimentoHeroiLivre(Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, long tempoInicio) {       
        
        super(posicaoInicial, velocidadeAndar, tempoInicio);
        
        // Dividing by 1000 makes the gravity apply per millisecond. For example, y=500 adds 0.5 to
        // the vertical speed for each elapsed ms.
        this.vectorGravidade=new Ponto(vectorGravidade.x/1000,vectorGravidade.y/1000);
        velocidadeSalto=velocidadeSaltar;
        
        acelaracaoGravidade=new Ponto(0,0);
    }
    
    public Ponto calcularPosicao(long tempo) {
        
        long dt=tempo-ultimaActualizacao;

	if (dt==0) return new Ponto(ultimaPosicao);

	acelaracaoGravidade.translate(vectorGravidade.x*dt,vectorGravidade.y*dt);
        
        Ponto p=new Ponto(ultimaPosicao);
        
        // Worked step: with dt=20 and gravity 0.5, the speed grows by 10, and the position then
        // moves by the speed times 20*0.001.
        p.translate((acelaracaoGravidade.x)*dt*0.001,
                    (acelaracaoGravidade.y)*dt*0.001);
        
	// vectorDeslocamento is in pixels per ms, so it is multiplied by dt directly.
	p.translate(vectorDeslocamento.x*dt,vectorDeslocamento.y*dt);
        
        actualizaComMovimentoRelativo(p, tempo);
            
        ultimaPosicao=new Ponto(p);
        ultimaActualizacao=tempo;
        
        return p;
    }

    public void saltar() {
        acelaracaoGravidade.y-=velocidadeSalto;
    }    
    
    public void setPosicaoActual(Ponto posicaoHeroi, long tempoActualizacao) {
        
        this.ultimaPosicao=new Ponto(posicaoHeroi);
        this.ultimaActualizacao=tempoActualizacao;
    }
    
    public void pararSalto() {
        // Only an upward (negative) speed is cleared; a fall keeps its speed.
        if (acelaracaoGravidade.y<0)
            acelaracaoGravidade.y=0;
    }
        
}
