package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Um TileMap que suporta adicionalmente Sprites, com detecção de colisões
 * entre Sprites, programável.
 */
public class SpritedTileMap extends TileMap
{
    /**
     * Sprites that take part in drawing and collision detection; only updateSprites and
     * removeInactiveSprites change its membership.
     */
    private LinkedList sprites;
    /**
     * Sprites added since the last update wait here, so addSprite never changes the list that an
     * update or draw is iterating.
     */
    private LinkedList novosSprites;

    /**
     * Maps each game object to the Sprite created for it by addObject; removeObject deletes the
     * entry.
     */
    private Hashtable objectos;

    private long lastUpdate;
    private static final int INTERVALO_DETECCAO_COLISAO = 100;

    /**
     * The tileset cache is static and built once, by the first map constructed, with that map's
     * component; later maps share it.
     */
    private static boolean criou_tilesets = false;
    private static SpritedTileMapInternalTileSets tilesets = null;

    private Random r;

    private DeteccaoColisaoLado deteccaoColisao;

    public SpritedTileMap(String mapname, TileSet tileset, int posx, int posy, int vw,int vh, 
                Component comp, boolean useBuffer)
    {
        super(mapname,tileset,posx,posy,vw,vh,comp,useBuffer);
        deteccaoColisao = new DeteccaoColisaoLado();
        // The check and set are not synchronized, so two maps constructed at the same time could
        // each build a cache.
        if (!criou_tilesets)
        {
            criou_tilesets = true;
            tilesets = new SpritedTileMapInternalTileSets(comp);
        }
        sprites = new LinkedList();
        novosSprites = new LinkedList();
        objectos = new Hashtable();

        lastUpdate = -1;

	r = new Random();
    }
    /**
     * Adicionar um sprite aos que já existem
     */
    synchronized public void addSprite(ISprite sprite)
    {
        // The sprite only becomes visible to drawing and collisions at the next addNewSprites call
        // inside updateSprites.
        novosSprites.add(new SpriteListHelper(sprite));
    }
    /**
     * Remover um determinado sprite
     */
    synchronized public void removeSprite(ISprite sprite)
    {
        // A sprite still waiting in novosSprites is marked too, so it joins the list inactive and
        // is purged.
        LinkedList todos = new LinkedList(sprites);
        todos.addAll(novosSprites);
        Iterator it = todos.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            if (s.sprite == sprite)
            {
		// The sprite is only marked here; it leaves the list at the next removeInactiveSprites,
		// which keeps iterators in progress valid.
		s.activo = false;
		// Moving it off screen and hiding it keeps it from being drawn or hit before it is purged.
		s.sprite.colocarEm(new Ponto(-100,-100),0); // toda a gente fora do ecran!
		s.sprite.hide();
                break;
            }
        }
    }
    /**
     * Regista o tileset e a animação dos objectos com este nome, para addObject. Os mapas
     * partilham o registo, por isso um nível pode fazê-lo em createTileSets.
     */
    public static void adicionarTileSet(String nome, TileSet tileset, int[] seqinicial,
        int[] seqmeio, int[] seqfinal, int tempoinicio, int tempomeio, int tempofim)
    {
        tilesets.adicionarTileSet(nome, tileset, seqinicial, seqmeio, seqfinal,
            tempoinicio, tempomeio, tempofim);
    }
    /**
     * Creates the sprite from the animation registered under nome and starts it at tempo. An
     * unknown name throws before anything is stored.
     */
    public synchronized void addObject(Object objecto, String nome, long tempo)
    {
        Sprite sprite = tilesets.getSprite(nome, tempo, objecto);
        objectos.put(objecto, sprite);
        addSprite(sprite);
    }
    /**
     * Throws if the object was never added or was already removed, so a second removal fails.
     */
    public synchronized void removeObject(Object objecto)
    {
        Sprite sprite = (Sprite)objectos.get(objecto);
        if (sprite == null)
            throw new RuntimeException("Objecto inexistente!");
        removeSprite(sprite);
        objectos.remove(objecto);
    }
    /**
     * Throws if the object has no sprite; the listener named by nomeMetodo is attached to that
     * object's sprite.
     */
    public void addObjectCollisionListener(Object objecto, String nomeMetodo)
    {
        Sprite sprite = (Sprite)objectos.get(objecto);
        if (sprite == null)
            throw new RuntimeException("Objecto inexistente!");
        sprite.addSpriteColisionListener(objecto, nomeMetodo);
    }
    public void removeObjectCollisionListener(Object objecto, String nomeMetodo)
    {
        Sprite sprite = (Sprite)objectos.get(objecto);
        if (sprite == null)
            throw new RuntimeException("Objecto inexistente!");    
        sprite.removeSpriteColisionListener(objecto, nomeMetodo);
    }
    /**
     * Returns null, without throwing, for an unknown object.
     */
    public ISprite getObjectSprite(Object objecto)
    {
        return (ISprite)objectos.get(objecto);
    }

    /**
     * Throws for an unknown object, unlike getObjectSprite.
     */
    public void colocarEm(Object objecto, Ponto ponto, long tempo)
    {
        ISprite sprite = (ISprite)objectos.get(objecto);
        if (sprite == null)
            throw new RuntimeException("Objecto inexistente!");    
        sprite.colocarEm(ponto, tempo);
    }

    /**
     * Purgar os sprites que já o eram
     */
    private void removeInactiveSprites()
    {
        // Removal is collected first and done afterwards, because removing through the loop
        // iterator is not used here.
        LinkedList remover = new LinkedList();
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            if (!s.activo)
                remover.add(s);
        }
        sprites.removeAll(remover);
    }
    /**
     * Adicionar os novos sprites
     */
    private void addNewSprites()
    {
        sprites.addAll(novosSprites);
        novosSprites.clear();
    }
    /**
     * Not synchronized; iterating while updateSprites runs on another thread can fail with a
     * concurrent modification.
     */
    public Iterator getSprites()
    {
        return sprites.iterator();
    }
    public int getNumSprites()
    {
        return sprites.size();
    }
    /**
     * Desenha o mapa propriamente dito
     */
    synchronized protected void drawMapDirectly(int x, int y, Graphics graph)
    {
        super.drawMapDirectly(x,y,graph);
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            s.sprite.draw(getX(), getY(), graph);
        }
    }
    private static int dentros = 0;
    /**
     * Actualizar o tempo dos sprites
     *
     * As colisões são detectadas de 100 em 100 ms
     *
     * @param time Tempo actual
     */
    synchronized public void updateSprites(long time)
    {
        // New sprites join before the first step so they are advanced and checked in this update.
        addNewSprites();
        // On the first call there is no earlier time, so one interval before now is assumed and
        // exactly one step runs.
        if (lastUpdate < 0) lastUpdate = time - INTERVALO_DETECCAO_COLISAO;

        long ta = Math.min(lastUpdate+INTERVALO_DETECCAO_COLISAO,time);

        do
        {
            // Avançar posições dos sprites até ta
            avancarSprites(ta);

            // Determinar as colisões dentro de INTERVALO_DETECCAO_COLISAO
            deteccaoColisao.detectarColisoes(sprites,ta);
            verificarColisoesCenario(ta);
            removeInactiveSprites();
            addNewSprites();

            // Once the last step reaches time, ta is pushed past it so the loop ends; otherwise
            // the next step is clamped to time.
            if (ta == time) ta += INTERVALO_DETECCAO_COLISAO;
            else ta = Math.min(ta + INTERVALO_DETECCAO_COLISAO, time);
        }
        while (ta <= time);

        // Actualizações
        lastUpdate = time;
    }

    /**
     * Calcula o melhor factor possivel para determinar a precisão de
     * detecção de colisão, incrementando de pixel em pixel
     *
     * Estes vectores são os que são usados para percorrer os sprites
     */
    private double calcularPercentagemPorPixel()
    {
        double tam1 = cacheVector1.getVectorSize();
        double tam2 = cacheVector2.getVectorSize();
        double tamMax = Math.max(tam1,tam2);
        double percPorPixel;
        if (tamMax > 0)
            percPorPixel = 1.0/tamMax;
        else
            percPorPixel = 1.0;

        cacheVector1.scalarMultiply(percPorPixel);
        cacheVector2.scalarMultiply(percPorPixel);
        return percPorPixel;
    }
    private Ponto cacheVector1 = new Ponto();
    private Ponto cacheVector2 = new Ponto();
    private Ponto pontoaux1 = new Ponto();
    private Ponto pontoaux2 = new Ponto();

    /**
     * Feito para economizar espaço de heap
     */
    private void determinarPosicoesColisao(
        Ponto cacheP1, Ponto cacheP2, Rectangulo cacheR1, Rectangulo cacheR2, 
        SpriteListHelper spriteActual, SpriteListHelper spriteSecundario)
    {
        // Walks both sprites from their previous positions along their vectors until their shapes
        // touch or the full movement is used.
        double percActual = 0;
        double percPorPixel = calcularPercentagemPorPixel();
        cacheP1.setLocation(spriteActual.posicaoAnterior); // posicao antiga do
                      // sprite 1
        cacheP2.setLocation(spriteSecundario.posicaoAnterior); // posicao antiga
                      // sprite 2
        SpriteShape s1 = spriteActual.shapeAnterior;
        SpriteShape s2 = spriteSecundario.shapeAnterior;
        cacheR1.setBounds(spriteActual.rectAnterior.x,
                          spriteActual.rectAnterior.y,
                          spriteActual.rectAnterior.width,
                          spriteActual.rectAnterior.height);
        cacheR2.setBounds(spriteSecundario.rectAnterior.x,
                          spriteSecundario.rectAnterior.y,
                          spriteSecundario.rectAnterior.width,
                          spriteSecundario.rectAnterior.height);
        do
        {
            percActual += percPorPixel;
            // Clamped so the loop ends after at most the whole vector even if the steps do not add
            // up exactly to 1.
            percActual = Math.min(1.0,percActual);
            cacheP1.translate(cacheVector1); // mover cada sprite outro pixel
            cacheP2.translate(cacheVector2); // nos respectivos vectores
                   // de aproximação
            cacheR1.setLocation(cacheP1);
            cacheR2.setLocation(cacheP2);

		  // The shapes are moved in place, so the shapeAnterior objects of both sprites are
		  // changed by this method.
		  s1.translate(cacheVector1.x,cacheVector1.y);
		  s2.translate(cacheVector2.x,cacheVector2.y);
        }
        while (!SpriteShapeIntersector.intersects(s1,s2) && percActual < 1);
        // centrar os sprites
        cacheP1.translate(-cacheVector1.x,-cacheVector1.y);
        cacheP2.translate(-cacheVector2.x,-cacheVector2.y);
		  s1.translate(-cacheVector1.x,-cacheVector1.y);
		  s2.translate(-cacheVector2.x,-cacheVector2.y);
        cacheR1.setLocation(cacheP1);
        cacheR2.setLocation(cacheP2);
    }

    /**
     * Verifica se ocorreram colisões entre os sprites activos e o cenário,
     * no tempo ta, e notifica os sprites que colidiram
     *
     * @param ta Tempo para o qual as posições são avaliadas
     */
    private void verificarColisoesCenario(long ta)
    {
      Iterator it1 = sprites.iterator();
      while (it1.hasNext())
      {
          SpriteListHelper s = (SpriteListHelper)it1.next();
	  // Sprites removed during this update are skipped although they are still in the list.
	  if (!s.activo) continue;

          if (checkColision(s.sprite,ta))
          {
              s.sprite.fireSpriteColidedScenario(ta);
          }
      }
    }

    private void avancarSprites(long ta)
    {
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper helper = (SpriteListHelper)it.next();
            // Each sprite is reset to ta before being advanced to it.
            helper.reset(ta);
            helper.avancarTempo(ta);
        }
    }

    /**
     * Classificar a posição relativa dos retângulos r1 r2 desta forma: <ul>
     * <li> 8 - se r1 está mais à esquerda </li>
     * <li> 4 - se r1 está mais à direita </li>
     * <li> 1 - se r1 está mais acima</li>
     * <li> 2 - se r1 está mais abaixo</li>
     * <li> 16 - se os interiores se sobrepõem</li>
     * </ul>
     */
    private int classificarPosicaoRectangulos(Rectangulo r1, Rectangulo r2)
    {
        // criar copias menores, para ver o interior
        Rectangulo ra1 = new Rectangulo(r1);
        Rectangulo ra2 = new Rectangulo(r2);
        ra1.grow(-5,-5);
        ra2.grow(-5,-5);

        // Checks run in this order, so a rectangle both to the left and above is classified as 8.
        if (ra1.x + ra1.width <= ra2.x) return 8;
        if (ra1.x >= ra2.x + ra2.width) return 4;
        if (ra1.y + ra1.height <= ra2.y) return 1;
        if (ra1.y >= ra2.y + ra2.height) return 2;
        return 16;
    }

    /**
     * Voltar ligeiramente para trás, na direcção "tipo"
     */
    private void arrastarPonto(Ponto arraste, int tipo, Rectangulo inter)
    {
        if (tipo == 1)
            arraste.translate(0,-inter.height-1);
        else if (tipo == 2)
            arraste.translate(0,inter.height+1);
        else if (tipo == 4)
            arraste.translate(inter.width+1,0);
        else if (tipo == 8)
            arraste.translate(-inter.width-1,0);
    }
}
