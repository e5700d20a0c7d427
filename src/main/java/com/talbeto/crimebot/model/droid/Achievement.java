/*
 * Builds one achievement's display data from three sources: a fixed table keyed by its code, the
 * app's string resources, and a stored progress row. The constructor fills the table values, title
 * and description, then loads or creates the stored row, then derives the date, progress and score
 * text from it. The static updater first builds an Achievement so that its row exists. It then
 * updates the stored amount and pushes progress and a leaderboard score to the games service when
 * the main activity has one. Once the stored progress reaches the target, it stamps the completion
 * date. A completion date in the year 1900 means not yet completed.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.util.Log;

import com.talbeto.crimebot.GPlayGames;
import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Achievement {
	public int codice;
	public String titolo;
	public String descrizione;
	/**
	 * Holds 1900-01-01 until the achievement is completed; the display code tests its year against
	 * 1900.
	 */
	public DateTime dataCompletamento;
	public String dinastia;
	public int rarita; // da 1 a 10
	public int riferimento;// quantità/parametro di riferimento per completare l'achievement
	public int riferimento_conseguito;// quantità/parametro conseguito per completare l'achievement
	public String url_immagine;
	public String tipologia; // livello, casi, dossiers, missioni, gadget
	public int punteggio; // rarita * 10
	public String spiegazione; // per visualizzazione a schermo
	public String spiegazioneDettagliata; // per visualizzazione a schermo
	public String descPunteggio; // per visualizzazione a schermo
	public String descDinastia; // per visualizzazione a schermo

	Context context;
	/**
	 * Set only on the path that creates a missing row: borrowed from the running MainActivity, or
	 * opened here and then closed and cleared again when no activity is running.
	 */
	private DataBaseBOT db = null;

	public Achievement(int cod, Context con) {
		context = con;
		codice = cod;
		inizializzaDatiAchievement();
	}

	private void inizializzaDatiAchievement() {
		riferimento_conseguito=0;
		// Codes 1 to 15 are known; any other code matches no case, so rarity and target stay 0 and
		// image and type stay null.
		switch (codice) {

		case 1:
			url_immagine = "carta_distintivo";
			rarita = 1;
			tipologia = context.getString(R.string.expcc_achievements_tipo_livello);
			riferimento = 2;
			break;
		case 2:
			url_immagine = "carta_detective";
			rarita = 2;
			tipologia = context.getString(R.string.expcc_achievements_tipo_livello);
			riferimento = 4;
			break;
		case 3:
			url_immagine = "carta_distintivo3";
			rarita = 3;
			tipologia = context.getString(R.string.expcc_achievements_tipo_livello);
			riferimento = 8;
			break;
		case 4:
			url_immagine = "carta_aiuto_sospettato";
			rarita = 1;
			tipologia = context.getString(R.string.expcc_achievements_tipo_casi);
			riferimento = 10;
			break;
		case 5:
			url_immagine = "carta_figuracriminale";
			rarita = 3;
			tipologia = context.getString(R.string.expcc_achievements_tipo_casi);
			riferimento = 25;
			break;
		case 6:
			url_immagine = "carta_aiuto_testimonianze";
			rarita = 5;
			tipologia = context.getString(R.string.expcc_achievements_tipo_casi);
			riferimento = 50;
			break;
		case 7:
			url_immagine = "carta_indagine";
			rarita = 2;
			tipologia = context.getString(R.string.expcc_achievements_tipo_dossiers);
			riferimento = 100;
			break;
		case 8:
			url_immagine = "carta_credito";
			rarita = 5;
			tipologia = context.getString(R.string.expcc_achievements_tipo_dossiers);
			riferimento = 250;
			break;
		case 9:
			url_immagine = "carta_lente";
			rarita = 10;
			tipologia = context.getString(R.string.expcc_achievements_tipo_dossiers);
			riferimento = 500;
			break;
		case 10:
			url_immagine = "carta_gioiello";
			rarita = 1;
			tipologia = context.getString(R.string.expcc_achievements_tipo_missioni);
			riferimento = 10;
			break;
		case 11:
			url_immagine = "carta_diamante";
			rarita = 2;
			tipologia = context.getString(R.string.expcc_achievements_tipo_missioni);
			riferimento = 20;
			break;
		case 12:
			url_immagine = "carta_stella";
			rarita = 5;
			tipologia = context.getString(R.string.expcc_achievements_tipo_missioni);
			riferimento = 30;
			break;
		case 13:
			url_immagine = "gadget_6";
			rarita = 2;
			tipologia = context.getString(R.string.expcc_achievements_tipo_gadget);
			riferimento = 2;
			break;
		case 14:
			url_immagine = "gadget_5";
			rarita = 4;
			tipologia = context.getString(R.string.expcc_achievements_tipo_gadget);
			riferimento = 4;
			break;
		case 15:
			url_immagine = "gadget_4";
			rarita = 8;
			tipologia = context.getString(R.string.expcc_achievements_tipo_gadget);
			riferimento = 6;
			break;
		}
		
		// The title must be set before verificaDatiAchievement, which copies it into a newly
		// created row. Keys follow the code: codice 4 reads expcc_achievements_4_titolo and a
		// description whose _NUM_ becomes 10.
		this.titolo = Utility.getValoreDaChiaveRisorsaFile("expcc_achievements_" + String.valueOf(codice) + "_titolo",context);
		this.descrizione = Utility.getValoreDaChiaveRisorsaFile("expcc_achievements_" + String.valueOf(codice) + "_desc",context).replace("_NUM_", String.valueOf(this.riferimento));
		
		verificaDatiAchievement();
		
		// Year 1900 is the not-completed marker written when the row was created; a real date is
		// shown as MM/dd/yyyy together with the stored dinastia.
		if (this.dataCompletamento.getYear()!=1900){
			DateTimeFormatter dtfOut = DateTimeFormat.forPattern("MM/dd/yyyy");
			this.spiegazione = this.dataCompletamento.toString(dtfOut);
			this.descDinastia = this.dinastia;
		}else{
			this.spiegazione = context.getString(R.string.expcc_achievements_data_nessuna);
			this.descDinastia = "---";
		}
		
		
		// Appends the stored progress in brackets, with _NUM2_ replaced by riferimento_conseguito.
		this.descrizione= this.descrizione + " [" + context.getString(R.string.expcc_achievements_conseguito_desc).replace("_NUM2_", String.valueOf(this.riferimento_conseguito)) + "]";
		
		// Codice 9 has rarity 10, so it scores 100 and shows +100.
		punteggio = rarita * 10;
		this.descPunteggio = context.getString(R.string.expcc_achievements_punti_eti) + ": +" + String.valueOf(punteggio);
		
	}

	private void verificaDatiAchievement() {
		// Reads the stored rows for this code; when present, only the first one is used.
		java.util.ArrayList<DatiAchievements> datiACH = DatiAchievements.getDatiAchievement(this.codice, context);

		if (datiACH.size() == 0) {
			// proteggo il db se non è stato passato un riferimento
			if (db == null) {
				// recupero il riferimento all'applicazione in esecuzione, se c'è
				MainActivity mainActivity = MainActivity.getInstance();
				if (mainActivity != null)
					db = mainActivity.getDb();
				else
					db = new DataBaseBOT(context);
			}
			// dati non presenti, vanno creati
			DatiAchievements nuoviDati = new DatiAchievements(this.codice, this.titolo, "", "19000101", 0, this.riferimento, 0);
			// New rows start with date 19000101, zero progress and the table target, which the
			// year-1900 check reads as not completed.
			db.inserisciDatiAchievements(nuoviDati);

			this.dataCompletamento = new DateTime(1900, 1, 1, 0, 0);
			this.dinastia = "---";
			if (db != null) {
				if (MainActivity.getInstance() == null){
					db.closeDB();
					db = null;
				}
			}
		} else {
			// dati presenti
			String data_s = datiACH.get(0).data;// yyyyMMdd
			DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
			// Expects exactly the yyyyMMdd form that the row-creation path and
			// verificaEdAggiornaStatoAchievement write.
			this.dataCompletamento = dtf.parseDateTime(data_s);
			this.dinastia = datiACH.get(0).dinastia;
			this.riferimento_conseguito=datiACH.get(0).parametro_1;
		}
	}
	
	public static void verificaEdAggiornaStatoAchievement(int codice, Context context){
		Log.i("com.talbeto.crimebot.game", "verificaEdAggiornaStatoAchievement");
		GPlayGames myGgam=null;
		if (MainActivity.getInstance() != null)
			myGgam=MainActivity.getInstance().getGgam();
		DataBaseBOT db = null;
		
		MainActivity mainActivity = MainActivity.getInstance();
		if (mainActivity != null)
			db = mainActivity.getDb();
		else
			db = new DataBaseBOT(context);
		
		// Constructing the Achievement first ensures the stored row exists before the update, and
		// supplies the target and title; the progress it loads is the value before the update.
		Achievement ach= new Achievement(codice, context);
		db.aggiornaQuantitaAchievement(codice);

		// The row is read again so that passiCompletati and the completion test see the updated
		// amount.
		ArrayList<DatiAchievements> datiACH = DatiAchievements.getDatiAchievement(codice, context);
		if (datiACH.size()>0){
			String data_s = datiACH.get(0).data;// yyyyMMdd
			DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
			DateTime dataCom = dtf.parseDateTime(data_s);
			// myGgam comes from MainActivity.getInstance(), so this branch runs only when an
			// activity instance was found at the start.
			if (myGgam != null){
				String codiceACH=Utility.getValoreDaChiaveRisorsaFile("codice_ac_"+String.valueOf(codice), context);
		     	
		     	int passiCompletati=datiACH.get(0).parametro_1;
		     	
		     	Log.i("com.talbeto.crimebot.game", "Achievement to be updated: "+codiceACH+ " -> "+passiCompletati+"/"+ach.riferimento + " " + ach.titolo);
		     	MainActivity.ggamSubmissionInfo ggSI=new MainActivity.ggamSubmissionInfo(codiceACH, true, passiCompletati);
		     	MainActivity.getInstance().addGgamSubmissionInfo(ggSI);
		     	
		     	// The stored livelloPunteggio setting (default 0) goes to the hall-of-fame
		     	// leaderboard only when positive, and is sent on every call, not only on
		     	// completion.
		     	int livelloPunteggio = appSettings.getset_integer(context, "livelloPunteggio", 0, false, 0);
		     	Log.i("com.talbeto.crimebot.game", "Leaderboard to be updated: leaderboard_hall_of_fame -> "+livelloPunteggio);
				if (livelloPunteggio>0){		
		     		myGgam.SubmitLeaderboardsSingleRequestByName(MainActivity.getInstance(), "leaderboard_hall_of_fame", livelloPunteggio);
				}
				
			}
			
			// Completion is recorded only once: a stored date other than 1900 skips this block, so
			// the first date stays.
			if (dataCom.getYear()==1900 && datiACH.get(0).parametro_1>=ach.riferimento){
				//salvo la data corrente
				DateTime now = DateTime.now();

				int year = now.year().get();
				int month = now.monthOfYear().get();
				int day = now.dayOfMonth().get();

				// Zero-pads month and day, so month 3 and day 5 end in 0305, matching the yyyyMMdd
				// parse pattern.
				String dataAttuale=String.valueOf(year)+String.format(Locale.US, "%02d", month)+String.format(Locale.US, "%02d", day);

				String nomeGiocatore=appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
				
				db.impostaAchievementCompletato(codice, nomeGiocatore, dataAttuale);
			}
		}
    	// A database opened here is closed; the activity's shared one is left open.
    	if (mainActivity == null)
    		db.closeDB();
	}
	
}
