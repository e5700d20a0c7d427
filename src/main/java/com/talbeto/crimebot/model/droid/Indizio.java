/*
 * Abstract base for one clue about a suspect's trait. Its constructor calls the abstract hooks in
 * a fixed order to fill the id, title, type, clue count, priority and visibility. Subclass
 * constructors then fill valore, descrizioneIndizio and indizioExtra themselves. Java runs these
 * hooks before any subclass field is assigned, so a hook must not read subclass fields.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

public abstract class Indizio {
    public tipoIndizio tipo;
    public Context context;
    public String id;
    public String titolo;
    public String spiegazione;
    public int numIndizi;
    public Boolean indizioPrioritario;
    public String valore;
    public String descrizioneIndizio;

    public String immagine;

    public boolean indizioVisibile;

    public boolean indizioExtraDisponibile;
    public boolean indizioExtraVisibile;
    public String indizioExtra;
    public String descrizioneIndizioExtra;


    public abstract int getNumIndizi();

    public abstract String setId();

    public abstract String setTitolo();

    public abstract tipoIndizio getTipoIndizio();

    public abstract Boolean setPriorita();

    public abstract String getValoreConfronto();

    public abstract String getValore();

    public abstract String getDescrizione(int NumIndizio);

    public abstract String getImmagine(String immagine);

    public abstract Boolean setVisibilità();

    public abstract String getIndizioExtra();

    /**
     * Starts every clue with its extra clue hidden and an empty extra description, whatever the
     * subclass returns from its hooks.
     */
    public Indizio(Context contex) {

        this.context = contex;
        this.id = setId();
        this.titolo = setTitolo();
        this.tipo = getTipoIndizio();
        this.numIndizi = getNumIndizi();
        this.indizioPrioritario = setPriorita();
        this.indizioVisibile = setVisibilità();

        this.indizioExtraVisibile = false;
        this.descrizioneIndizioExtra="";
    }


}
