/*
 * Runs the game on its own thread. A ControladorFluxoJogo supplies the first level, and the thread
 * waits in 100 ms steps until the frame yields a Graphics. It then runs each level's executar and
 * passes the int result to obterProximo to get the next level. When obterProximo returns null, the
 * JVM exits with status 0.
 */
package garvoria;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.niveis.NivelJogo;

/**
 * THREAD de actualização do TileMap
 */
class TestTimer extends Thread
{
	private TestFrame frame;
    private Window wnd;
    private NivelProxy proxy;

	public TestTimer(TestFrame frame, Window wnd, NivelProxy proxy)
	{
		this.frame = frame;
        this.wnd = wnd;
        this.proxy = proxy;
	}
	public void run()
	{
        ControladorFluxoJogo fluxo = new ControladorFluxoJogo(frame,wnd,proxy);
        NivelJogo actual = fluxo.getNivelActual();
        Graphics g = frame.getGraphics();
        BufferStrategy strat = null;
        if (wnd != null) wnd.getBufferStrategy();
        while (g == null)
        {
            try 
            {
            	Thread.sleep(100);
            } catch (Exception exx)
            {
            }
            if (strat != null)
            {
                g = strat.getDrawGraphics();
            }
            else
	            g = frame.getGraphics();
        }
        do
        {
            // The result code of this level alone decides which level obterProximo returns next.
            int res = actual.executar(g, strat, proxy);
            actual = fluxo.obterProximo(res);
        }
        while (actual != null);
	    System.exit(0);
	}
}
