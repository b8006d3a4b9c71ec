/*
 * Node in a graph of levels, holding a NivelJogo and parallel arrays that map exit codes to the
 * following states.
 */
package garvoria;

import garvoria.niveis.NivelJogo;

class Estado {
	private NivelJogo nivel;
	private Estado[] proximos;
	private int[] saidas;
	
	
	public Estado (NivelJogo nivel) {
		this(nivel,null,null);
	}
	
	public Estado (NivelJogo nivel, Estado[] proximos, int[] saidas) {
		this.nivel = nivel;
		this.proximos = proximos;
		this.saidas = saidas;
	}
	
	/**
	 * Returns the state at the first index whose exit matches, e.g. saidas {1,2} with proximos
	 * {a,b} gives b for 2; no saidas or no match gives null.
	 */
	public Estado getNextEstado (int saida) {
		if (this.saidas != null) {
			for (int i=0; i<saidas.length; i++) {
				if (this.saidas[i] == saida) {
					return this.proximos[i];
				}
			}
			return null;
		}
		return null;
	}
	
	public void setProximos (Estado[] proximos, int[] saidas) {
		this.proximos = proximos;
		this.saidas = saidas;
	}
	
	public NivelJogo getNivel() {
		return this.nivel;
	}
	
	public void setNivel (NivelJogo nivel) {
		this.nivel = nivel;
	}
	
}
