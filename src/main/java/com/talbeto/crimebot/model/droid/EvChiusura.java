/*
 * Builds the closing event of a career session as two scenes. The first scene's title, text and
 * choices depend on three things: whether rewards are waiting to be collected, whether the player
 * still has cases to play, and whether the maximum level has been reached. The second scene is a
 * fixed menu of other activities, with a remotely switched promotion added in some cases. The
 * player's Carriera is created in getSoggetto, which Evento's constructor calls before getScene,
 * and both scenes read it. Most other text getters return empty strings.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.GRem;
import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class EvChiusura extends Evento {

    /**
     * The superclass constructor runs all the getters, getScene included, before this constructor
     * body runs.
     */
    public EvChiusura(int riferimentoDatiEventoPartita, String id_classe, int id_datieventopartitapassato, Context contextPassato){
        super(riferimentoDatiEventoPartita,id_classe,id_datieventopartitapassato,contextPassato);}
    /**
     * Declared without an initializer, so the value assigned in getSoggetto during super()
     * survives. Adding an initializer would reset the field after super() returns.
     */
    Carriera carGiocatore;
    @Override
    public tipoScena getTipoScena() { return tipoScena.chiusura; }
    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.automatico; }
    @Override
    public String getSoggetto() {
        // Kept here because getSoggetto runs before getScene, which reads carGiocatore.
        carGiocatore=new Carriera(context);
        return "";
    }
    @Override
    public String getTitolo() {return "";}
    @Override
    public String getDescrizione() { return ""; }
    @Override
    public String getImmagine() { return "";  }
    @Override
    public String getSoundtrack() { return ""; }
    @Override
    public boolean getEventoStorico() { return false; }

    @Override
    public String generaImmagine(int scenaDaCreare) { return ""; }
    @Override
    public String generaTitoloScena(int scenaDaCreare) {
        String risultato= "";

        return risultato; }
    @Override
    public String generaDescrizioneScena(int scenaDaCreare) {
        String risultato= "";

        return risultato;
    }
    @Override
    public String generaDescrizioneSuccesso(int scenaDaCreare) {
        String risultato= "";

        return risultato;
    }
    @Override
    public String generaDescrizioneFallimento(int scenaDaCreare) {
        String risultato= "";

        return risultato;
    }
    //Metodi per caricare le scene
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene=new ArrayList<>();//qui popolo le scene
        //Scena di chiusura
        String titoloPartita=context.getString(R.string.expcc_ui_agenzia);
        // These defaults stay in place only on the maximum-level path; both other paths overwrite
        // them.
        String descrizioneChiusura=context.getString(R.string.expcc_chiusura_descrizione).replace("_TITOLO_",carGiocatore.nomeDetective);
        //Creo le scelte per la scena di chiusura

        ArrayList<Scelta> scelte=new ArrayList<>();
        //Organizzo le rewards
        if (DatiCarrieraElementi.getRewardsDaRiscuotere(context).size()>0){
            // The collect-rewards choice appears only when something is waiting to be collected,
            // and it comes before any case choices.
            scelte.add(new Scelta(1, context.getString(R.string.expcc_missioni_riscuoti_tit),
                    context.getString(R.string.expcc_missioni_riscuoti_desc),
                    "carta_stella", tipoScelta.listaReward,context));
        }

        //Controllo se ci sono casi da giocare
        if (carGiocatore.casiDaGiocare.size()>0){
            //Se ce ne sono ne segnalo l'arrivo con testo dedicato...
            titoloPartita=context.getString(R.string.expcc_evento_nuovi_casi_titolo);
            // Pending cases replace the default title and text, and each case becomes its own
            // choice.
            descrizioneChiusura=context.getString(R.string.expcc_evento_nuovi_casi_descrizione).replace("_TITOLO_",carGiocatore.nomeDetective);
            //...e genero le scelte
            for (CarrieraCaso caso:carGiocatore.casiDaGiocare){
                String risultato=caso.titolo;
                // XP suffix only when durata is positive, e.g. durata 150 gives "Title (150 XP )".
                if (caso.durata>0){risultato=risultato+" ("+ String.valueOf(caso.durata)+" XP )";}
                // Carries the case code and reference id so the chosen case can be started.
                scelte.add(new Scelta(1,risultato,caso.descrizione,
                        caso.url_immagine, tipoScelta.casoCriminale,caso.codice,caso.ID_riferimento,context));
            }
        }else{//Siccome non ci sono altri casi da giocare, se non ho raggiunto il livello massimo, gli propongo un modo per gareggiare con il prossimo..
            // Reached only when no cases are pending, so the progress choices replace case
            // choices.
            if(carGiocatore.livello<Parametri.LIVELLO_MAX()){
                //Mostro il progresso verso il prossimo livello e propongo le partite rapide e classificate
                int val[]=Livello.getDatiLivello(appSettings.getset_integer(context,"livelloPunteggio",0,false,0));
                // Reads the same setting just passed to getDatiLivello.
                int punteggio=appSettings.getset_integer(context,"livelloPunteggio",0,false,0);
                // A negative score counts as 0. Traced: score 45 with val[2] 200 gives 0.225,
                // times 100, truncated to 22; %02d then pads 5 to "05".
                int percentuale=(int) (((double)(punteggio<0?0:punteggio)/val[2])*100);

                // _NUM1_ becomes the next level number and _NUM2_ becomes the progress label with
                // its percentage.
                titoloPartita=context.getString(R.string.expcc_chiusura_livello_bloccato_titolo).replace("_NUM1_",String.valueOf(carGiocatore.livello+1)).replace("_NUM2_",context.getString(R.string.expcc_reward_ordine_progresso)+": "+String.format(Locale.US,"%02d",(int)percentuale)+"%");
                descrizioneChiusura=context.getString(R.string.expcc_chiusura_livello_bloccato_descrizione).replace("_NUM1_",String.valueOf(carGiocatore.livello+1)).replace("_NUM2_",context.getString(R.string.expcc_reward_ordine_progresso)+": "+String.format(Locale.US,"%02d",(int)percentuale)+"%").replace("_TITOLO_",carGiocatore.nomeDetective);

                // Uses ids 222 and 333 here, while the second scene uses 2 and 3 for the same two
                // types.
                scelte.add(new Scelta(222,context.getString(R.string.expcc_chiusura_partita_rapida),
                        context.getString(R.string.expcc_chiusura_partita_rapida_spiegazione),
                        "carta_aiuto_sospettato", tipoScelta.partitaRapida,context));
                scelte.add(new Scelta(333,context.getString(R.string.expcc_chiusura_partita_classificata),
                        context.getString(R.string.expcc_chiusura_partita_classificata_spiegazione),
                        "carta_figuracriminale", tipoScelta.partitaClassificata,context));

            }else{//Se il livello max è stato raggiunto gli giro un promemoria...
                // At maximum level the reminder uses an empty image and type prossimoCaso. The
                // title and text stay at the defaults set above.
                scelte.add(new Scelta(1,context.getString(R.string.expcc_chiusura_livello_max_titolo),
                        context.getString(R.string.expcc_chiusura_livello_max_descrizione),
                        "", tipoScelta.prossimoCaso,context));
                scelte.add(new Scelta(222,context.getString(R.string.expcc_chiusura_partita_rapida),
                        context.getString(R.string.expcc_chiusura_partita_rapida_spiegazione),
                        "carta_aiuto_sospettato", tipoScelta.partitaRapida,context));
                scelte.add(new Scelta(333,context.getString(R.string.expcc_chiusura_partita_classificata),
                        context.getString(R.string.expcc_chiusura_partita_classificata_spiegazione),
                        "carta_figuracriminale", tipoScelta.partitaClassificata,context));

            }
        }

        //Inserisco il passaggio succesivo dove verranno offerte al giocatore altre possibilità
        scelte.add(new Scelta(2,context.getString(R.string.expcc_chiusura_altre_faccende),
                "", "", tipoScelta.scenaSuccessiva,context));
        // The scenaSuccessiva choice just added is always the last one, and it leads on to the
        // second scene added below.
        scene.add(new Scena(titoloPartita,descrizioneChiusura,"", "",
                scelte,context));
        //Nella seconda scena propongo tutte le altre possibilità sottoforma di lista di tipologie
        ArrayList<Scelta> scelteChiusura2=new ArrayList<>();
        // Lets the player go back to the first scene.
        scelteChiusura2.add(new Scelta(1,context.getString(R.string.expcc_chiusura_cambioidea),
                context.getString(R.string.expcc_chiusura_cambioidea_descrizione),
                "", tipoScelta.scenaPrecedente,context));

        // Shown only when the remote flag equals exactly 1.
        if(GRem.getInstance().PROMO_CRIMEBOT_2_CARRIERA==1) {
            //Scelta per la promozione di Crimebot 2
            scelteChiusura2.add(new Scelta(77, context.getString(R.string.cb2_carriera_titolo), context.getString(R.string.cb2_tipo_ads).toUpperCase() + " - " + context.getString(R.string.cb2_carriera_desc),
                    "carta_notizie", tipoScelta.crimebot2,context));
        }

        scelteChiusura2.add(new Scelta(7, context.getString(R.string.expcc_chiusura_archivio), context.getString(R.string.expcc_chiusura_archivio_descrizione),
                "carta_archivi", tipoScelta.archivio,context));
        scelteChiusura2.add(new Scelta(10, context.getString(R.string.expcc_chiusura_gadgets), context.getString(R.string.expcc_chiusura_gadgets_descrizione),
                "carta_distintivo3", tipoScelta.gadgets,context));
        // The reward list is always offered here, even when the first scene had no rewards to
        // collect.
        scelteChiusura2.add(new Scelta(8,context.getString(R.string.expcc_chiusura_dailyreward),
                context.getString(R.string.expcc_chiusura_dailyreward_spiegazione),
                "carta_stella", tipoScelta.listaReward,context));
        scelteChiusura2.add(new Scelta(2,context.getString(R.string.expcc_chiusura_partita_rapida),
                context.getString(R.string.expcc_chiusura_partita_rapida_spiegazione),
                "carta_aiuto_sospettato", tipoScelta.partitaRapida,context));
        scelteChiusura2.add(new Scelta(3,context.getString(R.string.expcc_chiusura_partita_classificata),
                context.getString(R.string.expcc_chiusura_partita_classificata_spiegazione),
                "carta_figuracriminale", tipoScelta.partitaClassificata,context));
        scelteChiusura2.add(new Scelta(4,context.getString(R.string.expcc_chiusura_xpgratis),
                context.getString(R.string.expcc_chiusura_xpgratis_descrizione),
                "carta_distintivo_2", tipoScelta.videoReward,context));
        scelteChiusura2.add(new Scelta(5,context.getString(R.string.expcc_chiusura_acquistoxp),
                context.getString(R.string.expcc_chiusura_acquistoxp_descrizione),
                "carta_cassaforte", tipoScelta.compraXP,context));

        scelteChiusura2.add(new Scelta(9, context.getString(R.string.expcc_chiusura_profilo), context.getString(R.string.expcc_chiusura_profilo_descrizione),
                "carta_detective", tipoScelta.profilo,context));
        // Second scene, built from a fixed list of choices apart from the promotion.
        scene.add(new Scena(
                context.getString(R.string.expcc_chiusura_altre_faccende_titolo),
                context.getString(R.string.expcc_chiusura_altre_faccende_descrizione).replace("_TITOLO_",carGiocatore.nomeDetective),
                "", "",
                scelteChiusura2,context));



        // Always holds exactly two scenes, in this order.
        return scene;
    }
}
