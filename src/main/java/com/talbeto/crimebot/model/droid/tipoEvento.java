/*
 * Two event trigger kinds: automatico at ordinal 0 and pubblicita at 1.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoEvento { 
	automatico, 
	pubblicita };
