/*
 * Voice-timbre clue: a tipoVoce value is drawn or forced, kept in tipoVOCE for comparison, and
 * turned into a localized label stored in valore. The constructor then builds the card text, which
 * also chooses the image, and from that image the hidden extra clue. Comparisons use the enum,
 * while the card shows the label in upper case.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class TimbroVoce extends Indizio {
	
	public tipoVoce tipoVOCE;

	public TimbroVoce(boolean forzaValore, boolean forzaConfronto, tipoVoce tratto, Context context){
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
		return tipoIndizio.voce;
	}

	@Override
	public String setTitolo() {
		return context.getString(R.string.tratto_voce_eti);
	}

	@Override
	public String setId() {
		return "voce";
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
	public String getValoreConfronto() {
		return String.valueOf(tipoVOCE);
	}
	
	/**
	 * Maps a draw from Utility.getNumero(1, 9) to one of eight timbres; any number outside 1 to 8
	 * leaves the default acuta, so if 9 can be drawn it also yields acuta.
	 */
	public tipoVoce generaVoce(){
		int val = Utility.getNumero(1, 9);
		tipoVoce result = tipoVoce.acuta;
		
		switch (val) {
		case 1:	result = tipoVoce.acuta;					break;
		case 2:	result = tipoVoce.dolce;					break;
		case 3:	result = tipoVoce.gracchiante;				break;
		case 4:	result = tipoVoce.rauca;					break;
		case 5:	result = tipoVoce.squillante;				break;
		case 6:	result = tipoVoce.stridula;					break;
		case 7:	result = tipoVoce.tenorile;					break;
		case 8:	result = tipoVoce.suadente;					break;
		}
		
		return result;
	}
	
	/**
	 * Draws a timbre, stores it in tipoVOCE and returns its label from the resources
	 * tratto_voce_val_1 to tratto_voce_val_8 in case order; an enum constant with no case returns
	 * an empty string.
	 */
	@Override
	public String getValore() {

		tipoVOCE =  generaVoce();
		switch (tipoVOCE) {
		case acuta:				return context.getString(R.string.tratto_voce_val_1);
		case dolce:				return context.getString(R.string.tratto_voce_val_2);
		case gracchiante:		return context.getString(R.string.tratto_voce_val_3);
		case rauca:				return context.getString(R.string.tratto_voce_val_4);
		case squillante:		return context.getString(R.string.tratto_voce_val_5);
		case stridula:			return context.getString(R.string.tratto_voce_val_6);
		case tenorile:			return context.getString(R.string.tratto_voce_val_7);
		case suadente:			return context.getString(R.string.tratto_voce_val_8);
		}
		return "";
	}
	
	public String getValoreForzato(tipoVoce tratto, boolean forzaValore, boolean forzaConfronto){

		tipoVoce result = tratto;
		
		// With forzaConfronto the given timbre is kept as is; without it, draws repeat until one
		// differs from tratto, so the suspect cannot share it. forzaValore is not read here.
		if(!forzaConfronto){
			while(result == tratto){ 
				result = generaVoce();
			}
				
		}
				
		tipoVOCE = result;
		
		switch (tipoVOCE) {
		case acuta:				valore = context.getString(R.string.tratto_voce_val_1); 			break;
		case dolce:				valore = context.getString(R.string.tratto_voce_val_2);				break;
		case gracchiante:		valore = context.getString(R.string.tratto_voce_val_3);				break;
		case rauca:				valore = context.getString(R.string.tratto_voce_val_4);				break;
		case squillante:		valore = context.getString(R.string.tratto_voce_val_5);				break;
		case stridula:			valore = context.getString(R.string.tratto_voce_val_6);				break;
		case tenorile:			valore = context.getString(R.string.tratto_voce_val_7);				break;
		case suadente:			valore = context.getString(R.string.tratto_voce_val_8);				break;
		}
		
		return valore;
	}
	
	@Override
	public String getDescrizione(int numVoci) {
		String indizio = "";

		// The resource is split on |: element 0 picks the image, and in element 1 _VOCE_ is
		// replaced by the label in upper case, so a label dolce would appear as DOLCE.
		String chiave = "tratto_voce_indizio_"  + String.valueOf( Utility.getNumero(1, numVoci)); 
		String stringArray = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
		String[] arrayListaIndizi = stringArray.split("\\|");
 		
		immagine = getImmagine(arrayListaIndizi[0]);
		
		indizio = arrayListaIndizi[1].replace("_VOCE_", valore.toUpperCase());
		return indizio;
	}

	/**
	 * Only the object and witness references set an explanation and enable the extra clue;
	 * anything unmatched gets the crime-scene card.
	 */
	@Override
	public String getImmagine(String rif) {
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
	public String getIndizioExtra() {
		IndiziExtraNascosti indizio = new IndiziExtraNascosti(immagine, context);
		return indizio.stringaInizializzazione;
	}
	
	@Override
	public int getNumIndizi() {
		return 3;
	}

}
