/*
 * Witness card with no useful content: valore is a number drawn by Utility.getNumero between 1 and
 * NUM_TESTIMONIANZE_INUTILI that selects the text resource testimonianza_inutile_ plus that
 * number. The image always goes through the TE_ branch, so it is a witness card with the extra
 * clue enabled, and it reports itself as tipoIndizio.relazione.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class TestimonianzaInutile extends Indizio {
	
	int NUM_TESTIMONIANZE_INUTILI = 30;

	public TestimonianzaInutile(Context context){
		super(context);

		valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        
        indizioExtra = getIndizioExtra();
       
		
	}

	@Override
	public tipoIndizio getTipoIndizio() {
		return tipoIndizio.relazione;
	}

	@Override
	public String setTitolo() {
		return context.getString(R.string.ui_carta_testimone);
	}

	@Override
	public String setId() {
		return "testimonianzainutile";
	}

	@Override
	public Boolean setPriorita() {
		return false;
	}

	@Override
	public Boolean setVisibilità() {
		return true;
	}
	
	@Override
	public String getValore() {

		String result = String.valueOf( Utility.getNumero(1, NUM_TESTIMONIANZE_INUTILI));
		return result;
	}
	@Override
	public String getValoreConfronto() {
		return valore;
	}

	@Override
	public String getDescrizione(int numTestimonianze) {
		String indizio = "";

		// The numeric parameter is not read; valore alone picks the text, so valore must be set
		// first, as the constructor does.
		indizio =  Utility.getValoreDaChiaveRisorsaFile("testimonianza_inutile_" + valore, context);
 		
		immagine = getImmagine("TE_");
		
		return indizio;
	}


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
		return 1;
	}

	
}
