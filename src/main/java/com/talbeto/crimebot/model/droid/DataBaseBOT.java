/*
 * Manages the app's SQLite file with two tables, one for achievements and one for career elements,
 * and wraps the inserts, updates and deletes run on them. One connection is cached in db: each
 * write method first calls getWritableDb so that field is open, then runs its statement on it. The
 * read accessor hands out that same connection. Failures inside each operation are caught and
 * printed rather than thrown. Every change to the career table ends by invalidating the shared
 * SingletonDati career data, whether it worked or not. closeDB releases the cached connection, and
 * the next call reopens it.
 */
package com.talbeto.crimebot.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseBOT extends SQLiteOpenHelper {

	/**
	 * Log tag also used by DatiAchievements when it logs its queries.
	 */
	public final static String LOG = "DATABASEBOT_LOG";


	// database name
	private static final String DATABASE_NAME = "DATABASEBOT";
	/**
	 * Passed to the helper; raising it makes SQLiteOpenHelper call onUpgrade on existing files,
	 * which drops and rebuilds both tables.
	 */
	private static int DATABASE_VERSION = 1;

	// conteniamo il contesto che ce lo passano per usarlo di seguito senza doverlo riprendere
	private final Context context;
	// e infine anche il riferimento al db per evitare di aprirlo e chiuderlo per ogni singola query
	private SQLiteDatabase db = null;
	private SQLiteDatabase dbRead = null;

	/**
	 * Nothing is opened yet; SQLiteOpenHelper creates or opens the file on the first
	 * getWritableDatabase call.
	 */
	public DataBaseBOT(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;

	}


	//prendo con getWritable un DB controllando che il riferimento non sia vuoto o si sia chiuso
	public SQLiteDatabase getWritableDb(){
		// Reopens when there is no cached connection, when it was closed (for example by closeDB
		// or by a reader closing it) or when it is read-only. Callers therefore get a writable
		// connection or an exception, and getWritableDatabase also runs onCreate or onUpgrade when
		// the file needs it.
		if(db == null || !db.isOpen() || db.isReadOnly()) {
            db = getWritableDatabase();
        }
		return db;
	}


	//Questo metodo RESTITUISCE SEMPRE IL DB IN SCRITTURA e mai in sola lettura
	public SQLiteDatabase getReadableDb(){
		// Readers share the cached writable connection, so closing the returned object also closes
		// it for writers until getWritableDb reopens it.
		return getWritableDb();
	}


	// tabelle

	public static final String TABLE_DATI_ACHIEVEMENTS = "TB_Dati_Achievements";
	public static final String TABLE_DATI_CARRIERA_ELEMENTI = "TB_Dati_Carriera_Elementi";


	// colonne

	public static final String COL_ID 					= "id";
	public static final String COL_TITOLO 				= "titolo";
	public static final String COL_DESCRIZIONE 			= "descrizione";
	public static final String COL_TIPO 				= "tipo";
	public static final String COL_TIPOLOGIA 			= "tipologia";
	public static final String COL_NOME 				= "nome";
	public static final String COL_CODICE 				= "codice";
	public static final String COL_VALORE 				= "valore";
	public static final String COL_DINASTIA 			= "dinastia";
	public static final String COL_DATA 				= "data";
	public static final String COL_ID_CLASSE 			= "id_classe";
	public static final String COL_PARAMETRO_1 			= "parametro_1";
	public static final String COL_PARAMETRO_2 			= "parametro_2";
	public static final String COL_PARAMETRO_3 			= "parametro_3";
	public static final String COL_TIPO_ENTITA 			= "tipo_entita";
	public static final String COL_LIVELLO 				= "livello";
	public static final String COL_STATO 				= "stato";
	public static final String COL_ID_SOGGETTO_1 		= "id_soggetto_1";
	public static final String COL_ID_SOGGETTO_2 		= "id_soggetto_2";
	public static final String COL_DURATA 				= "durata";
	public static final String COL_TURNI				= "turni";
	public static final String COL_URL_IMMAGINE			= "url_immagine";
	public static final String COL_PRIORITA 			= "priorita";
	public static final String COL_TIMELINE				= "timeline";





    //DB_Dati_Achievements

    public static final String CREATE_IF_NOT_EXISTS_TABLE_DATI_ACHIEVEMENTS = "CREATE TABLE IF NOT EXISTS " +
            TABLE_DATI_ACHIEVEMENTS +
            "(" +
            COL_ID 				+ " INTEGER PRIMARY KEY," +
            COL_CODICE 			+ " INTEGER," +    //codice achievement
            COL_NOME 			+ " TEXT," +
            COL_DINASTIA 		+ " TEXT," +  // nome dinastia
            COL_DATA 			+ " TEXT," +    // data acquisizione achievement
            COL_PARAMETRO_1 	+ " INTEGER," +  // parametro 1
            COL_PARAMETRO_2 	+ " INTEGER," +  // parametro 2
            COL_PARAMETRO_3 	+ " INTEGER)";  // parametro 3



    // Create TABLE TB_Dati_Achievements

    public static final String CREATE_TABLE_DATI_ACHIEVEMENTS = "CREATE TABLE " +
            TABLE_DATI_ACHIEVEMENTS +
            "(" +
            COL_ID 				+ " INTEGER PRIMARY KEY," +
            COL_CODICE 			+ " INTEGER," +    //codice achievement
            COL_NOME 			+ " TEXT," +
            COL_DINASTIA 		+ " TEXT," +  // nome dinastia
            COL_DATA 			+ " TEXT," +    // data acquisizione achievement
            COL_PARAMETRO_1 	+ " INTEGER," +  // parametro 1
            COL_PARAMETRO_2 	+ " INTEGER," +  // parametro 2
            COL_PARAMETRO_3 	+ " INTEGER)";  // parametro 3





    //DB_Dati_Carriera_Elementi

    public static final String CREATE_IF_NOT_EXISTS_TABLE_DATI_CARRIERA_ELEMENTI = "CREATE TABLE IF NOT EXISTS " +
            TABLE_DATI_CARRIERA_ELEMENTI +
            "(" +
                COL_ID 				+ " INTEGER PRIMARY KEY," +
                COL_TIPO_ENTITA     + " TEXT," + //tipo di elemento, ad esempio reward
                COL_CODICE 			+ " INTEGER," +
                COL_LIVELLO         + " INTEGER," +
                COL_NOME            + " TEXT," +
                COL_DURATA          + " INTEGER," +
                COL_ID_SOGGETTO_1   + " INTEGER," +
                COL_ID_SOGGETTO_2   + " INTEGER," +
                COL_PARAMETRO_1 	+ " INTEGER," +
                COL_PARAMETRO_2 	+ " INTEGER," +
                COL_PARAMETRO_3 	+ " INTEGER," +
                COL_DATA 			+ " TEXT)" ;


    // Create TABLE TB_Dati_Carriera_Elementi

    public static final String CREATE_TABLE_DATI_CARRIERA_ELEMENTI = "CREATE TABLE " +
            TABLE_DATI_CARRIERA_ELEMENTI +
            "(" +
            COL_ID 				+ " INTEGER PRIMARY KEY," +
            COL_TIPO_ENTITA     + " TEXT," + //tipo di elemento, ad esempio reward
            COL_CODICE 			+ " INTEGER," +
            COL_LIVELLO         + " INTEGER," +
            COL_NOME            + " TEXT," +
            COL_DURATA          + " INTEGER," +
            COL_ID_SOGGETTO_1   + " INTEGER," +
            COL_ID_SOGGETTO_2   + " INTEGER," +
            COL_PARAMETRO_1 	+ " INTEGER," +
            COL_PARAMETRO_2 	+ " INTEGER," +
            COL_PARAMETRO_3 	+ " INTEGER," +
            COL_DATA 			+ " TEXT)" ;




	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
            // Runs only when the file has no schema yet. Plain CREATE TABLE fails on an existing
            // table, and since both statements share one try, a failure on the first skips the
            // second.
            db.execSQL(CREATE_TABLE_DATI_ACHIEVEMENTS);
			db.execSQL(CREATE_TABLE_DATI_CARRIERA_ELEMENTI);

		}
		catch(Exception e){
			String messaggioErrore = e.getMessage();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// On upgrade drop older tables
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATI_ACHIEVEMENTS);
            // Both tables are dropped before onCreate rebuilds them, so every stored achievement
            // and career row is lost on an upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATI_CARRIERA_ELEMENTI);


			// Create new tables
			onCreate(db);
		}




    //restituisce la versione del database
    public Integer getVersionDataBase() {
        // query per select
        SQLiteDatabase db = getReadableDb();
        // Reports SQLite's user_version, which SQLiteOpenHelper sets to DATABASE_VERSION once the
        // file has been opened.
        int version = db.getVersion();
        return version;

    }




    /**
     * Adds one achievement row; Id is not sent, so SQLite assigns the INTEGER PRIMARY KEY itself.
     */
    public long inserisciDatiAchievements(DatiAchievements datiAchievements){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

			// variabili in input alla query
			ContentValues insertValues = new ContentValues();
			insertValues.put(COL_CODICE, datiAchievements.codice);
			insertValues.put(COL_NOME, datiAchievements.nome);
			insertValues.put(COL_DINASTIA, datiAchievements.dinastia);
			insertValues.put(COL_DATA, datiAchievements.data);
			insertValues.put(COL_PARAMETRO_1, datiAchievements.parametro_1);
			insertValues.put(COL_PARAMETRO_2, datiAchievements.parametro_2);
			insertValues.put(COL_PARAMETRO_3, datiAchievements.parametro_3);


             // SQLiteDatabase.insert reports a rejected row as -1 rather than throwing, so callers
             // see -1 in that case and 0 only when an exception is caught below.
             return db.insert(TABLE_DATI_ACHIEVEMENTS, null, insertValues); //ottengo come ritorno l'id della entry che ho creato che serve per ottenere la riga


        }
    catch (Exception e) {
        e.printStackTrace();
        return 0L;
    }
    }

    public void deleteAllDatiAchievements() {

		// prendo il db in scrittura
		getWritableDb();

		try {
			// Removes every achievement row but keeps the table itself.
			db.execSQL("delete from " + TABLE_DATI_ACHIEVEMENTS);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

    public void aggiornaQuantitaAchievement(int codice){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // Adds 1 to parametro_1 on every row with this codice, e.g. 3 becomes 4. No matching
            // row means no change, and a NULL parametro_1 stays NULL because NULL + 1 is NULL in
            // SQL.
            db.execSQL("UPDATE " + TABLE_DATI_ACHIEVEMENTS + " SET " +
                    COL_PARAMETRO_1 + " = " + COL_PARAMETRO_1 + " + 1" +
                    " WHERE " + COL_CODICE + " =" + String.valueOf(codice));

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void impostaAchievementCompletato(int codice, String dinastia, String data){
        // Doubles each single quote so the name can sit inside the quoted SQL literal below, e.g.
        // a'b becomes a''b. A null dinastia throws here, before the try.
        dinastia = dinastia.replace("'", "''");

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // data is placed between quotes without the same doubling, so it must not contain a
            // single quote.
            db.execSQL("UPDATE " + TABLE_DATI_ACHIEVEMENTS + " SET " +
                    COL_DINASTIA + "=" + "'" + dinastia + "'" + ", " + COL_DATA + "=" + "'" +data +"'" +
                    " WHERE " + COL_CODICE + " =" + String.valueOf(codice));

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Adds one career row; tipo_entita is stored as its toString text, which the reward updates
     * below compare with 'reward'.
     */
    public long inserisciDatiCarrieraElementi(DatiCarrieraElementi datiCarrieraElementi){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // variabili in input alla query
            ContentValues insertValues = new ContentValues();
            // A null tipo_entita throws here, inside the try, so the method returns 0 and the
            // finally block still runs.
            insertValues.put(COL_TIPO_ENTITA, datiCarrieraElementi.tipo_entita.toString());
            insertValues.put(COL_CODICE, datiCarrieraElementi.codice);
            insertValues.put(COL_DATA, datiCarrieraElementi.data);
            insertValues.put(COL_LIVELLO, datiCarrieraElementi.livello);
            insertValues.put(COL_NOME, datiCarrieraElementi.nome);
            insertValues.put(COL_DURATA, datiCarrieraElementi.durata);
            insertValues.put(COL_ID_SOGGETTO_1, datiCarrieraElementi.id_soggetto_1);
            insertValues.put(COL_ID_SOGGETTO_2, datiCarrieraElementi.id_soggetto_2);
            insertValues.put(COL_PARAMETRO_1, datiCarrieraElementi.parametro_1);
            insertValues.put(COL_PARAMETRO_2, datiCarrieraElementi.parametro_2);
            insertValues.put(COL_PARAMETRO_3, datiCarrieraElementi.parametro_3);


            return db.insert(TABLE_DATI_CARRIERA_ELEMENTI, null, insertValues); //ottengo come ritorno l'id della entry che ho creato che serve per ottenere la riga


        }
        catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        finally {
            // Runs after the return value is computed, on success and failure alike, so
            // SingletonDati's career data is invalidated after every insert attempt.
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }
    }

    public void deleteAllDatiCarrieraElementi() {

        // prendo il db in scrittura
        getWritableDb();

        try {
            // Empties the career table in one statement; the invalidation below follows even if it
            // fails.
            db.execSQL("delete from " + TABLE_DATI_CARRIERA_ELEMENTI);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }

    public void deleteDatiCarrieraElementi(int idPopUp) {

        // prendo il db in scrittura
        getWritableDb();

        try {
            // idPopUp is matched against the primary key, so at most one row is removed.
            db.execSQL("delete from " + TABLE_DATI_CARRIERA_ELEMENTI + " WHERE " + COL_ID +"=" + String.valueOf(idPopUp));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }

    public void aggiornaDatiCarrieraReward(int codice, int idSoggetto1, String data){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // Touches only reward rows with this codice and sets both the subject id and the date.
            // data is quoted without escaping, as in impostaAchievementCompletato.
            db.execSQL("UPDATE " + TABLE_DATI_CARRIERA_ELEMENTI + " SET " +
                    COL_ID_SOGGETTO_1 + "=" + idSoggetto1 + ", " +
                    COL_DATA + "=" + "'" +data +"'" +
                    " WHERE " + COL_CODICE + " =" + String.valueOf(codice) +
                    " AND "+ COL_TIPO_ENTITA + " ='reward'");

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }

    public void aggiornaSoggetto1DatiCarrieraElemento(int id, int idSoggetto1){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // Targets one row by primary key and, unlike the reward updates, ignores tipo_entita.
            db.execSQL("UPDATE " + TABLE_DATI_CARRIERA_ELEMENTI + " SET " +
                    COL_ID_SOGGETTO_1 + "=" + idSoggetto1 +
                    " WHERE " + COL_ID + " =" + String.valueOf(id));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }

    public void aggiornaDurataDatiCarrieraElemento(int id, int durata){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // Same single-row match by primary key, changing only durata.
            db.execSQL("UPDATE " + TABLE_DATI_CARRIERA_ELEMENTI + " SET " +
                    COL_DURATA + "=" + durata +
                    " WHERE " + COL_ID + " =" + String.valueOf(id));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }

    /**
     * Same match as aggiornaDatiCarrieraReward, but it only rewrites id_soggetto_1 and leaves data
     * as it was.
     */
    public void resettaDatiCarrieraReward(int codice, int idSoggetto1){

        // prendo il db in scrittura
        getWritableDb();

        try
        {

            // Touches only rows whose stored tipo_entita text is exactly 'reward'.
            db.execSQL("UPDATE " + TABLE_DATI_CARRIERA_ELEMENTI + " SET " +
                    COL_ID_SOGGETTO_1 + "=" + idSoggetto1 +
                    " WHERE " + COL_CODICE + " =" + String.valueOf(codice) +
                    " AND "+ COL_TIPO_ENTITA + " ='reward'");

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati datiApp = SingletonDati.getInstance();
            datiApp.invalidateDatiCarrieraElementi();
        }

    }


	// chiudiamo il db con un sistema standard
	public void closeDB() {
		// per ogni apertura lettura devo avere la relativa chiusura

		if (db != null && db.isOpen())
            db.close();
		if(dbRead != null && dbRead.isOpen())
            dbRead.close();
		// SQLiteOpenHelper.close closes the database the helper holds. After that the cached field
		// reports closed, so getWritableDb opens a fresh connection on next use.
		close();
	}

	/**
	 * Only delegates to the default behavior.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}





}
