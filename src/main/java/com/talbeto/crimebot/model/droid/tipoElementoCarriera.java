/*
 * Three career entry kinds, in ordinal order caso, reward and gadget.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoElementoCarriera { 
	caso, 
	reward,
	gadget };
