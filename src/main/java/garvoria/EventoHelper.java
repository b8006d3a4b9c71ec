/*
 * Parses one whitespace-separated event line: a line number, type, name and movement name, then
 * any remaining tokens as string parameters.
 */
package garvoria;

import java.util.LinkedList;
import java.util.StringTokenizer;

public class EventoHelper {
	public int linha;
	public String tipo;
	public String nome;
	public String nomeMovimento;
	public LinkedList parametros;
	
	public EventoHelper (String texto) {
		StringTokenizer token = new StringTokenizer (texto);
		// A non-numeric first token throws NumberFormatException, and fewer than four tokens
		// throws NoSuchElementException.
		this.linha = Integer.parseInt (token.nextToken());
		this.tipo = token.nextToken();
		this.nome = token.nextToken();
		this.nomeMovimento = token.nextToken();
		this.parametros = new LinkedList();
		while (token.hasMoreTokens()) {			
			this.parametros.add(token.nextToken());
		}
	}
}
