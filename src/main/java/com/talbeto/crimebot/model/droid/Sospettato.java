/*
 * Builds one randomly described suspect for a case. The constructor creates the identity first,
 * then one clue object per personal or physical trait, collects them in listaIndiziCompleta and
 * copies them into listaIndiziUsati. After that it builds the murder weapon from the profession
 * and hobby traits, the victim from the weapon, the alibi from the time of the murder, and the
 * motive. Last, generaUrlIMG picks a portrait name from the sex and glasses traits and records it
 * in the shared Dossier.urlImmaginiSospettati list, so suspects of one dossier tend to get
 * different portraits.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Sospettato {

	public ArrayList<Indizio> listaIndiziCompleta;
	public ArrayList<Indizio> listaIndiziUsati;
	Context context;
	public String url_immagine;
	public boolean isSpuntaAttiva;
	public boolean isAlibiVisibile;
	public boolean isMoventeVisibile;
	
	public Anagrafica anagrafica;
	public Iniziali iniziali;
	
	public Altezza altezza;
	public Eta età;
	public Nazionalita nazionalita;
	public Sesso sesso;
	public Mancino mancino;
	public Corporatura corporatura;
	public Relazione relazione;
	public Scarpe scarpe;
	public Telefono telefono;
	public Animale animale;
	public Auto auto;
	public Azienda azienda;
	public Capelli capelli;
	public Fumatore fumatore;
	public Occhi occhi;
	public SegniParticolari segni;
	public Professione professione;
	public Hobby hobby;
	public Occhiali occhiali;
	public SegniCorpo segniCorpo;
	public TimbroVoce voce;
	public GruppoSanguigno sangue;
	public Ricchezza ricco;
	public ArmaDelitto arma;
	public Vittima vittima;
	public Alibi alibi;
	public Movente movente;
	
	/**
	 * forzaDelitto and forzaDifficoltà are only passed on to Alibi and Movente; every trait below
	 * is built with its own fixed arguments.
	 */
	public Sospettato(boolean forzaDelitto, int forzaDifficoltà, Context context){
		this.context = context;
		
		anagrafica = new Anagrafica(this.context);
		
		listaIndiziCompleta = new ArrayList<Indizio>();
		listaIndiziUsati = new ArrayList<Indizio>();

		// Every trait except sesso gets false, false; in Telefono and TimbroVoce that path calls
		// getValore, which ignores the third argument and draws a random value.
		altezza = new Altezza(false, false, tipoStatura.normale, this.context);
		listaIndiziCompleta.add(altezza);
		età = new Eta(false, false, tipoEta.adulto, this.context);
		listaIndiziCompleta.add(età);
		nazionalita = new Nazionalita(false, false, "", this.context);
		listaIndiziCompleta.add(nazionalita);
		// sesso is the only trait built with both flags true, and its trait is
		// anagrafica.sessoMaschile, tying it to the identity, which is why anagrafica must be
		// created before this point.
		sesso = new Sesso(true, true, anagrafica.sessoMaschile, this.context);
		listaIndiziCompleta.add(sesso);
		mancino = new Mancino(false, false, false, this.context);
		listaIndiziCompleta.add(mancino);
		corporatura = new Corporatura(false, false, tipoCorporatura.normale, this.context);
		listaIndiziCompleta.add(corporatura);
		relazione = new Relazione(false, false, tipoRelazione.sconosciuto, this.context);
		listaIndiziCompleta.add(relazione);
		scarpe = new Scarpe(false, false, 0, this.context);
		listaIndiziCompleta.add(scarpe);
		telefono = new Telefono(false, false, "", this.context);
		listaIndiziCompleta.add(telefono);
		animale = new Animale(false, false, tipoAnimale.nessuno, this.context);
		listaIndiziCompleta.add(animale);
		auto = new Auto(false, false, "", this.context);
		listaIndiziCompleta.add(auto);
		azienda = new Azienda(false, false, "", this.context);
		listaIndiziCompleta.add(azienda);
		
		capelli = new Capelli(false, false, tipoColoreCapelli.biondi, this.context);
		listaIndiziCompleta.add(capelli);
		fumatore = new Fumatore(false, false, false, this.context);
		listaIndiziCompleta.add(fumatore);
		occhi = new Occhi(false, false, tipoColoreOcchi.azzurri, this.context);
		listaIndiziCompleta.add(occhi);
		segni = new SegniParticolari(false, false, tipoSegniParticolari.nessuno, this.context);
		listaIndiziCompleta.add(segni);
		professione = new Professione(false, false, "", this.context);
		listaIndiziCompleta.add(professione);
		hobby = new Hobby(false, false, "", this.context);
		listaIndiziCompleta.add(hobby);
		occhiali = new Occhiali(false, false, false, this.context);
		listaIndiziCompleta.add(occhiali);
		segniCorpo = new SegniCorpo(false, false, tipoSegno.abrasione, this.context);
		listaIndiziCompleta.add(segniCorpo);
		voce = new TimbroVoce(false, false, tipoVoce.acuta, this.context);
		listaIndiziCompleta.add(voce);
		sangue = new GruppoSanguigno(false, false, tipoSangue.tipo_a, this.context);
		listaIndiziCompleta.add(sangue);
		ricco = new Ricchezza(false, false, false, this.context);
		listaIndiziCompleta.add(ricco);
	
		// Copies the references one by one into a separate list, so both lists start with the same
		// clue objects but adding or removing entries in one leaves the other unchanged.
		for(int i=0; i< listaIndiziCompleta.size(); i++){
			Indizio temp = listaIndiziCompleta.get(i);
			listaIndiziUsati.add(temp);
		}
		
		// The weapon is built from the weapon id and object of both professione and hobby, so
		// those two traits must already exist.
		arma = new ArmaDelitto(professione.id_arma, professione.oggettoProfessione, hobby.id_arma, hobby.oggettoHobby, this.context);
		
		// The order matters here: vittima needs arma, and alibi reads vittima.orarioOmicidio.
		vittima = new Vittima(arma, this.context);
		//prima della vittima mettere le armi
		alibi = new Alibi(vittima.orarioOmicidio, forzaDelitto, forzaDifficoltà, this.context);
		
		// The motive depends only on the two forcing arguments and the context, not on any object
		// built earlier.
		movente = new Movente(forzaDelitto, forzaDifficoltà, this.context);

		// Must run after sesso and occhiali are set, since generaUrlIMG reads both.
		url_immagine = generaUrlIMG();
	}

	/**
	 * Returns a portrait resource name: a prefix chosen by sex followed by a number drawn by
	 * Utility.getNumero between 1 and 29, or between 30 and 50 when the suspect wears glasses; for
	 * example a man with glasses drawing 42 gets carta_sospettato_u42.
	 */
	public String generaUrlIMG(){
		String url = "";
		int startUrlRandom = 1;
		int endUrlRandom = 29;
		String tipoIMG = "";
		
		if(this.sesso.isMaschio)
			tipoIMG = "carta_sospettato_u";
		else
			tipoIMG = "carta_sospettato_d";

		if(this.occhiali.isOcchiali){
			startUrlRandom = 30;
			endUrlRandom = 50;
		}
		url = tipoIMG + String.valueOf(Utility.getNumero(startUrlRandom, endUrlRandom));
		// Redraws recursively while the name is already in the shared list and that list holds
		// fewer entries than end minus start (28 without glasses, 20 with); once the list reaches
		// that size the name is added even if it repeats. The size counts every stored name, of
		// either prefix and range.
		if(Dossier.urlImmaginiSospettati.contains(url) && Dossier.urlImmaginiSospettati.size() < (endUrlRandom - startUrlRandom))
		    url = generaUrlIMG();
		else
			Dossier.urlImmaginiSospettati.add(url);
		
		return url;
	}

}
