package com.talbeto.crimebot.model.droid;

//tipologia che porta i riferimenti principali del gestionale
public enum tipoElementoGestionale 
{ 
	regione, 
	citta, 
	esercito, 
	fazione, 
	azione, 
	personaggio, 
	editto };
