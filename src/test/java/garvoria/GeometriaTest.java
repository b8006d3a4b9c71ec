/*
 * Checks the geometry helpers that sprites and collisions build on: Ponto used as a vector,
 * Rectangulo intersection and containment, SpriteShape intersection for each pair of shape kinds,
 * segment crossing fractions, and timed motion with Deslocamento. Each test builds small values
 * whose expected results can be worked out by hand.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometriaTest {

    @Test
    public void pontoComoVector() {
        Ponto v = new Ponto();
        // (4, 7) minus (1, 3) is (3, 4), whose length is 5. Halving it gives (1.5, 2), and adding
        // (1, 1) gives (2.5, 3).
        v.setAsDiff(new Ponto(4, 7), new Ponto(1, 3));
        assertEquals(new Ponto(3, 4), v);
        assertEquals(5.0, v.getVectorSize(), 1e-9);
        v.scalarMultiply(0.5);
        v.translate(new Ponto(1, 1));
        assertEquals(new Ponto(2.5, 3), v);
        assertEquals(5.0, new Ponto(0, 0).distance(new Ponto(3, 4)), 1e-9);
    }

    @Test
    public void rectangulosQueSeTocamIntersectamEVaziosNunca() {
        Rectangulo a = new Rectangulo(0, 0, 10, 10);
        // Edges count as inside: a rectangle starting exactly at x 10 touches and intersects, one
        // at 10.5 does not, a zero-width rectangle never intersects, and the far corner (10, 10)
        // is contained.
        assertTrue(a.intersects(new Rectangulo(10, 0, 5, 5)));
        assertFalse(a.intersects(new Rectangulo(10.5, 0, 5, 5)));
        assertFalse(a.intersects(new Rectangulo(5, 5, 0, 5)));
        assertTrue(a.contains(10, 10));

        Rectangulo inter = new Rectangulo();
        // This rectangle comes from two corners given bottom-right first and spans 6..14 by 4..12.
        // Its overlap with 0..10 is x 6..10 and y 4..10, which is width 4 and height 6.
        Rectangulo.intersect(a, new Rectangulo(new Ponto(14, 12), new Ponto(6, 4)), inter);
        assertEquals(new Ponto(6, 4), inter.getTopLeft());
        assertEquals(4.0, inter.width, 1e-9);
        assertEquals(6.0, inter.height, 1e-9);
    }

    @Test
    public void formasIntersectamSeConformeOTipoDeCadaUma() {
        SpriteShape rect = new RectangularSpriteShape(new Ponto(0, 0), 10, 10);
        SpriteShape linha = new LinearSpriteShape(new Ponto(-5, 5), new Ponto(5, 5));
        SpriteShape longe = new LinearSpriteShape(new Ponto(20, 0), new Ponto(20, 30));
        SpriteShape cruza = new LinearSpriteShape(new Ponto(0, 10), new Ponto(30, 10));

        // The horizontal line at y 5 from x -5 to 5 crosses the square, in either call order. The
        // vertical line at x 20 misses the square but meets the horizontal line at y 10 that runs
        // from x 0 to 30.
        assertTrue(rect.intersects(linha));
        assertTrue(linha.intersects(rect));
        assertFalse(rect.intersects(longe));
        assertTrue(longe.intersects(cruza));
        assertFalse(linha.intersects(longe));

        // uma cópia movida não arrasta o original
        SpriteShape copia = (SpriteShape) linha.clone();
        copia.translate(100, 0);
        assertTrue(rect.intersects(linha));
        assertFalse(rect.intersects(copia));
        // The copy's bounding box moves from a top-left of (-5, 5) to (95, 5), while the original
        // still meets the square.
        assertEquals(new Ponto(95, 5), copia.getBoundingBox().getTopLeft());
    }

    @Test
    public void segmentosDaoAFraccaoDeCadaUmAteAoCruzamento() {
        SegmentoRecta a = new SegmentoRecta(new Ponto(0, 0), new Ponto(10, 10));
        Ponto perc = a.calcularPercInterseccao(new SegmentoRecta(new Ponto(0, 10), 10, -10));
        // For each segment, the result holds the fraction of that segment's length at which the
        // two cross; 0.5 and 0.5 means they cross at both midpoints.
        assertEquals(new Ponto(0.5, 0.5), perc);
        // segmentos que só se cruzariam se fossem prolongados
        perc = new SegmentoRecta(new Ponto(0, 0), 1, 0)
                .calcularPercInterseccao(new SegmentoRecta(new Ponto(3, -1), 0, 0.5));
        // Fractions above 1 show that the crossing lies past the end of both segments, so callers
        // must check the range themselves.
        assertTrue(perc.x > 1 && perc.y > 1);
    }

    @Test
    public void deslocamentoAvancaComOTempoETerminaUmaVez() {
        Deslocamento d = new Deslocamento(new Ponto(0, 0), new Ponto(100, 50), 1000, 2000);
        // The values fit a 1000 ms move that starts at 2000. Before it starts, the position stays
        // at the start point. At 2250 it is a quarter of the way, which is (25, 12.5).
        // terminouDeslocamento is true at 3000 but false again at 3100, so the end is reported
        // only once. Afterwards the position stays at the end point.
        assertEquals(new Ponto(0, 0), d.getPosicao(1500));
        assertEquals(new Ponto(25, 12.5), d.getPosicao(2250));
        assertFalse(d.terminouDeslocamento(2999));
        assertTrue(d.terminouDeslocamento(3000));
        assertFalse(d.terminouDeslocamento(3100));
        assertEquals(new Ponto(100, 50), d.getPosicao(5000));
    }
}
