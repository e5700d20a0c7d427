/*
 * Builds a reward-mission card from its code and a state number, and manages the mission's stored
 * record and progress counters. A fixed table sets the image, the reward XP, an optional progress
 * counter with its target, and a period code of 1, 2 or 3. The code treats these periods as one
 * day, seven days and a month. verificaCompletamentoMissione reads the stored record and turns
 * state 0, 1 or 2 into labels. In state 2 it measures the wait since the stored completion date,
 * and once the wait is over it writes state 0 back to the database. The static methods re-check or
 * reset a mission by code and clear the counters, reading dates in the yyyyMMdd layout the
 * database stores.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

public class CarrieraReward extends CarrieraElemento {

    /**
     * XP granted by the mission; it replaces _NUM_ in the explanation text and is used as the card
     * cost.
     */
    public int rewardXP;
    /**
     * Completion date: the stored date for states other than 0, and the current time for an
     * available mission.
     */
    DateTime dataCompletamento;

    public CarrieraReward(int ID_riferimento, int codice, int id_soggetto_1, int durata, Context context) {
        super(ID_riferimento, context);

        this.ID_riferimento=ID_riferimento;
        this.id_soggetto_1=id_soggetto_1;
        this.codice=codice;
        // The caller's durata is kept only as durataRestante; the period code in durata comes from
        // the table in inizializzaDatiReward.
        this.durataRestante=durata;

        //Inizializza i dati
        inizializzaDatiReward();

        //Genera le descrizioni standard della carta
        generaDescrizioniCarta();

        //Parametri aggiuntivi
        this.parametro1=0;
        this.parametro2=0;
        this.parametro3=0;

        this.parametro4=0;
        this.parametro5=0;
        this.parametro6=0;

    }

    @Override
    public tipoElementoCarriera setTipo(){
        this.tipo=tipoElementoCarriera.reward;
        return this.tipo;
    }

    @Override
    public void generaDescrizioniCarta(){
        this.costo = this.rewardXP;
        this.descCosto = String.valueOf(this.costo) + " XP";
    }

    private void inizializzaDatiReward(){
        int contatore=0;
        int obiettivo=0;
        Boolean mostracontatore=false;

        // The detailed text starts with the upper-cased mission heading and a blank line; the
        // explanation is appended after the switch.
        spiegazioneDettagliata=context.getString(R.string.expcc_reward_missione_eti).toUpperCase()+"\n\n";

        //Assegna tutti i parametri in base al codice della missione
        switch (this.codice){
            // Codes 1, 5, 6, 7 and 8 also show progress as a saved counter against a fixed target
            // (10, 100, 10, 250 and 25); codes 2 to 4 have no counter.
            case 1: contatore=appSettings.getset_integer(context, "contatoreReward1", 0, false, 0);
                mostracontatore=true;
                obiettivo=10;

                // Period code 1, checked as one day in both verificaDataDiversa and
                // verificaCompletamentoMissione.
                this.rarita=1;
                this.rewardXP=Parametri.REWARD_GIORNALIERA();
                this.durata=1;

                this.url_immagine="carta_indagine";
                break;
            case 2: this.rarita=1;
                this.rewardXP=Parametri.REWARD_GIORNALIERA();
                this.durata=1;

                this.url_immagine="carta_prove";
                break;
            case 3: this.rarita=1;
                this.rewardXP=Parametri.REWARD_GIORNALIERA();
                this.durata=1;

                this.url_immagine="carta_manette";
                break;
            case 4: this.rarita=1;
                this.rewardXP=Parametri.REWARD_GIORNALIERA();
                this.durata=1;

                this.url_immagine="carta_figuracriminale";
                break;
            case 5: contatore=appSettings.getset_integer(context, "contatoreReward5", 0, false, 0);
                mostracontatore=true;
                obiettivo=100;

                this.rarita=1;
                this.rewardXP=Parametri.REWARD_SETTIMANALE();
                // Period code 2, checked as seven days.
                this.durata=2;

                this.url_immagine="carta_aiuto";
                break;
            case 6: contatore=appSettings.getset_integer(context, "contatoreReward6", 0, false, 0);
                mostracontatore=true;
                obiettivo=10;

                this.rarita=1;
                this.rewardXP=Parametri.REWARD_SETTIMANALE();
                this.durata=2;

                this.url_immagine="carta_pistola";
                break;
            case 7: contatore=appSettings.getset_integer(context, "contatoreReward7", 0, false, 0);
                mostracontatore=true;
                obiettivo=250;

                this.rarita=1;
                this.rewardXP=Parametri.REWARD_MENSILE();
                // Period code 3, checked in verificaDataDiversa as a change of calendar month and
                // in verificaCompletamentoMissione as 30 days after completion.
                this.durata=3;

                this.url_immagine="carta_archivi";
                break;
            case 8: contatore=appSettings.getset_integer(context, "contatoreReward8", 0, false, 0);
                mostracontatore=true;
                obiettivo=25;

                this.rarita=1;
                this.rewardXP=Parametri.REWARD_MENSILE();
                this.durata=3;

                this.url_immagine="carta_distintivo_2";
                break;
        }

        this.titolo=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_"+String.valueOf(this.codice)+"_titolo",context);
        // _NUM_ in the description resource is replaced by the reward XP.
        this.spiegazione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_"+String.valueOf(this.codice)+"_descrizione",context).replace("_NUM_", String.valueOf(this.rewardXP));
        if (mostracontatore){
            // Example: code 1 with a saved counter of 3 appends " [3/10]".
            this.spiegazione+=" ["+String.valueOf(contatore)+"/"+String.valueOf(obiettivo)+"]";
        }

        spiegazioneDettagliata+=this.spiegazione;

        // Period label resource chosen by the period code, e.g. "expcc_reward_missione_durata_2"
        // for codes 5 and 6.
        this.descDurata=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_durata_"+String.valueOf(this.durata),context);

        //Verifica completamento missione
        verificaCompletamentoMissione(context);
    }

    /**
     * True when the mission period has passed. giorni counts whole days from dataSalvata to data,
     * so it is positive only when data is later than dataSalvata. Monthly missions compare only
     * the month number with the current month.
     */
    public static boolean verificaDataDiversa(DateTime dataSalvata, DateTime data,CarrieraReward missioneReward){
        boolean periodoTrascorso=false;

        // The monthly test compares the current month, not the month of data, with the saved month
        // and ignores the year, so a record saved in the same month of an earlier year counts as
        // not yet passed.
        DateTime adesso=DateTime.now();

        Period durata=new Period(dataSalvata,data, PeriodType.days());
        // Example: a saved date at midnight and data 30 hours later give giorni 1, which passes a
        // daily mission; 6 days 23 hours later give 6, so a weekly mission has not yet passed.
        int giorni=durata.getDays();

        //Verifica a seconda della tipologia di missione se il periodo è trascorso
        if ((missioneReward.durata==3 && adesso.getMonthOfYear()!=dataSalvata.getMonthOfYear())
                || (missioneReward.durata==1 && giorni>=1)
                || (missioneReward.durata==2 && giorni>=7)){
            periodoTrascorso=true;
        }

        return periodoTrascorso;
    }

    public static void verificaEdAggiornaStatoMissione(int codice, boolean attiva, Context context){
        /*
            attiva=true:  verifica se si può riattivare la missione
            attiva=false: verifica se si può disattivare la missione
         */

        DatiCarrieraElementi missioneReward = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.reward, context);

        //Verifica se il db è già aperto
        MainActivity mainactivity = MainActivity.getInstance();
        DataBaseBOT db;
        if (mainactivity != null){
            db = mainactivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }

        // Building the CarrieraReward runs its own completion check, which can already write state
        // 0 to the database; the decisions below still use the state read before that.
        if (missioneReward!=null){

            // The record's durata goes in only as durataRestante; verificaDataDiversa reads the
            // period code that the constructor sets from codice.
            CarrieraReward missione=new CarrieraReward(missioneReward.Id, missioneReward.codice, missioneReward.id_soggetto_1, missioneReward.durata, context);
            DateTime data=DateTime.now();
            //Verifica se è passato il periodo
            DateTime dateTime =  DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(missioneReward.data);
            // The stored yyyyMMdd date is parsed at the start of that day and compared with now.
            boolean periodoTrascorso=verificaDataDiversa(dateTime, data, missione);

            //Se la missione non è da riscattare ed è nuova o il periodo è trascorso, la riattiva
            if (missioneReward.id_soggetto_1!=1 && attiva==true) {
                if (missioneReward.id_soggetto_1==0 || periodoTrascorso==true){
                    DateTime adesso=DateTime.now();
                    int anno=adesso.year().get();
                    int mese=adesso.monthOfYear().get();
                    // Month and day are zero-padded to two digits, so the string matches the
                    // yyyyMMdd layout parsed above.
                    int giorno=adesso.dayOfMonth().get();

                    //Ripristina la missione
                    db.aggiornaDatiCarrieraReward(codice, 1, String.valueOf(anno)+ String.format(Locale.US, "%02d", mese)+String.format(Locale.US, "%02d", giorno));
                }

            }

            //Se la missione non è da riscattare e il periodo è trascorso, la disattiva
            if (missioneReward.id_soggetto_1!=1 && attiva==false && periodoTrascorso){
                // With attiva false, a record not in state 1 whose period has passed is reset to
                // state 0.
                db.resettaDatiCarrieraReward(codice,0);
            }

        }

        //chiude il db se l'ha aperto
        if (mainactivity == null ){
            // Only a database opened here is closed; the activity's database stays open.
            db.closeDB();
        }

    }

    /**
     * Sets the saved counter for IDs 1 to 8 back to 0; any other ID changes nothing.
     */
    public static void resettaContatore(int ID, Context context){
        Boolean reset=false;
        if (ID==1){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward1", 0, reset, 0);
        }

        if (ID==2){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward2", 0, reset, 0);
        }

        if (ID==3){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward3", 0, reset, 0);
        }

        if (ID==4){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward4", 0, reset, 0);
        }

        if (ID==5){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward5", 0, reset, 0);
        }

        if (ID==6){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward6", 0, reset, 0);
        }

        if (ID==7){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward7", 0, reset, 0);
        }

        if (ID==8){
            reset=true;
            appSettings.getset_integer(context, "contatoreReward8", 0, reset, 0);
        }
    }

    private void verificaCompletamentoMissione(Context context){
        // The record is looked up by ID_riferimento, but the state tested below is the
        // id_soggetto_1 given to the constructor; when no record exists, no state labels are set.
        DatiCarrieraElementi missioneReward = DatiCarrieraElementi.getElementoCarrieraByID(ID_riferimento, context);

        if (missioneReward!=null){
            //Controlla se è stata completata

            if (this.id_soggetto_1==0){
                //la missione è disponibile
                this.dataCompletamento=DateTime.now();
                this.tipologia=context.getString(R.string.expcc_reward_missione_disponibile);
                this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);

            }else{
                // For states other than 0, the completion date comes from the stored yyyyMMdd
                // string, and the card takes the record's own Id.
                DateTime dateTime =  DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(missioneReward.data);
                this.dataCompletamento=dateTime;

                this.ID_riferimento=missioneReward.Id;

                if (this.id_soggetto_1==1){
                    //la missione è completata e da riscattare
                    this.tipologia=context.getString(R.string.expcc_reward_missione_riscatta);
                    this.url_immagine="carta_stella";
                    this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);
                }else{
                    //la missione è completata: verifica se è trascorso il periodo di attesa
                    if (this.id_soggetto_1==2){
                        // Wait length in days from the period code: 1 stays at 1 day, 2 becomes 7
                        // and 3 becomes 30.
                        int durata=1;
                        if (this.durata==2){
                            durata=7;
                        }

                        if (this.durata==3){
                            durata=30;
                        }

                        DateTime nuovaData=this.dataCompletamento.plusDays(durata);

                        // Remaining time to the end of the wait, in whole days and in whole hours,
                        // each truncated toward zero and negative once the end has passed.
                        Period durataMissione=new Period(DateTime.now(),nuovaData, PeriodType.days());
                        int giorni=durataMissione.getDays();

                        Period durataMissioneOre=new Period(DateTime.now(),nuovaData, PeriodType.hours());
                        int ore=durataMissioneOre.getHours();

                        // Daily missions reopen only when ore is below 0, that is, at least a full
                        // hour after the end. Longer missions reopen once less than a whole day
                        // remains, because giorni is already 0 then. Example: a weekly mission
                        // completed on day D ends at midnight on D+7; at 15:00 on D+6 nine hours
                        // remain, giorni is 0, and the mission resets.
                        if ((missioneReward.id_soggetto_1!=1) && ((this.durata==1 && ore<0) || (this.durata>1 && giorni<=0))){
                            //periodo trascorso: riattiva il reward-missione in oggetto
                            MainActivity mainactivity = MainActivity.getInstance();
                            DataBaseBOT db;
                            if (mainactivity != null){
                                db = mainactivity.getDb();
                            }else{
                                db=new DataBaseBOT(context);
                            }
                            // Reopening writes state 0 to the database and copies it onto the
                            // card, then returns early so the clock image and waiting text are not
                            // applied.
                            db.resettaDatiCarrieraReward(this.codice,0);
                            this.id_soggetto_1=0;

                            //Aggiorna la data di completamento in oggetto
                            this.dataCompletamento=DateTime.now();
                            this.tipologia=context.getString(R.string.expcc_reward_missione_disponibile);
                            this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);

                            //chiude il db se l'ha aperto
                            if (mainactivity == null){
                                db.closeDB();
                            }
                            return;
                        }

                        // Still waiting: the card gets the clock image, and the text shows hours
                        // when less than a day remains, otherwise days; e.g. 2 days 5 hours
                        // remaining shows 2 with the days label.
                        this.url_immagine="carta_orologio";

                        if (giorni==0){
                            this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context).replace("_NUM_", String.valueOf(ore))+" "+context.getString(R.string.expcc_reward_ore_eti);
                        }else{
                            this.descrizione=Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context).replace("_NUM_", String.valueOf(giorni))+" "+context.getString(R.string.expcc_reward_giorni_eti);
                        }

                        this.tipologia=context.getString(R.string.expcc_reward_missione_completata);
                    }
                }
            }

        }
    }
}
