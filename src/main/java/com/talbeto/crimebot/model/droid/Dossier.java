package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Dossier {

    public Sospettato colpevole; //colpevole, il +importante
    public ArrayList<Indizio> listaTestimonianze_Inutili; //n testimonianze inutili
    public ArrayList<Indizio> listaOggetti_Inutili; //n oggetti inutili
    public ArrayList<Indizio> listaIndizi_Utili; //n indizi totali che servono
    public ArrayList<Indizio> listaIndiziFinale; // Lista degli indizi finali: utili, oggetti inutili e testimonianze inutili
    public ArrayList<Sospettato> listaSospettatiSenzaColpevole; // tutti i sospettati escluso il colpevole
    public ArrayList<Sospettato> listaSospettatiFinale; // tutti i sospettati, colpevole incluso, in ordine casuale
    public IndiziAvanzati indizioAvanzato; // Tipo di indizi avanzati per questa Partita
    /**
     * Static, so it is shared by every Dossier. Each constructor replaces it with a new empty
     * list, so only the latest game's image URLs are kept.
     */
    static public ArrayList<String> urlImmaginiSospettati; // Lista delle Url delle immagini dei persongaggi già utilizzate
    public int tentativiMAX; // MAX tentativi possibili per questa Partita
    /**
     * One target per innocent suspect. Entry i is how many used clues suspect i must share with
     * the culprit, position by position.
     */
    public ArrayList<Integer> numIndiziUgualiPerIndiceSospettato; // lista con il n. di indizi uguali basandosi sull'indice a cui stà il sospettato dalla lista
    public int numTestimonianze_Inutili; // NUMERO di testimonianze inutili
    public int numOggetti_Inutili; // NUMERO di oggetti inutili
    public int numSospettati; // MAX n. totale dei sospettati (incluso il colpevole)
    public int indaginiMAX; // max n. di indagini disponibili
    public int numIndizi_Utili; // n. indizi effettivi utili presenti nella Lista d'indizi utili
    public int livelloDifficoltà; // VeryEasy, Easy, Normal, Hard, VeryHard
    public int numIndizi_Utili_Nascosti; // n. di indizi utili nascosti
    public int percIndiziAvanzatiMin; // Min valore percentuale per gli indizi avanzati
    public int percIndiziAvanzatiMax; // MAX valore percentuale per gli indizi avanzati
    public boolean bonusOggettiInutili; // Boolean per rimuovere un oggetto inutile
    public boolean bonusTestimonianzeInutili; // Boolean per rimuovere un testimone inutile
    public boolean bonusTentativiMAX; // Boolean per aggiungere un tentativo
    public boolean bonusIndaginiMAX; // Boolean per aggiungere un'indagine
    public boolean bonusSospettati; // Boolean per rimuovere un sospettato
    public boolean bonusMovente; // Boolean per saltare l'indizio Movente
    public boolean bonusAlibi; // Boolean per saltare l'indizio Alibi
    ArrayList <DatiCarrieraElementi> listaGadgets; // Lista dei gadgets sbloccati dal giocatore
    Context context;

    /**
     * Order matters: the gadget bonuses must be known before inizializzaParametriGioco, which uses
     * them to adjust the counts. The culprit must exist before IndiziAvanzati is built.
     * generaIndiziUtili reads indizioAvanzato. applicaSomiglianza must run after the clue lists
     * are trimmed, so the similarity counts use the trimmed lists.
     */
    public Dossier(int livelloDifficoltà, Context context) {
        this.bonusOggettiInutili = false;
        this.bonusTestimonianzeInutili = false;
        this.bonusTentativiMAX = false;
        this.bonusIndaginiMAX = false;
        this.bonusSospettati = false;
        this.bonusMovente = false;
        this.bonusAlibi = false;
        this.context = context;
        listaGadgets = DatiCarrieraElementi.getGadgetsSbloccati(context);
        verificaBonusDaGadgets();
        this.numIndiziUgualiPerIndiceSospettato = new ArrayList<Integer>();
        this.livelloDifficoltà = livelloDifficoltà;
        // The list is reset before any Sospettato is created, so URLs from an earlier game are
        // dropped first.
        this.urlImmaginiSospettati = new ArrayList<String>();
        inizializzaParametriGioco(this.livelloDifficoltà); // Aggiorna parametri di gioco
        this.listaSospettatiSenzaColpevole = generaSospettati(this.livelloDifficoltà); // Genera sospettati
        this.listaTestimonianze_Inutili = generaTestimonianzeInutili();
        this.listaOggetti_Inutili = generaOggettiInutili();
        this.indizioAvanzato = new IndiziAvanzati(this.livelloDifficoltà, this.colpevole, this.percIndiziAvanzatiMin, this.percIndiziAvanzatiMax, this.context);
        this.listaIndizi_Utili = generaIndiziUtili();

        // indaginiMAX is only computed inside applicaSomiglianza, so it stays 0 when there are no
        // innocent suspects.
        if (this.listaSospettatiSenzaColpevole.size() > 0) applicaSomiglianza(this.livelloDifficoltà);

        if (this.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno) {
            if (this.indizioAvanzato.indiziColpevoleDaModificare.size() > 0) {
                // Each modified clue is put back at the same index i, because suspects are
                // compared with the culprit position by position.
                for (int i = 0; i < this.colpevole.listaIndiziUsati.size(); i++){
                    Indizio indizioColpevoleUsato = this.colpevole.listaIndiziUsati.get(i);
                    // Se l'indizio dell'attuale posizione è presente nella lista dei indizi da modificare si opera:
                    if (this.indizioAvanzato.indiziColpevoleDaModificare.contains(indizioColpevoleUsato.tipo)) {
                        Indizio indizioModificato = modificaIndizio(indizioColpevoleUsato.tipo, indizioColpevoleUsato, false); // l'indizio attuale col colpevole viene modificato
                        // Ora dobbiamo aggiornare l'oggetto colpevole con il suo Indizio modificato appena creato con il tipoIndizio
                        this.colpevole.listaIndiziUsati.remove(i);
                        this.colpevole.listaIndiziUsati.add(i, indizioModificato);

                        // Ora dobbiamo modificare l'indizio appena modificato nella Lista Indizi Completa
                        for (int j = 0; j < this.colpevole.listaIndiziCompleta.size(); j++){
                            if (this.colpevole.listaIndiziUsati.get(i).tipo == this.colpevole.listaIndiziCompleta.get(j).tipo ){
                                this.colpevole.listaIndiziCompleta.remove(j);
                                this.colpevole.listaIndiziCompleta.add(j, indizioModificato);
                                break;
                            }
                        }
                    }
                }
                //Ora dobbiamo verificare quali indizi sono stati modificati e per quelli dobbiamo modificare i valori nei diversi tipi specifici a quel tipo di indizio
                for (Indizio indizio : this.colpevole.listaIndiziUsati){
                    // The typed fields must point to the rebuilt objects. Types not listed here
                    // keep their old typed field, even if their clue was rebuilt.
                    if(indizio.tipo == tipoIndizio.occhi) this.colpevole.occhi = (Occhi) indizio;
                    else if(indizio.tipo == tipoIndizio.occhiali) this.colpevole.occhiali = (Occhiali) indizio;
                    else if(indizio.tipo == tipoIndizio.sesso) this.colpevole.sesso = (Sesso) indizio;
                    else if(indizio.tipo == tipoIndizio.nazionalita) this.colpevole.nazionalita = (Nazionalita) indizio;
                    else if(indizio.tipo == tipoIndizio.segniCorpo) this.colpevole.segniCorpo = (SegniCorpo) indizio;
                    else if(indizio.tipo == tipoIndizio.azienda) this.colpevole.azienda = (Azienda) indizio;
                    else if(indizio.tipo == tipoIndizio.relazione) this.colpevole.relazione = (Relazione) indizio;
                    else if(indizio.tipo == tipoIndizio.altezza) this.colpevole.altezza = (Altezza) indizio;
                    else if(indizio.tipo == tipoIndizio.corporatura) this.colpevole.corporatura = (Corporatura) indizio;
                    else if (indizio.tipo == tipoIndizio.gruppoSanguigno) this.colpevole.sangue = (GruppoSanguigno) indizio;
                    else if(indizio.tipo == tipoIndizio.voce) this.colpevole.voce = (TimbroVoce) indizio;
                }
            }

            // Travestimento: si rigenerano le immagini del colpevole e di tutti i sospettati
            if (this.indizioAvanzato.tipo == tipoIndizioAvanzato.travestimento){
                // The old URL is removed before a new one is generated, so the shared list holds
                // only the images currently in use.
                this.urlImmaginiSospettati.remove(this.colpevole.url_immagine);
                this.colpevole.url_immagine = this.colpevole.generaUrlIMG();
                this.urlImmaginiSospettati.add(this.colpevole.url_immagine);

                for (Sospettato sospettato : this.listaSospettatiSenzaColpevole) {
                    this.urlImmaginiSospettati.remove(sospettato.url_immagine);
                    sospettato.url_immagine = sospettato.generaUrlIMG();
                    this.urlImmaginiSospettati.add(sospettato.url_immagine);
                }
            }
        }

        this.listaSospettatiFinale = generaListaFinaleSospettati(); // genera la lista di tutti i sospettati, colpevole incluso
        // Se ci sono Indizi Utili da nascondere, SOLO se non esiste l'indizio Avanzato
        if (this.numIndizi_Utili_Nascosti > 0 && this.indizioAvanzato.tipo == tipoIndizioAvanzato.nessuno){
            for (int i = 0; i != this.numIndizi_Utili_Nascosti; i++){
                int posizione_indizio_random = Utility.getNumero(0, this.listaIndizi_Utili.size());
                Indizio indizio_da_rimuovere = this.listaIndizi_Utili.get(posizione_indizio_random);
                this.listaIndizi_Utili.remove(indizio_da_rimuovere);
            }
        }

        // Example Very Easy without bonuses: 3 useful + 1 object + 1 testimony = 5 clues before
        // the shuffle.
        listaIndiziFinale = new ArrayList<Indizio>(); // lista di indizi Finalizzata
        listaIndiziFinale.addAll(this.listaIndizi_Utili); // plus indizi utili
        listaIndiziFinale.addAll(this.listaOggetti_Inutili); // plus oggetti inutili
        listaIndiziFinale.addAll(this.listaTestimonianze_Inutili); // plus testimonianze inutili
        Utility.ShuffleListIndizi(listaIndiziFinale);
    }

    private ArrayList<Sospettato> generaListaFinaleSospettati() {
        ArrayList <Sospettato> listaFinaleSospettati = new ArrayList<Sospettato>();
        // The culprit is added first, but the shuffle removes any fixed position.
        listaFinaleSospettati.add(this.colpevole);
        listaFinaleSospettati.addAll(this.listaSospettatiSenzaColpevole);

        Utility.ShuffleListSospettati(listaFinaleSospettati);

        return listaFinaleSospettati;
    }

    /**
     * Only codes 1 to 7 set a bonus. Other codes are ignored, and repeating a gadget changes
     * nothing.
     */
    private void verificaBonusDaGadgets() {
        for (DatiCarrieraElementi gadget : this.listaGadgets) {
            if (gadget.codice == 1) this.bonusOggettiInutili = true; // BONUS TRUE --> rimuove un oggetto inutile
            else if (gadget.codice == 2) this.bonusMovente = true; // BONUS TRUE --> salta l'indizio Movente
            else if (gadget.codice == 3) this.bonusAlibi = true; // BONUS TRUE --> salta l'indizio Alibi
            else if (gadget.codice == 4) this.bonusTestimonianzeInutili = true; // BONUS TRUE --> rimuove una testimonianza inutile
            else if (gadget.codice == 5) this.bonusTentativiMAX = true; // BONUS TRUE --> aggiunge un tentativo
            else if (gadget.codice == 6) this.bonusIndaginiMAX = true; // BONUS TRUE --> aggiunge un'indagine
            else if (gadget.codice == 7) this.bonusSospettati = true; // BONUS TRUE --> rimuove un sospettato
        }
    }

    /**
     * Levels 1 to 5 only. Any other value leaves every count at 0 and the similarity target list
     * empty.
     */
    private void inizializzaParametriGioco(int livelloDifficoltà) {

        switch (livelloDifficoltà){
            case 1: // Very Easy
                this.tentativiMAX = 2;
                this.numSospettati = 4;

                // numSospettati - 1 entries, one per innocent suspect. Here 4 suspects give 3
                // targets: 0, 1 and 2 clues in common with the culprit.
                this.numIndiziUgualiPerIndiceSospettato.add(0);
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);

                this.numIndizi_Utili = 3;
                this.numIndizi_Utili_Nascosti = 0;
                this.numTestimonianze_Inutili = 1;
                this.numOggetti_Inutili = 1;
                this.percIndiziAvanzatiMin = 1;
                this.percIndiziAvanzatiMax = 20;
                break;
            case 2: // Easy
                this.tentativiMAX = 2;
                this.numSospettati = 5;

                this.numIndiziUgualiPerIndiceSospettato.add(0);
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);

                this.numIndizi_Utili = 3;
                this.numIndizi_Utili_Nascosti = 1;
                this.numTestimonianze_Inutili = 1;
                this.numOggetti_Inutili = 2;
                this.percIndiziAvanzatiMin = 10;
                this.percIndiziAvanzatiMax = 40;
                break;
            case 3: // Normal
                this.tentativiMAX = 1;
                this.numSospettati = 6;

                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(4);

                this.numIndizi_Utili = 4;
                this.numIndizi_Utili_Nascosti = 1;
                this.numTestimonianze_Inutili = 2;
                this.numOggetti_Inutili = 3;
                this.percIndiziAvanzatiMin = 20;
                this.percIndiziAvanzatiMax = 60;
                break;
            case 4: // Hard
                this.tentativiMAX = 1;
                this.numSospettati = 7;

                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(5);
                this.numIndiziUgualiPerIndiceSospettato.add(5);

                this.numIndizi_Utili = 5;
                this.numIndizi_Utili_Nascosti = 2;
                this.numTestimonianze_Inutili = 2;
                this.numOggetti_Inutili = 4;
                this.percIndiziAvanzatiMin = 30;
                this.percIndiziAvanzatiMax = 70;
                break;
            case 5: // Very Hard
                this.tentativiMAX = 1;
                this.numSospettati = 8;

                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(5);
                this.numIndiziUgualiPerIndiceSospettato.add(6);
                this.numIndiziUgualiPerIndiceSospettato.add(6);

                this.numIndizi_Utili = 6;
                this.numIndizi_Utili_Nascosti = 3;
                this.numTestimonianze_Inutili = 3;
                this.numOggetti_Inutili = 5;
                this.percIndiziAvanzatiMin = 40;
                this.percIndiziAvanzatiMax = 90;
                break;
        }

        // Pre-decrement, then clamp, so a count of 0 with the bonus stays 0 instead of becoming
        // -1.
        if(this.bonusOggettiInutili) if(--this.numOggetti_Inutili < 0) this.numOggetti_Inutili = 0;
        if(this.bonusTestimonianzeInutili) if(--this.numTestimonianze_Inutili < 0) this.numTestimonianze_Inutili = 0;

        if(this.bonusTentativiMAX) this.tentativiMAX++;

        // The target list is not shortened. The last target is then given to no suspect, but it is
        // still summed into indaginiMAX.
        if(this.bonusSospettati) this.numSospettati--; // se presente un gadget bonus si toglie un sospettato
    }

    /**
     * The culprit is stored in colpevole and kept out of the returned list. The list therefore
     * holds the other numSospettati - 1 suspects.
     */
    private ArrayList<Sospettato> generaSospettati(int difficoltà){
        ArrayList <Sospettato> listaSospettati = new ArrayList<Sospettato>();

        int indiceColpevole = Utility.getNumero(0, this.numSospettati);

        for (int i = 0; i < this.numSospettati; i++) {
            boolean isColpevole = (i == indiceColpevole);
            Sospettato sospettato = new Sospettato(isColpevole, difficoltà, this.context);
            // This is the only place colpevole is assigned, and the later steps dereference it.
            if (isColpevole) this.colpevole = sospettato;
            else listaSospettati.add(sospettato);
        }

        return listaSospettati;
    }

    /**
     * An empty list is returned when numTestimonianze_Inutili is 0. Duplicates, judged by equals,
     * are discarded and regenerated, so the loop ends only when that many distinct testimonies
     * exist.
     */
    private ArrayList<Indizio> generaTestimonianzeInutili() {
        ArrayList <Indizio> listaTestimonianze_Inutili = new ArrayList<Indizio>();

        while(listaTestimonianze_Inutili.size() < numTestimonianze_Inutili) {
            Indizio testimonianza = new TestimonianzaInutile(context);
            if (listaTestimonianze_Inutili.contains(testimonianza)) continue;
            listaTestimonianze_Inutili.add(testimonianza);
        }

        return listaTestimonianze_Inutili;
    }

    /**
     * Same rule as the testimonies: entries are distinct by equals, and the count may be 0.
     */
    private ArrayList<Indizio> generaOggettiInutili() {
        ArrayList <Indizio> listaOggetti_Inutili = new ArrayList<Indizio>();

        while(listaOggetti_Inutili.size() < numOggetti_Inutili) {
            Indizio oggetto = new OggettoInutile(context);
            if (listaOggetti_Inutili.contains(oggetto)) continue;
            listaOggetti_Inutili.add(oggetto);
        }
        return listaOggetti_Inutili;
    }

    // Elimina indizi random dalla lista indizi del colpevole e anche da tutti i sospettati

    private ArrayList<Indizio> generaIndiziUtili() {
        // The field is assigned here as well as returned. The constructor then stores the same
        // list again.
        this.listaIndizi_Utili = new ArrayList<Indizio>();

        if (this.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno) {
            for (int i = 0; i < this.colpevole.listaIndiziCompleta.size(); i++) {
                Indizio indizioCompleta = this.colpevole.listaIndiziCompleta.get(i);

                // Clues forced by the advanced clue go in first, taken from the culprit's full
                // list.
                if (this.indizioAvanzato.indiziForzatiDaAggiungere.contains(indizioCompleta.tipo)) {
                    listaIndizi_Utili.add(indizioCompleta);
                }
            }

            // The list is topped up with random used clues. contains prevents the same clue object
            // from being added twice.
            while (listaIndizi_Utili.size() < numIndizi_Utili) {
                int posizioneRandomUsato = Utility.getNumero(0, this.colpevole.listaIndiziUsati.size());
                Indizio indizio = this.colpevole.listaIndiziUsati.get(posizioneRandomUsato);

                if (!listaIndizi_Utili.contains(indizio)) listaIndizi_Utili.add(indizio);
            }


            // Used clues whose type is not among the useful ones are dropped until the culprit's
            // used list matches the useful list in size.
            while (this.colpevole.listaIndiziUsati.size() != listaIndizi_Utili.size()) {
                boolean trovato = false;

                int posizioneRandomUsatoColpevole = Utility.getNumero(0, this.colpevole.listaIndiziUsati.size());
                for (Indizio indizioUtile : listaIndizi_Utili) {
                    Indizio indizioColpevoleDaValutare = this.colpevole.listaIndiziUsati.get(posizioneRandomUsatoColpevole);

                    if (indizioColpevoleDaValutare.tipo == indizioUtile.tipo) {
                        trovato = true;
                    }
                }

                // Se il tipo dell'indizio non è tra quelli degli indizi utili
                // Elimina l'indizio dalla listaIndiziUsati del colpevole e dai sospettati
                // Così da impostarli non usati
                if (!trovato) {
                    this.colpevole.listaIndiziUsati.remove(this.colpevole.listaIndiziUsati.get(posizioneRandomUsatoColpevole));
                    for (Sospettato sospettato : this.listaSospettatiSenzaColpevole) {
                        // The same index is removed from every suspect. This keeps all
                        // listaIndiziUsati aligned by position with the culprit's, and it assumes
                        // they were aligned before.
                        sospettato.listaIndiziUsati.remove(sospettato.listaIndiziUsati.get(posizioneRandomUsatoColpevole));
                    }
                }
            }
        }
        else { // indizio avanzato non presente, procediamo con indizi random in base al livello di difficoltà
            // Qui aggiungo tutti gli indizi del colpevole alla Lista degli indizi utili
            for (Indizio indizioCompleta : this.colpevole.listaIndiziCompleta) {
                listaIndizi_Utili.add(indizioCompleta);
            }
            while(listaIndizi_Utili.size() > this.numIndizi_Utili) {
                int posizioneRandomUsato = Utility.getNumero(0, listaIndizi_Utili.size());
                // Elimina l'indizio dalla listaIndiziUsati del colpevole e dai sospettati
                // Così da impostarli non usati
                listaIndizi_Utili.remove(listaIndizi_Utili.get(posizioneRandomUsato));
                // The index chosen in listaIndizi_Utili is reused on listaIndiziUsati. This
                // assumes the culprit's full and used lists start with the same order and length.
                this.colpevole.listaIndiziUsati.remove(this.colpevole.listaIndiziUsati.get(posizioneRandomUsato));
                for (Sospettato sospettato : this.listaSospettatiSenzaColpevole) {
                    sospettato.listaIndiziUsati.remove(sospettato.listaIndiziUsati.get(posizioneRandomUsato));
                }
            }
        }
        return listaIndizi_Utili;
    }

    /**
     * Runs once per innocent suspect: each gets a new alibi at the victim's time, with false as
     * the second argument, then is reshaped to its target.
     */
    private void applicaSomiglianza(int livelloDifficoltà) {
        for (int i = 0; i < this.numSospettati - 1; i++){
            this.listaSospettatiSenzaColpevole.get(i).alibi = new Alibi(colpevole.vittima.orarioOmicidio, false, livelloDifficoltà, this.context);
            Sospettato sospettatoModificato = normalizzaSomiglianzaSospettati(i, numIndiziUgualiPerIndiceSospettato.get(i));
            this.listaSospettatiSenzaColpevole.set(i, sospettatoModificato);
        }

        // Worked example, Normal without bonuses: 6 + 3 = 9. Adding the targets 1+2+3+4+4 = 14
        // gives 23. Integer division by 2 gives 11, +2 gives 13, and -1 for the missing bonus
        // gives 12.
        indaginiMAX = numSospettati + livelloDifficoltà;
        for (int i = 0; i < this.numIndiziUgualiPerIndiceSospettato.size(); i++) {
            indaginiMAX += this.numIndiziUgualiPerIndiceSospettato.get(i);
        }
        // Integer division: odd sums round down, so 23 becomes 11.
        indaginiMAX /= 2;
        this.indaginiMAX += 5 - livelloDifficoltà; // Normal = +2, Hard = +1, VeryHard = +0
        if(!this.bonusIndaginiMAX) indaginiMAX -= 1; // Se non viene preso il bonus n. indagini si toglie un'indagine (-1)
    }

    /**
     * Each pass changes at most one clue and then recounts. The loop ends only when the count
     * equals the target. The target must therefore be reachable: no larger than the length of the
     * used list, with the suspect's list as long as the culprit's, since otherwise the count is
     * always 0.
     */
    private Sospettato normalizzaSomiglianzaSospettati(int i, int numIndiziUgualiPerIndiceSospettato) {
        boolean sospettatoIdentico = false;
        Sospettato sospettato = this.listaSospettatiSenzaColpevole.get(i);

        // Controllo tutti gli indizi del sospettato con il colpevole
        do{
            // contiamo gli indizi del sospettato uguali a quelli del colpevole
            int count = contaIndiziUguali(this.colpevole, sospettato);

            // se count è uguale al numero richiesto non serve agire
            if (count == numIndiziUgualiPerIndiceSospettato) sospettatoIdentico = true;
            else {
                if (count < numIndiziUgualiPerIndiceSospettato) {
                    // Modifica al sospettato per Aumentare i suoi indizi uguali a numIndiziUgualiPerIndiceSospettato
                    sospettato = normalizzaIndizio(this.colpevole, sospettato, true);
                } else if (count > numIndiziUgualiPerIndiceSospettato) {
                    // Modifica al sospettato per Diminuire i suoi indizi uguali a numIndiziUgualiPerIndiceSospettato
                    sospettato = normalizzaIndizio(this.colpevole, sospettato, false);
                }
            }
        }while(!sospettatoIdentico);

        return sospettato;
    }

    /**
     * The type argument selects the constructor, and the values come from indizioDaModificare.
     * Types not in the switch return the same object unchanged.
     */
    private Indizio modificaIndizio(tipoIndizio tipoIndizio, Indizio indizioDaModificare, boolean doppia) {

        // This default holds for any type the switch does not handle.
        Indizio indizioModificato = indizioDaModificare;

        switch (tipoIndizio) {
            case sesso:
                Sesso sessoMOD = (Sesso)indizioDaModificare;
                indizioModificato = new Sesso(true, doppia, sessoMOD.isMaschio, this.context);
                break;
            case età:
                Eta etaMOD = (Eta)indizioDaModificare;
                indizioModificato = new Eta(true, doppia, etaMOD.tipoETA, this.context);
                break;
            case fuma:
                Fumatore fumaMOD = (Fumatore)indizioDaModificare;
                indizioModificato = new Fumatore(true, doppia, fumaMOD.isFumatore, this.context);
                break;
            case mancino:
                Mancino mancinoMOD = (Mancino)indizioDaModificare;
                indizioModificato = new Mancino(true, doppia, mancinoMOD.isMancino, this.context);
                break;
            case auto:
                indizioModificato = new Auto(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case scarpe:
                Scarpe scarpeMOD = (Scarpe)indizioDaModificare;
                indizioModificato = new Scarpe(true, doppia, scarpeMOD.misura, this.context);
                break;
            case segniParticolari:
                SegniParticolari segniMOD = (SegniParticolari)indizioDaModificare;
                indizioModificato = new SegniParticolari(true, doppia, segniMOD.tipoSEGN, this.context);
                break;
            case animale:
                Animale animaleMOD = (Animale)indizioDaModificare;
                indizioModificato = new Animale(true, doppia, animaleMOD.tipoANI, this.context);
                break;
            case telefono:
                indizioModificato = new Telefono(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case professione:
                indizioModificato = new Professione(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case hobby:
                indizioModificato = new Hobby(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case occhi:
                Occhi occhiMOD = (Occhi)indizioDaModificare;
                indizioModificato = new Occhi(true, doppia, occhiMOD.tipoCAP, this.context);
                break;
            case occhiali:
                Occhiali occhialiMOD = (Occhiali)indizioDaModificare;
                indizioModificato = new Occhiali(true, doppia, occhialiMOD.isOcchiali, this.context);
                break;
            case capelli:
                Capelli capelliMOD = (Capelli)indizioDaModificare;
                indizioModificato = new Capelli(true, doppia, capelliMOD.tipoCAP, this.context);
                break;
            case altezza:
                Altezza altezzaMOD = (Altezza)indizioDaModificare;
                indizioModificato = new Altezza(true, doppia, altezzaMOD.tipoSTA, this.context);
                break;
            case corporatura:
                Corporatura corporaturaMOD = (Corporatura)indizioDaModificare;
                indizioModificato = new Corporatura(true, doppia, corporaturaMOD.tipoCOR, this.context);
                break;
            case nazionalita:
                indizioModificato = new Nazionalita(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case segniCorpo:
                SegniCorpo segniCorpoMOD = (SegniCorpo)indizioDaModificare;
                indizioModificato = new SegniCorpo(true, doppia, segniCorpoMOD.tipoCOR, this.context);
                break;
            case azienda:
                indizioModificato = new Azienda(true, doppia, indizioDaModificare.valore, this.context);
                break;
            case relazione:
                Relazione relazioneMOD = (Relazione)indizioDaModificare;
                indizioModificato = new Relazione(true, doppia, relazioneMOD.tipoREL, this.context);
                break;
            case ricchezza:
                Ricchezza ricchezzaMOD = (Ricchezza)indizioDaModificare;
                indizioModificato = new Ricchezza(true, doppia, ricchezzaMOD.isRicco, this.context);
                break;
            case gruppoSanguigno:
                GruppoSanguigno gruppoSanguignoMOD = (GruppoSanguigno)indizioDaModificare;
                indizioModificato = new GruppoSanguigno(true, doppia, gruppoSanguignoMOD.tipoSAN, this.context);
                break;
            case voce:
                TimbroVoce timbroVoceMOD = (TimbroVoce)indizioDaModificare;
                indizioModificato = new TimbroVoce(true, doppia, timbroVoceMOD.tipoVOCE, this.context);
                break;
        }

        return indizioModificato;
    }

    /**
     * Changes at most one clue per call, at the first position that fits the direction. If the two
     * used lists differ in length, nothing changes and sospettatoSe is returned as is.
     */
    private Sospettato normalizzaIndizio(Sospettato sospettatoDeve, Sospettato sospettatoSe, boolean segnoPlus) {

        // si confrontano le due liste di indizi usati posizione per posizione
        if (sospettatoDeve.listaIndiziUsati.size() == sospettatoSe.listaIndiziUsati.size()) {
            // se segno plus si Aumentano gli indizi uguali del sospettato[SE] x essere uguale al sospettato[DEVE]
            // se segno meno si Diminuiscono gli indizi uguali del sospettato[SE] x essere uguale al sospettato[DEVE]
            boolean modificato = false;
            // Controllo gli indizi del sospettato[SE] uno ad uno con il sospettato[DEVE]
            for (int i = 0; i < sospettatoDeve.listaIndiziUsati.size() && !modificato; i++) {

                if (segnoPlus) {
                    // Se l'indizio di posizione[i] di sospettato[DEVE] !uguale a quello di sospettatoSE[i]
                    // SE Aumento i suo indizi alla stessa posizione
                    if (!sospettatoDeve.listaIndiziUsati.get(i).getValoreConfronto().equals(sospettatoSe.listaIndiziUsati.get(i).getValoreConfronto())) {
                        // The type comes from sospettatoSe, but the values come from the culprit's
                        // clue at the same position. Here the last argument is true, while the
                        // decreasing branch passes false.
                        Indizio indizioModificato = modificaIndizio(sospettatoSe.listaIndiziUsati.get(i).getTipoIndizio(), sospettatoDeve.listaIndiziUsati.get(i), true);

                        // l'indizio viene sostituito rimuovendo il vecchio e inserendo il nuovo alla stessa posizione
                        sospettatoSe.listaIndiziUsati.remove(i);
                        sospettatoSe.listaIndiziUsati.add(i, indizioModificato);

                        // dobbiamo ora cambiare l'indizio anche nella sua lista di appartenenza [Completa] e alla posizione del tipoIndizio
                        for (int j = 0; j < sospettatoSe.listaIndiziCompleta.size(); j++){
                            // There is no break here, so every entry of this type in
                            // listaIndiziCompleta is replaced.
                            if(sospettatoSe.listaIndiziCompleta.get(j).getTipoIndizio() == indizioModificato.getTipoIndizio()){
                                sospettatoSe.listaIndiziCompleta.remove(j);
                                sospettatoSe.listaIndiziCompleta.add(j, indizioModificato);
                            }
                        }
                        // Per certi tipo di indizi è necessario attualizzare l'oggeto sospettato SOLO x alcune specificità
                        // Tipo oggetto occhiali e sesso e va attualizzato anche l'URL
                        if(indizioModificato.tipo == tipoIndizio.occhiali || indizioModificato.tipo == tipoIndizio.sesso){
                            // Only occhiali and sesso have their typed field refreshed. They also
                            // trigger a new image URL.
                            if(indizioModificato.tipo == tipoIndizio.occhiali) sospettatoSe.occhiali = (Occhiali) indizioModificato;
                            if(indizioModificato.tipo == tipoIndizio.sesso) sospettatoSe.sesso = (Sesso) indizioModificato;
                            // Genera il nuovo url immagine del Sospettato
                            sospettatoSe.url_immagine = sospettatoSe.generaUrlIMG();
                        }

                        // Ends the for loop, so one call never changes more than one clue.
                        modificato = true;
                    }
                }
                // Se l'indizio di posizione[i] di sospettato[DEVE] è uguale a quello di sospettatoSE[i]
                // SE DIMINUISCO i suoi indizi alla stessa posizione
                else {
                    if (sospettatoDeve.listaIndiziUsati.get(i).getValoreConfronto().equals(sospettatoSe.listaIndiziUsati.get(i).getValoreConfronto())) {
                        Indizio indizioModificato = modificaIndizio(sospettatoSe.listaIndiziUsati.get(i).getTipoIndizio(), sospettatoDeve.listaIndiziUsati.get(i), false);

                        sospettatoSe.listaIndiziUsati.remove(i);
                        sospettatoSe.listaIndiziUsati.add(i, indizioModificato);
                        for (int j = 0; j < sospettatoSe.listaIndiziCompleta.size(); j++){
                            if(sospettatoSe.listaIndiziCompleta.get(j).getTipoIndizio() == indizioModificato.getTipoIndizio()){
                                sospettatoSe.listaIndiziCompleta.remove(j);
                                sospettatoSe.listaIndiziCompleta.add(j, indizioModificato);
                            }
                        }
                        // Per certi tipo di indizi è necessario attualizzare l'oggeto sospettato SOLO x alcune specificità
                        // Tipo occhiali e sesso e va attualizzato anche l'URL
                        if(indizioModificato.tipo == tipoIndizio.occhiali || indizioModificato.tipo == tipoIndizio.sesso){
                            if(indizioModificato.tipo == tipoIndizio.occhiali) sospettatoSe.occhiali = (Occhiali) indizioModificato;
                            if(indizioModificato.tipo == tipoIndizio.sesso) sospettatoSe.sesso = (Sesso) indizioModificato;
                            // Genera il nuovo url immagine del Sospettato
                            sospettatoSe.url_immagine = sospettatoSe.generaUrlIMG();
                        }
                        modificato = true;
                    }
                }
            }
        }
        return sospettatoSe;
    }

    /**
     * Compares position by position using getValoreConfronto. If the used lists differ in length,
     * the result is 0, not a partial count.
     */
    private int contaIndiziUguali(Sospettato sospettato1, Sospettato sospettato2) {
        int count = 0;
        if (sospettato1.listaIndiziUsati.size() == sospettato2.listaIndiziUsati.size()) {
            for (int i = 0; i < sospettato1.listaIndiziUsati.size(); i++) {
                if (sospettato1.listaIndiziUsati.get(i).getValoreConfronto().equals(sospettato2.listaIndiziUsati.get(i).getValoreConfronto())) count++;
            }
            return count;
        }
        else return 0;
    }
}
