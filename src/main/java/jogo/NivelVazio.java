/*
 * Base level whose construction methods (tile sets, hero, platforms, coins, enemies) all do
 * nothing, so subclasses override only the parts they use. The fields are the state those
 * subclasses share: setMap stores mapa for adding sprites, keyPressed writes saida, iterar returns
 * saida on every frame until reiniciar puts it back to 0, and pontos counts iterar calls and is
 * reported as the score.
 */
package jogo;

import java.awt.Component;
import java.awt.event.KeyEvent;

import garvoria.INivel;
import garvoria.ISprite;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.Teclado;

/**
 * Nivel base sem conteudo: os metodos de construcao do nivel nao adicionam nada.
 */
public class NivelVazio implements INivel {
	
	/**
	 * 0 means keep running; a non-zero value (DESISTIR_JOGO, PERDEU_VIDA or PASSAR_NIVEL) stays
	 * set, so it is returned on every frame until reiniciar clears it.
	 */
	protected int saida=0;
	protected SpritedTileMap mapa;
	/**
	 * Counts frames, not points scored: after 100 iterar calls getPontuacao returns 100. A
	 * subclass that overrides iterar without calling this version stops the count.
	 */
	protected long pontos=0;
	/**
	 * Never assigned here, so getVidas returns 0 unless a subclass changes it.
	 */
	protected int vidas=0;

	@Override
	public void createTileSets(Component elementoAPintar) {
	}

	public void setScenarioColisionValue(int val) {	
	}

	@Override
	public int iterar(long tempoActual, Rectangulo areaVisivel) {
		pontos++;
		return saida;
	}

	@Override
	public void keyPressed(Teclado teclas, int keycode, long actualTime) {
		// The three tests are independent, and each press overwrites any earlier value; any other
		// key leaves saida as it was.
		if (keycode==KeyEvent.VK_SPACE) saida=DESISTIR_JOGO;
		if (keycode==KeyEvent.VK_SHIFT) saida=PERDEU_VIDA;
		if (keycode==KeyEvent.VK_BACK_SPACE) saida=PASSAR_NIVEL;
	}
	 
	@Override
	public void keyReleased(Teclado teclas, int keycode, long actualTime) {
	}

	@Override
	public void setMap(SpritedTileMap sprites) {
		mapa=sprites;
	}

	@Override
	public void reiniciar(long actualTime) {
		saida=0;
	}

	@Override
	public long getPontuacao() {
		return pontos;
	}

	@Override
	public int getVidas() {
		return vidas;
	}

	public void fimDoScroll(long actualTime) {
	}

	@Override
	public ISprite adicionarHeroi(Ponto posicaoInicial, int velocidade, Ponto vectorGravidade,int velocidadeSalto, int nVidas, long actualTime) {
		return null;
	}
	
	@Override
	public void adicionarPlataformaFixaSimples(Ponto posicaoInicial, long actualTime) {		
	}
	
	@Override
	public void adicionarEscada(Ponto posicaoInicial, long actualTime) {	
	}

	@Override
	public void adicionarPlataformaFixaSuspensa(Ponto posicaoInicial, long actualTime) {		
	}
	
	@Override
	public void adicionarPlataformaMovelVertical(Ponto posicaoInicial, double maximoY, double velocidade, long timeStamp) {		
	}

	@Override
	public void adicionarPlataformaMovelHorizontal(Ponto posicaoInicial, double maximoX, double velocidade, long timeStamp) {		
	}
	
	@Override
	public void adicionarPlataformaSoluvel(Ponto posicaoInicial, int iteracoesEmContacto, long actualTime) {	
	}	
	
	@Override
	public void adicionarPlataformaMovelVerticalSuspensa(Ponto posicaoInicial, double maximoY, double velocidade, long timeStamp) {			
	}

	@Override
	public void adicionarPlataformaMovelHorizontalSuspensa(Ponto posicaoInicial, double maximoX, double velocidade, long timeStamp) {			
	}

	@Override
	public void adicionarPlataformaRolanteEsquerda(Ponto posicaoInicial, double velocidade, long timeStamp) {	
	}

	@Override
	public void adicionarPlataformaRolanteDireita(Ponto posicaoInicial, double velocidade, long timeStamp) {	
	}	
	
	@Override
	public void adicionarMoeda(Ponto posicaoInicial, long actualTime) {		
	}	
	
	@Override
	public void adicionarInimigoVoador(Ponto posicaoInicial, double maximoY, double velocidade, long timeStamp) {	
	}	
	
	@Override
	public void adicionarInimigoTerrestreMovel(Ponto posicaoInicial, double maximoX, double velocidade, long timeStamp) {	
	}	
	
	@Override
	public void adicionarInimigoTerrestreFixo(Ponto posicaoInicial, long actualTime) {	
	}
}
