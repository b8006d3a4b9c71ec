/*
 * Opens the game window, either windowed or full screen at 640x480, loads the level class named on
 * the command line or typed into a dialog, and wraps it in a NivelProxy. Arrow, Escape, Enter and
 * Space events become Teclado bits held in one Mascara and are passed to the level with a
 * timestamp. After setup a TestTimer thread is started with the frame, the full-screen window and
 * the proxy. Closing the window restores the original display mode, then exits the JVM.
 */
package garvoria;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Esta classe é uma janela wrapper, e inicia uma qualquer classe que
 * implemente INivel
 */
public class TestFrame extends JFrame
{
    /**
     * Static, and set by each constructor call from args[1]. jbInit reads it, so it must be
     * assigned before jbInit runs, as the constructor does.
     */
    public static boolean FULLSCREEN = false;
    public static final boolean MUSIC = false;
    /**
     * Used as the windowed size and also as the resolution requested in full-screen mode.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static final int PASSOU_NIVEL = -1;

    JPanel contentPane;
    DisplayMode oldMode;
    DisplayMode newMode;
    /**
     * Field initializers run before the constructor body, so gd, the first screen device, is ready
     * when jbInit switches modes.
     */
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] gs = ge.getScreenDevices();
    GraphicsDevice gd = gs[0];

    TileSet tiles;
    LayerStack stack;
    SpritedTileMap sprites;

    NivelProxy nivel;

    /**
     * One shared record of which keys are down; both key handlers read and update it on the AWT
     * event thread.
     */
    Mascara mascara = new Mascara();

    BorderLayout borderLayout1 = new BorderLayout();
    String[] args;

    /**
     * Caches the level class name, so a later obterNivel call reuses it instead of reading args or
     * asking again.
     */
    String nomeClasse = null;

    public TestFrame(String[] args)
    {
        // Full screen is chosen only when a second argument equals -FullScreen ignoring case, for
        // example -fullscreen. With one argument or none the frame stays windowed.
        FULLSCREEN = (args.length >= 2) &&
            args[1].equalsIgnoreCase("-FullScreen");
        this.args = args;
        // Enabling window events makes processWindowEvent receive them, and that is where
        // WINDOW_CLOSING ends the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // A setup exception is only printed; main still gets the frame and makes it visible.
        try  
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public static void main(String[] args)
    {
        new TestFrame(args).setVisible(true);
    }
    private void jbInit() throws Exception
    {
        // setUndecorated must run before the frame becomes displayable, and setFullScreenWindow
        // makes it displayable, hence this order.
        if (FULLSCREEN)
        {
            setUndecorated(true);
            // Saved so this_windowClosing can put the screen back.
            oldMode = gd.getDisplayMode();
            // 640x480 at 32 bits per pixel; a refresh rate of 0 is DisplayMode's value for
            // unknown.
            newMode = new DisplayMode(WIDTH,HEIGHT,32,0);
            gd.setFullScreenWindow(this);
            gd.setDisplayMode(newMode);
            // Two buffers. createBufferStrategy requires a displayable window, which
            // setFullScreenWindow ensured above.
            createBufferStrategy(2);
        }
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(borderLayout1);
        if (FULLSCREEN)
        {
            this.setSize(new Dimension(newMode.getWidth(), 
                                   newMode.getHeight()));
        }
        else
            this.setSize(new Dimension(WIDTH,HEIGHT));
        this.setTitle("Jogo de Plataformas");

        this.addWindowListener(new TestFrame_this_windowAdapter(this));

        // obterNivel exits the JVM when loading fails, so nivel always holds a level past this
        // point.
        nivel = new NivelProxy(obterNivel());

        adicionarListenersTeclado();

        // Uma Thread para actualizar o jogo!
        Thread trd = new TestTimer(this, gd.getFullScreenWindow(), nivel);
        // The thread receives gd.getFullScreenWindow(), which is null unless full screen was
        // entered above.
        trd.start();
    }
    /**
     * Loads the level by reflection with Class.forName and newInstance, which needs a public
     * no-argument constructor. A class that cannot be found, instantiated or cast to INivel prints
     * the error and exits with status 1.
     */
    public INivel obterNivel()
    {
        INivel nivel = null;

        if (nomeClasse == null)
        {
            if (args.length >= 1)
                nomeClasse = args[0];
            else
            {
                // Keeps asking until the name is not blank; the text is trimmed, so input of only
                // spaces is asked again. Cancel returns null and exits with status 1.
                do
                {
                        nomeClasse = JOptionPane.showInputDialog(this,
                            "Introduza o nome completo da classe que implementa a interface INivel: ",
                            "Pang",JOptionPane.QUESTION_MESSAGE);
                        if (nomeClasse == null) System.exit(1);
                        nomeClasse = nomeClasse.trim();
                }
                while (nomeClasse.length() == 0);
            }
        }
        Class class_to_load;
  
	    try
	    {
	        class_to_load = Class.forName(nomeClasse);
	        nivel = (INivel) class_to_load.newInstance();
	    } 
	    catch (Exception e)
	    {
            System.err.println("ERRO: "+e);
  		    System.exit(1);
	    }
        return nivel;
    }
    private void adicionarListenersTeclado()
    {
        // Both handlers map a key code to one Teclado bit, for example VK_LEFT to ESQUERDA (4).
        // Any other key is ignored.
        addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                // Timestamp taken when the handler runs and passed to the level together with the
                // key.
                long tempo = System.currentTimeMillis();
                switch (e.getKeyCode())
                {
                    case KeyEvent.VK_UP :
                        // While a key's bit is set, further keyPressed events for it, such as
                        // auto-repeat, reach neither the mask nor the level.
                        if (!mascara.isTeclaPressionada(Teclado.CIMA))
                        {
                            mascara.activa(Teclado.CIMA);
                            // The mask is updated before this call, so the level already sees the
                            // new key in it.
                            nivel.keyPressed(mascara, Teclado.CIMA, tempo);
                        }
                        break;
                    case KeyEvent.VK_DOWN :
                        if (!mascara.isTeclaPressionada(Teclado.BAIXO))
                        {
                            mascara.activa(Teclado.BAIXO);
                            nivel.keyPressed(mascara, Teclado.BAIXO, tempo);
                        }
                        break;
                    case KeyEvent.VK_RIGHT :
                        if (!mascara.isTeclaPressionada(Teclado.DIREITA))
                        {
                            mascara.activa(Teclado.DIREITA);
                            nivel.keyPressed(mascara, Teclado.DIREITA, tempo);
                        }
                        break;
                    case KeyEvent.VK_LEFT :
                        if (!mascara.isTeclaPressionada(Teclado.ESQUERDA))
                        {
                            mascara.activa(Teclado.ESQUERDA);
                            nivel.keyPressed(mascara, Teclado.ESQUERDA, tempo);
                        }
                        break;
                    case KeyEvent.VK_ESCAPE :
                        if (!mascara.isTeclaPressionada(Teclado.DESISTIR))
                        {
                            mascara.activa(Teclado.DESISTIR);
                            nivel.keyPressed(mascara, Teclado.DESISTIR, tempo);
                        }
                        break;
                    case KeyEvent.VK_ENTER :
                        if (!mascara.isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO))
                        {
                            mascara.activa(Teclado.MUDAR_TIPO_TIRO);
                            nivel.keyPressed(mascara, Teclado.MUDAR_TIPO_TIRO, tempo);
                        }
                        break;
                    case KeyEvent.VK_SPACE :
                        if (!mascara.isTeclaPressionada(Teclado.DISPARAR))
                        {
                            mascara.activa(Teclado.DISPARAR);
                            nivel.keyPressed(mascara, Teclado.DISPARAR, tempo);
                        }
                        break;
                }
            }
            public void keyReleased(KeyEvent e)
            {
                long tempo = System.currentTimeMillis();
                switch (e.getKeyCode())
                {
                    case KeyEvent.VK_UP :
                        // A release is reported only for a key whose bit is set, so each accepted
                        // press gets at most one matching release.
                        if (mascara.isTeclaPressionada(Teclado.CIMA))
                        {
                            mascara.desactiva(Teclado.CIMA);
                            // The bit is cleared first, so the level sees the mask without the
                            // released key.
                            nivel.keyReleased(mascara, Teclado.CIMA, tempo);
                        }
                        break;
                    case KeyEvent.VK_DOWN :
                        if (mascara.isTeclaPressionada(Teclado.BAIXO))
                        {
                            mascara.desactiva(Teclado.BAIXO);
                            nivel.keyReleased(mascara, Teclado.BAIXO, tempo);
                        }
                        break;
                    case KeyEvent.VK_RIGHT :
                        if (mascara.isTeclaPressionada(Teclado.DIREITA))
                        {
                            mascara.desactiva(Teclado.DIREITA);
                            nivel.keyReleased(mascara, Teclado.DIREITA, tempo);
                        }
                        break;
                    case KeyEvent.VK_LEFT :
                        if (mascara.isTeclaPressionada(Teclado.ESQUERDA))
                        {
                            mascara.desactiva(Teclado.ESQUERDA);
                            nivel.keyReleased(mascara, Teclado.ESQUERDA, tempo);
                        }
                        break;
                    case KeyEvent.VK_ESCAPE :
                        if (mascara.isTeclaPressionada(Teclado.DESISTIR))
                        {
                            mascara.desactiva(Teclado.DESISTIR);
                            nivel.keyReleased(mascara, Teclado.DESISTIR, tempo);
                        }
                        break;
                    case KeyEvent.VK_ENTER :
                        if (mascara.isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO))
                        {
                            mascara.desactiva(Teclado.MUDAR_TIPO_TIRO);
                            nivel.keyReleased(mascara, Teclado.MUDAR_TIPO_TIRO, tempo);
                        }
                        break;
                    case KeyEvent.VK_SPACE :
                        if (mascara.isTeclaPressionada(Teclado.DISPARAR))
                        {
                            mascara.desactiva(Teclado.DISPARAR);
                            nivel.keyReleased(mascara, Teclado.DISPARAR, tempo);
                        }
                        break;
                 }
             }
        });
    }
    /**
     * super dispatches the event to the window listeners first, so on closing the adapter restores
     * the display mode before System.exit ends the JVM.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            System.exit(0);
        }
    }
    /**
     * Reached through TestFrame_this_windowAdapter. It acts only in full-screen mode, setting the
     * saved display mode back and leaving full screen.
     */
    void this_windowClosing(WindowEvent e)
    {
        if (FULLSCREEN)
        {
            gd.setDisplayMode(oldMode);
            gd.setFullScreenWindow(null);
        }
    }
}
