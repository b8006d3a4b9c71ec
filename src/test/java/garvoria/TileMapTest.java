/*
 * Checks how tile maps are loaded and drawn. Map files are read into TileMaps that report their
 * size, and a LayerStack draws several maps with parallax. Each layer moves in proportion to its
 * own width, and no layer moves past its end. Missing map or image resources make construction
 * fail.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TileMapTest {

    private static int cor(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void mapasEmCamadasDesenhamSeAPartirDaPosicaoEmParalaxe() {
        TileSet tiles = SpriteTest.TILES;
        // Tile 0 is transparent, so empty cells let lower layers show through.
        assertTrue(tiles.getTile(0) instanceof TransparentTile);
        assertEquals(16, tiles.getTile(4).getWidth());

        Canvas c = new Canvas();
        // Largo: 80 colunas alternando vermelho e verde, azul a partir da coluna 40
        TileMap largo = new TileMap("/maps/Largo.txt", tiles, 0, 0, 640, 480, c, false);
        TileMap estreito = new TileMap("/maps/Estreito.txt", tiles, 0, 0, 640, 480, c, false);
        assertEquals(1280, largo.getWidth());
        assertEquals(480, largo.getHeight());

        LayerStack stack = new LayerStack(640, 480, true);
        stack.stackLayer(estreito);
        stack.stackLayer(largo);
        // The stack's width is that of its widest layer.
        assertEquals(1280, stack.getWidth());

        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        stack.setPosition(100, 0);
        stack.drawLayer(0, 0, img.getGraphics());
        assertEquals(100, largo.getX());
        // The narrower layer scrolls half as far here: 50 when the stack is at 100, and 320 when
        // it is at 640.
        assertEquals(50, estreito.getX());
        // x 100 está na coluna 6 (vermelha), a coluna 7 (verde) começa 12 pixels depois
        assertEquals(0xff0000, cor(img, 0, 0));
        assertEquals(0xff0000, cor(img, 11, 15));
        assertEquals(0x00ff00, cor(img, 12, 0));
        // a segunda linha do largo está vazia e deixa ver o estreito, por trás
        assertEquals(0xffffff, cor(img, 0, 16));

        // 640 is the furthest position at which a 640-pixel view still fits inside 1280. Screen x
        // 639 is map x 1279, which is in the blue columns.
        stack.setPosition(640, 0);
        stack.drawLayer(0, 0, img.getGraphics());
        assertEquals(640, stack.getX());
        assertEquals(320, estreito.getX());
        assertEquals(0x0000ff, cor(img, 639, 0));
        // além do fim, as camadas ficam onde a pilha parou
        stack.setPosition(2000, 0);
        // A position past the end leaves every layer where it was at the last position that fit.
        assertEquals(640, largo.getX());
        assertEquals(320, estreito.getX());
        assertSame(largo, stack.unstackLayer());
    }

    @Test
    public void camadaComBufferDesdeOInicioPodeSerDeslocada() {
        SpritedGraphicLayer camada = new SpritedGraphicLayer(0, 0, 640, 480, new Canvas(), true);
        // Moving a layer that is no wider than its view must not fail, and its x stays 0.
        camada.setPosition(10, 10);
        assertEquals(0, camada.getX());
    }

    @Test
    public void mapaOuImagemQueNaoSeLeSaoErroAoCriar() {
        // A missing resource raises a RuntimeException in the constructor, not later when the map
        // or tiles are drawn.
        assertThrows(RuntimeException.class, () -> new TileMap("/maps/Nada.txt",
                SpriteTest.TILES, 0, 0, 640, 480, new Canvas(), false));
        assertThrows(RuntimeException.class, () -> new TileSet("/tiles/Nada.png",
                new Canvas(), 16, 16));
    }
}
