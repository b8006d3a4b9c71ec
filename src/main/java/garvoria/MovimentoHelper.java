/*
 * Parses one whitespace-separated movement line into a name, a type and a movement. The movement
 * is always a MovimentoInstantaneo with time 0, placed at a point read from the line or at the
 * origin.
 */
package garvoria;

import java.util.StringTokenizer;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoInstantaneo;

class MovimentoHelper {
    public String nome;
    public String tipo;
    public Movimento movimento;
    /** Creates a new instance of MovimentoHelper */
    public MovimentoHelper(String l, Sprite nave) {
      StringTokenizer token=new StringTokenizer(l);
      nome=token.nextToken();
      tipo=token.nextToken();
      System.out.flush();System.err.flush();
      // These two types carry no coordinates and use (0,0). Every other type must supply x and y,
      // so a line such as "m1 Linear 2.5 -1" gives the point (2.5,-1).
      if(tipo.equals("MovimentoParado") || tipo.equals("MovimentoSegueAlvo")){
        movimento=new MovimentoInstantaneo(new Ponto(0.0,0.0),0L);
      } else {
        // A missing token throws NoSuchElementException and a bad number throws
        // NumberFormatException, out of the constructor.
        double x=Double.parseDouble(token.nextToken());
        double y=Double.parseDouble(token.nextToken());
        movimento=new MovimentoInstantaneo(new Ponto(x,y),0L);
      }
    }
}
