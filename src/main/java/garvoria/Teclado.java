package garvoria;

/**
 * Esta classe contem o estado de todas as teclas que vamos usar no jogo
 */
public class Teclado {
    /**
     * Each key has its own bit, so several keys held at once combine in one mask.
     */
    public static final int CIMA       = 1;
    public static final int BAIXO      = 2;
    public static final int ESQUERDA   = 4;
    public static final int DIREITA    = 8;
    public static final int DISPARAR   = 16;
    public static final int DESISTIR   = 32;
    public static final int MUDAR_TIPO_TIRO = 64;

    /**
     * Teclas em combinações
     */
    protected int mascara;

    public Teclado()
    {
        reset();
    }
    public boolean isTeclaPressionada(int tecla)
    {
        // True if any bit of tecla is set, so a combined mask argument tests for any of its keys.
        if ((mascara & tecla) != 0) return true;
        return false;
    }
    protected void reset()
    {
        mascara = 0;
    }
}
