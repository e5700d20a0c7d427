/*
 * Phone-number clue: the value is a nine-digit number and only its last four digits matter, both
 * for comparisons and for the card text. The constructor draws or forces the number, then builds
 * the card text from a string resource, which also picks the card image, then the hidden extra
 * clue from that image; each step reads a field the previous one set, so the order must stay.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Telefono extends Indizio {
	
	public String telefono;

	public Telefono(boolean forzaValore, boolean forzaConfronto, String tratto, Context context){
		super(context);

		if (forzaValore) 
			valore = getValoreForzato(tratto, forzaValore, forzaConfronto);
		else 
			valore = getValore();

		descrizioneIndizio = getDescrizione(numIndizi);

 		indizioExtra = getIndizioExtra();
		
	}

	@Override
	public tipoIndizio getTipoIndizio() {
		return tipoIndizio.telefono;
	}

	@Override
	public String setTitolo() {
		return context.getString(R.string.tratto_telefono_eti);
	}
	
	@Override
	public String setId() {
		return "telefono";
	}

	@Override
	public Boolean setPriorita() {
		return false;
	}

	@Override
	public Boolean setVisibilità() {
		return false;
	}

	@Override
	public String getValore() {
		
		String result = generaTelefono();
		telefono = result;
		valore = result;
		
		return result;
	}
	
	@Override
	public String getValoreConfronto() {
		return valore.substring(valore.length() - 4, valore.length());

	}

	@Override
	public String getDescrizione(int numAltezze) {
		String indizio = "";

		// The resource holds an image reference, a |, then text containing _NUM_; element 0 sets
		// the image and in element 1 _NUM_ becomes the last four digits, e.g. 5678 for 312345678.
		// A resource without | makes reading element 1 throw.
		String chiave = "tratto_telefono_indizio_"  + String.valueOf( Utility.getNumero(1, numAltezze)); 
		String stringArray = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
		String[] arrayListaIndizi = stringArray.split("\\|");
 		
		immagine = getImmagine(arrayListaIndizi[0]);
		
		indizio = arrayListaIndizi[1].replace("_NUM_", getIndizioCarta());
		return indizio;
	}
	
	public String getIndizioCarta(){
		return valore.substring(valore.length() - 4, valore.length()); 
	}
	
	@Override
	public String getIndizioExtra() {
		IndiziExtraNascosti indizio = new IndiziExtraNascosti(immagine, context);
		return indizio.stringaInizializzazione;
	}

	@Override
	public String getImmagine(String rif) {
		// Prefixes are checked in the order SC_, OG_, TE_, VI_; only the object and witness cards
		// set an explanation and enable the extra clue, and an unmatched reference falls back to
		// the crime-scene card.
		if (rif.contains("SC_")) {
			return "carta_scenacrimine";
		} else if (rif.contains("OG_")) {
			spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
			indizioExtraDisponibile = true;			//abilito l'indizio extra
			return "carta_oggetto";
		} else if (rif.contains("TE_")) {
			spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
			indizioExtraDisponibile = true;			//abilito l'indizio extra
			return "carta_testimone";
		} else if (rif.contains("VI_")) {
			return "carta_vittima";
		}
		return "carta_scenacrimine";
	}

	@Override
	public int getNumIndizi() {
		return 2;
	}
	
	public String getValoreForzato(String tratto, boolean forzaValore, boolean forzaConfronto){
		String result = "";
		
		result = generaTelefono();
		
		// Without forzaConfronto, redraws until the last four digits differ from tratto's; with
		// it, keeps the first five digits of a fresh draw and appends tratto's last four, e.g.
		// tratto 312345678 and draw 315551234 give 315555678. tratto needs at least four
		// characters or substring throws.
		if(!forzaConfronto){
			while(result.substring(result.length() - 4, result.length()).equals(tratto.substring(tratto.length() - 4, tratto.length()))){ 
				result = generaTelefono();
			}
				
		}
		else{		
			while( !result.substring(result.length() - 4, result.length()).equals(tratto.substring(tratto.length() - 4, tratto.length()))){ 
				result = generaTelefono();
				result = result.substring(0, 5) + tratto.substring(tratto.length() - 4, tratto.length());
			}
		}
		
		
		valore = result;
		
		return valore;
	}
	
	/**
	 * The range 310000001 to 319999991 yields nine-digit numbers starting with 31, so the fixed
	 * substring offsets always apply.
	 */
	public String generaTelefono(){
		
		//gli ultimi 4 sono quelli buoni per identificare il telefono
		String result = String.valueOf( Utility.getNumero(310000001, 319999991));
		
		return result;
	}

}
