/*
 * Builds one career case card from a numeric code. The constructor fills the card's fields from a
 * hard-coded per-code switch, loads localized texts from string resources, and then matches the
 * card against its saved career record before it formats the price label. Codes fall into five
 * groups by hundreds (101–113, 201–211, 301–308, 401–410, 501–510). The group sets
 * codiceTipoElemento and decides whether descriptions, steps and images belong to one case or are
 * shared across the group. The record, looked up by code and case type, is created the first time
 * a case is seen; after that it supplies the stored price and the status. The constructor's steps
 * must run in their current order: creating a record reads titolo, durata and the three parametro
 * fields, and the price label reads prezzoXP and risolto, which the record lookup may change.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.util.Locale;

/**
 * A career element of type caso. Besides the inherited card fields it holds five step texts, three
 * answer choices, the index of the right choice, a solution text, two image names and a solved
 * flag. All are public, and here they are assigned only along the constructor's path.
 */
public class CarrieraCaso extends CarrieraElemento {

    /**
     * Numeric settings from the switch. Every listed code sets steps to 5 and scelte to 3, and
     * sets rispostaCorretta to 1, 2 or 3. prezzoXP is 0 or 50 until a saved record replaces it,
     * and livelloRichiesto is compared with the player's stored level.
     */
    public int steps, scelte, rispostaCorretta, difficolta, prezzoXP, livelloRichiesto;
    /**
     * These texts are resolved from string resources by key. For a code above 600, descrizione and
     * step1 to step5 are never assigned. Below 400 the two image names both equal url_immagine;
     * from 400 up they follow the caso_<codice>_<n> pattern.
     */
    public String requisiti, step1, step2, step3, step4, step5, scelta1, scelta2, scelta3, soluzione, url_immagine_1, url_immagine_2;
    /**
     * True only when a saved record exists for this case and reports it solved. It is cleared at
     * the start of every record check.
     */
    public boolean risolto;


    /**
     * Assigns the identifying fields first, because inizializzaDatiTitolo switches on codice and
     * writes id_soggetto_1 into a new record. generaDescrizioniCarta runs last so the price label
     * sees the prezzoXP and risolto values settled by the record lookup.
     */
    public CarrieraCaso(int ID_riferimento, int codice, int id_soggetto_1, int durataRestante, Context context) {
        // The superclass receives only ID_riferimento and context. codice, id_soggetto_1 and
        // durataRestante are assigned on the following lines, so they are not yet set while the
        // superclass constructor runs.
        super(ID_riferimento, context);

        this.ID_riferimento = ID_riferimento;
        this.id_soggetto_1 = id_soggetto_1;
        this.codice = codice;
        this.durataRestante = durataRestante;
        // This call fills prezzoXP, durata and risolto, which the next call turns into the cost
        // label, so the two calls cannot be swapped.
        inizializzaDatiTitolo();
        generaDescrizioniCarta();
    }

    /**
     * Marks this element as a case: it stores the value in tipo and also returns it.
     */
    @Override
    public tipoElementoCarriera setTipo() {
        tipo = tipoElementoCarriera.caso;
        return tipo;
    }


    /**
     * Builds the cost label from prezzoXP, decides from durata whether to keep it, then adds the
     * solved mark. After initialization durata and prezzoXP always hold the same value, so the
     * price alone decides whether the label is kept.
     */
    @Override
    public void generaDescrizioniCarta() {
        costo = prezzoXP;
        descCosto = String.valueOf(costo) + " XP ";
        // With a nonzero durata the label keeps the price and gains a space and a symbol; a price
        // of 50 gives "50 XP " plus " " and the symbol. With durata 0, as for a free case, the
        // label is emptied.
        if (durata != 0) descCosto += " \uD83D\uDD12";
        else descCosto = "";
        // This check runs after the label is set or emptied, so a solved free case ends up with
        // this symbol alone.
        if (risolto) descCosto += " \uD83C\uDFC6";
    }

    /**
     * Fills all card data for codice in a fixed order: switch values, image names, the three
     * parametro fields, localized texts, durata, then the record check and the level label. The
     * record check reads fields set by the earlier steps.
     */
    private void inizializzaDatiTitolo()
    {

        // There is no default branch. For a code not listed, livelloRichiesto, prezzoXP and
        // difficolta, which are declared here, stay 0, and inherited fields keep whatever they
        // held. The resource lookups below still run with that code.
        switch (codice) {
            // Storie
            case 101:
                // Story cases 101 to 113 use group code 100, and their required level is the code
                // minus 100. Difficulty rises from 1 (101–102) to 2 (103–108) to 3 (109–113), and
                // only 101 is free.
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_auto";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                // A price of 0 makes durata 0 unless a saved record says otherwise, and
                // generaDescrizioniCarta then empties the cost label.
                prezzoXP = 0;
                // verificaCompletamentoStoria compares this with the player's stored level, and
                // verificaPrerequisiti shows it. It is also copied into parametro2 below.
                livelloRichiesto = 1;

                break;

            case 102:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_radio";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 2;

                break;

            case 103:
               codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_panino";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 3;
                break;

            case 104:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_bambino";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 4;
                break;

            case 105:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_tazza";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 5;
                break;

            case 106:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_lettera";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 6;
                break;

            case 107:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_diamante";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 7;
                break;

            case 108:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_gioiello";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 8;
                break;

            case 109:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_casa";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 9;
                break;

            case 110:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_biglietti";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 10;
                break;
            case 111:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 11;
                break;

            case 112:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_pistola";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 12;
                break;

            case 113:
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.expcc_ui_storia);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_storia_spiegazione);
                url_immagine = "carta_cacciavite";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 13;
                break;

            // Misteri
            case 201:
                // Mystery cases 201 to 211 use group code 200, and their required level is the
                // code minus 200. Only 201 is free, and several of these codes reuse the same
                // image name.
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_mappamondo";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 0;
                livelloRichiesto = 1;
                break;

            case 202:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_improntascarpe";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 2;
                break;

            case 203:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_macchiasangue";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 3;
                break;

            case 204:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_mappamondo";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 4;
                break;

            case 205:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_mappamondo";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 5;
                break;

            case 206:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_mappamondo";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 6;
                break;

            case 207:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_mappamondo";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 7;
                break;

            case 208:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_pagliaccio";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 8;
                break;

            case 209:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_provetta";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 9;
                break;

            case 210:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_libro";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 10;
                break;

            case 211:
                codiceTipoElemento = 200;
                tipologia = context.getString(R.string.expcc_ui_mistero);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_mistero_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 11;
                break;



            // Serial Killer
            case 301:
                // Serial killer cases 301 to 308 all use one image and all cost 50. Their required
                // level starts at 2 for 301 and rises by one per code, so none of them is open at
                // level 1.
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 2;
                break;

            case 302:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 2;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 3;
                break;

            case 303:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 4;
                break;

            case 304:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 5;
                break;

            case 305:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 6;
                break;

            case 306:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 7;
                break;

            case 307:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 8;
                break;

            case 308:
                codiceTipoElemento = 300;
                tipologia = context.getString(R.string.expcc_ui_serial_killer);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_serial_killer_spiegazione);
                url_immagine = "carta_omicidio";
                difficolta = 3;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 9;
                break;


            // Contaminazioni
            case 401:
                // Contamination cases 401 to 410 use group code 400 and are all at difficulty 1
                // with one shared image name. Their required level is the code minus 400, and only
                // 401 is free. From this group on, the card images use per-code names instead of
                // url_immagine.
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 0;
                livelloRichiesto = 1;
                break;

            case 402:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 2;
                break;

            case 403:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 3;
                break;

            case 404:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 4;
                break;

            case 405:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 5;
                break;

            case 406:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 6;
                break;

            case 407:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 7;
                break;

            case 408:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 8;
                break;

            case 409:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 9;
                break;

            case 410:
                codiceTipoElemento = 400;
                tipologia = context.getString(R.string.expcc_ui_contaminazione);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_contaminazione_spiegazione);
                url_immagine = "carta_scenacrimine";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 3;
                prezzoXP = 50;
                livelloRichiesto = 10;
                break;


            // Oggetti Scomparsi
            case 501:
                // Missing-object cases 501 to 510 use group code 500 and difficulty 1, and their
                // required level is the code minus 500. Unlike 101, 201 and 401, the first case
                // here costs 50 even though it needs only level 1.
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 1;
                break;

            case 502:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 2;
                break;

            case 503:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 3;
                break;

            case 504:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 4;
                break;

            case 505:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 5;
                break;

            case 506:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 6;
                break;

            case 507:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 7;
                break;

            case 508:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 8;
                break;

            case 509:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 1;
                prezzoXP = 50;
                livelloRichiesto = 9;
                break;

            case 510:
                codiceTipoElemento = 500;
                tipologia = context.getString(R.string.expcc_ui_oggetti_scomparsi);
                spiegazioneDettagliata = context.getString(R.string.expcc_ui_oggetti_scomparsi_spiegazione);
                url_immagine = "carta_lente";
                difficolta = 1;
                rarita = 1;
                steps = 5;
                scelte = 3;
                rispostaCorretta = 2;
                prezzoXP = 50;
                livelloRichiesto = 10;
                break;

        }

        // Codes below 400 use the switch's image for both image fields. From 400 on, each code
        // gets its own pair of names; for example 402 gives caso_402_1 and caso_402_2.
        if(codice < 400) {
            url_immagine_1 = url_immagine;
            url_immagine_2 = url_immagine;
        } else {
            url_immagine_1 = "caso_" + String.valueOf(codice) + "_1";
            url_immagine_2 = "caso_" + String.valueOf(codice) + "_2";
        }


        // Copies the group code, required level and difficulty into the generic parametro fields.
        // This must happen before verificaCompletamentoStoria, which passes them to a new
        // DatiCarrieraElementi record.
        parametro1 = codiceTipoElemento;
        parametro2 = livelloRichiesto;
        parametro3 = difficolta;

        // Estraggo descrizione e steps direttamente dal file resources
        if(codice <= 300) {
            // Codes up to 300 (stories and mysteries) have their own description and all five
            // steps. Each key is built from the code; for example code 203, step 2 reads
            // expcc_caso_203_step_2.
            descrizione = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_"  + String.valueOf(codice) + "_descrizione", context);
            step1 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_step_1", context);
            step2 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_step_2", context);
            step3 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_step_3", context);
            step4 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_"  + String.valueOf(codice) + "_step_4", context);
            step5 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_"  + String.valueOf(codice) + "_step_5", context);
        } else if (codice > 300 && codice <= 400) {
            descrizione = context.getString(R.string.expcc_caso_300_descrizione);
            step1 = context.getString(R.string.expcc_caso_300_step_1);
            step2 = context.getString(R.string.expcc_caso_300_step_2);
            step3 = context.getString(R.string.expcc_caso_300_step_3);
            step4 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_step_4", context);
            step5 = context.getString(R.string.expcc_caso_300_step_5);
        } else if (codice > 400 && codice <= 500) {
            descrizione = context.getString(R.string.expcc_caso_400_descrizione);
            step1 = context.getString(R.string.expcc_caso_400_step_1);
            step2 = context.getString(R.string.expcc_caso_400_step_2);
            step3 = context.getString(R.string.expcc_caso_400_step_3);
            step4 = context.getString(R.string.expcc_caso_400_step_4);
            step5 = context.getString(R.string.expcc_caso_400_step_5);
        } else if (codice > 500 && codice <= 600) {
            descrizione = context.getString(R.string.expcc_caso_500_descrizione);
            step1 = context.getString(R.string.expcc_caso_500_step_1);
            step2 = context.getString(R.string.expcc_caso_500_step_2);
            step3 = context.getString(R.string.expcc_caso_500_step_3);
            step4 = context.getString(R.string.expcc_caso_500_step_4);
            step5 = context.getString(R.string.expcc_caso_500_step_5);
        }
        // The title, the three choices and the solution are looked up per code in every group.
        // titolo must be loaded here because a new record stores it.
        titolo = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_titolo", context);
        scelta1 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_scelta_1", context);
        scelta2 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_scelta_2", context);
        scelta3 = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_scelta_3", context);
        soluzione = Utility.getValoreDaChiaveRisorsaFile("expcc_caso_" + String.valueOf(codice) + "_soluzione", context);

        // Starts durata at the switch price. verificaCompletamentoStoria then either saves this
        // value in a new record or replaces both it and prezzoXP with the stored value.
        durata = prezzoXP;
        // Must run before generaDescrizioniCarta, because it sets risolto and may change prezzoXP,
        // and the cost label reads both.
        descDurata = verificaCompletamentoStoria();
        // The returned label depends only on livelloRichiesto and difficolta, which the record
        // check never changes.
        spiegazione = verificaPrerequisiti();

    }

    /**
     * Formats the required level and difficulty for display. For example, level 4 with difficulty
     * 2 gives "4 ( " followed by the difficulty caption, ": ", the text stored under
     * expcc_difficolta_2, and " )". Whether the case is available is decided in
     * verificaCompletamentoStoria.
     */
    private String verificaPrerequisiti ()
    {
        String strDifficolta = "";

        // The difficulty text comes from a key built from the number; for the values the switch
        // uses, that is expcc_difficolta_1 to expcc_difficolta_3.
        strDifficolta = String.valueOf(livelloRichiesto) + " ( "
                + context.getString(R.string.expcc_difficolta_eti)
                + ": " + Utility.getValoreDaChiaveRisorsaFile("expcc_difficolta_" + String.valueOf(difficolta), context);

        strDifficolta += " )";

        return strDifficolta;
    }

    /**
     * Produces the status text and the solved flag, and makes sure a saved career record exists
     * for this case. Availability comes from the stored player level, and the status suffix comes
     * from the record. If the player's level is too low, the whole text is finally replaced with
     * the not-available label.
     */
    private String verificaCompletamentoStoria ()
    {
        // Starts from the not-available label, which changes to the available one only once the
        // player's level reaches the required level.
        String contenutoBottone = context.getString(R.string.expcc_archivio_nondisponibile);
        // Cleared first so that risolto becomes true only in the solved branch below.
        risolto = false;

        // Reads the player level through appSettings under the key livello. A required level equal
        // to it counts as reached; for example, required 3 at level 3 is available.
        int livelloAttuale = appSettings.getset_integer(context, "livello", 1, false, 0);
        if(livelloRichiesto <= livelloAttuale) contenutoBottone = context.getString(R.string.expcc_archivio_disponibile);

        // Uses the running MainActivity's database when an instance exists. Otherwise it opens a
        // DataBaseBOT on the given context, so the card can still be built without the activity.
        MainActivity activity = MainActivity.getInstance();

        DataBaseBOT db;
        if(activity != null) db = activity.getDb();
        else db = new DataBaseBOT(context);

        // Verifico se è stata completata (id_soggetto_1: 100 = risolta, 99 = fallita)
        DatiCarrieraElementi elementoCarriera = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.caso, context);

        // No record exists yet for this code and type, so one is built and inserted for later
        // lookups to find. In this branch the text gets no status suffix and risolto stays false.
        if(elementoCarriera==null)
        {
            // A fixed time string built from constants, identical for every new record, passed as
            // the record's time value.
            String stringa_tempo = String.valueOf(1900) + String.format(Locale.US, "%02d", 2) + String.format(Locale.US, "%02d", 1);
            // The new record stores the title, durata (still the switch price at this point) and
            // the three parametro values, which is why the caller sets all of them before calling
            // this method.
            elementoCarriera = new DatiCarrieraElementi(String.valueOf(tipoElementoCarriera.caso), codice, stringa_tempo, titolo, durata, id_soggetto_1, id_soggetto_2, parametro1, parametro2, parametro3);
            // salvo se non mai esplorata
            db.inserisciDatiCarrieraElementi(elementoCarriera);
        } else {
            // A saved record takes priority over the switch price: durata and prezzoXP both take
            // its stored durata, so the cost label shows the stored value.
            durata = elementoCarriera.durata;
            prezzoXP = durata;

            // Only this branch sets risolto. Every branch that has a record appends its status
            // after a comma; for example, the available label followed by ", " and the solved
            // label.
            if (elementoCarriera.id_soggetto_1 == 100) {
                // Completato
                contenutoBottone += ", " + context.getString(R.string.expcc_archivio_risolto);
                risolto = true;
            } else if (elementoCarriera.id_soggetto_1 == 99) {
                // Fallito
                contenutoBottone += ", " + context.getString(R.string.expcc_archivio_fallito);
            } else {
                // Non Completato
                contenutoBottone += ", " + context.getString(R.string.expcc_archivio_nonrisolto);
            }

        }

        // Applied last, so a case above the player's level shows only the not-available label,
        // with any status suffix dropped. risolto is not reset here: a solved case that requires
        // level 5, seen at level 3, reads not available but still counts as solved.
        if(livelloRichiesto > livelloAttuale) {
            contenutoBottone = context.getString(R.string.expcc_archivio_nondisponibile);
        }

        return contenutoBottone;
    }


}
