/*
 * Serializable holder of a career list panel's type and its display and ordering indices, all
 * copied unchanged from the constructor arguments.
 */
package com.talbeto.crimebot.model.droid;

import java.io.Serializable;

public class ParametriPannelloCarrieraLista implements Serializable{

    public tipoElementoCarriera tipoPannello;
    public int indiceTipoVisualizza;
    public int indiceOrdina;

    public ParametriPannelloCarrieraLista(tipoElementoCarriera tipoPannello,
                                          int indiceTipoVisualizza,int indiceOrdina){
        this.tipoPannello=tipoPannello;
        this.indiceTipoVisualizza=indiceTipoVisualizza;
        this.indiceOrdina=indiceOrdina;
    }
}
