/*
 * Checks how each kind of Movimento turns elapsed time into a position: straight moves in one
 * direction or back and forth, a zero-length move, the hero falling, walking and jumping, the hero
 * on the ground and on a ladder, the ball, and a hero carried by a platform. Each assertion gives
 * the exact point expected at a given time, within 1e-6.
 */
package garvoria.jogo.movimentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import garvoria.Ponto;

public class MovimentosTest {

    private static void assertPonto(double x, double y, Ponto p) {
        assertEquals(x, p.x, 1e-6);
        assertEquals(y, p.y, 1e-6);
    }

    @Test
    public void rectaDeUmSentidoParaNoFimEAvisaUmaVezADeDoisSentidosVolta() {
        final StringBuilder fins = new StringBuilder();
        // Moving 100 pixels at 100 pixels per second takes 1000 ms: y is 50 at 500 ms, then stays
        // at 100. The end is reported once, at 1000, even though positions are asked for later.
        Movimento vertical = new MovimentoVerticalUnidireccional(new Ponto(0, 0), 100, 100, 0);
        vertical.addMovimentoListener(new MovimentoListener() {
            public void movimentoAcabou(MovimentoEvent e) {
                fins.append(e.getTempoFimMovimento() + ";");
            }
        });
        assertPonto(0, 50, vertical.calcularPosicao(500));
        assertPonto(0, 100, vertical.calcularPosicao(1500));
        assertPonto(0, 100, vertical.calcularPosicao(2000));
        assertEquals("1000;", fins.toString());

        Movimento vaivem = new MovimentoHorizontalBidireccional(new Ponto(0, 5), 100, 100, 0);
        // The back-and-forth move reaches x 100 at 1000 ms, is back at 50 at 1500 and at the start
        // at 2000.
        assertPonto(100, 5, vaivem.calcularPosicao(1000));
        assertPonto(50, 5, vaivem.calcularPosicao(1500));
        assertPonto(0, 5, vaivem.calcularPosicao(2000));

        // ir para o ponto onde já está é uma pausa, não um salto para NaN
        Movimento pausa = new MovimentoSegmentoRectaUnidireccional(new Ponto(10, 470),
                new Ponto(10, 470), 0, 0);
        // With a zero-length segment the position stays at the start point, without dividing by
        // zero.
        assertPonto(10, 470, pausa.calcularPosicao(300));
    }

    @Test
    public void heroiLivreCaiAndaESalta() {
        MovimentoHeroiLivre heroi = new MovimentoHeroiLivre(new Ponto(0, 0), new Ponto(0, 1000),
                100, 300, 0);
        heroi.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_DIREITA);
        // Moving right at speed 100 adds 10 to x every 100 ms. saltar brings y back to 0 by 200
        // ms, and pararSalto lets y reach 10 again by 300.
        assertPonto(10, 10, heroi.calcularPosicao(100));
        heroi.saltar();
        assertPonto(20, 0, heroi.calcularPosicao(200));
        heroi.pararSalto();
        assertPonto(30, 10, heroi.calcularPosicao(300));
    }

    @Test
    public void heroiSuportadoAndaNaEscadaSobeEDesce() {
        MovimentoHeroiSuportado chao = new MovimentoHeroiSuportado(new Ponto(0, 0), 100, 0);
        chao.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_ESQUERDA);
        // On the ground at speed 100, moving left gives -10 after 100 ms.
        assertPonto(-10, 0, chao.calcularPosicao(100));

        MovimentoHeroiEscada escada = new MovimentoHeroiEscada(new Ponto(0, 0), 100, 0);
        escada.setSentidoDeslocamento(MovimentoHeroiEscada.SENTIDO_CIMA);
        assertPonto(0, -10, escada.calcularPosicao(100));
        escada.setSentidoDeslocamento(MovimentoHeroiEscada.SENTIDO_BAIXO);
        assertPonto(0, 0, escada.calcularPosicao(200));
        escada.setSentidoDeslocamento(3);
        // On the ladder, up reduces y and down adds to it. Direction 3 keeps the hero still, and 5
        // is rejected with this exact message.
        assertPonto(0, 0, escada.calcularPosicao(300));
        try {
            escada.setSentidoDeslocamento(5);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Sentido de deslocamento inválido.", e.getMessage());
        }
    }

    @Test
    public void bolaAndaCaiEMudaDeSentido() {
        MovimentoBola bola = new MovimentoBola(new Ponto(0, 0), MovimentoBola.BOLA_GRANDE, true, 0);
        // Over two 100 ms steps the ball falls 0.8 and then another 1.6, so its fall speeds up.
        // After inverteHorizontal, the 5 pixels gained in x are undone.
        assertPonto(5, 0.8, bola.calcularPosicao(100));
        bola.inverteHorizontal();
        assertPonto(0, 2.4, bola.calcularPosicao(200));
    }

    @Test
    public void heroiEmCimaDeUmaPlataformaSegueA() {
        Movimento plataforma = new MovimentoHorizontalBidireccional(new Ponto(0, 50), 100, 100, 0);
        MovimentoHeroiSuportado heroi = new MovimentoHeroiSuportado(new Ponto(0, 34), 100, 0);
        heroi.setPosicaoRelativa(plataforma, 0);
        // The hero follows the platform's 100 pixels per second. At 500 ms the platform is at x
        // 50, and so is the hero. From 500 ms the hero also walks right at 100 pixels per second.
        // At 1000 ms the platform is at 100 and the hero has added 50 of its own, giving 150.
        assertPonto(50, 34, heroi.calcularPosicao(500));
        heroi.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_DIREITA);
        assertPonto(150, 34, heroi.calcularPosicao(1000));
    }
}
