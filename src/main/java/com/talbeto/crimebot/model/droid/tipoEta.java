/*
 * Three age values, ordered by ordinal giovane, adulto, anziano.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoEta { 
	giovane, 
	adulto, 
	anziano };
