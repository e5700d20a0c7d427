/*
 * Height clue: it draws or forces a height in centimetres and keeps its band in tipoSTA (bassa
 * below 160, alta from 180, normale between). It builds the clue text and image from a random
 * resource entry. The constructor must fill valore before getDescrizione, which uses altezzaCM,
 * and must call getDescrizione before getIndizioExtra, which reads the immagine it sets.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Altezza extends Indizio {
	public tipoStatura tipoSTA;
	int altezzaCM;

		//costruttore
	public Altezza(boolean isFORZATO, boolean doppia, tipoStatura tipoSt, Context con){
		super(con);

		if (isFORZATO){
			this.valore=getValoreForzato(tipoSt, isFORZATO, doppia);
		}else{
			this.valore=getValore();
		}
		this.descrizioneIndizio = getDescrizione(numIndizi);
		indizioExtra=getIndizioExtra();
	}

    @Override
    public String setTitolo() {
        return(context.getString(R.string.tratto_altezza_eti));
    }

    @Override
    public Boolean setPriorita(){
        return (false);
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.altezza;
    }
    
    @Override
    public String setId() {
        return("altezza");
    }

    @Override
    public int getNumIndizi() {
    	return (2);
    }

    public int generaAltezza(){        
   	 	return Utility.getNumero(140, 200);
    }

    @Override
	public String getValoreConfronto(){
		// Comparison uses the band rather than the exact height, so 165 and 175 compare equal.
		return(String.valueOf(this.tipoSTA));
	}
    
	@Override
	public String getValore() {
	 	tipoStatura tipo=tipoStatura.normale;

		this.altezzaCM = generaAltezza();

		if (altezzaCM<160){
			tipo=tipoStatura.bassa;
		}else if (altezzaCM>=180){
			tipo=tipoStatura.alta;
		}

		String risultato = String.valueOf(this.altezzaCM)+" cm";

		this.tipoSTA=tipo;
		return risultato;
	}

	/**
	 * With doppia true the height is drawn inside the given band; otherwise heights are redrawn
	 * until one falls in another band. isFORZATO is not read here.
	 */
	public String getValoreForzato(tipoStatura tipo, boolean isFORZATO, boolean doppia) {
		tipoStatura tipo_risultato=tipo;
		if (doppia){
			// altezza compresa nella statura indicata
			switch (tipo){
			case alta:
				this.altezzaCM = Utility.getNumero(180, 200);
				break;
			case normale:
				this.altezzaCM = Utility.getNumero(161, 179);
				break;
			case bassa:
				this.altezzaCM = Utility.getNumero(140, 159);
				break;
			}
	    	
			this.valore = String.valueOf(this.altezzaCM)+ " cm";
			
		}else{
			// altezza di una statura diversa da quella indicata
			while (tipo_risultato==tipo){
				this.altezzaCM=generaAltezza();
				tipo_risultato=tipoStatura.normale;
		
				if (altezzaCM<160){
					tipo_risultato=tipoStatura.bassa;
				}else if (altezzaCM>=180){
					tipo_risultato=tipoStatura.alta;
				}
				this.valore = String.valueOf(this.altezzaCM)+ " cm";
			}
		}

		// With doppia false this records the band actually drawn, not tipo.
		this.tipoSTA=tipo_risultato;
		return this.valore;
	}
    
	@Override
	public String getDescrizione(int numInd){
		// Picks entry 1..numInd of tratto_altezza_indizio_N; each entry holds an image key and the
		// clue text separated by |, and _ALTEZZA_ becomes the band label rather than the
		// centimetres.
		Integer indiceIndizio =Utility.getNumero(1,numInd);
		
		String risorsa = Utility.getValoreDaChiaveRisorsaFile("tratto_altezza_indizio_"+String.valueOf(indiceIndizio), context);
		
    	String[] risorsaSpezzettata =risorsa.split("\\|");
    	
    	// in posizione in 0 ho l'url dell'immagine da usare
    	this.immagine = getImmagine(risorsaSpezzettata[0]);
    
		String indizioNascosto = risorsaSpezzettata[1]; //in posizione 1 ho l'indizio nascosto
		
			indizioNascosto=indizioNascosto.replace("_ALTEZZA_", getIndizioCarta());
			
		return indizioNascosto;
	}

	/**
	 * Uses the same 160 and 180 limits as getValore to turn altezzaCM into a band label.
	 */
	public String getIndizioCarta(){
		String ind=context.getString(R.string.tratto_altezza_val_2);
		if (this.altezzaCM<160){
			ind=context.getString(R.string.tratto_altezza_val_1);
		}else if (this.altezzaCM>=180){
			ind=context.getString(R.string.tratto_altezza_val_3);
		}
		
		return(ind);
	}

    @Override
	public String getImmagine(String chiaveRisorsa) {
    	// SC_ is checked first, so a key containing it wins over other tags. Object and witness
    	// keys also mark an extra clue as available with its explanation; other keys leave those
    	// fields unchanged.
    	if (chiaveRisorsa.contains("SC_")){//Scena del Crimine
			return "carta_scenacrimine";
		}else if (chiaveRisorsa.contains("OG_")){//Oggetti
			this.spiegazione=context.getString(R.string.indizio_extra_impronte_spiegazione);
			this.indizioExtraDisponibile=true;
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
		return(true);
	}

	@Override
	public String getIndizioExtra() {
		IndiziExtraNascosti iexN = new IndiziExtraNascosti(this.immagine, context);
		return iexN.stringaInizializzazione;
	}
	

}
