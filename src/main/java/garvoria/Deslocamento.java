package garvoria;

/**
 * classe que representa os dados de um deslocamento (ponto origem, ponto 
 * destino, tempo de deslocamento e tempo inicial) e fornece metodos para
 * verificar em que ponto deve estar um  determinado Sprite ao longo do tempo.
 */
public class Deslocamento {
	/**
	 * ponto de origem do deslocamento
	 */
	private Ponto origem;
	
	/**
	 * ponto de destino do deslocamento
	 */
	private Ponto destino;
	
	/**
	 * distância total a percorrer em x
	 */
	private double dx;
	
	/**
	 * distância total a percorrer em y
	 */
	private double dy;
		
	/**
	 * tempo em que o deslocamento inicia
	 */
	private long tempoInicio;
	
	/**
	 * duração total do deslocamento
	 */
	private long tempoTotal;
	
	/**
	 * tempo em que o deslocamento termina
	 */
	private long tempoFim;

	/**
	 * indica se o deslocamento ainda está activo
	 */
	private boolean emMovimento;
	
	/**
	 * 
	 * criação de uma instância do objecto Deslocamento
	 * 
	 * @param origem Ponto origem do deslocamento
	 * @param destino Ponto destino do deslocamento
	 * @param tempoMov tempo total do deslocamento
	 * @param tempoIni tempo em que o deslocamento inicia
	 */
	public Deslocamento(Ponto origem, Ponto destino, long tempoMov, long tempoIni) {
		// Copies of the points are kept, so later changes to the caller's points do not alter the
		// path.
		this.origem = new Ponto(origem);
		this.destino = new Ponto(destino);
		this.tempoInicio = tempoIni;
		this.tempoTotal = tempoMov;
		this.tempoFim = tempoIni+tempoMov; // predefinir tempo final do movimento
		this.dx = destino.getX()-origem.getX();
		this.dy = destino.getY()-origem.getY();
		
		emMovimento = true; // definir deslocamento como activo
	}
	
	/**
	 * verifica em que ponto deveria estar o Sprite 
	 * a este deslocamento no tempo 'tempoPos' (milisegundos)
	 */
	public Ponto getPosicao(long tempoPos)
	{
		// The end check runs first, so a zero duration returns the destination without dividing by
		// zero.
		if ( tempoPos >= tempoFim )
			return new Ponto(destino);
		if ( tempoPos <= tempoInicio )
			return new Ponto(origem);
		// calcular deslocamento com base na percentagem do tempo
		double perc = ((double)(tempoPos - tempoInicio))/((double)tempoTotal);
		return new Ponto(origem.getX()+dx*perc,origem.getY()+dy*perc);
	}
	
	/**
	 * verifica se o deslocamento terminou neste tempo, 
	 * de forma a emitir o evento se assim for o caso
	 * (terminou movimento = true)
	 */
	public boolean terminouDeslocamento(long tempoPos) {
		// Returns true only once, on the first call at or after the end time, so the end event is
		// emitted a single time.
		if ( emMovimento && tempoPos >= tempoFim )
		{
			emMovimento = false;
			return true;
		}
		return false;
	}
	
	/**
	 * retorna tempo do fim do movimento (em milisegundos)
	 */
	public long tempoFimMovimento() {
		return tempoFim;
	}
}
