/*
 * Builds a gadget card from its numeric code. A fixed table gives the rarity, XP price and
 * required level, and the card texts come from resource keys built from the code. The stored
 * career record is inserted when missing, and when present it replaces the table price.
 * Availability compares the required level with the saved player level, and a stored value of zero
 * selects the equipped label. The constructor runs the table lookup, the availability check and
 * the card texts in that order, because each step reads fields the step before it set.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.util.Locale;

public class CarrieraGadget extends CarrieraElemento {

    /**
     * XP cost; after the database check it holds the stored value rather than the table price.
     */
    public int prezzoXP;
    public int livelloRichiesto;
    /**
     * Set by verificaDisponibilitaGadget: true when the saved player level is at least
     * livelloRichiesto.
     */
    public boolean disponibile;

    public CarrieraGadget(int ID_riferimento, int codice, int id_soggetto_1, int durataRestante, Context context) {
        super(ID_riferimento, context);

        this.ID_riferimento=ID_riferimento;
        this.id_soggetto_1=id_soggetto_1;
        this.codice=codice;
        this.durataRestante=durataRestante;

        //Inizializza i dati oggetto
        inizializzaDatiOggetto();

        //verifica la disponibilita del gadget
        verificaDisponibilitaGadget();

        //Genera le descrizioni standard della carta
        generaDescrizioniCarta();

        // The card parameters are copied only after initialisation, once level, rarity and price
        // are final.
        this.parametro1=livelloRichiesto;
        this.parametro2=rarita;
        this.parametro3=prezzoXP;

        this.parametro4=0;
        this.parametro5=0;
        this.parametro6=0;

    }

    @Override
    public tipoElementoCarriera setTipo(){
        this.tipo=tipoElementoCarriera.gadget;
        return this.tipo;
    }

    @Override
    public void generaDescrizioniCarta(){
        // Example: a stored value of 300 gives "300 XP  🔒". A stored value of 0 gives an empty
        // string, and the trophy is still appended when the gadget is available, so an equipped,
        // available gadget shows only " 🏆".
        this.costo = this.prezzoXP;
        this.descCosto = String.valueOf(this.costo) + " XP ";

        if (this.durata!=0){
            this.descCosto+=" 🔒";
        }else{
            this.descCosto="";
        }

        if (this.disponibile){
            this.descCosto+=" 🏆";
        }
    }

    private void inizializzaDatiOggetto(){

        //Assegna tutti i parametri in base al gadget

        switch (codice){
            // Codes 1 to 10 map to rarity 1 to 4 with the matching Parametri price and a required
            // level from 2 to 7; any other code matches no case and leaves these fields as they
            // were.
            case 1: this.rarita=1;
                this.prezzoXP=Parametri.PREZZO_GADGET_COMUNI();

                this.livelloRichiesto=2;
                break;
            case 2: this.rarita=2;
                this.prezzoXP=Parametri.PREZZO_GADGET_RARI();

                this.livelloRichiesto=3;
                break;
            case 3: this.rarita=2;
                this.prezzoXP=Parametri.PREZZO_GADGET_RARI();

                this.livelloRichiesto=3;
                break;
            case 4: this.rarita=1;
                this.prezzoXP=Parametri.PREZZO_GADGET_COMUNI();

                this.livelloRichiesto=2;
                break;
            case 5: this.rarita=3;
                this.prezzoXP=Parametri.PREZZO_GADGET_EPICI();

                this.livelloRichiesto=4;
                break;
            case 6: this.rarita=3;
                this.prezzoXP=Parametri.PREZZO_GADGET_EPICI();

                this.livelloRichiesto=4;
                break;
            case 7: this.rarita=3;
                this.prezzoXP=Parametri.PREZZO_GADGET_EPICI();

                this.livelloRichiesto=5;
                break;
            case 8: this.rarita=3;
                this.prezzoXP=Parametri.PREZZO_GADGET_EPICI();

                this.livelloRichiesto=5;
                break;
            case 9: this.rarita=4;
                this.prezzoXP=Parametri.PREZZO_GADGET_LEGGENDARI();

                this.livelloRichiesto=6;
                break;
            case 10: this.rarita=4;
                this.prezzoXP=Parametri.PREZZO_GADGET_LEGGENDARI();

                this.livelloRichiesto=7;
                break;
        }

        // The price doubles as the duration, so the constructor's durataRestante argument is
        // overwritten here; the database check below may then replace durata with the stored
        // value.
        this.durata=this.prezzoXP;
        this.durataRestante=this.prezzoXP;

        // Example: code 7 gives image "gadget_7" and title key "expcc_gadget_7_titolo".
        this.url_immagine="gadget_"+String.valueOf(codice);
        this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_gadget_"+String.valueOf(codice)+"_descrizione",context);
        this.titolo=Utility.getValoreDaChiaveRisorsaFile("expcc_gadget_"+String.valueOf(codice)+"_titolo",context);
        this.tipologia=Utility.getValoreDaChiaveRisorsaFile("expcc_gadget_rarita_"+String.valueOf(rarita)+"_eti",context);
        this.spiegazione=String.valueOf(this.livelloRichiesto);
        this.spiegazioneDettagliata=Utility.getValoreDaChiaveRisorsaFile("expcc_gadget_"+String.valueOf(codice)+"_spiegazione",context);

        this.descDurata=verificaDisponibilitaGadget();
    }

    private String verificaDisponibilitaGadget(){
        String desc=context.getString(R.string.expcc_archivio_nondisponibile);
        this.disponibile=false;

        // Saved player level, defaulting to 1 when none is stored.
        int livello = appSettings.getset_integer(context, "livello", 1, false, 0);

        if (this.livelloRichiesto<=livello){
            desc=context.getString(R.string.expcc_archivio_disponibile);
            this.disponibile=true;
        }

        //Verifica se il gadget è già registrato nel database
        MainActivity mainactivity = MainActivity.getInstance();
        DataBaseBOT db;
        // Reuses the activity's database when the activity exists; otherwise it opens a new helper
        // on the given context.
        if (mainactivity != null) {
            db = mainactivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        DatiCarrieraElementi elementoCarriera=DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(this.codice, tipoElementoCarriera.gadget, context);
        // First time this code is seen: a gadget record is inserted with a fixed yyyyMMdd date and
        // the current title, duration, subjects and parameters.
        if (elementoCarriera==null){
            //Registra il gadget nel database
            String data=String.valueOf(1900)+String.format(Locale.US,"%02d",2)+String.format(Locale.US,"%02d",1);

            db.inserisciDatiCarrieraElementi(new DatiCarrieraElementi(String.valueOf(tipoElementoCarriera.gadget), this.codice, data, this.titolo, this.durata, this.id_soggetto_1, this.id_soggetto_2, this.parametro1, this.parametro2, this.parametro3));
        }else{
            // A stored record wins over the table: its durata becomes both duration and price, so
            // the value saved in the database carries over to every later construction.
            this.durata=elementoCarriera.durata;
            this.prezzoXP=this.durata;

            if (this.livelloRichiesto>livello){
                desc=context.getString(R.string.expcc_archivio_nondisponibile);
            }

            // A stored durata of 0 replaces either availability label with the equipped label.
            if (this.durata==0){
                desc=context.getString(R.string.expcc_gadget_equipaggiato);
            }
        }

        return desc;
    }
}
