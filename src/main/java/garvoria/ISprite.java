package garvoria;

import java.awt.Graphics;

import garvoria.jogo.movimentos.Movimento;

/**
 * Interface de sprites.
 *
 */
public interface ISprite {
		void avancarTempo(long tempoActual);
		
		/**
		 * Lanca o sprite numa certa trajectoria
		 */
		void movimentarPara(Ponto destino, long velocidade, long tempoActual);
		/**
		 * Move (imediatamente) o sprite para o ponto dado
		 */
		void colocarEm(Ponto destino, long tempoActual);
		
		void draw(int xoffset, int yoffset, Graphics g);
		
		/**
		 * Indica se deve verificar colisoes com o sprite fornecido
		 */
		boolean podeColidirCom ( ISprite sprite);
		
		/**
		 * Indica as colisoes com o sprite fornecido
		 */
		boolean colideCom (ISprite sprite);
		
		/**
		 * Notifica os listeners que houve uma colisao com este sprite
		 */
		void fireSpriteColided (ISprite sprite, long currentTime, ResultadoColisao res);
		void fireSpriteColidedScenario (long currentTime);
		void fireMovementEnded (long currentTime);
		Ponto getUltimaPosicao();
		Tile getUltimaTile ();
		Object getObjectoUtilizador ();
		Tile getCurrentTile(long tempoActual);
		Movimento getMovimento();
		void setMovimento (Movimento movimento);
		SpriteShape getShape ();
		int getWidth();
		int getHeight();
		public void hide();
		public boolean hasListeners();
}
