/*
 * Pairs a title with a description in one holder whose two fields are public and mutable.
 */
package com.talbeto.crimebot.model.droid;

// istanza gli elementi dettaglio
public class dettaglio 
{
	public String titolo;
	public String descrizione;
	
	public dettaglio(String titolo, String descrizione)
	{
		this.titolo = titolo;
		this.descrizione = descrizione;
	}
}
