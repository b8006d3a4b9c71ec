package garvoria;

/**
 * Classe que representa uma lista de frames da animação de um sprite.
 */
public class AnimacaoSprite {
	
	// uma animação tem sempre 3 partes:
	// animacao inicial, animação de loop e animação final
	// (alguns destes elementos podem estar vazios)
	
	/**
	 *  animação inicial
	 */
	private final static int ANIMACAO_INICIAL = 0;
	/**
	 *  animação de loop
	 */
	private final static int ANIMACAO_LOOP = 1;
	/**
	 *  animação final
	 */
	private final static int ANIMACAO_FINAL = 2;
	
	/**
	 * instância de um objecto TileSet que contém uma série de elementos 
	 * do tipo Tile que serão a base da animação
	 */
	private TileSet tiles;

	/**
	 *  armazena arrays de inteiros, em que cada array representa uma parte 
	 *  da animação (inicial, loop, final) 
	 */
	private int[][] animacoes = new int[3][]; // 3 animacoes separadas
												
	/**
	 * vector que indica a velocidade da animação para cada uma das 3 partes da animação
	 */
	private long[] velocidades; // velocidade das diferentes animacoes
	
	/**
	 * animação corrente
	 */
	private int animacao;		// animacao actual (0, 1 or 2)
	
	/**
	 * posição corrente relativa à lista de frames da animação
	 */
	private double frame; // posicao relativa no conjunto de animacoes
	private long tempoInicio;
	

	
	/**
	 * animacaoInicial, animacaoLoop e animacaoFinal são conjuntos de inteiros que indicam
	 * os índices dos frames que fazem parte dos diferentes elementos da animação.
	 * Estes índices referem-se aos índices dos elementos Tile contidos no TileSet 
	 * em questão.
	 * Ou seja, estas sequências especificam a ordem pela qual os diferentes frames 
	 * de animação serão exibidos.
	 * velAnimIni, velAnimLoop e velAnimFinal são os tempos em milisegundos que cada
	 * frame (Tile) da animação estará visível.
	 * 
	 */
	public AnimacaoSprite(TileSet tiles, int[] animacaoInicial,
			int[] animacaoLoop, int[] animacaoFinal, long velAnimIni,
			long velAnimLoop, long velAnimFinal) {

		animacoes[ANIMACAO_INICIAL] = animacaoInicial;
		animacoes[ANIMACAO_LOOP] = animacaoLoop;
		animacoes[ANIMACAO_FINAL] = animacaoFinal;
		velocidades = new long[] { velAnimIni, velAnimLoop, velAnimFinal };

		animacao = 0;
		frame = 0;

		this.tiles = tiles;

	}

	/**
	 * inicia/reinicia a animação, colocando a animação corrente no seu início
	 * e assinalando também o tempo em que a animação se iniciou.
	 */
	public void iniciarAnimacao(long tempo) {
		animacao = ANIMACAO_INICIAL;
		frame = 0;
		tempoInicio = tempo;
	}

	/**
	 * pára a animação, passando imediatamente para a animação final
	 */
	public void pararAnimacao() {
		animacao = ANIMACAO_FINAL;
		frame = 0;
	}
	
	/**
	 * Advances the frame position by tempo divided by the current stage's per-frame time; e.g. 50
	 * ms at 100 ms per frame moves half a frame. Negative time is clamped to 0.
	 */
	public void avancarAnimacao(double tempo) {
		if (tempo < 0)
			tempo = 0;

		// Skips at most one stage per call, so a stage with speed 0 right after a skipped one is
		// only passed on the next call.
		if (velocidades[animacao] == 0 && animacao != ANIMACAO_FINAL)
			animacao++; // salta estágio de animação se não houver espera
						// definida neste
		if (velocidades[animacao] > 0) {
			// ou seja, se a velocidade da animação tem um intervalo
			// de frames positivo
			double inc = tempo / velocidades[animacao];
			frame += inc;
			// Rounding means a frame counts as reached halfway through the previous one, so 2.5
			// already selects frame 3.
			int fnum = (int)Math.round(frame);
			// The frame position is not reset when moving from the initial to the loop stage, so
			// the loop starts at the overshoot position and is then wrapped.
			if (fnum >= animacoes[animacao].length) {
				// verificar se a animacao acabou
				if (animacao == ANIMACAO_INICIAL) // terminou inicial,
													// avancar para loop
					animacao = ANIMACAO_LOOP;

				// caso seja a animação de loop
				if (animacoes[animacao].length > 0
						&& animacao == ANIMACAO_LOOP) { // terminou loop, dar wrap
														// around
					// wrap around if necessary
					while (frame > animacoes[animacao].length)
						frame -= animacoes[animacao].length;
					// Keeps the loop position inside 0..length; a position equal to length is left
					// as is and folded by the modulo in obterFrame.
					while (frame < 0)
						frame += animacoes[animacao].length;
				} else if (animacao == ANIMACAO_LOOP) // se acabar loop, passar
														// para final
					animacao = ANIMACAO_FINAL; // note que este parte do código
												// é só executada uma vez,
												// quando se termina animacao de
												// loop
			}
		}
	}

	/**
	 * retorna uma instancia do objecto Tile que contem o frame correspondente à
	 * posicao na animacao
	 */
	public Tile obterFrame() {
		// In the loop stage the rounded position can equal length, so the modulo maps it back to
		// frame 0.
		int fnum = (int) Math.round(frame);
		if (animacao == ANIMACAO_LOOP && animacoes[animacao].length > 0)
			fnum %= animacoes[animacao].length;
		// Past the end of the initial or final stage, and for an empty stage, tile 0 of the set is
		// shown rather than the last frame.
		if (fnum >= animacoes[animacao].length)
			return tiles.getTile(0); // voltar a 1ª imagem se fim da animacao

		return tiles.getTile(animacoes[animacao][fnum]);
	}
	
	/**
	 * avança a animação em `tempo'
	 * e retorna uma instancia do objecto Tile que contem o frame correspondente 
	 * à posicao na animacao
	 */
	public Tile obterFrame(double tempo) {
		// Advancing before reading means the returned tile already reflects the elapsed time.
		avancarAnimacao(tempo);
		return obterFrame();
	}

	/**
	 * 
	 * retorna true se a animção terminou em definitivo
	 * (ou seja, já terminou a animação final)
	 */
	public boolean animacaoTerminou() {
		// Only the final stage ever ends; the loop stage wraps forever until pararAnimacao is
		// called.
		if (animacao == ANIMACAO_FINAL && Math.round(frame) >= animacoes[animacao].length)
			return true;
		return false;
	}

	public TileSet getTiles() {
		return tiles;
	}

}
