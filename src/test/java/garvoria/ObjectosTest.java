/*
 * Checks named objects on a SpritedTileMap. A tile set is registered under a name, an object is
 * added under that name, it is placed and moved through the map, and it is taken out from inside
 * its own collision listener. Rendering is checked by sampling a single pixel of the drawn layer.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

import jogo.NivelVazio;

public class ObjectosTest {

    public static class Inimigo {
    }

    /** Uma moeda que o inimigo apanha: ao tocar-lhe, a moeda sai do mapa. */
    public static class NivelObjectos extends NivelVazio {
        Inimigo inimigo = new Inimigo();
        String apanhada = "";

        public void createTileSets(Component c) {
            TileSet tiles = new TileSet("/tiles/Teste.png", c, 16, 16);
            // verde e azul alternados de 100 em 100 ms
            SpritedTileMap.adicionarTileSet("moeda", tiles, new int[0], new int[] {2, 3},
                    new int[0], 0, 100, 0);
            SpritedTileMap.adicionarTileSet("inimigo", tiles, new int[0], new int[] {4},
                    new int[0], 0, 100, 0);
        }

        public void adicionarMoeda(Ponto posicao, long tempo) {
            mapa.addObject(this, "moeda", tempo);
            mapa.colocarEm(this, posicao, tempo);
            mapa.addObjectCollisionListener(this, "tocou");
        }

        public void adicionarInimigoTerrestreMovel(Ponto posicao, double deltaMax,
                double velocidade, long tempo) {
            mapa.addObject(inimigo, "inimigo", tempo);
            mapa.colocarEm(inimigo, posicao, tempo);
            // The enemy moves deltaMax pixels to the right over deltaMax / velocidade seconds,
            // rounded to whole milliseconds.
            mapa.getObjectSprite(inimigo).movimentarPara(
                    new Ponto(posicao.x + deltaMax, posicao.y), tempo,
                    Math.round(deltaMax / velocidade * 1000));
        }

        public void tocou(Inimigo quem, ResultadoColisao res) {
            apanhada += res.tempoColisao + ";";
            // The coin removes itself during collision handling; the test then expects it to be
            // gone from the map and from the drawing.
            mapa.removeObject(this);
        }
    }

    /**
     * Draws the whole layer on a new image and returns the RGB at (100, 0) without alpha. A value
     * of 0 means nothing was drawn there.
     */
    private static int corEm100(SpritedTileMap mapa) {
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        mapa.drawLayer(0, 0, img.getGraphics());
        return img.getRGB(100, 0) & 0xffffff;
    }

    @Test
    public void objectoComNomeRegistadoEDesenhadoAnimadoColideESai() {
        NivelObjectos nivel = new NivelObjectos();
        SpritedTileMap mapa = new NivelLoader("NivelObjectos.txt", new Canvas(), 640, 480,
                nivel, 0).stacked;

        mapa.updateSprites(0);
        assertEquals(0x00ff00, corEm100(mapa));
        mapa.updateSprites(100);
        assertEquals(0x0000ff, corEm100(mapa));

        // o inimigo (16 pixels de largura) parte de x 0 a 100 pixels por segundo e toca na moeda
        // (x 100) entre os 800 e os 900 ms
        for (long t = 200; t <= 1200; t += 100) {
            mapa.updateSprites(t);
        }
        assertEquals("900;", nivel.apanhada);
        assertNull(mapa.getObjectSprite(nivel));
        assertEquals(0, corEm100(mapa));

        // tirado antes da actualização seguinte, o objecto também sai
        int antes = mapa.getNumSprites();
        nivel.adicionarMoeda(new Ponto(100, 0), 1300);
        mapa.removeObject(nivel);
        mapa.updateSprites(1300);
        assertEquals(antes, mapa.getNumSprites());
        assertEquals(0, corEm100(mapa));
    }
}
