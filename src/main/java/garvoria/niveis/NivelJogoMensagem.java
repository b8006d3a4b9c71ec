/*
 * Runs a message screen. The constructor builds the inner level through criarNivel, hands it to
 * the proxy and loads the given file's layers and sprites at 640 by 480. executar then loops,
 * iterating the base level over the visible rectangle, updating sprites and drawing until a
 * nonzero code comes back. Subclasses override criarNivel for other content or wrap executar.
 */
package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.LayerStack;
import garvoria.NivelLoader;
import garvoria.NivelProxy;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.TestFrame;

import jogo.NivelTemporizado;

public class NivelJogoMensagem extends NivelJogoControlo {
    private NivelLoader loader = null;

    private LayerStack map;

    private SpritedTileMap sprites;

    private INivel myNivel;

    private NivelProxy proxy;

    /**
     * Creates a new NivelJogoMensagem object.
     */
    public NivelJogoMensagem(TestFrame frame, Window wnd, NivelProxy nivel,
        ControladorFluxoJogo controlador, String ficheiro) {
        super(frame, wnd, nivel, controlador);

        // Taken before the level is built and passed to the loader as its start time.
        long tempo = System.currentTimeMillis();
        proxy = nivel;

        INivel nivelTemp = criarNivel();
        myNivel = nivelTemp;
        // The proxy receives the new level before the loader is built with that proxy.
        nivel.setNivel(nivelTemp);
        loader = new NivelLoader(ficheiro, frame, 640, 480, proxy, tempo);
        map = loader.layers;
        sprites = loader.stacked;
    }

    public void setMyNivel(INivel nivel) {
        myNivel = nivel;
    }

    public INivel getMyNivel() {
        return myNivel;
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        long dt = System.currentTimeMillis();
        int sair = 0;
        // Other screens share the proxy and may have pointed it elsewhere, so it is set back to
        // this screen's level and restarted at the current time.
        proxy.setNivel(myNivel);
        proxy.reiniciar(dt);
        map.setPosition(0, 0);

        while (sair == 0) {
            try {
                long ta = System.currentTimeMillis();
                Rectangulo rect = new Rectangulo(map.getX(), map.getY(),
                        map.getX() + map.getViewportWidth(),
                        map.getY() + map.getViewportHeight());
                // Any nonzero code ends the loop and is returned; the default level is
                // NivelTemporizado built with 5000L.
                sair = nivel.iterar(ta, rect);
                Thread.yield();
                sprites.updateSprites(ta);
                dt = ta;
                map.drawLayer(0, 0, g);

                if (strat != null) {
                    strat.show();
                }
            } catch (Exception e) {
                System.err.println("Ocorreu uma exceção:");
                e.printStackTrace();
            }
        }

        return sair;
    }

    public INivel criarNivel() {
        return new NivelTemporizado(5000L);
    }
}
