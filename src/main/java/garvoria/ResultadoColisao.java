package garvoria;

/**
 * This class describes a collision detected between two objects...
 */
public class ResultadoColisao
{
  /**
   * Bit flags, one per side, so several sides can be combined with OR in one tipoColisao.
   */
  public final static int COLISAO_POR_CIMA = 1;
  public final static int COLISAO_POR_BAIXO = 2;
  public final static int COLISAO_POR_ESQUERDA = 4;
  public final static int COLISAO_POR_DIREITA = 8;
  public final static int COLISAO_POR_DENTRO = 16;

  /**
   * Time passed in by the caller when the collision was found.
   */
  public long tempoColisao; //Colision time

  /**
   * Classe auxiliar para definir o lado (bounding box do objecto) em que ocorreu a colisão e até onde o objecto deve ser movido para esse lado (objecto arrastado)
   */
  public class Resultado
  {
    public int tipoColisao; //Colision side (top, bottom, left, right)
    public Object objecto; //Colision object

    //Colision point: the point where the bottom side of the corner point is aligned with the colided objects upper side
    //Same reasoning applyed for the other directions
    public Ponto pontoColisao;

    //Ponto de aonde o objecto deve ser arrastado para fazer a simulação da colisão deslizante
    // (Caso o objecto não esteja alinhado na direcção do objecto em que colidi, deve ser deslocado para que essa coordenada fique alinhada
    public Ponto pontoArraste;

    /**
     * Construtor
     * @param objecto Value to assign to objecto.
     * @param pontoColisao Value to assign to pontoColisao.
     * @param pontoArraste Value to assign to pontoArraste.
     * @param tipoColisao Value to assign to tipoColisao.
     */
    public Resultado(Object objecto,
                     Ponto pontoColisao,
                     Ponto pontoArraste,
                     int tipoColisao)
    {
      this.objecto = objecto;
      this.pontoColisao = pontoColisao;
      this.pontoArraste = pontoArraste;
      this.tipoColisao = tipoColisao;
    }
  }

  //Resultados referentes a cada objecto intersectado
  //Results referring to the colision point/way for each sprite (this)
  public Resultado resultadoObjecto1;

  //Results referring to the colision point/way for each sprite (other)
  public Resultado resultadoObjecto2;

  /**
   * Constructor.
   *
   * @param obj Value to assign to resultadoObjecto1.objecto.
   * @param obj2 Value to assign to resultadoObjecto2.objecto.
   * @param pontoC Value to assign to resultadoObjecto1.pontoColisao.
   * @param pontoC2 Value to assign to resultadoObjecto2.pontoColisao.
   * @param pontoA Value to assign to resultadoObjecto1.pontoArraste.
   * @param pontoA2 Value to assign to resultadoObjecto2.pontoArraste.
   * @param tipoColisao1 Value to assign to resultadoObjecto1.tipoColisao.
   * @param tipoColisao2 Value to assign to resultadoObjecto2.tipoColisao.
   * @param tempo Value to assign to tempoColisao.
   */
  public ResultadoColisao(Object obj,
                          Object obj2,
                          Ponto pontoC,
                          Ponto pontoC2,
                          Ponto pontoA,
                          Ponto pontoA2,
                          int tipoColisao1,
                          int tipoColisao2,
                          long tempo)
  {
    // Each object keeps its own side, collision point and drag point, since the two see the
    // collision from opposite sides.
    resultadoObjecto1 = new Resultado(obj, pontoC, pontoA, tipoColisao1);
    resultadoObjecto2 = new Resultado(obj2, pontoC2, pontoA2, tipoColisao2);
    tempoColisao = tempo;
  }

  public String toString()
  {
    // Debug text; throws NullPointerException if any collision or drag point is null.
    return "***\n[obj1] pcx:" +
        resultadoObjecto1.pontoColisao.getX() + " pcy:" +
        resultadoObjecto1.pontoColisao.getY() +
        " pax:" + resultadoObjecto1.pontoArraste.getX() +
        " pay:" + resultadoObjecto1.pontoArraste.getY() +
        " tc:" + resultadoObjecto1.tipoColisao +
        "\n[obj2] pcx:" +
        resultadoObjecto2.pontoColisao.getX() + " pcy:" +
        resultadoObjecto2.pontoColisao.getY() +
        " pax:" + resultadoObjecto2.pontoArraste.getX() +
        " pay:" + resultadoObjecto2.pontoArraste.getY() +
        " tc:" + resultadoObjecto2.tipoColisao +
        "\n---\n" +
        resultadoObjecto1.objecto +
        "\n" +
        resultadoObjecto2.objecto
        + "\n***";
  }
}
