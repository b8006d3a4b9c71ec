/*
 * Holds the per-size ball parameters picked by tipo: a horizontal speed whose sign follows dir, a
 * gravity vector with its scale factor, and the pair that MovimentoBola.inverteVertical uses to
 * set the bounce speed. A tipo outside the three constants leaves the numbers at zero and
 * vectorGravidade null.
 */
package garvoria.jogo.movimentos;

import garvoria.Ponto;

class ConfBola {

	double velocidadeAceleracao;
	double velocidade;
	
	Ponto vectorGravidade;
	double acelaracaoGravidadeCima;
	double acelaracaoGravidadeCimaMAX;
	
	ConfBola(int tipo, boolean dir) {

		switch(tipo) {

			case MovimentoBola.BOLA_GRANDE:

				velocidadeAceleracao=0.8f;
				velocidade=dir?50:-50;
				vectorGravidade=new Ponto(0,0.1);

				acelaracaoGravidadeCima=-200;
				acelaracaoGravidadeCimaMAX=350;

			break;

			case MovimentoBola.BOLA_MEDIA:

				velocidadeAceleracao=0.8f;
				velocidade=dir?50:-50;
				vectorGravidade=new Ponto(0,0.2);

				acelaracaoGravidadeCima=-200;
				acelaracaoGravidadeCimaMAX=350;

			break;

			case MovimentoBola.BOLA_PEQUENA:

				velocidadeAceleracao=0.8f;
				velocidade=dir?30:-30;
				vectorGravidade=new Ponto(0,0.3);

				acelaracaoGravidadeCima=-180;
				acelaracaoGravidadeCimaMAX=400;

			break;

		}

	}
}
