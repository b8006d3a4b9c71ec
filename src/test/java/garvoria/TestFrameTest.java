/*
 * Checks TestFrame's keyboard handling and startup. The first test calls the frame's key listener
 * with synthetic KeyEvents and checks that the level behind NivelProxy gets one call per real
 * press and one per release, together with the key mask at that moment. The second test starts the
 * game in a separate JVM: once with a level class that exists, which keeps running, and once with
 * one that does not, which exits with an error.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jogo.NivelVazio;

public class TestFrameTest {

    /** Nível que regista cada tecla que lhe chega, com a máscara nesse momento. */
    static class NivelGravador extends NivelVazio {
        String teclas = "";

        public void keyPressed(Teclado teclado, int tecla, long tempo) {
            // Each entry is + or - followed by the game's key code and the mask after the change.
            teclas += "+" + tecla + "/" + teclado.mascara;
        }

        public void keyReleased(Teclado teclado, int tecla, long tempo) {
            teclas += "-" + tecla + "/" + teclado.mascara;
        }
    }

    private static KeyEvent tecla(TestFrame frame, int tipo, int codigo) {
        return new KeyEvent(frame, tipo, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void cadaTeclaChegaAoNivelUmaVezAoPremirEUmaAoLargar() {
        TestFrame frame = new TestFrame(new String[] {"jogo.NivelVazio"});
        assertEquals("Jogo de Plataformas", frame.getTitle());
        NivelGravador gravador = new NivelGravador();
        frame.nivel = new NivelProxy(gravador);
        // The frame's first KeyListener is called directly, so no real keyboard or focus is
        // involved.
        KeyListener teclado = frame.getKeyListeners()[0];

        teclado.keyPressed(tecla(frame, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE));
        teclado.keyPressed(tecla(frame, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT));
        // a repetição automática de uma tecla mantida não chega ao nível
        teclado.keyPressed(tecla(frame, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE));
        teclado.keyReleased(tecla(frame, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE));
        // largar uma tecla que não estava premida não chega ao nível
        teclado.keyReleased(tecla(frame, KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE));

        // Space maps to key 16 and left to key 4. The masks go from 16, to 20 (16 | 4) with both
        // keys down, to 4 after space is released. The repeated space press and the Escape release
        // add nothing.
        assertEquals("+16/16+4/20-16/4", gravador.teclas);
        assertTrue(frame.mascara.isTeclaPressionada(Teclado.ESQUERDA));
        assertFalse(frame.mascara.isTeclaPressionada(Teclado.DISPARAR));
        frame.dispose();
    }

    private static Process iniciar(String classe) throws IOException {
        // Starts a new JVM with the current runtime and classpath, running TestFrame with the
        // level class name as its argument; stderr is merged into stdout.
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "garvoria.TestFrame", classe)
                .redirectErrorStream(true).start();
    }

    @Test
    public void jogoArrancaComONivelPedidoEAcabaSeNaoOEncontrar() throws Exception {
        Process jogo = iniciar("jogo.NivelVazio");
        // Returning false from waitFor means the process is still running after two seconds.
        assertFalse(jogo.waitFor(2, TimeUnit.SECONDS));
        // a correr, sem nada escrito
        assertEquals(0, jogo.getInputStream().available());
        jogo.destroy();

        Process erro = iniciar("nao.Existe");
        // An unknown class name makes the process exit with code 1 and print a single error line.
        assertTrue(erro.waitFor(20, TimeUnit.SECONDS));
        assertEquals(1, erro.exitValue());
        assertEquals("ERRO: java.lang.ClassNotFoundException: nao.Existe",
                new String(erro.getInputStream().readAllBytes()).trim());
    }
}
