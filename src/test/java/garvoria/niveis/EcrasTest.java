/*
 * Runs the game's screens as ControladorFluxoJogo chains them. Each screen is a NivelJogo whose
 * executar draws on an offscreen image until the screen returns an exit code. The controller's
 * obterProximo maps that code to the next screen. Screens that wait for a key are run while a
 * helper thread keeps pressing that key through the shared NivelProxy. The tests check the exit
 * codes, the kind of screen chosen next, and selected pixels of the drawing.
 */
package garvoria.niveis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.ISprite;
import garvoria.NivelProxy;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Sprite;
import garvoria.Teclado;
import garvoria.TestFrame;
import garvoria.jogo.movimentos.MovimentoHorizontalUnidireccional;
import jogo.NivelTemporizado;
import jogo.NivelVazio;

/**
 * Os ecrãs do jogo, ligados pelo ControladorFluxoJogo como o TestTimer os liga.
 */
public class EcrasTest {

    /**
     * Created once for the class and disposed after all tests, since the controller needs a frame.
     */
    private static TestFrame frame;

    /**
     * The image, proxy and controller are rebuilt before each test, so flow state such as the
     * current level does not carry over between tests.
     */
    private BufferedImage ecra;
    private Graphics g;
    private NivelProxy proxy;
    private ControladorFluxoJogo fluxo;

    @BeforeClass
    public static void criarJanela() {
        frame = new TestFrame(new String[] {"jogo.NivelVazio"});
    }

    @AfterClass
    public static void fecharJanela() {
        frame.dispose();
    }

    @Before
    public void iniciarFluxo() {
        ecra = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        g = ecra.getGraphics();
        // The proxy starts with no level; tests that need one set it with setNivel or let a screen
        // set it.
        proxy = new NivelProxy(null);
        fluxo = new ControladorFluxoJogo(frame, null, proxy);
    }

    /** Corre o ecrã enquanto outra thread vai premindo a tecla, até o ecrã terminar. */
    static int executarComTecla(NivelJogo nivelJogo, Graphics g, final NivelProxy proxy,
            final int tecla) throws InterruptedException {
        // The key is pressed again every 20 ms until the thread is interrupted, so a press still
        // arrives after the screen starts listening, whatever the timing.
        Thread premir = new Thread() {
            public void run() {
                try {
                    while (true) {
                        proxy.keyPressed(new Teclado(), tecla, System.currentTimeMillis());
                        sleep(20);
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        premir.start();
        int saida = nivelJogo.executar(g, null, proxy);
        // Interrupting ends the sleep and the loop. join waits for the thread to finish, so no
        // press from this run reaches the next screen.
        premir.interrupt();
        premir.join();
        return saida;
    }

    /** A mensagem final acaba com uma tecla e o jogo volta ao menu. */
    private void assertVoltaAoMenu(NivelJogo fim) throws InterruptedException {
        assertEquals(INivel.VOLTA_MENU, executarComTecla(fim, g, proxy, Teclado.DIREITA));
        assertTrue(fluxo.obterProximo(INivel.VOLTA_MENU) instanceof NivelJogoMenuPrincipal);
    }

    private static NivelVazio nivelComVidas(final int n) {
        return new NivelVazio() {
            {
                // Instance initializer of the anonymous subclass; it sets the inherited vidas
                // field before the screen reads it.
                vidas = n;
            }
        };
    }

    @Test
    public void menuComecaOJogoComEspacoESaiParaOsCreditosComEsc() throws Exception {
        NivelJogo menu = fluxo.getNivelActual();
        assertTrue(menu instanceof NivelJogoMenuPrincipal);
        // The fire key starts the game and the quit key leaves it; leaving leads to NivelJogoSair.
        assertEquals(INivel.INICIAR_JOGO, executarComTecla(menu, g, proxy, Teclado.DISPARAR));
        assertEquals(INivel.DESISTIR_JOGO, executarComTecla(menu, g, proxy, Teclado.DESISTIR));
        assertTrue(fluxo.obterProximo(INivel.DESISTIR_JOGO) instanceof NivelJogoSair);
    }

    @Test
    public void jogoSemHeroiDesenhaOMapaEOTextoESaiComEsc() throws Exception {
        NivelJogo jogo = fluxo.obterProximo(INivel.INICIAR_JOGO);
        PrintStream err = System.err;
        ByteArrayOutputStream erros = new ByteArrayOutputStream();
        // stderr is captured to check that the game screen writes no errors even though the level
        // has no hero. The finally block restores it even when the assertion fails.
        System.setErr(new PrintStream(erros));
        try {
            assertEquals(INivel.DESISTIR_JOGO, executarComTecla(jogo, g, proxy, Teclado.DESISTIR));
        } finally {
            System.setErr(err);
        }
        assertEquals("", erros.toString());
        // o chão do mapa e o texto "Vidas: 0" no fundo do ecrã
        assertEquals(0x8c6a3c, ecra.getRGB(300, 460) & 0xffffff);
        boolean texto = false;
        for (int x = 5; x < 60; x++) {
            for (int y = 460; y < 475; y++) {
                texto |= (ecra.getRGB(x, y) & 0xffffff) == 0xc8c8ff;
            }
        }
        assertTrue(texto);
        assertTrue(fluxo.obterProximo(INivel.DESISTIR_JOGO) instanceof NivelJogoMenuPrincipal);
    }

    /** Põe um herói a correr 2000 pixels para a direita; acaba quando a vista o viu no fim. */
    public static class NivelComHeroi extends NivelVazio {
        Sprite heroi;
        double vistaX;
        int vezesNoFim;

        public ISprite adicionarHeroi(Ponto posicao, int velocidade, Ponto gravidade, int salto,
                int vidas, long tempo) {
            // The hero moves right 2000 pixels from the position the loader gives, at the loaded
            // speed, starting at the loader's time.
            heroi = new Sprite("heroi", this,
                    new MovimentoHorizontalUnidireccional(posicao, 2000, velocidade, tempo));
            mapa.addSprite(heroi);
            return heroi;
        }

        public int iterar(long tempo, Rectangulo vista) {
            vistaX = vista.x;
            // The view x is recorded on every call. The level only ends on the second call with
            // the hero at x 2000 or more, so at least one frame is drawn with the hero at the end
            // before it exits.
            if (heroi.getUltimaPosicao().x >= 2000 && ++vezesNoFim > 1) {
                return INivel.PASSAR_NIVEL;
            }
            return 0;
        }
    }

    @Test
    public void vistaSegueOHeroiAteAoBordoDoMapa() {
        // A separate frame is given this level class. After executar, the proxy holds an instance
        // of it, which the cast below relies on.
        TestFrame frameHeroi = new TestFrame(new String[] {NivelComHeroi.class.getName()});
        NivelJogo jogo = new NivelJogoStandard(frameHeroi, null, proxy, "NivelLargo.txt",
                System.currentTimeMillis(), fluxo);
        assertEquals(INivel.PASSAR_NIVEL, jogo.executar(g, null, proxy));
        // o mapa largo tem 1280 pixels e a vista 640
        assertEquals(640.0, ((NivelComHeroi) proxy.getNivel()).vistaX, 0);
        frameHeroi.dispose();
    }

    @Test
    public void perderVidaVoltaAoJogoEnquantoHaVidasDepoisAcabaNoMenu() throws Exception {
        NivelJogo jogo = fluxo.obterProximo(INivel.INICIAR_JOGO);
        NivelJogo perdeuVida = fluxo.obterProximo(INivel.PERDEU_VIDA);
        proxy.setNivel(nivelComVidas(2));
        // With 2 lives, the lost-life screen returns INICIAR_JOGO, and the controller hands back
        // the same game screen object to carry on the current level.
        assertEquals(INivel.INICIAR_JOGO, executarComTecla(perdeuVida, g, proxy, Teclado.DIREITA));
        assertSame(jogo, fluxo.obterProximo(INivel.INICIAR_JOGO));

        perdeuVida = fluxo.obterProximo(INivel.PERDEU_VIDA);
        proxy.setNivel(nivelComVidas(0));
        // With 0 lives, the screen returns PERDEU_JOGO without a key press, so it is run directly
        // without the key thread.
        assertEquals(ControladorFluxoJogo.PERDEU_JOGO, perdeuVida.executar(g, null, proxy));
        NivelJogo perdeuJogo = fluxo.obterProximo(ControladorFluxoJogo.PERDEU_JOGO);
        assertTrue(perdeuJogo instanceof NivelJogoPerdeuJogo);
        assertVoltaAoMenu(perdeuJogo);
    }

    @Test
    public void passarNivelMostraMensagemENivelSeguinteEDepoisDoUltimoOFim() throws Exception {
        NivelJogo nivel1 = fluxo.obterProximo(INivel.INICIAR_JOGO);
        NivelJogo passar = fluxo.obterProximo(INivel.PASSAR_NIVEL);
        assertEquals(INivel.INICIAR_JOGO, executarComTecla(passar, g, proxy, Teclado.DIREITA));
        // After the first level is passed, the controller builds a new game screen for the next
        // level.
        assertNotSame(nivel1, fluxo.obterProximo(INivel.INICIAR_JOGO));

        passar = fluxo.obterProximo(INivel.PASSAR_NIVEL);
        // In this flow the second level is the last, so passing it returns CONCLUIR_JOGO directly
        // and leads to NivelJogoTerminarJogo.
        assertEquals(INivel.CONCLUIR_JOGO, passar.executar(g, null, proxy));
        NivelJogo fim = fluxo.obterProximo(INivel.CONCLUIR_JOGO);
        assertTrue(fim instanceof NivelJogoTerminarJogo);
        assertVoltaAoMenu(fim);
    }

    @Test
    public void nivelTemporizadoAcabaSoDepoisDoSeuTempo() {
        NivelTemporizado nivel = new NivelTemporizado(5000);
        nivel.reiniciar(1000);
        // Reset at 1000 with a length of 5000, iterar still returns 0 at exactly 6000 and returns
        // 1 only once the time is past 6000.
        assertEquals(0, nivel.iterar(6000, null));
        assertEquals(1, nivel.iterar(6001, null));
    }
}
