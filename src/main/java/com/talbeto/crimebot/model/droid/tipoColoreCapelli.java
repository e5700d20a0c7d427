/*
 * Five hair colour values, with marroni first at ordinal 0.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoColoreCapelli { 
	marroni,
	neri,
	biondi,
	rossi,
	grigi,						
	};
