/*
 * Weapon categories as ten constants, with oggetto at ordinal 0.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoArma { 
	oggetto, 
	pistola, 
	fucile, 
	avvelenamento, 
	coltello, 
	strangolamento,						
	cuscino,
	martello,
	cacciavite,
	combattimento 
	};
