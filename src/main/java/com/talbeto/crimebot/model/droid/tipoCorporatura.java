/*
 * Four body-build values, ordered by ordinal from magra to grassa.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoCorporatura { 
	magra, 
	normale, 
	robusta, 
	grassa };
