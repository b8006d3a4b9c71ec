package jogo;

import java.awt.event.KeyEvent;

import garvoria.Rectangulo;
import garvoria.Sprite;
import garvoria.SpritedTileMap;
import garvoria.Teclado;

/**
 * Nivel generico correspondente a menus que apresentam uma imagem e
 * esperam que o utilizador carregue um tecla (ESPACO para jogar)
 */
public class MenuPrincipal extends NivelVazio {
	
	private int jogar=0;
	private SpritedTileMap mapa;
	private Sprite texto;
	
	public MenuPrincipal() {
	}

	@Override
	public int iterar(long actualTime, Rectangulo areaVisivel) {
		// Returns 0 while no choice has been made; the value keeps being returned on every
		// iteration until reiniciar resets it.
		return jogar;
	}
	@Override
	public void keyPressed(Teclado teclas, int keycode, long actualTime) {
		// SPACE sets DESISTIR_JOGO and SHIFT sets INICIAR_JOGO; any other key leaves the pending value
		// unchanged until reiniciar clears it.
		if (keycode==KeyEvent.VK_SPACE) 
			jogar=DESISTIR_JOGO;
		else if (keycode==KeyEvent.VK_SHIFT) 
			jogar=INICIAR_JOGO;
	}	
	@Override
	public void setMap(SpritedTileMap sprites) {
		mapa=sprites;
	}
	@Override
	public void reiniciar(long actualTime) {
		jogar=0;
	}
	
}
