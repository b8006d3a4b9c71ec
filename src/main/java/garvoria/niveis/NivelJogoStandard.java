/*
 * Runs a playable level. The constructor takes the level from the frame, gives it to the proxy and
 * loads the named file into layers, sprites, events, hero and ship speed, starting the view at the
 * map's bottom edge. executar stacks a text layer for coins and lives, restarts the proxy, then
 * each frame advances past due events, iterates the level, refreshes texts and sprites, moves the
 * camera onto the hero and draws, until iterar returns nonzero. The text layer is then unstacked
 * and the code returned.
 */
package garvoria.niveis;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.EventoHelper;
import garvoria.INivel;
import garvoria.LayerStack;
import garvoria.NivelLoader;
import garvoria.NivelProxy;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.SpriteTexto;
import garvoria.SpritedGraphicLayer;
import garvoria.SpritedTileMap;
import garvoria.TestFrame;

public class NivelJogoStandard extends NivelJogoControlo {
    private double x = 0;

    private double y = 0;

    private LayerStack map;

    private int velocidade;

    private SpritedTileMap sprites;

    private NivelLoader loader;

    private INivel myNivel;

    /**
     * Creates a new NivelJogoStandard object.
     */
    public NivelJogoStandard(TestFrame frame, Window wnd, NivelProxy proxy,
        String nomeNivel, long tempo, ControladorFluxoJogo controlador) {
        super(frame, wnd, proxy, controlador);

        myNivel = frame.obterNivel();
        proxy.setNivel(myNivel);
        loader = null;

        try {
            loader = new NivelLoader(nomeNivel, frame, 640, 480, proxy, tempo);
        } catch (Exception e) {
            // A load failure is rethrown unchecked with the file name and cause, so construction
            // fails instead of leaving loader null.
            throw new RuntimeException(
                "Ocorreu uma exceção ao ler o ficheiro: " + nomeNivel, e);
        }

        x = 0;
        map = loader.layers;
        velocidade = -(loader.velocidadeNave);
        // Starts at the bottom edge: a 2000-pixel-high map with a 480 viewport gives y = 1520.
        y = map.getHeight() - map.getViewportHeight();
        sprites = loader.stacked;
    }

    @Override
    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        long dt = 0;
        long tempoIniciouSimulacao = System.currentTimeMillis();

        SpritedGraphicLayer layerPontos = new SpritedGraphicLayer(0, 0, 640, 480, frame,
                false);
        map.stackLayer(layerPontos);

        final SpriteTexto pontos = new SpriteTexto("pontuacao", this, "Moedas: ",
                "Arial", Font.PLAIN, 14, new Color(200, 200, 255));
        // dt is still 0, so both texts are placed at time 0 near the bottom of the 480-high layer,
        // lives at x 5 and coins at x 75.
        pontos.colocarEm(new Ponto(75.0, 474.0), dt);

        layerPontos.addSprite(pontos);

        final SpriteTexto vidas = new SpriteTexto("vidas", this,
                "Vidas: " + nivel.getVidas(), "Arial", Font.PLAIN, 14,
                new Color(200, 200, 255));
        vidas.colocarEm(new Ponto(5.0, 474.0), dt);

        layerPontos.addSprite(vidas);

        proxy.setNivel(myNivel);

        x = 0;
        y = map.getHeight() - map.getViewportHeight();

        // The same instant is the base for tempoDecorrido, so event times count from this restart.
        proxy.reiniciar(tempoIniciouSimulacao);

        map.setPosition((int) Math.round(x), (int) Math.round(y));

        int incy = 0;
        long ta = System.currentTimeMillis();
        int posEventos = 0;
        int sair = 0;

        while (sair == 0) {
            try {
                ta = System.currentTimeMillis();
                long tempoDecorrido = ta - tempoIniciouSimulacao;
                // Built before the camera moves this frame, so iterar sees the previous frame's
                // view.
                Rectangulo rect = new Rectangulo(map.getX(), map.getY(),
                        map.getViewportWidth(), map.getViewportHeight());

                EventoHelper ev = null;

                // avança sobre os eventos cujo instante já passou
                do {
                    // The bounds check covers an empty or exhausted list; with an empty list ev
                    // stays null and the loop ends at once.
                    if (posEventos < loader.eventos.size()) {
                        ev = (EventoHelper) loader.eventos.get(posEventos);

                        // For example, events at 0, 1000 and 3000 with 1500 ms elapsed move
                        // posEventos from 0 to 2 in one frame, leaving the 3000 event pending.
                        if (tempoDecorrido >= ev.linha) {
                            posEventos++;
                        }
                    }
                } while (((posEventos < loader.eventos.size()) && (ev != null)) &&
                        (tempoDecorrido >= ev.linha));

                sair = nivel.iterar(ta, rect);
                // With incy 0 the step is zero; when a hero exists, the map position comes from
                // the hero block below.
                y += ((double) incy * (ta - dt) / 1000);
                // The texts are rebuilt every frame from the level's current lives and coins, so
                // they follow changes made during iterar.
                vidas.setTexto("Vidas: " + nivel.getVidas());
                pontos.setTexto("Moedas: " + nivel.getPontuacao());
                layerPontos.updateSprites(ta);
                sprites.updateSprites(ta);

                // centra a vista no herói, limitada aos bordos do mapa
                if (loader.heroi != null) {
                    Ponto p = loader.heroi.getUltimaPosicao();

                    // Shifting by half the viewport centres the view on the hero. A hero at (100,
                    // 900) in a 640 by 480 view gives (-220, 660), and the clamp then turns -220
                    // into 0.
                    p.translate(-map.getViewportWidth() / 2, -map.getViewportHeight() / 2);

                    if (p.x < 0) {
                        p.x = 0;
                    }

                    if (p.y < 0) {
                        p.y = 0;
                    }

                    // The upper clamps keep the view inside the map; with a 2000-pixel width and a
                    // 640 view, x is at most 1360.
                    if (p.x > (map.getWidth() - map.getViewportWidth())) {
                        p.x = (map.getWidth() - map.getViewportWidth());
                    }

                    if (p.y > (map.getHeight() - map.getViewportHeight())) {
                        p.y = (map.getHeight() - map.getViewportHeight());
                    }

                    map.setPosition((int) Math.round(p.x), (int) Math.round(p.y));
                }

                if (((map.getY() == 0) && (sair == 0)) && (incy != 0)) {
                    incy = 0;
                }

                dt = ta;
                map.drawLayer(0, 0, g);

                if (strat != null) {
                    strat.show();
                }
            } catch (Exception e) {
                // A failure in one frame is printed and the loop continues with the next.
                System.err.println("Ocorreu uma exceção:");
                e.printStackTrace();
            }
        }

        // Pairs with the stackLayer call at the start of executar.
        map.unstackLayer();

        // DESISTIR_JOGO restarts the controller before the code is returned.
        if (sair == INivel.DESISTIR_JOGO) {
            getControlador().reiniciar();
        }

        return sair;
    }
}
