/*
 * Abstract base for management units: it holds the context, identification, display texts, turn
 * counts, cost and level data, while subclasses supply the type through setTipo and fill the card
 * texts through generaDescrizioniCarta.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

public abstract class UnitaGestionale {
	Context context;
	public int ID_riferimento;
	public tipoElementoGestionale tipo;
	public int codice;

	public String titolo;
	public String descrizione;
	public String spiegazione;
	public String tipologia;

	public String rapportoDettagliato;
	public String spiegazioneDettagliata;

	public String descTurni;
	public String descCosto;

	public int turniTotali;
	public int turniStandard;
	public int turniBonusTecnologia;
	public int turniBonusFunzionario;

	public int costo;
	public int id_unita;
	public String url_immagine;
	public int ripristino;
	public int livello;
	public int livelloMax;
	public int stato;
	public int codiceTipoUnita;
	
	public UnitaGestionale(Context context) {
		this.context = context;
	}

	/**
	 * Calls the abstract setTipo and generaDescrizioniCarta from the constructor, so subclass
	 * overrides run before subclass field initializers and constructor bodies and must not rely on
	 * them; the next constructor makes the description step optional.
	 */
	public UnitaGestionale(int ID_riferimento, Context context) {
		
		this.context = context;
		this.ID_riferimento = ID_riferimento;
		this.tipo = setTipo();
		generaDescrizioniCarta();
	}
	
	public UnitaGestionale(int ID_riferimento, boolean generaDescrizioneCarta, Context context) {
		
		this.context = context;
		this.ID_riferimento = ID_riferimento;
		this.tipo = setTipo();
		if (generaDescrizioneCarta)
			generaDescrizioniCarta();
		
	}
	
	public abstract tipoElementoGestionale setTipo();
	public abstract void generaDescrizioniCarta();


}
