/*
 * Holds a city and nation pair as two public, mutable fields.
 */
package com.talbeto.crimebot.model.droid;

public class luogoNascita 
{
	public luogoNascita(String citta, String nazione)
	{
		this.citta = citta;
		this.nazione = nazione;
	}
	
	public String nazione;
	public String citta;
}
