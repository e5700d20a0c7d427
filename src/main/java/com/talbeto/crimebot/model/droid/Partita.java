/*
 * Sets up one game session. The constructor records the level and mode, then fills listaDossier
 * with generated Dossier objects whose levels depend on both. Training games get a fixed set of
 * five. Ranked games get six to ten, with levels drawn at random through
 * generaElencoDossierCompetitivi, which uses the shared context and list. The score starts at zero
 * and the selected dossier is the first one.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class Partita implements Serializable {
    public int livelloDifficoltà;
    public Boolean partitaClassificata;//se false partita di allenamento
    public ArrayList<Dossier> listaDossier;
    public int dossierSelezionato;
    public int punteggio;
    public int numAiutiUsati;
    /**
     * This counter and the two below are not assigned in the constructor, so they start at the int
     * default of zero.
     */
    public int numTentativiRimasti;

    public int numDossierIndovinati;
    public int numDossierSbagliati;

    Random ran=new Random();
    /**
     * Transient, so it is not serialized and is null in a deserialized instance; dossiers can only
     * be generated while a constructing context is set.
     */
    transient Context context;

    public Partita(int LivelloGioco, Boolean isClassificato,Context cont){
        // Assigned first because every Dossier built below receives this field.
        this.context=cont;
        this.listaDossier=new ArrayList<Dossier>();
        this.livelloDifficoltà=LivelloGioco;
        this.partitaClassificata=isClassificato;
        this.punteggio=0;
        // Unboxing isClassificato means a null flag throws NullPointerException here.
        if(!isClassificato){//partita di allenamento (5 dossier)
            // Each training level mixes its own level with the next one up; e.g. level 3 gives
            // dossier levels 3, 3, 3, 4, 4, while level 5 uses 5 throughout. A level outside 1 to
            // 5 matches no case and leaves listaDossier empty.
            switch (livelloDifficoltà){
                case 1:
                    Dossier di1=new Dossier(1,context);
                    Dossier di2=new Dossier(1,context);
                    Dossier di3=new Dossier(2,context);
                    Dossier di4=new Dossier(2,context);
                    Dossier di5=new Dossier(3,context);
                    listaDossier.add(di1);
                    listaDossier.add(di2);
                    listaDossier.add(di3);
                    listaDossier.add(di4);
                    listaDossier.add(di5);
                    break;
                case 2:
                    Dossier di11=new Dossier(2,context);
                    Dossier di21=new Dossier(2,context);
                    Dossier di31=new Dossier(2,context);
                    Dossier di41=new Dossier(3,context);
                    Dossier di51=new Dossier(3,context);
                    listaDossier.add(di11);
                    listaDossier.add(di21);
                    listaDossier.add(di31);
                    listaDossier.add(di41);
                    listaDossier.add(di51);
                    break;
                case 3:
                    Dossier di12=new Dossier(3,context);
                    Dossier di22=new Dossier(3,context);
                    Dossier di32=new Dossier(3,context);
                    Dossier di42=new Dossier(4,context);
                    Dossier di52=new Dossier(4,context);
                    listaDossier.add(di12);
                    listaDossier.add(di22);
                    listaDossier.add(di32);
                    listaDossier.add(di42);
                    listaDossier.add(di52);
                    break;
                case 4:
                    Dossier di13=new Dossier(4,context);
                    Dossier di23=new Dossier(4,context);
                    Dossier di33=new Dossier(4,context);
                    Dossier di43=new Dossier(5,context);
                    Dossier di53=new Dossier(5,context);
                    listaDossier.add(di13);
                    listaDossier.add(di23);
                    listaDossier.add(di33);
                    listaDossier.add(di43);
                    listaDossier.add(di53);
                    break;
                case 5:
                    Dossier d1=new Dossier(5,context);
                    Dossier d2=new Dossier(5,context);
                    Dossier d3=new Dossier(5,context);
                    Dossier d4=new Dossier(5,context);
                    Dossier d5=new Dossier(5,context);
                    listaDossier.add(d1);
                    listaDossier.add(d2);
                    listaDossier.add(d3);
                    listaDossier.add(d4);
                    listaDossier.add(d5);
                    break;

            }

        }else{//partita classificata: da 6 a 10 dossier secondo il livello

            // Each level sets a count and a range; e.g. level 4 creates nine dossiers, each
            // levelled by getNumero(3, 5). A level outside 1 to 5 again adds none.
            switch (livelloDifficoltà){
                case 1:
                    generaElencoDossierCompetitivi(6,1,2);
                    break;
                case 2:
                    generaElencoDossierCompetitivi(7,2,3);
                    break;
                case 3:
                    generaElencoDossierCompetitivi(8,3,3);
                    break;
                case 4:
                    generaElencoDossierCompetitivi(9,3,4);
                    break;
                case 5:
                   generaElencoDossierCompetitivi(10,4,5);
                    break;
            }
        }

        // Index into listaDossier; 0 points at the first dossier, which an empty list does not
        // have.
        dossierSelezionato=0;
    }

    /**
     * Appends numDossier new dossiers without clearing the list. Each level comes from getNumero
     * with the upper bound passed as livelloADossier+1, and context must already be set.
     */
    public void generaElencoDossierCompetitivi(int numDossier,int livelloDaDossier,int livelloADossier){
        Dossier di;
        for(int i=0;i<numDossier;i++){
            di=new Dossier(Utility.getNumero(livelloDaDossier,livelloADossier+1),context);
            listaDossier.add(di);
        }

    }


}
