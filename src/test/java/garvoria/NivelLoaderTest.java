package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Canvas;
import java.awt.Component;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class NivelLoaderTest {

    /** Um INivel que regista, por ordem, as chamadas que recebe (os pontos como x,y). */
    static class Gravador implements InvocationHandler {
        String chamadas = "";

        public Object invoke(Object proxy, Method m, Object[] args) {
            chamadas += m.getName();
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof Ponto) {
                    Ponto p = (Ponto) args[i];
                    chamadas += " " + (int) p.x + "," + (int) p.y;
                } else if (!(args[i] instanceof Component || args[i] instanceof SpritedTileMap)) {
                    chamadas += " " + args[i];
                }
            }
            chamadas += "\n";
            return null;
        }

        INivel nivel() {
            return (INivel) Proxy.newProxyInstance(INivel.class.getClassLoader(),
                    new Class[] {INivel.class}, this);
        }
    }

    @Test
    public void nivelDoJogoChegaAoNivelComCamadasEHeroi() {
        Gravador gravador = new Gravador();
        NivelLoader loader = new NivelLoader("NivelHeroi1.txt", new Canvas(), 640, 480,
                new NivelProxy(gravador.nivel()), 7);

        assertEquals("createTileSets\nsetMap\nadicionarHeroi 64,416 200 0,500 300 3 7\n",
                gravador.chamadas);
        assertEquals(640, loader.layers.getViewportWidth());
        assertSame(loader.stacked, loader.layers.unstackLayer());
    }
}
