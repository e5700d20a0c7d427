/*
 * Five eye colour values, with marroni first at ordinal 0.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoColoreOcchi { 
	marroni,
	azzurri,
	verdi,
	neri,
	grigi,						
	};
