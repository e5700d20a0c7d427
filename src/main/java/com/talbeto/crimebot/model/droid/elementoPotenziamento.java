/*
 * Holds an upgrade's id, its tipologia kind and an xp amount as public fields set by the
 * constructor.
 */
package com.talbeto.crimebot.model.droid;

public class elementoPotenziamento {
	public elementoPotenziamento(String id, tipologia tipoPotenziamento, int xp)
	{
		this.id = id;
		this.xp = xp;
		this.tipoPotenziamento = tipoPotenziamento;
	}
	
	public String id;
	public tipologia tipoPotenziamento;
	public int xp;
}
