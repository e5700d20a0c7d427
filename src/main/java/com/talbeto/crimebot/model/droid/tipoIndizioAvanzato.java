/*
 * Enumerates advanced clue kinds with nessuno first at ordinal 0; reordering the constants changes
 * every later ordinal.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoIndizioAvanzato {
	nessuno,
	scena_alterata,
	travestimento,
	indizio_trafugato,
	auto_rubata,
	vittima_segno,
	difesa_vittima,
	relazione,
	fuga_assassino,
	biglietto_aereo,
	profilo_assassino,
	video_sorveglianza,
	tracce_sangue,
	delitto_perfetto,
	ricatto,
	minaccia_morte,
	foto_compromettenti,
	cassaforte
}
