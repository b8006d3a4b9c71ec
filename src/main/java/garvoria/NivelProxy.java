/*
 * Forwards each INivel call to a wrapped level that can be replaced at any time. While no level is
 * set, calls do nothing, the numeric getters return 0 and adicionarHeroi returns null. Callers
 * keep one reference to the proxy, and setNivel changes which level receives the calls. iterar,
 * keyPressed and keyReleased are synchronized on the proxy, so through it those three never run at
 * the same time; the other methods take no lock.
 */
package garvoria;

import java.awt.Component;

/**
 * Esta classe implementa o padrão proxy para o nivel que está em utilização.
 * 
 */
public class NivelProxy implements INivel {

    /**
     * Nivel de jogo
     */
    private INivel nivel;

    /**
     * Construtor
     * @param nivel nivel a representar
     */
    public NivelProxy(INivel nivel) {
        // May be null; the proxy then stays inert until setNivel is called.
        this.nivel = nivel;
    }
    
        public void createTileSets(Component c){
            if(nivel!=null){
                nivel.createTileSets(c);
            }
        }

        /**
         * Returns 0 when no level is set. It shares the proxy lock with the key handlers, so a key
         * event routed through the proxy waits for an iteration to finish.
         */
        public synchronized int iterar(long currentTime, Rectangulo mapView) {
            if (nivel != null) {
                return nivel.iterar(currentTime, mapView);
            }
            return 0;
        }

        /**
         * trata do evento de se teclar uma tecla
         * @param km teclado
         * @param tecla tecla premida
         * @param currentTime tempo actual
         */
        public synchronized void keyPressed(Teclado km, int tecla, long currentTime) {
            // With no level set, the key press is dropped.
            if (nivel != null) {
                nivel.keyPressed(km, tecla, currentTime);
            }
        }

        /**
         * trata do evento de se largar uma tecla
         * @param km teclado
         * @param tecla tecla largada
         * @param currentTime tempo actual
         */
        public synchronized void keyReleased(Teclado km, int tecla, long currentTime) {
            // With no level set, the key release is dropped.
            if (nivel != null) {
                nivel.keyReleased(km, tecla, currentTime);
            }
        }

        /**
         * Forwarded only when a level is set. NivelLoader calls this through whatever INivel it
         * was given, after createTileSets.
         */
        public void setMap(SpritedTileMap sprites) {
            if (nivel != null) {
                nivel.setMap(sprites);
            }
        }

        /**
         * Restarts the wrapped level at the given time; does nothing with no level.
         */
        public void reiniciar(long currentTime){
            if(nivel!=null){
                nivel.reiniciar(currentTime);
            }
        }
        /**
         * A score of 0 is returned when no level is set, and it is the same value a fresh level
         * could report.
         */
        public long getPontuacao() {
            if (nivel != null) {
                return nivel.getPontuacao();
            }
            return 0;
        }

        /**
         * Returns 0 lives when no level is set.
         */
        public int getVidas(){
            if (nivel != null) {
                return nivel.getVidas();
            }
            return 0;
        }

        /**
         * May return null.
         */
        public INivel getNivel() {
            return nivel;
        }

        /**
         * Later calls go to the new level. The previous level is not notified or reset.
         */
        public void setNivel(INivel nivel) {
            this.nivel = nivel;
        }

        /**
         * NivelLoader stores this result as its hero, so with no level set its heroi field ends up
         * null.
         */
        public ISprite adicionarHeroi(Ponto posicaoInicial, int velocidade, Ponto vectorGravidade, int velocidadeSalto, int nVidas, long currentTime) {
            if(nivel!=null){
                return nivel.adicionarHeroi(posicaoInicial, velocidade, vectorGravidade, velocidadeSalto, nVidas, currentTime);
            }
            return null;
        }

        /**
         * This and the following add methods pass their arguments through unchanged and do nothing
         * while no level is set.
         */
        public void adicionarPlataformaFixaSimples(Ponto posicaoInicial, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaFixaSimples(posicaoInicial, currentTime);
            }
        }

        public void adicionarEscada(Ponto posicaoInicial, long currentTime) {
            if(nivel!=null){
                nivel.adicionarEscada(posicaoInicial, currentTime);
            }
        }

        /**
         * NivelLoader supplies these doubles as parsed integers widened to double.
         */
        public void adicionarPlataformaMovelVertical(Ponto posicaoInicial, double deslocamentoY, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaMovelVertical(posicaoInicial, deslocamentoY, velocidade, currentTime);
            }
        }

        public void adicionarPlataformaMovelHorizontal(Ponto posicaoInicial, double deslocamentoX, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaMovelHorizontal(posicaoInicial, deslocamentoX, velocidade, currentTime);
            }
        }

        public void adicionarPlataformaRolanteDireita(Ponto posicaoInicial, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaRolanteDireita(posicaoInicial, velocidade, currentTime);
            }
        }

        public void adicionarPlataformaRolanteEsquerda(Ponto posicaoInicial, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaRolanteEsquerda(posicaoInicial, velocidade, currentTime);
            }
        }

        /**
         * The iteration count is the only integer-typed extra argument among the add methods.
         */
        public void adicionarPlataformaSoluvel(Ponto posicaoInicial, int iteracoes, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaSoluvel(posicaoInicial, iteracoes, currentTime);
            }
        }

        public void adicionarPlataformaFixaSuspensa(Ponto posicaoInicial, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaFixaSuspensa(posicaoInicial, currentTime);
            }
        }

        public void adicionarPlataformaMovelVerticalSuspensa(Ponto posicaoInicial, double deslocamentoY, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaMovelVerticalSuspensa(posicaoInicial, deslocamentoY, velocidade, currentTime);
            }
        }

        public void adicionarPlataformaMovelHorizontalSuspensa(Ponto posicaoInicial, double deslocamentoX, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarPlataformaMovelHorizontalSuspensa(posicaoInicial, deslocamentoX, velocidade, currentTime);
            }
        }

        public void adicionarMoeda(Ponto posicaoInicial, long currentTime) {
            if(nivel!=null){
                nivel.adicionarMoeda(posicaoInicial, currentTime);
            }
        }

        public void adicionarInimigoVoador(Ponto posicaoInicial, double deslocamentoY, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarInimigoVoador(posicaoInicial, deslocamentoY, velocidade, currentTime);
            }
        }

        public void adicionarInimigoTerrestreMovel(Ponto posicaoInicial, double deslocamentoX, double velocidade, long currentTime) {
            if(nivel!=null){
                nivel.adicionarInimigoTerrestreMovel(posicaoInicial, deslocamentoX, velocidade, currentTime);
            }
        }

        /**
         * Takes only a position and time; the file line gives just x and y.
         */
        public void adicionarInimigoTerrestreFixo(Ponto posicaoInicial, long currentTime) {
            if(nivel!=null){
                nivel.adicionarInimigoTerrestreFixo(posicaoInicial, currentTime);
            }
        }
        

}
