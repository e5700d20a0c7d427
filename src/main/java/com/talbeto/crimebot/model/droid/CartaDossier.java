/*
 * Holds the display data of one dossier card: type, key, title, image and description, plus an
 * optional extra clue with its type, flags, explanation and text. The title is stored upper-cased,
 * so titoloCarta must not be null. The short constructor marks the card as having no extra clue,
 * using tipoIndizio.nessuno, both flags false and empty strings; neither constructor sets
 * id_indizio.
 */
package com.talbeto.crimebot.model.droid;

public class CartaDossier {

    public String tipo;
    public String chiave;
    public String titolo;
    public String url_immagine;
    public String descrizione;

    public boolean indizioExtraDisponibile;
    public boolean indizioExtraVisibile;
    public tipoIndizio tipoIndizioExtra;

    public String spiegazione;
    public String id_indizio;
    public String testoIndizioExtra;

    public CartaDossier(String titoloCarta, String tipoCarta, String descrizione, String nomeImmagine, String chiaveCarta, boolean indizioExtraDisponibile, boolean indizioExtraVisibile, String spiegazione, String testoIndizioExtra, tipoIndizio tipoIndizioExtra) {
        this.tipo = tipoCarta;
        this.chiave = chiaveCarta;
        this.titolo = titoloCarta.toUpperCase();

        this.descrizione = descrizione;
        this.url_immagine = nomeImmagine;

        this.tipoIndizioExtra=tipoIndizioExtra;

        this.indizioExtraDisponibile = indizioExtraDisponibile;
        this.indizioExtraVisibile=indizioExtraVisibile;
        this.spiegazione = spiegazione;
        this.testoIndizioExtra=testoIndizioExtra;
    }

    public CartaDossier(String titoloCarta, String tipoCarta, String descrizione, String nomeImmagine, String chiaveCarta) {
        this.tipo = tipoCarta;
        this.chiave = chiaveCarta;
        this.titolo = titoloCarta.toUpperCase();

        this.descrizione = descrizione;
        this.url_immagine = nomeImmagine;

        //indizio extra
        this.tipoIndizioExtra=tipoIndizio.nessuno;
        this.indizioExtraDisponibile = false;
        this.indizioExtraVisibile=false;
        this.spiegazione = "";
        this.testoIndizioExtra = "";
    }
}
