/*
 * Detects collisions between the sprites of a list of SpriteListHelper entries and works out which
 * side of each sprite was hit. Both detection methods walk the shapes from their previous
 * positions towards the current ones in steps of 1/tamMax of the displacement, then back them off
 * until they stop touching. classificarPosicaoRectangulos then classifies the relative side of the
 * two rectangles, and arrastarPonto shifts each current position clear of the overlap. Each sprite
 * with listeners receives a ResultadoColisao. detectarColisoes shares cacheVector1 and
 * cacheVector2 with calcularPercentagemPorPixel and determinarPosicoesColisao, so both must be set
 * before determinarPosicoesColisao runs.
 */
package garvoria;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe responsável por detectar e determinar os lados de colisão entre sprites dentro do SpriteList
 * @see SpriteList
 */
public class DeteccaoColisaoLado {
	/**
	 * Displacement of the current sprite between its previous and current position. It is set in
	 * detectarColisoes and scaled in place by calcularPercentagemPorPixel; cacheVector2 holds the
	 * same for the other sprite.
	 */
	private Ponto cacheVector1 = new Ponto();
	private Ponto cacheVector2 = new Ponto();

	public DeteccaoColisaoLado() {}

	/**
	 * For each active sprite A, tests only the sprites after it in the list and collects its
	 * collisions with the fraction of the step at which each happened. It then sorts them, fires
	 * events, and resets and advances both sprites of each collision.
	 */
	public void detectarColisoes3(LinkedList sprites, long tempoActual) {
		Iterator itPrincipal = sprites.iterator();
		Iterator itSecundario=null;
		
		SpriteListHelper spriteB=null;
		SpriteListHelper spriteA= null;
		
		// Holds the collisions of the current A; it is cleared after processing, so each A starts
		// empty.
		LinkedList listaColisoes = new LinkedList();
		while (itPrincipal.hasNext()) {
			spriteA = (SpriteListHelper) itPrincipal.next();
			if (!spriteA.activo)
				continue;

			itSecundario = sprites.iterator();
			spriteB = null;
			// Advances itSecundario up to A itself, so the next loop sees only later sprites and
			// each pair is tested once.
			while (itSecundario.hasNext() && spriteA != spriteB) {
				spriteB = (SpriteListHelper) itSecundario.next();
			}
			while (itSecundario.hasNext()) {
				spriteB = (SpriteListHelper) itSecundario.next();
				// A pair where neither sprite has listeners would produce no event, so it is
				// skipped.
				if (!spriteB.sprite.hasListeners() && !spriteA.sprite.hasListeners()){
					continue;
				}

				// Shapes that already overlapped at their previous positions are recorded with
				// order 0, using those previous shapes.
				if (spriteA.shapeAnterior!=null && spriteB.shapeAnterior!=null
						&& spriteA.shapeAnterior.intersects(spriteB.shapeAnterior)){
					listaColisoes.add(new ColisionOrderHelper(0,spriteB,
							spriteA.shapeAnterior,spriteB.shapeAnterior));
				}
				else if (spriteB.colideCom(spriteA) && spriteA.shapeAnterior!=null &&
						spriteB.shapeAnterior!=null) {

					Ponto deslocamentoA = new Ponto();
					Ponto deslocamentoB = new Ponto();
					deslocamentoA.setAsDiff (spriteA.posicaoActual, spriteA.posicaoAnterior);
					deslocamentoB.setAsDiff (spriteB.posicaoActual, spriteB.posicaoAnterior);

					double tamManhaA = deslocamentoA.getVectorSize ();
					double tamManhaB = deslocamentoB.getVectorSize ();

					double tamMax = Math.max (tamManhaA, tamManhaB);

					if (tamMax>0.0)
					{
						// determinar o numero de iteracoes necessários para
						// que cada sprite se mova apenas 1 pixel
						tamMax = 1.0/tamMax;

						// tamMax é agora o multiplicador de forma a tornar
						// aceitável o deslocamento entre iteracoes
						deslocamentoA.scalarMultiply(tamMax);						
						deslocamentoB.scalarMultiply(tamMax);
						
						// Example: if A moved 10 and B moved 4 by getVectorSize, tamMax is 0.1, A
						// moves a tenth of its step per iteration, and the loop below runs at most
						// 10 times.
						double percActual = 0.0;
						boolean colidem = false;

						// Clones are moved, so the helpers' own previous shapes stay where they
						// were.
						SpriteShape shapeA = (SpriteShape)spriteA.shapeAnterior.clone();
						SpriteShape shapeB = (SpriteShape)spriteB.shapeAnterior.clone();
						
						do
						{
							shapeA.translate (deslocamentoA.x, deslocamentoA.y);
							shapeB.translate (deslocamentoB.x, deslocamentoB.y);
							colidem = shapeA.intersects (shapeB);
							percActual+=tamMax;

						} while (percActual<1.0 && !colidem);
						// After a hit, one step is undone, and more are undone while the shapes
						// still overlap, leaving them just apart; percActual keeps the fraction
						// reached at the hit.
						if (colidem) {
							shapeA.translate (-deslocamentoA.x, -deslocamentoA.y);
							shapeB.translate (-deslocamentoB.x, -deslocamentoB.y);
							while (shapeA.intersects (shapeB)) {
								System.out.println ("ainda?");
								shapeA.translate (-deslocamentoA.x, -deslocamentoA.y);
								shapeB.translate (-deslocamentoB.x, -deslocamentoB.y);
							}
							listaColisoes.add(new ColisionOrderHelper(
									percActual,spriteB,shapeA,shapeB));
						}
					}
				}
			}
			// Uses ColisionOrderHelper's natural ordering to decide the order in which A's
			// collisions are handled.
			Collections.sort(listaColisoes);
			if (listaColisoes.size()>0) {
				Iterator it = listaColisoes.iterator();
				while (it.hasNext()) {
					ColisionOrderHelper helper = (ColisionOrderHelper)it.next();
					// Each side is classified from the separated shapes' bounding boxes, once from
					// each sprite's point of view; for example, 1 for A and 2 for B when A lies
					// above B.
					int posicaoColisao1 = this.classificarPosicaoRectangulos(
							helper.shapeA.getBoundingBox(), helper.shapeB.getBoundingBox());
					int posicaoColisao2 = this.classificarPosicaoRectangulos(
							helper.shapeB.getBoundingBox(), helper.shapeA.getBoundingBox());
					Rectangulo inter = new Rectangulo();
					// The overlap of the current rectangles sets how far arrastarPonto pushes each
					// current position out.
					Rectangulo.intersect (spriteA.rectActual, helper.objecto.rectActual, inter);

					Ponto pontoArraste1 = new Ponto (spriteA.posicaoActual);
					Ponto pontoArraste2 = new Ponto (helper.objecto.posicaoActual);
					this.arrastarPonto (pontoArraste1, posicaoColisao1, inter);
					this.arrastarPonto (pontoArraste2, posicaoColisao2, inter);
					ResultadoColisao res1 = new ResultadoColisao (spriteA.sprite.getObjectoUtilizador(),
							helper.objecto.sprite.getObjectoUtilizador(),
							helper.shapeA.getBoundingBox().getTopLeft(),
							helper.shapeB.getBoundingBox().getTopLeft(),
							pontoArraste1, 
							pontoArraste2,
							posicaoColisao1, posicaoColisao2, tempoActual);

					ResultadoColisao res2 = new ResultadoColisao (helper.objecto.sprite.getObjectoUtilizador(),
							spriteA.sprite.getObjectoUtilizador(),
							helper.shapeB.getBoundingBox().getTopLeft(),
							helper.shapeA.getBoundingBox().getTopLeft(),
							pontoArraste2, 
							pontoArraste1,
							posicaoColisao2, posicaoColisao1, tempoActual);

					if (spriteA.sprite.hasListeners())
						spriteA.sprite.fireSpriteColided (helper.objecto.sprite, tempoActual, res1);
					if (helper.objecto.sprite.hasListeners())
						helper.objecto.sprite.fireSpriteColided (spriteA.sprite, tempoActual, res2);
					// Both sprites are reset and advanced after every collision they take part in,
					// so a sprite in several collisions goes through this once per collision.
					spriteA.reset(tempoActual);
					spriteA.avancarTempo(tempoActual);
					helper.objecto.reset(tempoActual);
					helper.objecto.avancarTempo(tempoActual);
				}
				listaColisoes.clear();
			}
		}			
	}
	
	/**
	 * Determinar todas as colisoes entre os sprites representados numa LinkedList.
	 * @param sprites LinkedList de helpers SpriteListHelper
	 * @see garvoria.SpriteListHelper
	 */
	public void detectarColisoes(LinkedList sprites, long tempoActual) {
		// Tests each active sprite against every sprite before it in the list. After a collision
		// it fires events and advances both sprites, and it repeats the pass for that sprite while
		// a moved sprite still collides with any other.
		Iterator itPrincipal = sprites.iterator();
		
		// colocar em cache objectos frequentemente alocados
		Ponto cacheP1 = new Ponto();
		Ponto cacheP2 = new Ponto();
		// Reused by determinarPosicoesColisao on each collision for contact positions and
		// rectangles, rather than allocated per pair.
		Rectangulo cacheR1 = new Rectangulo();
		Rectangulo cacheR2 = new Rectangulo();
		
		while (itPrincipal.hasNext()) {
			SpriteListHelper spriteActual = (SpriteListHelper) itPrincipal.next();
			if (!spriteActual.activo)
				continue;
			boolean deveRepetir = false;
			do {
				deveRepetir=false;

				Iterator itSecundario = sprites.iterator();
				while (itSecundario.hasNext()) {
					SpriteListHelper spriteSecundario = (SpriteListHelper) itSecundario.next();

					// Stopping at the current sprite limits the test to earlier sprites, so across
					// the outer loop each pair is met once.
					if (spriteSecundario == spriteActual) 					
						break;
					
					if (!spriteActual.sprite.hasListeners() && !spriteSecundario.sprite.hasListeners()) 
						continue;				
										
					if (spriteSecundario.colideCom(spriteActual)) {
						// Must be set here, before determinarPosicoesColisao, which scales and
						// reads these vectors.
						cacheVector1.setAsDiff (
								spriteActual.posicaoActual, spriteActual.posicaoAnterior);
						cacheVector2.setAsDiff (
								spriteSecundario.posicaoActual, spriteSecundario.posicaoAnterior);
						
						this.determinarPosicoesColisao (cacheP1, cacheP2, cacheR1, cacheR2, 
								spriteActual, spriteSecundario);
						
						int posicaoColisao1 = this.classificarPosicaoRectangulos(cacheR1,cacheR2);
						int posicaoColisao2 = this.classificarPosicaoRectangulos(cacheR2,cacheR1);
						
						Rectangulo inter = new Rectangulo();
						Rectangulo.intersect (spriteActual.rectActual, spriteSecundario.rectActual, inter);		
						
						Ponto pontoArraste1 = new Ponto (spriteActual.posicaoActual);
						Ponto pontoArraste2 = new Ponto (spriteSecundario.posicaoActual);
						this.arrastarPonto(pontoArraste1, posicaoColisao1, inter);
						this.arrastarPonto(pontoArraste2, posicaoColisao2, inter);
						
						ResultadoColisao res1 = new ResultadoColisao (spriteActual.sprite.getObjectoUtilizador(), 
								spriteSecundario.sprite.getObjectoUtilizador(), 
								cacheP1, cacheP2, 
								pontoArraste1, 
								pontoArraste2, 
								posicaoColisao1, posicaoColisao2, tempoActual);
						
						// Mirrors res1 with the roles of the two sprites swapped.
						ResultadoColisao res2 = new ResultadoColisao (spriteSecundario.sprite.getObjectoUtilizador(), 
								spriteActual.sprite.getObjectoUtilizador(), 
								cacheP2, cacheP1, 
								pontoArraste2, 
								pontoArraste1, 
								posicaoColisao2, posicaoColisao1, tempoActual);
						
						if (spriteActual.sprite.hasListeners())
							spriteActual.sprite.fireSpriteColided (spriteSecundario.sprite, tempoActual, res1);
						if (spriteSecundario.sprite.hasListeners())
							spriteSecundario.sprite.fireSpriteColided (spriteActual.sprite, tempoActual, res2);
						
						// Previous positions are saved before avancarTempo and restored after the
						// checks below, so posicaoAnterior ends this step with its values from
						// before it.
						Ponto pantSecundario = new Ponto (spriteSecundario.posicaoAnterior);
						Ponto pantPrincipal = new Ponto (spriteActual.posicaoAnterior);
						
						spriteActual.avancarTempo(tempoActual);
						spriteSecundario.avancarTempo(tempoActual);
						
						// Only a sprite whose current position differs from its previous after
						// advancing is rechecked; the first collision with another sprite sets
						// deveRepetir and ends the scan.
						if (!spriteSecundario.posicaoActual.equals(spriteSecundario.posicaoAnterior)) {
							Iterator iter = sprites.iterator();
							while (iter.hasNext() && !deveRepetir) {
								SpriteListHelper item = (SpriteListHelper)iter.next();
								if (item != spriteSecundario && spriteSecundario.colideCom(item)){
									deveRepetir = true;
								}
							}
						}
						
						if (!spriteActual.posicaoActual.equals(spriteActual.posicaoAnterior)) {
							Iterator iter = sprites.iterator();
							while (iter.hasNext() && !deveRepetir) {
								SpriteListHelper item = (SpriteListHelper)iter.next();
								if (item != spriteActual && spriteActual.colideCom(item)){
									deveRepetir = true;
								}
							}
						}

						spriteSecundario.posicaoAnterior = pantSecundario;
						spriteActual.posicaoAnterior = pantPrincipal;
					}
				}
			}
			while (deveRepetir);
		}
	}
	
	/**
	 * Walks the two previous shapes forward by the scaled displacements until they intersect or
	 * the full step is covered. It then moves shapes and positions back until they separate,
	 * leaving cacheP1, cacheP2, cacheR1 and cacheR2 at the last non-touching spot.
	 */
	private void determinarPosicoesColisao (Ponto cacheP1, Ponto cacheP2 , 
			Rectangulo cacheR1, Rectangulo cacheR2, SpriteListHelper spriteActual, SpriteListHelper spriteSecundario) {
		
		// determinar a posicao exacta de colisao
		// isto é, saber que parte de cada sprite está a ser utilizado
		double percActual = 0.0;
		double percPorPixel = this.calcularPercentagemPorPixel ();

		// Points and rectangles start from the previous frame; the rectangles only move if the
		// back-off below runs.
		cacheP1.setLocation (spriteActual.posicaoAnterior);
		cacheP2.setLocation (spriteSecundario.posicaoAnterior);

		// s1 and s2 are the helpers' own shapeAnterior objects, not clones, so the translations
		// here move them.
		SpriteShape s1 = spriteActual.shapeAnterior;
		SpriteShape s2 = spriteSecundario.shapeAnterior;								
		
		cacheR1.setBounds (spriteActual.rectAnterior.x, spriteActual.rectAnterior.y, 
				spriteActual.rectAnterior.width, spriteActual.rectAnterior.height);
		
		cacheR2.setBounds (spriteSecundario.rectAnterior.x, spriteSecundario.rectAnterior.y, 
				spriteSecundario.rectAnterior.width, spriteSecundario.rectAnterior.height);
		do {
			percActual+=percPorPixel;
			// Clamping to 1.0 ends the walk once the whole displacement is covered, even when
			// percPorPixel does not divide 1 evenly.
			percActual = Math.min(1.0,percActual);
			s1.translate(cacheVector1.x, cacheVector1.y);
			s2.translate(cacheVector2.x, cacheVector2.y);
		}
		while (!SpriteShapeIntersector.intersects(s1,s2) && percActual<1.0);
		// With both displacements near zero, or two LinearSpriteShape shapes, the method returns
		// here and the points and rectangles keep their previous-frame values.
		if (cacheVector1.getVectorSize() < 0.000001 && cacheVector2.getVectorSize() < 0.0000001  || 
				(s1 instanceof LinearSpriteShape && s2 instanceof LinearSpriteShape))
			return;
		
		// Each back-off step moves points and shapes together by one scaled displacement, so the
		// positions follow where the shapes stop touching.
		while (SpriteShapeIntersector.intersects(s1,s2)) {
			cacheP1.translate(-cacheVector1.x,-cacheVector1.y);
			cacheP2.translate(-cacheVector2.x,-cacheVector2.y);
			s1.translate(-cacheVector1.x,-cacheVector1.y);
			s2.translate(-cacheVector2.x,-cacheVector2.y);
		}
		if (SpriteShapeIntersector.intersects(s1,s2)) {
			System.out.println ("Como é isto possivel? " + percActual);
		}
		cacheR1.setLocation(cacheP1);
		cacheR2.setLocation(cacheP2);
	}
	
	/**
	 * Returns the fraction of the step covered by one unit of the larger displacement and scales
	 * both cached vectors by it. For example, sizes 5 and 2 give 0.2, so the larger vector becomes
	 * size 1. With both sizes 0 it returns 1.0 and the vectors stay zero.
	 */
	private double calcularPercentagemPorPixel () {
		
		double tam1 = cacheVector1.getVectorSize();
		double tam2 = cacheVector2.getVectorSize();
		
		double tamMax = Math.max(tam1, tam2);
		double percPorPixel;
		if (tamMax>0.0)
			percPorPixel = 1.0/tamMax;
		else
			percPorPixel = 1.0;
		
		cacheVector1.scalarMultiply(percPorPixel);
		cacheVector2.scalarMultiply(percPorPixel);
		
		return percPorPixel;
	}
	
	// 1 - acima, 2 - abaixo, 4 - direita, 8 - esquerda, 16 - dentro
	private int classificarPosicaoRectangulos (Rectangulo r1, Rectangulo r2) {
		Rectangulo ra1 = new Rectangulo (r1);
		Rectangulo ra2 = new Rectangulo (r2);
		// Only one code is returned, tested in the order above, below, left, right. For example,
		// r1 at y=0 with height 10 and r2 at y=10 gives 1, since touching edges count; overlap on
		// both axes gives 16.
		int result = 0;
		if (ra1.y + ra1.height <= ra2.y) {
			result = 1;
		}
		else if (ra1.y >= ra2.y + ra2.height) {
			result = 2;
		}
		else if (ra1.x + ra1.width <= ra2.x) {
			result = 8;
		}
		else if (ra1.x >= ra2.x + ra2.width) {
			result = 4;
		}
		else {
			result = 16;
		}
		return result;
	}
	
	/**
	 * Moves the point away from the other sprite by the overlap plus one, on the side given by
	 * classificarPosicaoRectangulos; code 1 with an overlap 3 high shifts it by (0, -4). Code 16
	 * or any other value leaves the point unchanged.
	 */
	private void arrastarPonto (Ponto arraste, int tipo, Rectangulo inter) {
		if (tipo == 1) {
			arraste.translate(0, -inter.height-1);
		}
		else if (tipo == 2) {
			arraste.translate(0,(inter.height+1));			
		}
		else if (tipo == 4) {
			arraste.translate(inter.width+1, 0);
		}		
		else if (tipo == 8) {
			arraste.translate(-inter.width-1, 0);
		}		
	}
}
