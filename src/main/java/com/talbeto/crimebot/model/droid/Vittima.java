package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import org.joda.time.DateTime;

public class Vittima extends Indizio {
	// costruttore per la vittima
	public Vittima(ArmaDelitto arma, Context context)
	{
		// Order matters. getValore creates anagraficaVittima, which getImmagine reads.
		// orarioOmicidio must exist before getIndizioExtra.
		super(context);
		this.arma = arma;
		valore = getValore();
		orarioOmicidio = generaOraOmicidio();
		// getDescrizione already assigns immagine. The next line picks another picture and also
		// records it as used.
		descrizioneIndizio = getDescrizione(this.numIndizi);
		immagine = getImmagine("");
		indizioExtra = getIndizioExtra();
	}
	
	public String getValoreConfronto() { return valore; }
	public String setTitolo() { return context.getString(R.string.tratto_vittima_eti); }
	public tipoIndizio getTipoIndizio() { return tipoIndizio.vittima; }
	public String setId() { return "vittima"; }
	public Boolean setPriorita() { return false; }
	public ArmaDelitto arma;
	public DateTime orarioOmicidio;
	public Anagrafica anagraficaVittima;
	
	public int getNumIndizi() { return 1; }
	@Override
	public Boolean setVisibilità() { return true; }
	
	public String getValore() {
		// istanza l'anagrafica della vittima
		anagraficaVittima = new Anagrafica(context);
		// restituisce il riferimento alla vittima restituita
		return (anagraficaVittima.nome.toUpperCase() + " " + anagraficaVittima.cognome.toUpperCase()); 
		}

	private DateTime generaOraOmicidio()
	{
		// estraggo l'orario in cui avvenuto il delitto
		int ore = Utility.getNumero(9, 23);
		int minuti = Utility.getNumero(1, 60);
		Utility.getNumero(1, 30);
		

		// The date is today in the default time zone.
		return new DateTime(DateTime.now().getYear(), 
				DateTime.now().getMonthOfYear(), 
				DateTime.now().getDayOfMonth(), 
				ore, minuti, 0);			
	}

	@Override
	public String getImmagine(String nomeFileSospettato) {
		String busto = "";
		
		// prima ricavo il nome del file corretto della vittima
		int numero = Utility.getNumero(1, 40);
		busto = (anagraficaVittima.sessoMaschile ? "carta_sospettato_u" : "carta_sospettato_d") + String.valueOf(numero);
		
		// verifico se l'immagine considerata è già stata generata.
		// nota: questo evita che possano uscire sospettati con la medesima immagine!
		if (!Dossier.urlImmaginiSospettati.contains(busto))
		{
			// aggiungo l'immagine alla lista di quelle usate
			Dossier.urlImmaginiSospettati.add(busto);

			spiegazione = context.getString(R.string.tratto_vittima_spiegazione);			
			
			// attivo la presenza di un indizio extra
			indizioExtraDisponibile = true;
		}
		else
		    // rigenera l'immagine visto che la precedente è stata già usata
			busto = getImmagine(nomeFileSospettato);
		
		return busto;
	}

	@Override
	public String getDescrizione(int numeroIndizi) {
		// Restituisce la descrizione della vittima
		
		String descrizione = "";
		// The key suffix is 1..numeroIndizi-1, or 1 when numeroIndizi is 1.
		int numero = Utility.getNumero(1, numeroIndizi);
		// The resource text needs at least one '|', since index 1 is read below.
		String  [] partiMessaggio = Utility.getValoreDaChiaveRisorsaFile(
				"tratto_vittima_indizio_" + String.valueOf(numero), context).split("\\|");
		
		// definisce l'immagine dell'indizio della vittima
		immagine = getImmagine(partiMessaggio[0]);
		
		// ricava il contenuto dell'indizio proveniente dalla vittima
		descrizione = partiMessaggio[1].replace("_NOME_", this.valore);
		
		return descrizione;
	}

	@Override
	public String getIndizioExtra() {
		// recupera l'indizio in più dato dalla vittima
		String ora = String.format("%02d", orarioOmicidio.getHourOfDay()) + ":" + 
				String.format("%02d", orarioOmicidio.getMinuteOfHour());
		
		return context.getString(R.string.tratto_vittima_indizio_extra).replace("_ORA_", ora);											
	}
}
