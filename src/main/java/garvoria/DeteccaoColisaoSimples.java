/*
 * Reports a collision for each pair of sprites where either sprite's colideCom accepts the other,
 * with no side detection. Pairs are visited once with i < j, both results use code 16 and current
 * positions for every point, and each sprite with listeners gets its own result.
 */
package garvoria;

import java.util.LinkedList;

public class DeteccaoColisaoSimples {
	
	public DeteccaoColisaoSimples(){
	}
	
	public void detectarColisoes (LinkedList sprites, long tempoActual) {
		Object[] lista = sprites.toArray();
		int tam = lista.length;
		int tamMenosUm = tam - 1;
		// With zero or one sprite, tamMenosUm is at most 0, so no pair is tested.
		for (int i = 0; i<tamMenosUm; i++) {
			SpriteListHelper s1 = (SpriteListHelper)lista[i];
			for (int j=i+1; j<tam; j++) {
				SpriteListHelper s2 = (SpriteListHelper)lista[j];
				
				boolean b1 = s1.sprite.colideCom(s2.sprite);
				if (!b1 ) {
					b1 = s2.sprite.colideCom(s1.sprite);
				}
				if (b1) {
					// 16 - posicao dentro
					ResultadoColisao res1 = new ResultadoColisao (s1.sprite.getObjectoUtilizador(), 
							s2.sprite.getObjectoUtilizador(), 
							s1.posicaoActual, s2.posicaoActual, 
							s1.posicaoActual, s2.posicaoActual, 
							16, 
							16, 
							tempoActual);
					ResultadoColisao res2 = new ResultadoColisao (s2.sprite.getObjectoUtilizador(), 
							s1.sprite.getObjectoUtilizador(), 
							s2.posicaoActual, s1.posicaoActual, 
							s2.posicaoActual, s1.posicaoActual, 
							16, 
							16, 
							tempoActual);
					
					if (s1.sprite.hasListeners())
						s1.sprite.fireSpriteColided (s2.sprite, tempoActual, res1);			
					if (s2.sprite.hasListeners())
						s2.sprite.fireSpriteColided (s1.sprite, tempoActual, res2);
				}
			}
		}
		
	}
}
