package garvoria.niveis;

import java.awt.Window;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

import jogo.NivelCreditos;

/**
 * Nível de mensagem que mostra os créditos.
 */
public class NivelJogoSair extends NivelJogoMensagem {
    /**
     * Creates a new NivelJogoSair object.
     */
    public NivelJogoSair(TestFrame frame, Window wnd, NivelProxy nivel,
        ControladorFluxoJogo controlador, String ficheiro) {
        super(frame, wnd, nivel, controlador, ficheiro);
    }

    @Override
    public INivel criarNivel() {
        return new NivelCreditos();
    }
}
