package com.talbeto.crimebot.model.droid;

// enumeratore che definisce la tipologia di indagine da effettuare
public enum tipoIndagine 
{ 
	indagineSospettato, 
	indagineIndizio, 
	segnaSospettato 
}
