/*
 * Holds the parameters of one career panel as public fields set by the constructor. Being
 * Serializable, it can be written out as a whole, which requires tipoElementoCarriera to be
 * serializable too.
 */
package com.talbeto.crimebot.model.droid;

import java.io.Serializable;

public class ParametriPannelloCarriera implements Serializable{

    public tipoElementoCarriera tipoPannello;
    public int ID_riferimento;
    public int codice;
    public int id_soggetto_1;
    public int durata;
    public boolean tornaAlista;

    public int indice_visualizza;
    public int indice_ordina;

    /**
     * Copies each argument into its matching field without any validation.
     */
    public ParametriPannelloCarriera(tipoElementoCarriera tipoPannello,int ID_riferimento,
                                     int codice,int id_soggetto_1,int durata,boolean tornaAlista,
                                     int indice_visualizza,int indice_ordina){
        this.tipoPannello=tipoPannello;
        this.ID_riferimento=ID_riferimento;
        this.codice=codice;
        this.id_soggetto_1=id_soggetto_1;
        this.durata=durata;
        this.tornaAlista=tornaAlista;
        this.indice_visualizza=indice_visualizza;
        this.indice_ordina=indice_ordina;
    }
}
