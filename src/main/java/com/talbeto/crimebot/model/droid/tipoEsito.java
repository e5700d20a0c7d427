package com.talbeto.crimebot.model.droid;

// classe enumeratore che stabilisce i vari tipi di esito del tentativo
public enum tipoEsito 
{ 
	risolto, 
	fallito, 
	tentativo, 
	richiestaTentativiExtra 
}
