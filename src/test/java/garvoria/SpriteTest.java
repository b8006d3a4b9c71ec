/*
 * Checks sprite animation and movement timing on their own, without a map. AnimacaoSprite steps
 * through its start, cycle and end frames as time advances, and a Sprite draws its current frame
 * where it was placed. Movement listeners are told exactly once when each movement ends.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import garvoria.jogo.movimentos.MovimentoInstantaneo;

public class SpriteTest {

    /** Quatro tiles de 16x16: vermelho, verde, azul e branco. */
    static final TileSet TILES = new TileSet("/tiles/Teste.png", new Canvas(), 16, 16);

    public static class Ouvinte {
        public String fins = "";

        public void fimMovimento(long tempo) {
            fins += tempo + ";";
        }
    }

    @Test
    public void animacaoPassaPeloInicioPeloCicloEPeloFim() {
        // Start frames {1}, cycle {2, 3} and end frames {4}, with 100 ms for each phase.
        AnimacaoSprite anim = new AnimacaoSprite(TILES, new int[] {1}, new int[] {2, 3},
                new int[] {4}, 100, 100, 100);
        anim.iniciarAnimacao(0);
        assertSame(TILES.getTile(1), anim.obterFrame());
        // o ciclo começa onde o início o deixou e dá a volta
        assertSame(TILES.getTile(3), anim.obterFrame(100));
        assertSame(TILES.getTile(2), anim.obterFrame(100));
        assertSame(TILES.getTile(3), anim.obterFrame(100));
        assertFalse(anim.animacaoTerminou());
        // Stopping switches to the end frames, and the animation only counts as finished after the
        // end phase has run its 100 ms.
        anim.pararAnimacao();
        assertSame(TILES.getTile(4), anim.obterFrame());
        anim.avancarAnimacao(100);
        assertTrue(anim.animacaoTerminou());
    }

    @Test
    public void spriteDesenhaOFrameDaAnimacaoOndeFoiColocado() {
        Sprite s = new Sprite("s", this);
        s.adicionarAnimacao("andar", new AnimacaoSprite(TILES, new int[0], new int[] {2, 3},
                new int[0], 0, 100, 0));
        s.setAnimacao("andar", false, 0);
        s.colocarEm(new Ponto(5, 6), 0);
        s.avancarTempo(100);

        assertEquals(16, s.getWidth());
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        s.draw(0, 0, img.getGraphics());
        // Placed at (5, 6), the 16x16 tile covers pixels 5..20 and 6..21, so (20, 21) is blue and
        // (21, 22) is still black. Blue is tile 3, shown after the first 100 ms of the cycle.
        assertEquals(0x0000ff, img.getRGB(5, 6) & 0xffffff);
        assertEquals(0x0000ff, img.getRGB(20, 21) & 0xffffff);
        assertEquals(0, img.getRGB(21, 22) & 0xffffff);
    }

    @Test
    public void quemOuveOMovimentoSabeQuandoAcabaUmaVezPorMovimento() {
        // The same script runs on a plain Sprite and on a SpriteTiro, and both must give the same
        // results.
        Sprite[] sprites = {new Sprite("s", this),
            new SpriteTiro("tiro", this, new MovimentoInstantaneo(new Ponto(0, 0), 0),
                    new Ponto(0, 0), Color.red)};
        for (int i = 0; i < sprites.length; i++) {
            Sprite s = sprites[i];
            Ouvinte ouvinte = new Ouvinte();
            s.addSpriteMovementListener(ouvinte, "fimMovimento");
            // The placement at 100 counts as a movement that ends at 100. The move from x 10 to
            // 110 starts at 200 and lasts 1000 ms, so it is halfway (x 60) at 700 and ends at
            // 1200. The later update at 1300 adds no second report, which gives "100;1200;".
            s.colocarEm(new Ponto(10, 10), 100);
            s.avancarTempo(100);
            s.avancarTempo(150);
            s.movimentarPara(new Ponto(110, 10), 200, 1000);
            s.avancarTempo(700);
            assertEquals(new Ponto(60, 10), s.getUltimaPosicao());
            s.avancarTempo(1200);
            s.avancarTempo(1300);
            assertEquals(new Ponto(110, 10), s.getUltimaPosicao());
            assertEquals("100;1200;", ouvinte.fins);
        }
    }
}
