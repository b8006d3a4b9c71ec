/*
 * Checks that NivelLoader reads a level file and turns each entry into a call on the INivel it is
 * given, in file order. A dynamic proxy stands in for the level and writes every call it receives
 * as a line of text, so one string assertion fixes both the sequence of calls and their argument
 * values. The tests also check the layer stack the loader builds.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
            // args is null for methods with no parameters, which is why it is checked before use.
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
        // The 7 given to the loader reaches the level as the last argument of adicionarHeroi, its
        // time; in the second test the same position holds 0 on every line.
        NivelLoader loader = new NivelLoader("NivelHeroi1.txt", new Canvas(), 640, 480,
                new NivelProxy(gravador.nivel()), 7);

        assertEquals("createTileSets\nsetMap\nadicionarHeroi 64,416 200 0,500 300 3 7\n",
                gravador.chamadas);
        assertEquals(640, loader.layers.getViewportWidth());
        // The loader's stacked map is the top layer of its stack, so unstacking returns that same
        // object first.
        assertSame(loader.stacked, loader.layers.unstackLayer());
    }

    @Test
    public void cadaTipoDeObjectoChegaAoNivelComOsSeusValores() {
        Gravador gravador = new Gravador();
        NivelLoader loader = new NivelLoader("NivelTodos.txt", new Canvas(), 640, 480,
                gravador.nivel(), 0);

        assertSame(loader.stacked, loader.layers.unstackLayer());
        assertTrue(loader.layers.unstackLayer() instanceof SpritedTileMap);
        // Values arrive with their declared types: parameters declared as double print as 3.0 and
        // int parameters print as 3. The order of the lines follows the order in which the loader
        // reads the file.
        assertEquals("createTileSets\nsetMap\nadicionarHeroi 1,2 3 4,5 6 7 0\n"
                + "adicionarPlataformaFixaSimples 0,10 0\n"
                + "adicionarPlataformaFixaSimples 16,10 0\n"
                + "adicionarPlataformaFixaSimples 32,10 0\n"
                + "adicionarPlataformaFixaSimples 0,10 0\n"
                + "adicionarPlataformaFixaSimples 0,26 0\n"
                + "adicionarEscada 5,6 0\nadicionarEscada 5,22 0\n"
                + "adicionarPlataformaMovelVertical 1,2 3.0 4.0 0\n"
                + "adicionarPlataformaMovelHorizontal 1,2 3.0 4.0 0\n"
                + "adicionarPlataformaRolanteDireita 1,2 3.0 0\n"
                + "adicionarPlataformaRolanteEsquerda 1,2 3.0 0\n"
                + "adicionarPlataformaSoluvel 1,2 3 0\n"
                + "adicionarPlataformaFixaSuspensa 1,2 0\n"
                + "adicionarPlataformaMovelVerticalSuspensa 1,2 3.0 4.0 0\n"
                + "adicionarPlataformaMovelHorizontalSuspensa 1,2 3.0 4.0 0\n"
                + "adicionarMoeda 1,2 0\n"
                + "adicionarInimigoVoador 1,2 3.0 4.0 0\n"
                + "adicionarInimigoTerrestreMovel 1,2 3.0 4.0 0\n"
                + "adicionarInimigoTerrestreFixo 1,2 0\n", gravador.chamadas);
    }
}
