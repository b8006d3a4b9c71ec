/*
 * Shows the credit lines one after another as a single moving text sprite. adicionarHeroi creates
 * the sprite at (650,470) in mapa, so setMap must have run first, and registers fimMovimento as
 * its movement listener. Each call of fimMovimento runs one step of a four-step cycle kept in
 * movimento: slide to x=10 in 4000 ms, hold for 500 ms, drop 30 px in 250 ms, then load the next
 * line back at x=650. After the last line, saida becomes PASSAR_NIVEL, which the inherited iterar
 * returns.
 */
package jogo;

import java.awt.Color;

import garvoria.Ponto;
import garvoria.Sprite;
import garvoria.SpriteTexto;

public class NivelCreditos extends NivelVazio {
	
	/**
	 * Nine entries, so after "FIM" at index 8 numCredito reaches 9 and the level ends; the empty
	 * entry shows as a blank pause.
	 */
	private String[] creditos = {"Mario 2015: Programacao de Jogos",
			"Trabalho da unidade Curricular Programacao de Jogos - Escola Exemplo - 2014/2015",
			"Ideia original: Nintendo",
			"Motor grafico: Pedro Alves, Rita Sousa, Tiago Costa, Joana Lima, Nuno Rocha, Vasco Pires",
			"Algumas imagens foram retiradas do jogo Super Mario",
			"Imagens dos menus e das mensagens: Vasco Pires",
			"Para uso academico. Nao pode ser comercializado.",
			"",
			"FIM"};
	
	private int numCredito=0;
	private int movimento=0;
	private SpriteTexto texto=null;
		
	public NivelCreditos() {
	}

	@Override
	public void reiniciar(long actualTime) {
		numCredito=0;
		movimento=0;
		saida=0;		
	}
	
	@Override
	public Sprite adicionarHeroi(Ponto posicaoInicial, int velocidade, Ponto vectorGravidade, int velocidadeSalto, int nVidas, long actualTime) {
		numCredito=0;
		movimento=0;
		texto=new SpriteTexto("creditos", this,creditos[numCredito],"Arial",3,16,new Color(200, 255, 200));
		mapa.addSprite(texto);
		texto.colocarEm(new Ponto(650,470), actualTime);
		texto.addSpriteMovementListener(this, "fimMovimento");
		return null;
	}
	
	public void fimMovimento(long actualTime) {
		switch (movimento) {
		case 0:	//passou do lado direito e vai entrar para dentro do ecra			
			texto.movimentarPara(new Ponto(10,470), actualTime, 4000);	
			break;
		case 1:	// fica imovel durante um tempo
			texto.movimentarPara(new Ponto(10,470), actualTime, 500);	
			break;
		case 2:	// desce um bocado
			texto.movimentarPara(new Ponto(10,500), actualTime, 250);	
			break;
		case 3:
			numCredito++;
			// Set to -1 because the increment after the switch turns it into 0, so the next
			// callback starts the slide-in again.
			movimento=-1;
			if (numCredito<creditos.length) {
				texto.setTexto(creditos[numCredito]);
				texto.colocarEm(new Ponto(650,470), actualTime);
			}
			else saida=PASSAR_NIVEL;
			break;
		}		
		movimento++;
	}
}
