/*
 * Assembles the player's career summary when it is constructed. It reads name, level and reward
 * count from settings, and counts solved cases against the total available to get a percentage. It
 * loads the level's pending cases and the rewards, creating any missing reward rows first, plus
 * the gadgets currently at zero duration. It then totals completed achievements and their points.
 * Each call works on fresh data; nothing is cached between instances.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.appSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

public class Carriera {
    public int livello;
    public String nomeDetective;
    public int progresso;
    public int casiDisponibili;
    public int casiRisolti;
    public int achievementsCompletati;
    public int bonusDaAchievements;
    public int rewardsCompletate;
    public boolean livelloMaxRaggiunto;
    public boolean dailyDisponibili;
    public ArrayList<CarrieraCaso> casiDaGiocare;
    public ArrayList<CarrieraReward> rewardsDaCompletare;
    public ArrayList<CarrieraGadget> gadgetsDisponibili;

    Context context;

    public Carriera(Context contesto) {
        this.context = contesto;
        Boolean fA = false;
        // fA is passed as false to every settings call here; the defaults apply when a key is
        // missing, such as level 1 and 0 rewards.
        this.nomeDetective = appSettings.getset_stringa(this.context, "BT_nomeGiocatore", "", fA, "");
        this.livello = appSettings.getset_integer(this.context, "livello", 1, fA, 0);
        this.rewardsCompletate = appSettings.getset_integer(this.context, "totaleRewardsCompletate", 0, fA, 0);
        this.livelloMaxRaggiunto = false;
        // Only an exact match with LIVELLO_MAX sets the flag.
        if (this.livello == Parametri.LIVELLO_MAX()) {
            this.livelloMaxRaggiunto = true;
        }
        // Total cases is the sum of the five case families.
        this.casiDisponibili = Parametri.STORIE_DISPONIBILI()
                + Parametri.MISTERI_DISPONIBILI()
                + Parametri.CONTAMINAZIONE_DISPONIBILI()
                + Parametri.SERIAL_DISPONIBILI()
                + Parametri.FURTI_DISPONIBILI();
        this.casiRisolti = DatiCarrieraElementi.getCasiCompletati(this.context).size();
        // Truncated integer percentage: for example, 7 solved of 40 gives 17.5, then 17. With zero
        // available, 0/0 gives NaN and casts to 0.
        this.progresso = (int)((double)casiRisolti / casiDisponibili * 100);
        // Needs livello, which is read above, to select the level's cases.
        this.casiDaGiocare = verificaDisponibilitaCasiDaAffrontare();
        this.rewardsDaCompletare = verificaDisponibilitaMissioni();
        this.gadgetsDisponibili = verificaDisponibilitaGadgetsSbloccati();
        verificaCompletamentoAchievements();
    }

    private void verificaCompletamentoAchievements() {
        for (DatiAchievements datiAchievements : DatiAchievements.getListaAchievements(this.context)) {
            // Entries whose data string does not contain "1900" are counted as completed, and each
            // adds its Achievement points to the bonus.
            if (!datiAchievements.data.contains("1900")) {
                Achievement a = new Achievement(datiAchievements.codice, this.context);
                this.bonusDaAchievements += a.punteggio;
                this.achievementsCompletati += 1;
            }
        }
    }

    private ArrayList<CarrieraGadget> verificaDisponibilitaGadgetsSbloccati() {
        ArrayList<CarrieraGadget> listaGadgets = new ArrayList<>();
        // Codes run from 1 to NUM_GADGET_DISPONIBILI inclusive; a gadget is kept only when its
        // durata is 0.
        for (int i = 1; i < Parametri.NUM_GADGET_DISPONIBILI()+1; i++) {
            CarrieraGadget cg = new CarrieraGadget(i, i, 0, 0, this.context);
            if (cg.durata == 0) {
                listaGadgets.add(cg);
            }
        }
        return listaGadgets;
    }

    private ArrayList<CarrieraCaso> verificaDisponibilitaCasiDaAffrontare() {
        ArrayList<CarrieraCaso> casi = new ArrayList<>();
        ArrayList<DatiCarrieraElementi> casiCompletarePerLivello = DatiCarrieraElementi.getCasiDaCompletarePerLivello(this.livello, this.context);
        for (DatiCarrieraElementi sp : casiCompletarePerLivello) {
            CarrieraCaso cc = new CarrieraCaso(sp.Id, sp.codice, sp.id_soggetto_1, sp.durata, this.context);
            casi.add(cc);
        }
        return casi;
    }

    private ArrayList<CarrieraReward> verificaDisponibilitaMissioni() {
        //verifichiamo se ci sono dei record di rewards nel database, altrimenti li inseriamo
        ArrayList<DatiCarrieraElementi> listaRs = DatiCarrieraElementi.getRewards(this.context);
        // Uses the activity's database when an instance exists, and otherwise opens its own
        // DataBaseBOT.
        MainActivity ma = MainActivity.getInstance();
        DataBaseBOT db;
        if (ma != null) {
            db = ma.getDb();
        } else {
            db = new DataBaseBOT(this.context);
        }
        // Missing rows are inserted only when the stored count differs from REWARDS_DISPONIBILI.
        // Each code from 1 to N is then checked by codice, so existing rows are not inserted
        // twice.
        if (listaRs.size() != Parametri.REWARDS_DISPONIBILI()) {
            for (int i = 1; i < Parametri.REWARDS_DISPONIBILI()+1; i++) {
                boolean giaInserito = false;
                for (DatiCarrieraElementi sp : listaRs) {
                    if (sp.codice == i) {
                        giaInserito = true;
                        break;
                    }
                }
                if (!giaInserito) {
                    DateTime d = DateTime.now();
                    int anno = d.year().get();
                    int mese = d.monthOfYear().get();
                    int giorno = d.dayOfMonth().get();
                    // Builds the date as a four-digit year followed by a two-digit month and a
                    // two-digit day, so month 3 becomes "03".
                    String data = String.valueOf(anno)+
                            String.format(Locale.US, "%02d", mese)+
                            String.format(Locale.US, "%02d", giorno);
                    // The reward object is created only to read its durata for the new row.
                    CarrieraReward reward = new CarrieraReward(0, i, 0, 0, this.context);
                    db.inserisciDatiCarrieraElementi(new DatiCarrieraElementi(
                            String.valueOf(tipoElementoCarriera.reward),
                            i,
                            data,
                            Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_"+String.valueOf(i)+"_titolo", this.context),
                            reward.durata,
                            0,
                            0,
                            0,
                            0,
                            0));
                }
            }
        }

        ArrayList<CarrieraReward> rewards = new ArrayList<>();
        // Read after any inserts, so newly created rewards are included.
        ArrayList<DatiCarrieraElementi> listaCasi = DatiCarrieraElementi.getRewardsDaCompletare(this.context);
        for (DatiCarrieraElementi sp: listaCasi) {
            CarrieraReward cc = new CarrieraReward(sp.Id, sp.codice, sp.id_soggetto_1, sp.durata, this.context);
            rewards.add(cc);
        }
        return rewards;
    }
}
