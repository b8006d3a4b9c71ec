/*
 * Runs the main menu screen. The constructor makes a MenuPrincipal level, hands it to the proxy
 * and loads MenuPrincipal.txt into layers and sprites at 640 by 480. executar resets the proxy to
 * that menu, then loops: it iterates the level over the viewport rectangle, updates sprites,
 * positions and draws the map, and stops when iterar returns a nonzero code, which it returns.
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

import jogo.MenuPrincipal;

public class NivelJogoMenuPrincipal extends NivelJogoControlo {
    private NivelLoader loader = null;

    private LayerStack map;

    private SpritedTileMap sprites;

    private INivel myNivel;

    /**
     * Creates a new NivelJogoMenuPrincipal object.
     */
    public NivelJogoMenuPrincipal(TestFrame frame, Window wnd, NivelProxy proxy,
        ControladorFluxoJogo controlador) {
        super(frame, wnd, proxy, controlador);

        long tempo = System.currentTimeMillis();

        MenuPrincipal menu = new MenuPrincipal();
        myNivel = menu;
        proxy.setNivel(menu);
        // The loader gets the proxy after it already holds the menu level.
        loader = new NivelLoader("MenuPrincipal.txt", frame, 640, 480, proxy, tempo);
        map = loader.layers;
        sprites = loader.stacked;
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        int incy = 0;
        long dt = System.currentTimeMillis();
        int sair = 0;
        double x = 0;
        double y = 0;
        proxy.setNivel(myNivel);
        proxy.reiniciar(dt);

        while (sair == 0) {
            try {
                long ta = System.currentTimeMillis();
                Rectangulo rect = new Rectangulo(map.getX(), map.getY(),
                        map.getX() + map.getViewportWidth(),
                        map.getY() + map.getViewportHeight());
                sair = nivel.iterar(ta, rect);
                Thread.yield();
                // The step is incy pixels per second times elapsed milliseconds over 1000. incy
                // stays 0, so y and the map position remain 0,0; with incy 30 and 50 ms elapsed,
                // the step would be 1.5.
                y += ((double) incy * (ta - dt) / 1000);
                sprites.updateSprites(ta);
                map.setPosition((int) Math.round(x), (int) Math.round(y));
                // dt keeps this frame's time so the next step covers only the milliseconds since
                // it.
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
}
