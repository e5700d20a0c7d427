/*
 * Fixed set of animal choices; nessuno comes first, so its ordinal is 0.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoAnimale { 
	nessuno,
	cane,
	gatto, 
	coniglio, 
	criceto };
