/*
 * Checks collision reporting on a SpritedTileMap in two cases. In the first, a sprite moving
 * across the map calls its scenario listener at each update where it overlaps a full cell. In the
 * second, two sprites that meet call each owner's sprite-collision listener with the side of
 * contact. Listeners are registered as an owner object plus a method name, and each callback
 * appends to a string that the assertions compare. The second test also runs
 * DeteccaoColisaoSimples directly on SpriteListHelper wrappers, and it reports the same contact as
 * from inside.
 */
package garvoria;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.util.LinkedList;

import org.junit.Test;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoHorizontalUnidireccional;
import garvoria.jogo.movimentos.MovimentoInstantaneo;

public class ColisoesTest {

    /**
     * Target of the scenario listener: each call appends the time it received and a semicolon, so
     * one string captures both the order and the number of calls.
     */
    public static class Bola {
        public String colisoes = "";

        public void bateuNoCenario(long tempo) {
            colisoes += tempo + ";";
        }
    }

    public static class Dono {
        public String lados = "";
    }

    /**
     * Carro and Parede each take the other's type as the first parameter; each records the
     * tipoColisao of resultadoObjecto1 from the result it is given.
     */
    public static class Carro extends Dono {
        public void colidiu(Parede p, ResultadoColisao res) {
            lados += res.resultadoObjecto1.tipoColisao + ";";
        }
    }

    public static class Parede extends Dono {
        public void colidiu(Carro c, ResultadoColisao res) {
            lados += res.resultadoObjecto1.tipoColisao + ";";
        }
    }

    /** Um sprite de 16x16, animado com o tile 1. */
    static Sprite spriteAnimado(Object dono, Movimento movimento) {
        Sprite s = new Sprite("s", dono, movimento);
        s.adicionarAnimacao("a", new AnimacaoSprite(SpriteTest.TILES, new int[0], new int[] {1},
                new int[0], 0, 100, 0));
        s.setAnimacao("a", false, 0);
        return s;
    }

    /** Anda 100 pixels por segundo para a direita. */
    static Movimento andar(Ponto inicio) {
        // With these arguments the sprite advances 10 pixels per 100 ms update, starting from the
        // given point at time 0.
        return new MovimentoHorizontalUnidireccional(inicio, 1000, 100, 0);
    }

    @Test
    public void spriteSabeQuandoSobrepoeUmaCelulaCheiaDoMapa() {
        // só a célula (2, 0), de x 32 a 47, está cheia
        SpritedTileMap mapa = new SpritedTileMap("/maps/Colisao.txt", SpriteTest.TILES, 0, 0,
                640, 480, new Canvas(), false);
        Bola bola = new Bola();
        Sprite s = spriteAnimado(bola, andar(new Ponto(0, 0)));
        s.addScenarioColisionListener(bola, "bateuNoCenario");
        mapa.addSprite(s);
        // The 16-pixel sprite spans x..x+15. At 100 ms it covers 10..25 and misses the full cell
        // at 32..47. At 200, 300 and 400 ms it covers 20..35, 30..45 and 40..55, all of which
        // reach the cell. At 500 ms it starts at 50, past the cell. That gives "200;300;400;".
        for (long t = 0; t <= 700; t += 100) {
            mapa.updateSprites(t);
        }
        // em x 10 e a partir de x 50 o sprite só está sobre células vazias
        assertEquals("200;300;400;", bola.colisoes);
    }

    @Test
    public void spritesQueColidemSabemDeQueLadoFoi() {
        SpritedTileMap mapa = new SpritedTileMap("/maps/Colisao.txt", SpriteTest.TILES, 0, 0,
                640, 480, new Canvas(), false);
        Carro carro = new Carro();
        Parede parede = new Parede();
        Sprite sCarro = spriteAnimado(carro, andar(new Ponto(0, 100)));
        Sprite sParede = spriteAnimado(parede, new MovimentoInstantaneo(new Ponto(50, 100), 0));
        sCarro.addSpriteColisionListener(carro, "colidiu");
        sParede.addSpriteColisionListener(parede, "colidiu");
        mapa.addSprite(sCarro);
        mapa.addSprite(sParede);

        // o carro chega à parede (x 50) entre os 300 e os 400 ms
        for (long t = 0; t <= 300; t += 100) {
            // At 300 ms the car covers 30..45 and the wall starts at 50, so nothing is reported
            // yet. At 400 ms the car covers 40..55 and overlaps the wall, which is on the car's
            // right.
            mapa.updateSprites(t);
        }
        assertEquals("", carro.lados + parede.lados);
        mapa.updateSprites(400);
        assertEquals(ResultadoColisao.COLISAO_POR_DIREITA + ";", carro.lados);
        assertEquals(ResultadoColisao.COLISAO_POR_ESQUERDA + ";", parede.lados);

        // a detecção simples não procura o lado: os dois ficam "por dentro"
        carro.lados = "";
        parede.lados = "";
        // The simple detector takes a plain list of SpriteListHelper wrappers and works with the
        // positions left by the last map update.
        LinkedList lista = new LinkedList();
        lista.add(new SpriteListHelper(sCarro));
        lista.add(new SpriteListHelper(sParede));
        new DeteccaoColisaoSimples().detectarColisoes(lista, 500);
        assertEquals(ResultadoColisao.COLISAO_POR_DENTRO + ";", carro.lados);
        assertEquals(ResultadoColisao.COLISAO_POR_DENTRO + ";", parede.lados);
    }
}
