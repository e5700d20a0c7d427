/*
 * Describes one purchasable help item: from its tipoAiuto it sets an XP price, a title that shows
 * that price, a short description and a small image name. Every priced type passes its base price
 * through verificaScontoPrezzo before its title is built, so the title shows the discounted price
 * whenever the discount applies. videoXP skips the discount and keeps the default 50.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.R;

public class Aiuto
{
	public tipoAiuto tipo;
	public int prezzo;
	public String titolo;
	public String descrizioneBreve;
    public String url_immagine_piccola;
    Context context;
	
	    
	    /**
	     * Costruttore dell'oggetto aiuto
	     */
	public Aiuto(tipoAiuto ta, Context con) {
		
			this.context = con;
			this.tipo=ta;
			// Default used as is by videoXP, which shows it as a reward with + rather than as a
			// cost; every other case sets its own base.
			this.prezzo = 50;

			switch (ta) {
			case indaginiExtra:
				this.prezzo = 75;
				this.prezzo = verificaScontoPrezzo(this.prezzo);
				
				this.titolo = context.getString(R.string.strumento_aiuto_indagini_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				// _NUM_ becomes the number of extra investigations from Parametri.
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_indagini_descrizione).replace("_NUM_", String.valueOf(Parametri.NUM_INDAGINI_EXTRA()));
				this.url_immagine_piccola = "carta_indagine";
				break;
			case tentativiExtra:
				this.prezzo = 75;
				this.prezzo = verificaScontoPrezzo(this.prezzo);
				
				this.titolo = context.getString(R.string.strumento_aiuto_tentativi_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_tentativi_descrizione).replace("_NUM_", String.valueOf(Parametri.NUM_TENTATIVI_EXTRA()));
				this.url_immagine_piccola = "carta_appunti";
				break;
			case nascondiOggettiInutili:
				this.prezzo = 50;
				this.prezzo = verificaScontoPrezzo(this.prezzo);

				this.titolo = context.getString(R.string.strumento_aiuto_oggettiinutili_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_oggettiinutili_descrizione);
				this.url_immagine_piccola = "carta_aiuto_oggetti";
				break;
			case nascondiTestimonianzeInutili:
				this.prezzo = 50;
				this.prezzo = verificaScontoPrezzo(this.prezzo);
				
				this.titolo = context.getString(R.string.strumento_aiuto_testimonianze_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_testimonianze_descrizione);
				this.url_immagine_piccola = "carta_aiuto_testimonianze";
				break;
			case analizzaScenaCrimine:
				this.prezzo = 50;
				this.prezzo = verificaScontoPrezzo(this.prezzo);

				this.titolo = context.getString(R.string.strumento_aiuto_scena_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_scena_descrizione);
				this.url_immagine_piccola = "carta_scenacrimine";
				break;
			case rimuoviSospettato:
				this.prezzo = 100;
				this.prezzo = verificaScontoPrezzo(this.prezzo);

				this.titolo = context.getString(R.string.strumento_aiuto_sospettato_titolo)+" - "+String.valueOf(this.prezzo)+"XP";
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_sospettato_descrizione);
				this.url_immagine_piccola = "carta_aiuto_sospettato";
				break;
			case videoXP:
				//this.prezzo funziona diversamente da tutti gli altri casi
				this.titolo = context.getString(R.string.strumento_aiuto_videoxp_titolo)+" + "+String.valueOf(this.prezzo)+"XP";
				// _XXX_ is filled from Parametri.VIDEO_XP_REWARD(), not from prezzo.
				this.descrizioneBreve = context.getString(R.string.strumento_aiuto_videoxp_descrizione).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
				this.url_immagine_piccola = "carta_detective";
				break;
			}
	}
	
	/**
	 * Applies a 30% discount when the career element for gadget 10 exists and its durata is 0;
	 * otherwise it returns the price unchanged. The cast truncates the discount, so 75 becomes 75
	 * - 22 = 53, 100 becomes 70 and 50 becomes 35.
	 */
	private int verificaScontoPrezzo(int prezzoTest){
		int prezzo=prezzoTest;
		// Looked up through this.context, so context must be assigned before the constructor's
		// switch runs.
		DatiCarrieraElementi elemento = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(10, tipoElementoCarriera.gadget, this.context);
    	if (elemento!=null){
			if (elemento.durata==0){// sconto del 30% con il gadget 10
				prezzo=prezzo-(int)(prezzo*0.3);
			}
		}
    	
    	return prezzo;
	}
	
	
	
}
