package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * Only shows its message when the controller answers PASSAR_NIVEL from passarNivel; any other
 * answer is returned at once.
 */
public class NivelJogoPassarNivel extends NivelJogoMensagem {
    /**
     * Creates a new NivelJogoPassarNivel object.
     */
    public NivelJogoPassarNivel(TestFrame frame, Window wnd, NivelProxy nivel,
        ControladorFluxoJogo controlador, String ficheiro) {
        super(frame, wnd, nivel, controlador, ficheiro);
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        int saida = getControlador().passarNivel();

        if (saida != INivel.PASSAR_NIVEL) {
            return saida;
        }

        super.executar(g, strat, proxy);

        // After the message INICIAR_JOGO is returned whatever the inner loop gave.
        return INivel.INICIAR_JOGO;
    }
}
