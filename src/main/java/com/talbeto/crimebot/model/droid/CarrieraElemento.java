/*
 * Base for career elements such as cases, rewards and gadgets: it holds the shared card fields and
 * leaves the type and the card texts to subclasses. The constructor that takes an id calls both
 * abstract hooks itself.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

public abstract class CarrieraElemento {
    public int ID_riferimento;
    public int rarita;
    public String titolo;
    public String descrizione;
    public int costo;
    public String descCosto;
    public String descDurata;
    public int durata;
    public int durataRestante;
    public int parametro1;
    public int parametro2;
    public int parametro3;
    public int parametro4;
    public int parametro5;
    public int parametro6;
    public int id_soggetto_1;
    public int id_soggetto_2;
    public String url_immagine;
    public String spiegazione;
    public String spiegazioneDettagliata;
    public String rapportoDettagliato;
    public tipoElementoCarriera tipo;
    public int codiceTipoElemento;
    public int codice;
    public String tipologia;


    Context context;

    /**
     * setTipo and generaDescrizioniCarta run inside this constructor, before any subclass
     * constructor body or field initializer.
     */
    public CarrieraElemento(int idRiferimento, Context contesto) {
        this.context = contesto;
        this.ID_riferimento = idRiferimento;
        //generiamo il tipo
        this.tipo = setTipo();
        //inizializzazione dei dati specifici in base al tipo di elemento
        generaDescrizioniCarta();
    }

    /**
     * Sets only the context; tipo and the card texts stay unset.
     */
    public CarrieraElemento(Context contesto) {
        this.context = contesto;
    }

    public abstract tipoElementoCarriera setTipo();

    public abstract void generaDescrizioniCarta();
}
