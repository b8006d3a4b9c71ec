/*
 * Holds a target object and the name of one of its public methods that takes a single long,
 * resolving that method by reflection when built. Two handlers are equal when they hold the same
 * object instance and an equal method name.
 */
package garvoria;

import java.lang.reflect.Method;

class MovementHandler implements SpriteMovementListener {
  public Object handler;
  public String methodName;
  public Method metodo;
  
  /** Creates new MovementHandler */
  public MovementHandler(Object handler, String methodName) throws SecurityException, NoSuchMethodException {
      this.handler=handler;
      this.methodName=methodName;
      Class cl=handler.getClass();
      // Long.TYPE is the primitive long, so a method declared with a java.lang.Long parameter is
      // not found.
      metodo=cl.getMethod(methodName,new Class[]{Long.TYPE});
  }
  
  @Override
  public boolean equals(Object x){
      if(x instanceof MovementHandler){
          MovementHandler h=(MovementHandler)x;
          if(h.handler==handler && h.methodName.equals(methodName)) return true;
          else return false;
      }
      else return false;
  }
  

}
