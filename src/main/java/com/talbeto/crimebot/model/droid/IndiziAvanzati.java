/*
 * Builds one random advanced-clue card for a case. The constructor first draws a card type through
 * generaForzatura, which first checks a chance taken from the perc_min..perc_max range and then
 * only accepts types whose required level fits the difficulty. A switch on that type then fills
 * the card's title, description, image name, extra-clue text and flags. It also fills four public
 * lists of tipoIndizio values, named for dossier clues to hide, suspect clues to hide, clues to
 * force in and culprit values to change. All of this is decided once, inside the constructor. When
 * no card is drawn the type is nessuno and no branch of the switch runs, so the object carries
 * only tipoCarta and four empty lists.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import java.util.ArrayList;

public class IndiziAvanzati
{
    /**
     * Bounds of the per-card chance that any card is drawn. generaForzatura reads these fields
     * rather than parameters, so the constructor must assign them before calling it.
     */
    private int perc_max;
    private int perc_min;
    /**
     * Card type chosen by generaForzatura; nessuno when the chance check fails.
     */
    public tipoIndizioAvanzato tipo;
    /**
     * Difficulty the card was drawn for. Card types require level 1, 2 or 3, so a value of 3 or
     * more admits every type.
     */
    int livelloDifficoltà;

    /**
     * Text fields are read from string resources per type. descrizioneCarta is the empty string
     * for relazione, difesa_vittima, fuga_assassino, profilo_assassino and cassaforte.
     * indizioExtra and spiegazione stay null except in the five types that set
     * indizioExtraDisponibile.
     */
    public String descrizioneCarta;
    public String tipoCarta;
    public String titoloCarta;
    public String indizioExtra;
    public String spiegazione;
    /**
     * Image name such as carta_torcia rather than a path. carta_macchinafoto, carta_registratore
     * and carta_figuracriminale are each shared by two types.
     */
    public String url_immagine;

    /**
     * True only for foto_compromettenti, ricatto, minaccia_morte, video_sorveglianza and
     * tracce_sangue, the same five types that set indizioExtra and spiegazione.
     */
    public boolean indizioExtraDisponibile;
    /**
     * Set true in exactly the branches that add entries to indiziColpevoleDaModificare, so it is
     * true only when that list is non-empty.
     */
    public boolean modificaValoreColpevole;
    public boolean indizioExtraVisibile;

    /**
     * All four lists are created empty right after the type is drawn and are never null once the
     * constructor returns. Each branch only appends to them, and a type may put the same
     * tipoIndizio in several lists.
     */
    public ArrayList<tipoIndizio> indiziDaNascondereDaDossier;
    /**
     * Only auto_rubata and travestimento put entries in this list.
     */
    public ArrayList<tipoIndizio> indiziDaNascondereDaSospettato;
    public ArrayList<tipoIndizio> indiziForzatiDaAggiungere;
    public ArrayList<tipoIndizio> indiziColpevoleDaModificare;

    /**
     * Kept to read string resources while the card is built.
     */
    Context context;

    /**
     * Work happens in a fixed order: store the settings, draw the type, create the lists, then
     * fill the card for the drawn type. perc_min and perc_max must already be stored when
     * generaForzatura runs, while the difficulty is passed to it directly.
     */
    public IndiziAvanzati(int livelloDifficoltà, Sospettato colpevole, int perc_min, int perc_max,Context conxt)
    {
        this.context=conxt;
        this.livelloDifficoltà=livelloDifficoltà;
        this.perc_min=perc_min;
        this.perc_max=perc_max;

        // If the chance check inside generaForzatura fails, this is nessuno, and the switch below
        // then changes nothing.
        tipo=generaForzatura(livelloDifficoltà);
        indiziForzatiDaAggiungere=new ArrayList<>();
        indiziDaNascondereDaSospettato=new ArrayList<>();
        indiziDaNascondereDaDossier=new ArrayList<>();
        indiziColpevoleDaModificare=new ArrayList<>();
        // Set before the switch, so even a nessuno card has its type label, upper-cased like the
        // titles.
        tipoCarta=context.getString(R.string.ui_carta_indizio_avanzato).toUpperCase();

        // One branch per drawable type and none for nessuno, so a nessuno card keeps titoloCarta,
        // descrizioneCarta and url_immagine null and both flags false.
        switch (tipo)
        {
            // Hides and forces the same three traits, changes no culprit value, and offers an
            // extra clue with its explanation.
            case foto_compromettenti:
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                indiziDaNascondereDaDossier.add(tipoIndizio.sesso);

                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                indiziForzatiDaAggiungere.add(tipoIndizio.sesso);

                indizioExtraDisponibile =true;

                indizioExtra = context.getString(R.string.forzatura_fotocompromettenti_extra);
                titoloCarta = context.getString(R.string.forzatura_fotocompromettenti_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_fotocompromettenti_descrizione));
                spiegazione= context.getString((R.string.forzatura_fotocompromettenti_spiegazione));
                url_immagine ="carta_macchinafoto";
                break;

            // Forces relazione, hides it from the dossier and marks it as a culprit value to
            // change. The card has no description text.
            case relazione:
                indiziForzatiDaAggiungere.add(tipoIndizio.relazione);

                indiziDaNascondereDaDossier.add(tipoIndizio.relazione);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.relazione);

                titoloCarta = context.getString(R.string.forzatura_relazione_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine ="carta_oggetto";

                break;

            // Largest set of any type: six traits, each both hidden from the dossier and forced.
            case delitto_perfetto:
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.corporatura);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.azienda);

                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.corporatura);
                indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);

                titoloCarta = context.getString(R.string.forzatura_delitto_perfetto_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_delitto_perfetto_descrizione));
                url_immagine ="carta_notizie";
                break;

            // Same lists and flag as fuga_assassino below, with segniCorpo in all three lists. The
            // two types differ only in title and image.
            case difesa_vittima:
                indiziForzatiDaAggiungere.add(tipoIndizio.segniCorpo);
                indiziDaNascondereDaDossier.add(tipoIndizio.segniCorpo);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.segniCorpo);

                titoloCarta = context.getString(R.string.forzatura_difesa_vittima_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine ="carta_pistola";
                break;

            case fuga_assassino:
                indiziForzatiDaAggiungere.add(tipoIndizio.segniCorpo);
                indiziDaNascondereDaDossier.add(tipoIndizio.segniCorpo);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.segniCorpo);

                titoloCarta = context.getString(R.string.forzatura_fuga_assassino_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine ="carta_manette";
                break;

            // Hides voce and sesso but forces azienda as well, so the forced list is one entry
            // longer than the hidden one.
            case ricatto:
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.sesso);

                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);
                indiziForzatiDaAggiungere.add(tipoIndizio.sesso);

                indizioExtraDisponibile =true;
                indizioExtra= context.getString((R.string.forzatura_ricatto_extra));

                titoloCarta = context.getString(R.string.forzatura_ricatto_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_ricatto_descrizione));
                spiegazione = context.getString(R.string.forzatura_ricatto_spiegazione);
                url_immagine ="carta_registratore";

                break;

            // Uses the same image name as ricatto. Hides and forces voce, ricchezza and occhi and
            // offers an extra clue.
            case minaccia_morte:
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.ricchezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);

                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.ricchezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);

                indizioExtraDisponibile =true;
                indizioExtra= context.getString((R.string.forzatura_minaccia_extra));

                titoloCarta = context.getString(R.string.forzatura_minaccia_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_minaccia_descrizione));
                spiegazione = context.getString(R.string.forzatura_minaccia_spiegazione);
                url_immagine ="carta_registratore";

                break;

            // A second draw, Utility.getNumero(1,10), picks one of two pairs. Draws 1 to 4 force
            // and change fuma and azienda; any other draw forces and changes animale and
            // relazione. Nothing is hidden in either branch.
            case scena_alterata:
                switch (Utility.getNumero(1,10))
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        indiziForzatiDaAggiungere.add(tipoIndizio.fuma);
                        indiziForzatiDaAggiungere.add(tipoIndizio.azienda);

                        modificaValoreColpevole=true;
                        indiziColpevoleDaModificare.add(tipoIndizio.fuma);
                        indiziColpevoleDaModificare.add(tipoIndizio.azienda);
                        break;
                    default:
                        indiziForzatiDaAggiungere.add(tipoIndizio.animale);
                        indiziForzatiDaAggiungere.add(tipoIndizio.relazione);

                        modificaValoreColpevole=true;
                        indiziColpevoleDaModificare.add(tipoIndizio.animale);
                        indiziColpevoleDaModificare.add(tipoIndizio.relazione);
                        break;
                }

                titoloCarta = context.getString(R.string.forzatura_scena_alterata_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_scena_alterata_descrizione));
                url_immagine ="carta_divietoaccesso";
                break;

            // Hides and forces altezza and voce and offers an extra clue; indizioExtraDisponibile
            // is set after the texts here, unlike the other types, but the result is the same.
            case video_sorveglianza:
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);

                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);

                titoloCarta = context.getString(R.string.forzatura_video_sorveglianza_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_video_sorveglianza_descrizione));
                indizioExtra= context.getString((R.string.forzatura_video_sorveglianza_extra));
                indizioExtraDisponibile =true;
                spiegazione = context.getString(R.string.forzatura_video_sorveglianza_spiegazione);
                url_immagine ="carta_macchinafoto";

                break;

            // Forces azienda, hides it from the dossier and marks it to change on the culprit.
            case indizio_trafugato:
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);
                indiziDaNascondereDaDossier.add(tipoIndizio.azienda);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.azienda);

                titoloCarta = context.getString(R.string.forzatura_indizio_trafugato_titolo).toUpperCase();
                // Chooses one of several description texts by building a resource key name and
                // looking it up by that name. For example, a draw of 3 looks up
                // forzatura_indizio_trafugato_descrizione_3.
                descrizioneCarta = Utility.getValoreDaChiaveRisorsaFile("forzatura_indizio_trafugato_descrizione_" + (String.valueOf(Utility.getNumero(1, 4))), context);
                url_immagine ="carta_torcia";
                break;

            // Same pattern as indizio_trafugato, applied to nazionalita.
            case biglietto_aereo:
                indiziForzatiDaAggiungere.add(tipoIndizio.nazionalita);
                indiziDaNascondereDaDossier.add(tipoIndizio.nazionalita);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.nazionalita);

                titoloCarta = context.getString(R.string.forzatura_biglietto_aereo_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_biglietto_aereo_descrizione));
                url_immagine ="carta_distintivo_2";
                break;

            // Hides and forces gruppoSanguigno without changing any culprit value, and offers an
            // extra clue.
            case tracce_sangue:
                indiziDaNascondereDaDossier.add(tipoIndizio.gruppoSanguigno);
                indiziForzatiDaAggiungere.add(tipoIndizio.gruppoSanguigno);

                titoloCarta = context.getString(R.string.forzatura_sangue_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_sangue_descrizione));
                indizioExtraDisponibile =true;
                indizioExtra= context.getString((R.string.forzatura_sangue_extra));
                spiegazione = context.getString(R.string.forzatura_sangue_spiegazione);
                url_immagine ="carta_guanti";
                break;

            // Forces and changes auto, while occhi and capelli go into both hide lists and not
            // into the forced list.
            case auto_rubata:
                indiziForzatiDaAggiungere.add(tipoIndizio.auto);
                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.auto);
                indiziDaNascondereDaSospettato.add(tipoIndizio.occhi);
                indiziDaNascondereDaSospettato.add(tipoIndizio.capelli);

                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);

                titoloCarta = context.getString(R.string.forzatura_auto_rubata_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_auto_rubata_descrizione));
                url_immagine ="carta_aiuto_testimonianze";
                break;

            // Only text and image: all four lists stay empty and both flags stay false.
            case vittima_segno:
                titoloCarta = context.getString(R.string.forzatura_vittima_segno_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_vittima_segno_descrizione));
                url_immagine ="carta_figuracriminale";
                break;

            // Forces, hides and changes corporatura and altezza together. The card has no
            // description text.
            case profilo_assassino:
                indiziForzatiDaAggiungere.add(tipoIndizio.corporatura);
                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);

                indiziDaNascondereDaDossier.add(tipoIndizio.corporatura);
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);

                modificaValoreColpevole=true;
                indiziColpevoleDaModificare.add(tipoIndizio.corporatura);
                indiziColpevoleDaModificare.add(tipoIndizio.altezza);


                titoloCarta = context.getString(R.string.forzatura_profilo_assassino_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine ="carta_figuracriminale";
                break;

            // A second draw splits four traits into two pairs. Draws 1 to 4 force and change
            // capelli and occhiali, and hide occhi and segniParticolari from both dossier and
            // suspect. Any other draw swaps the two pairs.
            case travestimento:
                switch (Utility.getNumero(1,10))
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                        indiziForzatiDaAggiungere.add(tipoIndizio.occhiali);

                        modificaValoreColpevole=true;
                        indiziColpevoleDaModificare.add(tipoIndizio.capelli);
                        indiziColpevoleDaModificare.add(tipoIndizio.occhiali);

                        indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                        indiziDaNascondereDaDossier.add(tipoIndizio.segniParticolari);

                        indiziDaNascondereDaSospettato.add(tipoIndizio.occhi);
                        indiziDaNascondereDaSospettato.add(tipoIndizio.segniParticolari);
                        break;
                    default:
                        indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                        indiziForzatiDaAggiungere.add(tipoIndizio.segniParticolari);

                        modificaValoreColpevole=true;
                        indiziColpevoleDaModificare.add(tipoIndizio.occhi);
                        indiziColpevoleDaModificare.add(tipoIndizio.segniParticolari);


                        indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                        indiziDaNascondereDaDossier.add(tipoIndizio.occhiali);

                        indiziDaNascondereDaSospettato.add(tipoIndizio.capelli);
                        indiziDaNascondereDaSospettato.add(tipoIndizio.occhiali);
                        break;
                }

                titoloCarta = context.getString(R.string.forzatura_travestimento_titolo).toUpperCase();
                descrizioneCarta = context.getString((R.string.forzatura_travestimento_descrizione));
                url_immagine ="carta_testimone";
                break;

            // Hides and forces relazione, professione and fuma without changing any culprit value.
            // The card has no description text.
            case cassaforte:
                indiziDaNascondereDaDossier.add(tipoIndizio.relazione);
                indiziDaNascondereDaDossier.add(tipoIndizio.professione);
                indiziDaNascondereDaDossier.add(tipoIndizio.fuma);

                indiziForzatiDaAggiungere.add(tipoIndizio.relazione);
                indiziForzatiDaAggiungere.add(tipoIndizio.professione);
                indiziForzatiDaAggiungere.add(tipoIndizio.fuma);

                titoloCarta = context.getString(R.string.forzatura_cassaforte_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine ="carta_cassaforte";
                break;
        }
    }

    /**
     * Two draws decide whether a card exists: chanceForzatura from perc_min..perc_max and
     * chanceGenerale from 1..100. A card is drawn only when chanceGenerale is strictly below
     * chanceForzatura. For example, with a chanceForzatura of 30, a chanceGenerale of 25 goes on
     * to pick a type, while 30 or more returns nessuno.
     */
    private tipoIndizioAvanzato generaForzatura(int livelloDifficoltà)
    {
        tipoIndizioAvanzato forzatura = tipoIndizioAvanzato.nessuno;
        int chanceForzatura=Utility.getNumero(perc_min,perc_max);
        int chanceGenerale=Utility.getNumero(1,100);

        if(chanceGenerale<chanceForzatura)
        {
            // Starts at 1 and is only ever set to 1, 2 or 3, so it never drops below 1.
            int livelloNecessario=1;
            boolean loop=true;
            // estrae forzature finché il livello richiesto non rientra nella difficoltà
            while (loop)
            {
                // Draws 1 to 17 each map to a type and its minimum level: six types need level 1,
                // six need level 2 and five need level 3. Any other draw gives nessuno and keeps
                // the previous livelloNecessario. Example at difficulty 2: a draw of 3
                // (travestimento, level 3) is rejected and redrawn, and a later draw of 8
                // (relazione, level 2) is kept.
                switch (Utility.getNumero(1,18))
                {
                    case 1:
                        forzatura= tipoIndizioAvanzato.auto_rubata;
                        livelloNecessario=1;
                        break;
                    case 2:
                        forzatura= tipoIndizioAvanzato.biglietto_aereo;
                        livelloNecessario=1;
                        break;
                    case 3:
                        forzatura= tipoIndizioAvanzato.travestimento;
                        livelloNecessario=3;
                        break;
                    case 4:
                        forzatura= tipoIndizioAvanzato.difesa_vittima;
                        livelloNecessario=2;
                        break;
                    case 5:
                        forzatura= tipoIndizioAvanzato.fuga_assassino;
                        livelloNecessario=2;
                        break;
                    case 6:
                        forzatura= tipoIndizioAvanzato.indizio_trafugato;
                        livelloNecessario=3;
                        break;
                    case 7:
                        forzatura= tipoIndizioAvanzato.scena_alterata;
                        livelloNecessario=3;
                        break;
                    case 8:
                        forzatura= tipoIndizioAvanzato.relazione;
                        livelloNecessario=2;
                        break;
                    case 9:
                        forzatura= tipoIndizioAvanzato.vittima_segno;
                        livelloNecessario=1;
                        break;
                    case 10:
                        forzatura= tipoIndizioAvanzato.profilo_assassino;
                        livelloNecessario=2;
                        break;
                    case 11:
                        forzatura= tipoIndizioAvanzato.video_sorveglianza;
                        livelloNecessario=1;
                        break;
                    case 12:
                        forzatura= tipoIndizioAvanzato.tracce_sangue;
                        livelloNecessario=1;
                        break;
                    case 13:
                        forzatura= tipoIndizioAvanzato.delitto_perfetto;
                        livelloNecessario=3;
                        break;
                    case 14:
                        forzatura= tipoIndizioAvanzato.ricatto;
                        livelloNecessario=2;
                        break;
                    case 15:
                        forzatura= tipoIndizioAvanzato.foto_compromettenti;
                        livelloNecessario=1;
                        break;
                    case 16:
                        forzatura= tipoIndizioAvanzato.minaccia_morte;
                        livelloNecessario=2;
                        break;
                    case 17:
                        forzatura= tipoIndizioAvanzato.cassaforte;
                        livelloNecessario=3;
                        break;
                    default:
                        forzatura=tipoIndizioAvanzato.nessuno;
                        break;
                }

                // The loop can only end when livelloDifficoltà is at least 1, because
                // livelloNecessario is always 1 or more. At difficulty 3 or above the first draw
                // is always kept.
                if(livelloDifficoltà>=livelloNecessario)
                {
                    loop=false;
                }
            }
        }
        return forzatura;
    }
}
