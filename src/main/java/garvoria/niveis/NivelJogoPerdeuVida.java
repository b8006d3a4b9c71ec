package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * perderVida returns INICIAR_JOGO when the message should be shown; any other code is passed
 * through with nothing shown.
 */
public class NivelJogoPerdeuVida extends NivelJogoMensagem {
    /**
     * Creates a new NivelJogoPerdeuVida object.
     */
    public NivelJogoPerdeuVida(TestFrame frame, Window wnd, NivelProxy nivel,
        ControladorFluxoJogo controlador, String ficheiro) {
        super(frame, wnd, nivel, controlador, ficheiro);
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        int saida = getControlador().perderVida(INivel.INICIAR_JOGO);

        if (saida != INivel.INICIAR_JOGO) {
            return saida;
        }

        super.executar(g, strat, proxy);

        // Returns INICIAR_JOGO after the message, whatever the inner loop gave.
        return INivel.INICIAR_JOGO;
    }
}
