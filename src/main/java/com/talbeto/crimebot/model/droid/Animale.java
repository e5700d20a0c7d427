/*
 * Pet clue: it draws or forces a tipoAnimale, stores it in tipoANI for comparison, and turns it
 * into the localized name in valore. It then builds the clue text and card image from a resource
 * entry. Constructor order matters: getDescrizione substitutes valore and checks tipoANI, and
 * getIndizioExtra reads the immagine that getDescrizione sets. Unlike the height clue, it reports
 * three clue variants, setVisibilità returns false, and an object card offers no extra clue.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

/**
 * A pet clue. Random values never produce nessuno; only a forced value with doppia true can.
 */
public class Animale extends Indizio {
	public tipoAnimale tipoANI;

		//costruttore
	public Animale(boolean isFORZATO, boolean doppia, tipoAnimale tipoA, Context con){

		super(con);
		
		if (isFORZATO){
			this.valore=getValoreForzato(tipoA, isFORZATO, doppia);
		}else{
			this.valore=getValore();
		}
		this.descrizioneIndizio = getDescrizione(numIndizi);
		
		indizioExtra=getIndizioExtra();
	}
	
	//ritorna il titolo dell'indizio
    @Override
    public String setTitolo() {
        return(context.getString(R.string.tratto_animale_eti));
    }

    @Override
    public Boolean setPriorita(){
        return (false);
    }

    @Override
	public tipoIndizio getTipoIndizio() {
        return tipoIndizio.animale;
    }
    
    @Override
    public String setId() {
        return("animale");
    }

	@Override
	public int getNumIndizi() {
		return (3);
	}

    public tipoAnimale generaAnimale(){
    	// Draws 1 to 4 map to a pet; any other draw matches no case and keeps the initial cane.
    	int tipoA=Utility.getNumero(1,5);
    	tipoAnimale tipo=tipoAnimale.cane;

    	switch (tipoA){
    		case 1:
    			tipo=tipoAnimale.cane;
    			break; 
    			
    		case 2:
    			tipo=tipoAnimale.gatto;
    			break; 
    			
    		case 3:
    			tipo=tipoAnimale.coniglio;
    			break; 
    			
    		case 4:
    			tipo=tipoAnimale.criceto;
    			break; 

    	}
    	
   	 	return tipo;
    }

    @Override
	public String getValoreConfronto(){
		return(String.valueOf(this.tipoANI));
	}
    
	@Override
	public String getValore() {
		tipoAnimale tipo=generaAnimale();

		this.tipoANI=tipo;

		String risultato;
		
		switch (tipo){
		case cane:
			risultato=context.getString(R.string.tratto_animale_val_1);
			break;
		case gatto:
			risultato=context.getString(R.string.tratto_animale_val_2);
			break;
		case coniglio:
			risultato=context.getString(R.string.tratto_animale_val_3);
			break;
		case criceto:
			risultato=context.getString(R.string.tratto_animale_val_4);
			break;
		case nessuno:
			risultato=context.getString(R.string.tratto_animale_nessuno);
			break;		
		default:
			risultato="";
			break;
		}	
			
		return risultato;
	}
	
	/**
	 * isFORZATO is not read; the result is stored in valore and also returned, and the constructor
	 * assigns it to valore again.
	 */
	public String getValoreForzato(tipoAnimale tipo, boolean isFORZATO, boolean doppia) {

		// doppia true uses the given type as is, nessuno included.
		if (!doppia){
			// animale diverso da quello indicato
			tipoAnimale tipo_risultato=tipo;
			// Redraws until the type differs; when tipo is nessuno the first draw already differs,
			// since generaAnimale only returns the four pets.
			while (tipo_risultato==tipo){
				tipo_risultato=generaAnimale();
			}
			this.tipoANI=tipo_risultato;
		}else{
			this.tipoANI=tipo;
		}
		
		
		switch (this.tipoANI){
		case cane:
			this.valore=context.getString(R.string.tratto_animale_val_1);
			break;
		case gatto:
			this.valore=context.getString(R.string.tratto_animale_val_2);
			break;
		case coniglio:
			this.valore=context.getString(R.string.tratto_animale_val_3);
			break;
		case criceto:
			this.valore=context.getString(R.string.tratto_animale_val_4);
			break;
		case nessuno:
			this.valore=context.getString(R.string.tratto_animale_nessuno);
			break;		
		// For a type with no case, valore keeps its previous content.
		default:
			break;
		}	
			
		return (this.valore);
	}

	@Override
	public String getDescrizione(int numInd) {	
		Integer indiceIndizio =Utility.getNumero(1,numInd);
		
		// nessuno uses a single fixed resource, so indiceIndizio is drawn but unused; other types
		// pick entry 1..numInd.
		String risorsa = context.getString(R.string.tratto_animale_indizio_nessuno);
		if (this.tipoANI!=tipoAnimale.nessuno)	{
			 risorsa = Utility.getValoreDaChiaveRisorsaFile("tratto_animale_indizio_"+String.valueOf(indiceIndizio), context);
		}
		
    	String[] risorsaSpezzettata =risorsa.split("\\|");
    	
    	// in posizione in 0 ho l'url dell'immagine da usare
    	this.immagine = getImmagine(risorsaSpezzettata[0]);
    	
		String indizioNascosto = risorsaSpezzettata[1]; //in posizione 1 ho l'indizio nascosto
		
		// valore must already be set; a forced cane, for example, puts its localized name in upper
		// case into the clue.
		indizioNascosto=indizioNascosto.replace("_ANIMALE_", this.valore.toUpperCase());
		
		return indizioNascosto;
	}

	@Override
	public String getImmagine(String chiaveRisorsa) {
    	if (chiaveRisorsa.contains("SC_")){//Scena del Crimine
			return "carta_scenacrimine";
		}else if (chiaveRisorsa.contains("OG_")){//Oggetti
			// Object cards clear spiegazione and switch the extra clue off, so this clue never
			// offers one from an object card.
			this.spiegazione="";
			this.indizioExtraDisponibile=false;
			return "carta_oggetto";
		}else if (chiaveRisorsa.contains("TE_")){//Testimone
			this.spiegazione=context.getString(R.string.indizio_extra_identifica_spiegazione);
			this.indizioExtraDisponibile=true;
			return "carta_testimone";
		}else if (chiaveRisorsa.contains("VI_")){//Vittima
			return "carta_vittima";
		}else{
			return "carta_scenacrimine";
		}
	}

	@Override
	public Boolean setVisibilità() {
		return(false);
	}

	@Override
	public String getIndizioExtra() {
		IndiziExtraNascosti iexN = new IndiziExtraNascosti(this.immagine, context);
		return iexN.stringaInizializzazione;
	}
}
