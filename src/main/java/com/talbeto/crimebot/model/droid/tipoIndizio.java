/*
 * Lists the clue kinds that clues report through getTipoIndizio; Vittima reports vittima.
 * Declaration order fixes each ordinal, so inserting a constant shifts every later value.
 */
package com.talbeto.crimebot.model.droid;

// enumeratore che definisce la tipologia di indizio
public enum tipoIndizio 
{ 
	inizialiNome, 
	età, 
	altezza, 
	sesso, 
	occhi, 
	corporatura, 
	nazionalita, 
	segniParticolari, 
	auto, 
	azienda, 
	telefono, 
	occhiali, 
	fuma, 
	capelli, 
	animale, 
	mancino, 
	scarpe, 
	professione, 
	hobby, 
	relazione, 
	alibi, 
	vittima, 
	segniCorpo, 
	gruppoSanguigno, 
	rilevamentoImpronte, 
	videoSorveglianza , 
	nessuno, 
	oggetto,
	armaOmicidio,
	voce,
	avanzato,
	ricchezza
}
