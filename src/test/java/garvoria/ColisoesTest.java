package garvoria;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;

import org.junit.Test;

import garvoria.jogo.movimentos.MovimentoHorizontalUnidireccional;

public class ColisoesTest {

    public static class Bola {
        public String colisoes = "";

        public void bateuNoCenario(long tempo) {
            colisoes += tempo + ";";
        }
    }

    /** Um sprite de 16x16, animado com o tile 1, que anda 100 pixels por segundo para a direita. */
    static Sprite spriteAndar(Object dono, Ponto inicio, double velocidade) {
        Sprite s = new Sprite("s", dono,
                new MovimentoHorizontalUnidireccional(inicio, 1000, velocidade, 0));
        s.adicionarAnimacao("a", new AnimacaoSprite(SpriteTest.TILES, new int[0], new int[] {1},
                new int[0], 0, 100, 0));
        s.setAnimacao("a", false, 0);
        return s;
    }

    @Test
    public void spriteSabeQuandoSobrepoeUmaCelulaCheiaDoMapa() {
        // só a célula (2, 0), de x 32 a 47, está cheia
        SpritedTileMap mapa = new SpritedTileMap("/maps/Colisao.txt", SpriteTest.TILES, 0, 0,
                640, 480, new Canvas(), false);
        Bola bola = new Bola();
        Sprite s = spriteAndar(bola, new Ponto(0, 0), 100);
        s.addScenarioColisionListener(bola, "bateuNoCenario");
        mapa.addSprite(s);
        for (long t = 0; t <= 700; t += 100) {
            mapa.updateSprites(t);
        }
        // em x 10 e a partir de x 50 o sprite só está sobre células vazias
        assertEquals("200;300;400;", bola.colisoes);
    }
}
