/*
 * Holds the three frame sequences and three timings registered for one sprite name; the
 * constructor stores the given arrays as they are, without copying them.
 */
package garvoria;

class SpritedTileMapInternalAnimationInfo
{
    public int[] seqinicial;
    public int[] seqmeio;
    public int[] seqfinal;
    public int tempoinicio;
    public int tempomeio;
    public int tempofim;
    public SpritedTileMapInternalAnimationInfo(int[] seqinicial, int[] seqmeio,
        int[] seqfinal, int tempoinicio, int tempomeio, int tempofim)
    {
        this.seqinicial = seqinicial;
        this.seqmeio = seqmeio;
        this.seqfinal = seqfinal;
        this.tempoinicio = tempoinicio;
        this.tempomeio = tempomeio;
        this.tempofim = tempofim;
    }
}
