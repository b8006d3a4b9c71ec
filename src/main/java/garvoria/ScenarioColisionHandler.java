package garvoria;

import java.lang.reflect.Method;

/**
 * A SpriteEventListener for the game, handling a specific method in an object.
 */
class ScenarioColisionHandler
{
  public Object handler;
  public String methodName;
  public Method metodo;

  /**
   * Cria um ScenarioColisionHandler com base no objecto e nome do método a chamar.
   * @param handler Value to assign to handler.
   * @param methodName Value to assign to methodName.
   */
  public ScenarioColisionHandler(Object handler,
                                 String methodName) throws SecurityException, NoSuchMethodException
  {
    this.handler = handler;
    this.methodName = methodName;
    Class cl = handler.getClass();
    // The handler method must be public and take one long, the collision time; otherwise
    // construction throws and callers drop the listener.
    metodo = cl.getMethod(methodName, long.class);
  }

  public boolean equals(Object x)
  {
    if (x instanceof ScenarioColisionHandler)
    {
      ScenarioColisionHandler h = (ScenarioColisionHandler) x;

      // Same handler instance and method name make a duplicate, so the same pair is never
      // registered twice.
      if (h.handler == this.handler && h.methodName.equals(this.methodName))
        return true;

      return false;
    }
    else
      return false;
  }
}
