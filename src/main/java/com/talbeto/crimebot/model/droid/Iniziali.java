/*
 * Builds the initials clue from a first and last name, which are either given or generated against
 * the real culprit's identity. The flow is: names, then valore as two initials in a random order,
 * then a random description whose tag sets immagine, then the hidden extra clue built from
 * immagine.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Iniziali extends Indizio {
    public String nome;
    public String cognome;

    /**
     * When forzaCriterio is true the nome and cognome arguments are ignored and names are
     * generated instead. tienivalore is passed on as the difforme flag: true forces initials that
     * differ from identitaFinale's, false forces matching initials.
     */
    public Iniziali(String nome, String cognome, boolean forzaCriterio, boolean tienivalore, Anagrafica identitaFinale, Context contex) {
        super(contex);


        if (forzaCriterio == true) {
            this.nome = nomeForzato(tienivalore, identitaFinale);
            this.cognome = cognomeForzato(tienivalore, identitaFinale);
        } else {
            this.nome = nome;
            this.cognome = cognome;

        }

        // Order matters: valore needs nome and cognome, the description embeds valore and sets
        // immagine, and getIndizioExtra reads immagine.
        this.valore = getValore();
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        this.indizioExtra = getIndizioExtra();

    }

    /**
     * Redraws names of the culprit's sex until the first letter differs from, or matches,
     * identitaFinale.nome. The loop ends only once the generator yields such a name. Both names
     * must be non-empty, or substring(0, 1) throws.
     */
    public String nomeForzato(boolean difforme, Anagrafica identitaFinale) {


        String nome = generatoreNomeCognome.generaNome(identitaFinale.sessoMaschile);
        if (difforme == true) {
            //l'iniziale del nome e della presunta persona deve essere differente dal nome del vero colpevole
            while (nome.substring(0, 1).equals(identitaFinale.nome.substring(0, 1))) {
                nome = generatoreNomeCognome.generaNome(identitaFinale.sessoMaschile);
            }

        } else {
            //l'iniziale del nome e della presunta persona deve essere uguale al nome del vero colpevole
            while (nome.substring(0, 1).equals(identitaFinale.nome.substring(0, 1)) != true) {
                nome = generatoreNomeCognome.generaNome(identitaFinale.sessoMaschile);
            }
        }

        return nome;

    }

    /**
     * Same redraw loop as nomeForzato, applied to the surname without any sex argument. The
     * generated surname and identitaFinale.cognome must be non-empty.
     */
    public String cognomeForzato(boolean difforme, Anagrafica identitaFinale) {
        String cognome = generatoreNomeCognome.generaCognome();
        if (difforme == true) {

            //l'iniziale del cognome e della presunta persona deve essere differente dal cognome del vero colpevole
            while (cognome.substring(0, 1).equals(identitaFinale.cognome.substring(0, 1))) {
                cognome = generatoreNomeCognome.generaCognome();
            }

        } else {

            //l'iniziale del cognome e della presunta persona deve essere uguale al cognome del vero colpevole
            while (cognome.substring(0, 1).equals(identitaFinale.cognome.substring(0, 1)) != true) {
                cognome = generatoreNomeCognome.generaCognome();
            }
        }

        return cognome;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }


    public String setTitolo() {
        return this.context.getString(R.string.tratto_nome_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.inizialiNome;
    }

    @Override
    public String setId() {
        return "nome";
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        // A draw of 5 or less gives first-name-first initials, otherwise surname-first. For
        // example, "Mario Rossi" becomes "M.R." or "R.M.". The random order means
        // getValoreConfronto returns whichever form was drawn.
        int numero = Utility.getNumero(1, 10);

        String iniziale = "";
        if (numero <= 5) {
            iniziale = this.nome.substring(0, 1).toUpperCase() + "." + this.cognome.substring(0, 1).toUpperCase() + ".";

        } else {
            iniziale = this.cognome.substring(0, 1).toUpperCase() + "." + this.nome.substring(0, 1).toUpperCase() + ".";
        }
        return iniziale;
    }

    @Override
    public String getDescrizione(int NumIndiziDisponibili) {

        // Picks a resource key "tratto_nome_indizio_" plus a number drawn between 1 and the clue
        // count (3 here). The value must hold a tag and a text separated by '|', or testo[1] is
        // out of bounds.
        String indizioBase = Utility.getValoreDaChiaveRisorsaFile("tratto_nome_indizio_" + String.valueOf(Utility.getNumero(1, NumIndiziDisponibili)), this.context);

        String[] testo = indizioBase.split("\\|");

        this.immagine = getImmagine(testo[0]);

        String descrizione = testo[1];
        // The _INIZIALI_ placeholder is filled with valore, so valore must be set before this
        // runs.
        descrizione = descrizione.replace("_INIZIALI_", this.valore);

        return descrizione;

    }

    /**
     * Maps the tag's prefix to a card image, with unmatched tags falling back to the crime-scene
     * card. OG_ and TE_ tags also set spiegazione and mark an extra clue as available, so this
     * call changes state.
     */
    @Override
    public String getImmagine(String indizio) {
        String immagine = "";


        if (indizio.contains("SC_") == true) {
            immagine = "carta_scenacrimine";
        } else if (indizio.contains("OG_") == true) {
            immagine = "carta_oggetto";
            this.spiegazione = this.context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;

        } else if (indizio.contains("TE_") == true) {
            immagine = "carta_testimone";
            this.spiegazione = this.context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;
        } else if (indizio.contains("VI_") == true) {
            immagine = "carta_vittima";
        } else {
            immagine = "carta_scenacrimine";
        }

        return immagine;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {

        // Built from the image chosen by getDescrizione, so it must run after the description.
        IndiziExtraNascosti IND_EXTRA = new IndiziExtraNascosti(this.immagine, this.context);

        String indizioExtra = IND_EXTRA.stringaInizializzazione;

        return indizioExtra;

    }

}
