package garvoria;

/**
 * Teclado em que cada tecla é activada quando premida e desactivada quando largada.
 */
public class Mascara extends Teclado {

    public void activa(int tecla) {
        // Each key is one bit of mascara, so several keys can be held at once, and pressing a key
        // that is already held leaves the mask as it was.
        mascara |= tecla;
    }

    public void desactiva(int tecla) {
        mascara &= ~tecla;
    }
}
