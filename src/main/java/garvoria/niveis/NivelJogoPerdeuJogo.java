/*
 * Wraps NivelJogoMensagem's loop for the lost-game case; the file given to the constructor
 * supplies the screen content and criarNivel's default level drives it.
 */
package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * Shows the message, restarts the controller and always returns VOLTA_MENU.
 */
public class NivelJogoPerdeuJogo extends NivelJogoMensagem {
    /**
     * Creates a new NivelJogoPerdeuJogo object.
     */
    public NivelJogoPerdeuJogo(TestFrame frame, Window wnd, NivelProxy nivel,
        ControladorFluxoJogo controlador, String ficheiro) {
        super(frame, wnd, nivel, controlador, ficheiro);
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        super.executar(g, strat, proxy);
        // reiniciar runs only after the message loop has exited, never while the message is on
        // screen, and the loop's own code is discarded.
        getControlador().reiniciar();

        return INivel.VOLTA_MENU;
    }
}
