/*
 * Keeps two name-keyed tables, one for tilesets and one for animation parameters, filled together
 * by adicionarTileSet. getSprite later reads both back to build a new animated Sprite for each
 * request. The tileset object is shared by every sprite built under the same name.
 */
package garvoria;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Criação individualizada de tilesets e animações de sprites, por nome.
 */
class SpritedTileMapInternalTileSets
{
    /**
     * Always written together with animacoes under the same key, so registering a name again
     * replaces both entries; a null name or tileset makes Hashtable.put throw.
     */
    private Hashtable tilesets;
    private Hashtable animacoes;
    public SpritedTileMapInternalTileSets(Component c)
    {
        tilesets = new Hashtable();
        animacoes = new Hashtable();
    }
    /**
     * Regista, sob o nome dado, o tileset e a animação dos sprites com esse nome.
     */
    public void adicionarTileSet(String nome, TileSet tileset, int[] seqinicial,
        int[] seqmeio, int[] seqfinal, int tempoinicio, int tempomeio, int tempofim)
    {
        tilesets.put(nome, tileset);
        animacoes.put(nome, new SpritedTileMapInternalAnimationInfo(seqinicial, seqmeio,
            seqfinal, tempoinicio, tempomeio, tempofim));
    }
    /**
     * Returns null for an unknown name.
     */
    public TileSet getTileSet(String nome)
    {
        return (TileSet)tilesets.get(nome);
    }
    public AnimacaoSprite getAnimacaoSprite(String nome)
    {
        SpritedTileMapInternalAnimationInfo info =
            (SpritedTileMapInternalAnimationInfo)animacoes.get(nome);
        // An unregistered name fails here, and getSprite reaches this call after it has already
        // created the Sprite.
        if (info == null) 
            throw new RuntimeException("Nome desconhecido: "+nome);
        // A new AnimacaoSprite is built on every call, so two sprites of the same name get
        // separate animation objects.
        return new AnimacaoSprite(getTileSet(nome),
            info.seqinicial, info.seqmeio, info.seqfinal,
            info.tempoinicio, info.tempomeio, info.tempofim);
    }
    public Sprite getSprite(String nome, long tempo, Object runner)
    {
        Sprite s = new Sprite(nome, runner);
        AnimacaoSprite anim = getAnimacaoSprite(nome);
        // The animation is stored as "animacao_"+nome, selected at tempo and started at that same
        // tempo.
        s.adicionarAnimacao("animacao_"+nome, anim);
        s.setAnimacao("animacao_"+nome,false,tempo);
        anim.iniciarAnimacao(tempo);
        return s;
    }
}
