package garvoria;

import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoInstantaneo;
import garvoria.jogo.movimentos.MovimentoSegmentoRectaUnidireccional;

/**
 * Este sprite é composto por uma lista de animações
 * (mais uma animação para cada movimentoE.
 * As tiles de cada animação podem ser do mesmo tileset ou não.
 * Podem ser executados em ciclo ou terminar automaticamente.
 * A mudança ocorre quando voltar ao princípio.
 */
public class Sprite implements ISprite
{
  /**
   * Caches, per class of the other sprite's owner, whether any collision handler accepts it;
   * listeners added later do not clear it.
   */
  private Hashtable hashDeteccaoColisao = new Hashtable();

  //Animations for the sprite (name of the animation, Animation object)
  //They can also be used for one frame only animations, so that there is no problem finding the sprite (null pointer)
  private Hashtable animacoes;

  //Current animation
  private AnimacaoSprite animActual;

  //Next animation (it can be the same as the current)
  private AnimacaoSprite proximaAnim;

  //Last time of the animation
  private long tempo;

  //Sprite name (used for placing/moving it)
  private String nome;

  //Owner object...
  private Object objectoUtilizador;

  //If the sprite shuld not be drawn
  private boolean hidden = false;

  //Current tile
  private Tile ultimaTile;

  //Current position in map (the position if represented by the left corner of the tile)
  private Ponto ultimaPos;

  //Movement to execute
  private Movimento movimento;

  //Last move asked by colocarEm or movimentarPara, to tell the listeners when it ends
  private Deslocamento deslocamento;

  private boolean activo;

  //Lsitener for Movement Handler
  private transient Vector spriteMovementListeners;
  //Listener for colision handler
  private transient Vector spriteColisionListeners;
  //Listener for scenario colision handler
  private transient Vector scenarioColisionListeners;

  /**
   * Cria um Sprite "vazio" com um nome e objecto que é o owner deste sprite.
   *
   * @param nome mesmo nome para o jogo poder referenciar este sprite
   * @param objectoUtilizador parametro que indica qual é o objecto "pai": ou seja
   *            o objecto pelo qual este sprite é gerido.
   *            Este objecto pode servir para executar algum método de forma a comunicar o estado do sprite
   *            (animação, movimento ou outro evento)
   * @param movimentoInicial definicao do movimento do Sprite
   */
  public Sprite(String nome,
                Object objectoUtilizador,
                Movimento movimentoInicial)
  {
    animacoes = new Hashtable();
    proximaAnim = null;
    this.animActual = null;
    this.objectoUtilizador = objectoUtilizador;
    this.nome = nome;
    movimento = movimentoInicial;
    ultimaTile = new TransparentTile(0, 0);
    // Position is taken from the movement at once, so a null movimentoInicial fails here.
    ultimaPos = movimento.getUltimaPosicao();
    activo = true;
  }

  public Sprite(String nome,
                Object objectoUtilizador,
                Ponto posicaoInicial)
  {
    this(nome, objectoUtilizador, new MovimentoInstantaneo(posicaoInicial, 0L));
  }

  public Sprite(String nome,
                Object objectoUtilizador)
  {
    this(nome, objectoUtilizador, new Ponto(-100, -100)); //Default starting position (outside the defined map)
  }

  /**
   * Adiciona nova animação, com o nome indicado
   * @param n nome da animação
   * @param anim animação a adicionar
   */
  public void adicionarAnimacao(String n,
                                AnimacaoSprite anim)
  {
    animacoes.put(n, anim);
  }

  public void setAnimacao(String n,
                          boolean terminarAnimActual,
                          long t)
  {
    // True waits for the current animation to end and queues the new one; false switches at once.
    if (terminarAnimActual)
    {
      proximaAnim = (AnimacaoSprite) animacoes.get(n);

      if (animActual != null)
      {
        //Ask the current animation to finish if it can
        animActual.pararAnimacao();
      }
      else //In case there isn't any current animation, set it as the current one
      {
        // With no current animation the queued one starts now; an unknown name gives a
        // NullPointerException here.
        animActual = proximaAnim;
        animActual.iniciarAnimacao(t);
        proximaAnim = null; //Reset it so it won't be applied again
      }
    }
    else //Start inmediately the newly defined animation
    {
      //No lookahead animation exits so we can use it
      proximaAnim = null;

      animActual = (AnimacaoSprite) animacoes.get(n);
      if (animActual != null)
      {
        animActual.iniciarAnimacao(t);
        // A zero step so obterFrame returns the first frame right away.
        animActual.avancarAnimacao(0.0);
        ultimaTile = animActual.obterFrame();
      }
    }
    tempo = t;
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#getCurrentTile(long)
   */
  public Tile getCurrentTile(long t)
  {
    //Tile temporária (aramazena a tile a devolver)
    Tile t1 = null;

    //Intervalo entre a última chamada deste método
    // Elapsed seconds since the last call; for 1500 ms to 2000 ms dif is 0.5.
    double dif = (t - tempo) / 1000.0;
    tempo = t;

    //Caso esteja numa animação, usa-a para obter a tile a desenhar
    if (animActual == null && proximaAnim == null)
      return null; //There is no animation defined for the sprite

    // A finished animation hands over to the queued one; with none queued, the result below is
    // null.
    if (animActual != null && animActual.animacaoTerminou()) //If there is means we have already terminated this animation check if we can go to the next
    {
      animActual = proximaAnim; //Pass to the other animation if there is one.. (if there isn't we'll return null)
      if (animActual != null) //If this has an animation, initialize it...
        animActual.iniciarAnimacao(t);

      proximaAnim = null;
    }

    if (animActual != null) //If the current animation is defined (it was in the previous if)
    {
      //Retrieve the frame
      t1 = animActual.obterFrame(dif);

      //If the animation is over (returned a null tile) we
      //check if there is other animation to continue this one
      if (t1 == null)
      {
        animActual = proximaAnim;
        if (animActual != null) //If there is, get the first frame
        {
          animActual.iniciarAnimacao(t);
          t1 = animActual.obterFrame(dif);
        }
        proximaAnim = null;
      }
      return t1;
    }
    else //No current animation defined, the sprite animation has change, get the first frame...
    {
      animActual = proximaAnim;
      if (animActual != null) //Get the first frame (t1 is null atm)
      {
        animActual.iniciarAnimacao(t);
        t1 = animActual.obterFrame(dif);
        proximaAnim = null;
      }
      return t1;
    }
  }

  public String getNome()
  {
    return nome;
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#getObjectoUtilizador()
   */
  public Object getObjectoUtilizador()
  {
    return objectoUtilizador;
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#avancarTempo(long)
   */
  public void avancarTempo(long t)
  {
    // Milliseconds, not seconds as in getCurrentTile; a time at or before the last tick leaves the
    // animation as it is.
    double ts = t - tempo;

    if (ts > 0 && animActual != null)
    {
      //Avança a animação
      animActual.avancarAnimacao(ts); //Large time difference... this may skip the animation...

      //Check if this animation has terminated
      if (animActual.animacaoTerminou())
      {
        //Check if there is a future animation
        if (proximaAnim != null)
        {
          animActual = proximaAnim;
          animActual.iniciarAnimacao(t);
          proximaAnim = null;
        }
      }
      // The tile is cached so draw and colideCom use the same frame.
      ultimaTile = animActual.obterFrame();
    }

    //Avança o movimento
    ultimaPos = movimento.calcularPosicao(t);

    if (deslocamento != null && deslocamento.terminouDeslocamento(t))
      fireMovementEnded(t);

    //Update da variável em que é guardado o instante em que foi despoletado um evento de tick
    tempo = t;
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#movimentarPara(garvoria.Ponto, long, long)
   */
  public void movimentarPara(Ponto p,
                             long t,
                             long intervaloM)
  {
    //Obtém a última posição do sprite
    ultimaPos = movimento.getUltimaPosicao();

    //Calcula a velocidade
    double velocidade = ultimaPos.distance(p) / (intervaloM / 1000.0); //Em segudos

    //Cria o novo movimentoE e coloca-o em acção...
    movimento = new MovimentoSegmentoRectaUnidireccional(ultimaPos, p, velocidade, t);
    deslocamento = new Deslocamento(ultimaPos, p, intervaloM, t);
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#colocarEm(garvoria.Ponto, long)
   */
  public void colocarEm(Ponto p,
                        long t)
  {
    //Coloca o sprite instantaneamente na posição p
    movimento = new MovimentoInstantaneo(p, t);
    deslocamento = new Deslocamento(p, p, 0, t);
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#draw(int, int, java.awt.Graphics)
   */
  public void draw(int vw_x,
                   int vw_y,
                   Graphics g)
  {
    if (hidden)
      return;

    // Positions are rounded to whole pixels and made relative to the view origin.
    if (ultimaTile != null && ultimaPos != null)
      ultimaTile.drawAt((int) Math.round(ultimaPos.getX()) - vw_x,
                        (int) Math.round(ultimaPos.getY()) - vw_y, g);
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#colideCom(garvoria.ISprite)
   */
  public boolean colideCom(ISprite s)
  {
    if (this.ultimaPos == null || this.ultimaTile == null)
      return false;

    // Sprites with no handler for the other owner's class are never tested.
    if (!podeColidirCom(s)) //Detecção de colisão para este sprite desligada...
      return false;

    //Compara a área da tile actual do sprite
    //com a área da tile actual do outro sprite

    Rectangulo r1 =
        new Rectangulo((int) Math.round(this.ultimaPos.getX()),
                       (int) Math.round(this.ultimaPos.getY()),
                       this.ultimaTile.getWidth(),
                       this.ultimaTile.getHeight());

    Rectangulo r2 =
        new Rectangulo((int) Math.round(s.getUltimaPosicao().
                                        getX()),
                       (int) Math.round(s.getUltimaPosicao().
                                        getY()),
                       s.getUltimaTile().getWidth(),
                       s.getUltimaTile().getHeight());

    return r1.intersects(r2);
  }

  public AnimacaoSprite getAnimacaoActual()
  {
    return animActual;
  }

  public synchronized void removeSpriteMovementListener(SpriteMovementListener l)
  {
    if (spriteMovementListeners != null && spriteMovementListeners.contains(l))
    {
      // Copy on write: the vector is replaced rather than changed so that fire methods working on
      // the old one are not affected.
      Vector v = (Vector) spriteMovementListeners.clone();
      v.removeElement(l);
      spriteMovementListeners = v;
    }
  }

  /**
   * Adiciona o pedido para invocar o método nomeMetodoTrataMovimento no objecto objectoMovimento
   *
   * @param objectoMovimento objecto pai responsavel pela invocação do método
   * @param nomeMetodoTrataMovimento  método a executar.
   *        *Deve tem que ser público
   *        *Recebe o instante (long) em que o movimento terminou
   *        *Não pode devolver nada
   */
  public synchronized void addSpriteMovementListener(Object objectoMovimento,
      String nomeMetodoTrataMovimento)
  {
    Vector v = spriteMovementListeners == null
        ? new Vector(2)
        : (Vector) spriteMovementListeners.clone();
    // A handler whose method cannot be found is dropped without any error.
    try
    {
      MovementHandler handler = new MovementHandler(objectoMovimento,
          nomeMetodoTrataMovimento);

      if (!v.contains(handler))
      {
        v.addElement(handler);
        spriteMovementListeners = v;
      }
    }
    catch (NoSuchMethodException e)
    {}
    catch (SecurityException e1)
    {}
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#fireMovementEnded(long)
   */
  public void fireMovementEnded(long t)
  {
    // Read once so a listener added or removed during the loop takes effect only on the next
    // event.
    Vector listeners = spriteMovementListeners;

    if (listeners == null)
    {
      return;
    }

    int count = listeners.size();
    Long lng = new Long(t);
    for (int i = 0; i < count; i++)
    {
      MovementHandler ch = (MovementHandler) listeners.get(i);

      try
      {
        // Exceptions thrown by the handler are dropped, so the other listeners still run.
        ch.metodo.invoke(ch.handler, new Object[]
                         {lng});
      }
      catch (InvocationTargetException ex)
      {}
      catch (IllegalArgumentException ex1)
      {}
      catch (IllegalAccessException ex2)
      {}
      catch (SecurityException ex3)
      {}
    }
  }

  public synchronized void removeSpriteColisionListener(Object objectoColisao,
      String nomeMetodoTrataColisao)
  {
    ColisionHandler handler = new ColisionHandler(objectoColisao,
        nomeMetodoTrataColisao);

    if (spriteColisionListeners != null &&
        spriteColisionListeners.contains(handler))
    {
      Vector v = (Vector) spriteColisionListeners.clone();
      v.removeElement(handler);
      spriteColisionListeners = v;
    }
  }

  public synchronized void removeScenarioColisionListener(Object
      objectoColisao, String nomeMetodoTrataColisao)
  {
    try
    {
      ScenarioColisionHandler handler = new ScenarioColisionHandler(
          objectoColisao,
          nomeMetodoTrataColisao);

      if (scenarioColisionListeners != null &&
          scenarioColisionListeners.contains(handler))
      {
        Vector v = (Vector) scenarioColisionListeners.clone();
        v.removeElement(handler);
        scenarioColisionListeners = v;
      }
    }
    catch (Exception ex)
    {}
  }

  /**
   * Add a listener for sprite collision
   *
   * @param objectoColisao
   * @param nomeMetodoTrataColisao
   */
  public synchronized void addSpriteColisionListener(Object objectoColisao,
      String nomeMetodoTrataColisao)
  {
    //Copia o vector com os handlers e adiciona o novo objecto para invocar o método de trata colisão
    Vector v = spriteColisionListeners == null
        ? new Vector(2)
        : (Vector) spriteColisionListeners.clone();

    ColisionHandler handler = new ColisionHandler(objectoColisao,
        nomeMetodoTrataColisao);

    if (!v.contains(handler))
    {
      v.addElement(handler);
      spriteColisionListeners = v;
    }
  }

  /**
   * Add a listener for colision with the scenario (map)
   * (The method to invoke should have a single long parameter, the time of the collision)
   * @param objectoColisao
   * @param nomeMetodoTrataColisao
   */
  public synchronized void addScenarioColisionListener(Object objectoColisao,
      String nomeMetodoTrataColisao)
  {
    Vector v = scenarioColisionListeners == null
        ? new Vector(2)
        : (Vector) scenarioColisionListeners.clone();

    try
    {
      ScenarioColisionHandler handler = new ScenarioColisionHandler(
          objectoColisao,
          nomeMetodoTrataColisao);

      if (!v.contains(handler))
      {
        v.addElement(handler);
        scenarioColisionListeners = v;
      }
    }
    catch (NoSuchMethodException ex)
    {}
    catch (SecurityException ex1)
    {}
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#podeColidirCom(garvoria.ISprite)
   */
  public boolean podeColidirCom(ISprite s2)
  {
    //Verifica se o sprite tem métodos de colisão em que pode ser invocado
    //Para isso percorre os listeners de forma a verificar se o sprite
    //manter algum dos listeners de colisão
    Class cl = s2.getObjectoUtilizador().getClass();
    // Cached answer for this owner class; the first call per class decides it for good.
    if (hashDeteccaoColisao.containsKey(cl)) //A detecção de colisão já foi distada para esta classe de objecto?
    {
      return ( (Boolean) hashDeteccaoColisao.get(cl)).booleanValue(); //retorna de imediato esse resultado
    }

    System.out.flush();
    boolean podeColidir = false;
    if (spriteColisionListeners != null) //Existem listeners?
    {
      Vector listeners = spriteColisionListeners;
      int count = listeners.size();
      for (int i = 0; i < count && !podeColidir; i++) //Percorre os listeners para este sprite
      {
        //Encontra o método correcto para invocr o sprite
        //Por cada handler verifica se foi definido um método correspondente ao objecto
        //de tipo de sprite ou da classe mãe
        ColisionHandler ch = (ColisionHandler) listeners.get(i);
        Class tipo = cl;
        // Walks the class and its superclasses, checking interfaces before the class at each
        // level, and stops at the first match.
        do //Repetido até não houver classe mãe
        {
          Class[] interfaces = tipo.getInterfaces();
          podeColidir = verificarColisaoInterfaces(s2, ch, interfaces);

          //Dá prioridade às interfaces
          podeColidir = podeColidir ||
              verificarMetodoColisao(ch.handler, ch.methodName, tipo);

          tipo = tipo.getSuperclass(); //Começa a verificar o handler para a classe pai
        }
        while (tipo != null && !podeColidir);
      }
    }

    //Guarda esta classe no hash table de detecção de colisão
    //para não funcionar a verificação sempre que colidi com este
    // tipo de objecto/classe de sprite
    hashDeteccaoColisao.put(s2.getObjectoUtilizador().getClass(),
                            new Boolean(podeColidir));
    return podeColidir;
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#fireSpriteColided(garvoria.ISprite, long, garvoria.ResultadoColisao)
   */
  public void fireSpriteColided(ISprite s2,
                                long t,
                                ResultadoColisao res)
  {
    //Invoca o método OnColision deste sprite com o outro sprite colidido
    if (spriteColisionListeners != null)
    {
      Vector listeners = spriteColisionListeners;
      int count = listeners.size();

      //Por cada listener
      for (int i = 0; i < count; i++)
      {
        //Por cada handler verifica se foi definido um método correspondente ao objecto
        //de tipo de sprite ou da classe mãe
        ColisionHandler ch = (ColisionHandler) listeners.get(i);
        Class cl = s2.getObjectoUtilizador().getClass();
        // Unlike podeColidirCom it does not stop at a match, so a handler may be called once for
        // each matching interface and superclass.
        do //Repetido até não houver classe mãe
        {
          Class[] interfaces = cl.getInterfaces();
          invocarColisaoInterfaces(s2, res, ch, interfaces);

          //Dá prioridade às interfaces
          invocarMetodoColisao(ch.handler, ch.methodName,
                               cl,
                               s2.getObjectoUtilizador(),
                               res);
          cl = cl.getSuperclass(); //Começa a verificar o handler para a classe pai
        }
        while (cl != null);
      }
    }
  }

  /**
   * Verifica se existem métodos de colisão indicados nas interfaces indicadas
   * (chamrca recursiva o método)
   *
   * @param s2 sprite colidido
   * @param ch handler de colisão
   * @param interfaces interfaces a verificar
   * @return true caso alguma das interfaces (ou as suas super-interfaces) tenha método de colisão
   */
  private boolean verificarColisaoInterfaces(ISprite s2, ColisionHandler ch,
                                             Class[] interfaces)
  {
    for (int j = 0; j < interfaces.length; j++)
    {
      //verifica se a interface a verificar tem uma assinatura de método para invcoar
      if (verificarMetodoColisao(ch.handler, ch.methodName, interfaces[j]))
      {
        return true;
      }
      else //verificar nas interfaces a interface actual
      {
        if (verificarColisaoInterfaces(s2, ch,
                                       interfaces[j].getInterfaces()))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Invocar método de colisão nas interfaces indicadas
   * (Chamada feita por fireSpriteColided)
   *
   * @param s2 sprite colidido
   * @param res (resultado da colisão)
   * @param ch handler de colisão a chamar o método dos listeners
   * @param interfaces
   */
  private void invocarColisaoInterfaces(ISprite s2, ResultadoColisao res,
                                        ColisionHandler ch, Class[] interfaces)
  {
    for (int j = 0; j < interfaces.length; j++)
    {
      //verifica se a interface a verificar tem uma assinatura de método
      //para invocar com o sprite
      invocarMetodoColisao(ch.handler,
                           ch.methodName,
                           interfaces[j],
                           s2.getObjectoUtilizador(),
                           res);
      invocarColisaoInterfaces(s2, res, ch, interfaces[j].getInterfaces());
    }
  }

  /**
   *
   * @param objInvocar objecto a ser chamado o método
   * @param nomeMetodo nome do método a ser invocado
   * @param tipoObjecto tipo de objecto ou interface esperado no método a invocar
   * @param objColisao objecto colidido
   * @param res resultado da colisão
   */
  private boolean invocarMetodoColisao(Object objInvocar, String nomeMetodo,
                                       Class tipoObjecto,
                                       Object objColisao,
                                       ResultadoColisao res)
  {
    try
    {
      Method meth = objInvocar.getClass().getMethod(nomeMetodo,
          new Class[]
          {tipoObjecto, res.getClass()});

      try
      {
        // The handler receives the owner object of the other sprite, not the sprite.
        meth.invoke(objInvocar, new Object[]
                    {objColisao, res});
        return true;
      }
      catch (InvocationTargetException ex)
      {
        ex.printStackTrace();
        javax.swing.JOptionPane.showMessageDialog(null,
            ex + "\n" + ex.getCause());
        // An exception inside a collision handler shows a dialog and ends the program.
        System.exit(0);
        return false;
      }
      catch (IllegalAccessException ex)
      {
        ex.printStackTrace();
        javax.swing.JOptionPane.showMessageDialog(null,
            "O método " + nomeMetodo + "(" + objInvocar.getClass().getName() +
            ") deveria ser publico!");
        return false;
      }
    }
    catch (NoSuchMethodException exc)
    {
      return false;
    }
  }

  /**
   * Verifica se existe o método indicado
   *
   * @param objInvocar objecto
   * @param nomeMetodo nome do método a verificar
   * @param tipoObjecto tipo da classe ou interface esperada no método a invocar
   * @return true
   *     caso exista o método na classe verificada
   */
  private boolean verificarMetodoColisao(Object objInvocar, String nomeMetodo,
                                         Class tipoObjecto)
  {
    try
    {
      // A handler must be public and take the matching class or interface and a ResultadoColisao.
      objInvocar.getClass().getMethod(nomeMetodo,
                                      new Class[]
                                      {tipoObjecto, ResultadoColisao.class});
      return true;
    }
    catch (NoSuchMethodException exc)
    {
      return false;
    }
  }

  /* (non-Javadoc)
   * @see garvoria.ISprite#fireSpriteColidedScenario(long)
   */
  public void fireSpriteColidedScenario(long t)
  {
    //Invoca todos os métodos para tratar a colisão com o scenário

    Vector listeners = scenarioColisionListeners;
    if (listeners == null)
    {
      return;
    }

    int count = listeners.size();
    Long lng = new Long(t);
    for (int i = 0; i < count; i++)
    {
      ScenarioColisionHandler ch = (ScenarioColisionHandler) listeners.get(i);
      try
      {
        ch.metodo.invoke(ch.handler, new Object[]
                         {lng});
      }
      catch (InvocationTargetException ex1)
      {}
      catch (IllegalArgumentException ex2)
      {}
      catch (IllegalAccessException ex3)
      {}
      catch (SecurityException ex4)
      {}
    }
  }

  /**
   * Size of the current animation's tiles; 0 before any animation is set, so shapes are empty
   * then.
   */
  public int getWidth()
  {
    if (animActual != null)
      return animActual.getTiles().getWidth();
    else
      return 0;
  }

  public int getHeight()
  {
    if (this.animActual != null)
      return this.animActual.getTiles().getHeight();
    else
      return 0;
  }

  public Ponto getUltimaPosicao()
  {
    // A copy, so callers cannot move the sprite by changing it.
    return new Ponto(movimento.getUltimaPosicao());
  }

  public Tile getUltimaTile()
  {
    return ultimaTile;
  }

  public Movimento getMovimento()
  {
    return movimento;
  }

  public void setMovimento(Movimento movimento)
  {
    this.movimento = movimento;
  }

  public SpriteShape getShape()
  {
    return new RectangularSpriteShape(movimento.getUltimaPosicao(), getWidth(),
        getHeight());
  }

  public void hide()
  {
    hidden = true;
  }

  public boolean hasListeners()
  {
    if (spriteColisionListeners == null)
      return false;
    else
    {
      return !spriteColisionListeners.isEmpty();
    }
  }
}
