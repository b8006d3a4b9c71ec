package garvoria;

import java.awt.Window;
import java.net.URL;

import garvoria.niveis.NivelJogo;
import garvoria.niveis.NivelJogoMenuPrincipal;
import garvoria.niveis.NivelJogoPassarNivel;
import garvoria.niveis.NivelJogoPerdeuJogo;
import garvoria.niveis.NivelJogoPerdeuVida;
import garvoria.niveis.NivelJogoSair;
import garvoria.niveis.NivelJogoStandard;
import garvoria.niveis.NivelJogoTerminarJogo;

public class ControladorFluxoJogo {
	
	private Estado estadoActual;
	
	public static int PERDEU_VIDA;
	public static int PERDEU_JOGO = -100;
	public static int VOLTA_MENU = -101;
	public static int	SAIR_JOGO = -102;
	public static int INICIAR_JOGO = -103;
	private int vidas; // numero vidas
	private int nivelActual = 0;
	private String[] niveis;
	private INivel[] niveisCarregados= new INivel[1];

	
	
	/**
	 * Estados de objectos do tipo Estado
	 */
	
	private Estado estadoJogo;
	private Estado estadoMenu;
	private Estado estadoSair;
	private Estado estadoPerdeuVida;
	private Estado estadoPerdeuJogo;
	private Estado estadoPassarNivel;
	private Estado estadoTerminarJogo;

	private NivelProxy proxy;
	private TestFrame frame;
	private Window wnd;
	
	public ControladorFluxoJogo(TestFrame frame, Window wnd, NivelProxy proxy) {

		// conta os niveis existentes nos recursos
		int i=1;
		URL niv;
		do {
			// Counts consecutive resources NivelHeroi1.txt, NivelHeroi2.txt, ... and stops at the
			// first missing number; the loop ends with i two past the last level found.
			niv = getClass().getResource("/maps/NivelHeroi"+i+".txt");
			i++;
		}while(niv!=null);
		// With levels 1 to 3 present the loop stops at i = 5, giving 3 names. With none, the array
		// is empty and reiniciar fails on niveis[0].
		niveis = new String[i-2];
		for(int i2=1;i2<i-1;i2++)
			niveis[i2-1] ="NivelHeroi"+i2+".txt";
		
		/**
		 * instanciacao dos varios niveis
		 */
		
		this.frame = frame;
		this.wnd = wnd;
		// PERDEU_VIDA is static and only gets its value 1 here, so it is 0 before the first
		// controller is built.
		PERDEU_VIDA = 1;
		this.proxy = proxy;
		NivelJogo menuPrinc = new NivelJogoMenuPrincipal(frame,wnd,proxy,this);
		NivelJogo sairNivel = new NivelJogoSair(frame,wnd,proxy,this,"MensagemSair.txt");
		NivelJogo perdeuVida = new NivelJogoPerdeuVida(frame,wnd,proxy,this,"MensagemPerdeuVida.txt");
		NivelJogo perdeuJogo = new NivelJogoPerdeuJogo(frame,wnd,proxy,this,"MensagemPerdeuJogo.txt");
		NivelJogo passarNivel = new NivelJogoPassarNivel(frame,wnd,proxy,this,"MensagemPassarNivel.txt");
		NivelJogo terminarJogo = new NivelJogoTerminarJogo(frame,wnd,proxy, this,"MensagemTerminarJogo.txt");

		/**
		 * cria objectos do tipo Estado
		 */
		estadoJogo = new Estado(null);
		estadoMenu = new Estado(menuPrinc);
		estadoSair = new Estado(sairNivel);
		estadoPerdeuVida = new Estado(perdeuVida);
		estadoPerdeuJogo = new Estado (perdeuJogo);
		estadoPassarNivel = new Estado (passarNivel);
		estadoTerminarJogo = new Estado (terminarJogo);
		
		// Exit codes map to the next state by position; PASSAR_NIVEL is the value passarNivel returns
		// when another level follows.
		estadoJogo.setProximos(new Estado[] {estadoPerdeuVida,estadoPerdeuJogo,estadoMenu, estadoPassarNivel},
				new int[] {PERDEU_VIDA,PERDEU_JOGO,SAIR_JOGO, INivel.PASSAR_NIVEL});
		estadoMenu.setProximos(new Estado[] {estadoSair , estadoJogo}, new int[] {SAIR_JOGO, INICIAR_JOGO});
		estadoSair.setProximos (new Estado[] {  },new int[] { });
		estadoPerdeuVida.setProximos(new Estado[] {estadoJogo,estadoPerdeuJogo}, new int[] {INICIAR_JOGO,PERDEU_JOGO});
		estadoPerdeuJogo.setProximos(new Estado[] {estadoMenu}, new int[] {VOLTA_MENU});
		// CONCLUIR_JOGO is returned by passarNivel after the last level.
		estadoPassarNivel.setProximos(new Estado[] {estadoJogo,estadoTerminarJogo}, new int[] {INICIAR_JOGO,INivel.CONCLUIR_JOGO});
		estadoTerminarJogo.setProximos(new Estado[] {estadoMenu}, new int[] {VOLTA_MENU});
		
		// The game always starts at the menu, with the first level already loaded into estadoJogo.
		estadoActual = estadoMenu;
		reiniciar();
		
	}
	
	// passa ao próximo estado
	// e retorna o nível desse estado
	
	public NivelJogo obterProximo(int saida) {
		// estadoActual becomes null when no transition matches, as always happens from estadoSair;
		// getNivelActual then fails.
		estadoActual = estadoActual.getNextEstado(saida);
		if ( estadoActual != null )
			return estadoActual.getNivel();
		return null;
	}
	
	public NivelJogo getNivelActual() {
		return estadoActual.getNivel();
	}
	
	/*
	 * Verifica se está a morrer de vez(GAMEOVER) ou morrer
	 * e continuar vivo
	 */
	public int perderVida(int estado) {// verifica se é para acabar de vez
		// Reads the life count from the current level, not from the vidas field of this class.
		int vidas = getNivelActual().getNivel().getVidas();

		if(vidas<=0)			
			return ControladorFluxoJogo.PERDEU_JOGO;
		else
			return estado;
	}
	
	public void reiniciar() {
    	vidas = 3;
    	nivelActual = 0;
    	// A new level object is created each time, so restarting discards the state of the
    	// previous play.
    	estadoJogo.setNivel(new NivelJogoStandard(frame,wnd,proxy,niveis[nivelActual],System.currentTimeMillis(),this));
		}

	public int passarNivel() {// testar limites com o numero de niveis
		// nivelActual is incremented even after the last level, so it then equals niveis.length.
		nivelActual++;
		if (nivelActual<niveis.length){
			estadoJogo.setNivel(new NivelJogoStandard(frame,wnd,proxy,niveis[nivelActual],System.currentTimeMillis(),this));
			return INivel.PASSAR_NIVEL;
		} else
			return INivel.CONCLUIR_JOGO;
	}

	public int getNumVidas() {
		return vidas;
	}

}
