package garvoria;

/**
 * classe para ser usada em ordenações de listas de sprites
 * em func de evento
 */
class ColisionOrderHelper implements Comparable {
	double tempoColisao; // tempo em que advem a colisao
	SpriteListHelper objecto;
	SpriteShape shapeA, shapeB;
	public ColisionOrderHelper(double tempo, SpriteListHelper obj, SpriteShape shapeA, SpriteShape shapeB) {
		tempoColisao = tempo;
		objecto = obj;
		this.shapeA = shapeA;
		this.shapeB = shapeB;
	}
	/**
	 * Orders by collision time alone, so sorting puts the earliest collision first; equal times
	 * compare as 0.
	 */
	public int compareTo(Object obj) {
		ColisionOrderHelper b = (ColisionOrderHelper)obj;
		
		if ( tempoColisao < b.tempoColisao )
			return -1;
		else if ( tempoColisao > b.tempoColisao )
			return 1;
		
		return 0;
	}
}
