/*
 * Base type for game events. The constructor stores the context and the ids, then fills the public
 * fields by calling the subclass getters in a fixed order: titolo, soggetto, descrizione,
 * immagine, soundtrack, and scenes last. These calls run while the superclass is still being
 * built, so subclass field initializers have not yet run. Any state getScene needs has to be set
 * by an earlier getter.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.util.ArrayList;

public abstract class Evento  {

    public  String titolo;
    public  String soggetto;
    public  String descrizione_breve;
    public  String url_soundtrack;
    public  String url_immagine;
    public  ArrayList<Scena> listaScene;
    Context context;
    public int id_datieventopartita;
    public String id_classe;

    public Evento(int riferimentoDatiEventoPartita, String id_classe, int id_datieventopartitapassato, Context contextPassato){
        // Set first because every getter called below may use the context.
        this.context=contextPassato;

        this.id_classe=id_classe;
        this.id_datieventopartita=id_datieventopartitapassato;
        this.titolo=getTitolo();
        this.soggetto=getSoggetto();
        this.descrizione_breve=getDescrizione();
        this.url_immagine=getImmagine();
        this.url_soundtrack=getSoundtrack();
        this.listaScene=getScene();

    }
    //Metodi astratti
    public abstract tipoScena getTipoScena();
    public abstract tipoEvento getTipoEvento();
    public abstract String getDescrizione();
    public abstract String getImmagine();
    public abstract String getSoggetto();
    public abstract String getTitolo();
    public abstract String getSoundtrack();
    public abstract ArrayList<Scena> getScene();

    /**
     * The genera methods take a scene index and are not called by this constructor.
     */
    public abstract String generaTitoloScena(int scenaDaCreare);
    public abstract String generaDescrizioneScena(int scenaDaCreare);
    public abstract String generaDescrizioneSuccesso(int scenaDaCreare);
    public abstract String generaDescrizioneFallimento(int scenaDaCreare);
    public abstract String generaImmagine(int scenaDaCreare);
    public abstract boolean getEventoStorico();

}
