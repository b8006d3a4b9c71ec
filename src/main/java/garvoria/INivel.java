/*
 * Contract for a game level. It builds its tile sets for a component, advances through iterar,
 * reacts to key presses and releases, restarts, and reports score and lives. It also offers
 * methods that place the hero, platforms, a ladder, coins and enemies at given positions.
 */
package garvoria;

import java.awt.Component;

public interface INivel {
	
	/**
	 * The two life codes are 0 and 1, while the codes below are negative and distinct from them.
	 */
	public static final int NAO_PERDEU = 0;
	public static final int PERDEU_VIDA = 1;
	
	public static final int VOLTA_MENU=-101;
	public static final int DESISTIR_JOGO = -102;
	public static final int INICIAR_JOGO=-103;
	public static final int PASSAR_NIVEL = -104;
	public static final int CONCLUIR_JOGO=-105;
	public void createTileSets(Component component);

	/**
	 * Takes the current time and the screen rectangle and returns an int result.
	 */
	public int iterar(long tempoActual, Rectangulo screenRect);

	public void keyPressed(Teclado teclado, int whichKey, long time);
	
	public void keyReleased (Teclado teclado, int whichKey, long time); 
	
	public void setMap(SpritedTileMap map);
	
	public void reiniciar(long tempoActual);
	
	public long getPontuacao ();
	public int getVidas();
	/**
	 * Unlike the other adicionar methods, which return nothing, adding the hero returns an
	 * ISprite; it also takes speed, gravity, jump speed and lives.
	 */
	public ISprite adicionarHeroi (Ponto posicao, int velocidade, Ponto vectorGravidade, int velocidadeSalto, int nVidas, long tempoActual);
	public void adicionarPlataformaFixaSimples (Ponto posicao, long tempoActual);
	public void adicionarEscada(Ponto posicao, long tempoActual);
	public void adicionarPlataformaMovelVertical (Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarPlataformaMovelHorizontal (Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarPlataformaRolanteDireita(Ponto posicao, double velocidade, long tempoActual);
	public void adicionarPlataformaRolanteEsquerda(Ponto posicao, double velocidade, long tempoActual);
	public void adicionarPlataformaSoluvel(Ponto posicao, int duracao, long tempoActual);
	public void adicionarPlataformaFixaSuspensa (Ponto posicao, long tempoActual);
	public void adicionarPlataformaMovelVerticalSuspensa (Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarPlataformaMovelHorizontalSuspensa (Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarMoeda (Ponto posicao, long tempoActual);
	public void adicionarInimigoVoador(Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarInimigoTerrestreMovel(Ponto posicao, double deltaMax, double velocidade, long tempoActual);
	public void adicionarInimigoTerrestreFixo(Ponto posicao, long tempoActual);

}
