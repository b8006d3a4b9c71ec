package garvoria;

import java.lang.reflect.Method;

/**
 * classe que define a receptora de eventos. 
 * Através desta classe é definido o objecto que será o receptor de
 * determinado(s) evento(s)
 *
 */
class ColisionHandler {
	public Object handler;
	public Method metodo;
	public String methodName;
	
	/**
	 * Construtor que recebe um objecto que será o receptor de eventos
	 * e o nome do método que será o agente do tratamento.
	 */
	public ColisionHandler(Object handler, String methodName) {
		// metodo is not set here and stays null until filled elsewhere.
		this.handler = handler;
		this.methodName = methodName;
	}
	@Override
	public boolean equals(Object x) {
		if ( x instanceof ColisionHandler ) {
			ColisionHandler h = (ColisionHandler)x;
			// Two handlers are equal only for the same object instance and the same method name;
			// methodName must not be null.
			if ( h.handler == handler && h.methodName.equals(methodName) )
				return true;
			return false;
		}
		return false;
	}
}
