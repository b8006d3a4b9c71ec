package garvoria;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.PixelGrabber;

/**
 * Tile que desenha uma célula (x, y, largura, altura) de uma imagem maior; a sua máscara de
 * colisões é a opacidade (alpha) de cada pixel da célula.
 */
public class SubImageTile extends Tile {

    private Image img;
    private int x;
    private int y;

    public SubImageTile(Image img, int x, int y, int width, int height) {
        super(width, height);
        this.img = img;
        this.x = x;
        this.y = y;

        int[] pixels = new int[width * height];
        try {
            // If the grab is interrupted, pixels stays all zeros and the whole cell's mask reads
            // as alpha 0.
            new PixelGrabber(img, x, y, width, height, pixels, 0, width).grabPixels();
        } catch (InterruptedException e) {
        }
        mascara = new int[height][width];
        for (int py = 0; py < height; py++) {
            for (int px = 0; px < width; px++) {
                // The unsigned shift keeps only the alpha byte, 0 to 255; a signed shift would
                // make opaque pixels negative.
                mascara[py][px] = pixels[py * width + px] >>> 24;
            }
        }
    }

    public void drawAt(int x1, int y1, Graphics g) {
        drawAt(x1, y1, 0, 0, g);
    }

    /**
     * Desenha a célula a partir do ponto (bx, by) dentro dela.
     */
    public void drawAt(int x1, int y1, int bx, int by, Graphics g) {
        // The source starts at (x + bx, y + by) and the destination is shrunk by bx and by, so
        // nothing is scaled: a 16x16 cell with bx 4 draws 12 pixels wide.
        g.drawImage(img, x1, y1, x1 + getWidth() - bx, y1 + getHeight() - by,
                x + bx, y + by, x + getWidth(), y + getHeight(), null);
    }
}
