package com.talbeto.crimebot.model.droid;

public enum tipoAiuto 
{ 
	nascondiOggettiInutili, 
	nascondiTestimonianzeInutili, 
	analizzaScenaCrimine, 
	rimuoviSospettato,
	videoXP, //esegue la visione del video per generare l'XP gratis
	indaginiExtra,
	tentativiExtra;
}
