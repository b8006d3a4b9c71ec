/*
 * Loads the credits level through NivelProxy and NivelLoader and then drives the loaded map by
 * hand. The first check is that the text sprite settles at (10, 470) after 4300 ms. The loop then
 * steps 100 ms at a time, and iterar must keep returning 0 until the text reads "FIM" and return
 * PASSAR_NIVEL after that.
 */
package garvoria;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;

import org.junit.Test;

import jogo.NivelCreditos;

public class CreditosTest {

    @Test
    public void creditosPassamLinhaALinhaAteAoFimEAcabamONivel() {
        NivelCreditos creditos = new NivelCreditos();
        NivelProxy proxy = new NivelProxy(creditos);
        NivelLoader loader = new NivelLoader("MensagemSair.txt", new Canvas(), 640, 480, proxy, 0);
        proxy.reiniciar(0);
        SpritedTileMap mapa = loader.stacked;

        // entra pela direita em 4000 ms e fica parada 500 ms antes de descer
        mapa.updateSprites(0);
        mapa.updateSprites(4300);
        SpriteTexto texto = (SpriteTexto) ((SpriteListHelper) mapa.getSprites().next()).sprite;
        assertEquals(new Ponto(10, 470), texto.getUltimaPosicao());

        long t = 4300;
        // The 60000 ms bound ends the loop even if the level never finishes, so the test fails on
        // the assertions instead of hanging.
        while (creditos.iterar(t, null) == 0 && t < 60000) {
            t += 100;
            mapa.updateSprites(t);
        }
        assertEquals("FIM", texto.getTexto());
        assertEquals(INivel.PASSAR_NIVEL, creditos.iterar(t, null));
    }
}
