/*
 * Keeps one process-wide cache of the TB_Dati_Carriera_Elementi table and answers career queries
 * by filtering it in memory. Every public query first reloads the whole table if the cache is
 * flagged invalid, then copies the matching rows into a new list. Callers that write to the table
 * must call invalidateDatiCarrieraElementi so the next query rereads it. The database helper is
 * taken from MainActivity when one exists, and the connection is opened lazily and kept until
 * destroy.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.crimebot.MainActivity;

import java.util.ArrayList;

public class SingletonDati extends java.lang.Object{
    /**
     * Created lazily by getInstance; the private constructor also stores itself here.
     */
    private static SingletonDati instance;

    //elementi carriera
    private ArrayList<DatiCarrieraElementi> allCarrieraElementi = new ArrayList<>();
    /**
     * While this is true, queries use allCarrieraElementi as is; only
     * invalidateDatiCarrieraElementi clears it.
     */
    private boolean isValidDatiCarrieraElementi = false;

    private DataBaseBOT dbHelper = null;
    private SQLiteDatabase db = null;
    private DataBaseBOT dbHelperForUpdates = null;
    private SQLiteDatabase dbForUpdates = null;

    private SingletonDati() {
        instance = this;
    }
    public static SingletonDati getInstance() {
        if (instance == null) {
            instance = new SingletonDati();
        }
        return instance;
    }

    //Elementi Carriera
    private void refreshDatiCarrieraElementi(Context appcontext) {
        // The helper is chosen once and then reused. A closed db is replaced from the same helper,
        // which also covers the state that destroy leaves behind.
        if(dbHelper == null){
            MainActivity ma = MainActivity.getInstance();
            if (ma != null){
                dbHelper = ma.getDb();
            }else{
                dbHelper = new DataBaseBOT(appcontext);
            }
        }
        if(db == null || !db.isOpen()){
            db = dbHelper.getWritableDb();
        }
        allCarrieraElementi = getDatiCarrieraElementi(appcontext);
        // The cache is marked valid even if the read failed. An empty or partial list then stays
        // until invalidateDatiCarrieraElementi is called.
        isValidDatiCarrieraElementi = true;
    }

    /**
     * Does not reload anything itself; the next query call pays for the full reread.
     */
    public void invalidateDatiCarrieraElementi()
    {
        isValidDatiCarrieraElementi = false;
    }

    /**
     * Relies on db having been opened by refreshDatiCarrieraElementi. Reads every row into
     * DatiCarrieraElementi objects with id, tipo_entita, codice, data, livello, nome, durata, two
     * subject ids and three parameters. Any exception is printed and the rows read so far are
     * returned, so an error yields a shorter or empty list rather than a failure.
     */
    private ArrayList<DatiCarrieraElementi> getDatiCarrieraElementi(Context appcontext) {
        ArrayList<DatiCarrieraElementi> listaElementiCarriera = new ArrayList<>();
        try {
            String Query = " SELECT *  FROM TB_Dati_Carriera_Elementi";
            Log.e("DATABASEBOT_LOG", Query);
            Cursor cursor = db.rawQuery(Query, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int durata = cursor.getInt(cursor.getColumnIndex("durata"));
                    int id_soggetto_1 = cursor.getInt(cursor.getColumnIndex("id_soggetto_1"));
                    int id_soggetto_2 = cursor.getInt(cursor.getColumnIndex("id_soggetto_2"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiCarrieraElementi dce = new DatiCarrieraElementi(id, tipo_entita, codice, data, livello, nome, durata, id_soggetto_1, id_soggetto_2, parametro_1, parametro_2, parametro_3);
                    listaElementiCarriera.add(dce);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listaElementiCarriera;
    }

    /**
     * The returned lists are new, but their elements are the cached objects, so changing a field
     * on one changes what later queries see until the cache is reloaded. Matching on tipo_entita
     * is exact and case-sensitive.
     */
    public ArrayList<DatiCarrieraElementi> getListaElementi(Context appcontext, String tipoEntita)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals(tipoEntita))
                lista.add(dce);
        }
        return lista;
    }

    /**
     * A cimelio is linked to the given miniboss through id_soggetto_1.
     */
    public ArrayList<DatiCarrieraElementi> getCimeliAssegnati(Context appcontext, int id_miniboss)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("cimelio"))
                if (dce.id_soggetto_1 == id_miniboss)
                    lista.add(dce);
        }
        return lista;
    }

    public ArrayList<DatiCarrieraElementi> getRewards(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("reward"))
                lista.add(dce);
        }
        return lista;
    }
    /**
     * Rewards are split by id_soggetto_1: 0 here, 1 in getRewardsDaRiscuotere and 2 in
     * getRewardsCompletate. Any other value appears only in getRewards.
     */
    public ArrayList<DatiCarrieraElementi> getRewardsDaCompletare(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("reward"))
                if (dce.id_soggetto_1 == 0)
                    lista.add(dce);
        }
        return lista;
    }
    public ArrayList<DatiCarrieraElementi> getRewardsDaRiscuotere(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("reward"))
                if (dce.id_soggetto_1 == 1)
                    lista.add(dce);
        }
        return lista;
    }
    public ArrayList<DatiCarrieraElementi> getRewardsCompletate(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("reward"))
                if (dce.id_soggetto_1 == 2)
                    lista.add(dce);
        }
        return lista;
    }

    /**
     * A gadget counts here only when its durata is 0.
     */
    public ArrayList<DatiCarrieraElementi> getGadgetsSbloccati(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("gadget"))
                if (dce.durata == 0)
                    lista.add(dce);
        }
        return lista;
    }

    /**
     * A case is included while id_soggetto_1 is not 100 and its parametro_2 does not exceed
     * livello. For example, livello 3 includes such a case with parametro_2 of 2 or 3 but not one
     * with 4.
     */
    public ArrayList<DatiCarrieraElementi> getCasiDaCompletarePerLivello(int livello, Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("caso"))
                if (dce.id_soggetto_1 != 100)
                    if(dce.parametro_2 <= livello)
                        lista.add(dce);
        }
        return lista;
    }

    /**
     * id_soggetto_1 equal to 100 is the exact complement of the filter in
     * getCasiDaCompletarePerLivello, apart from the level check.
     */
    public ArrayList<DatiCarrieraElementi> getCasiCompletati(Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.tipo_entita.equals("caso"))
                if (dce.id_soggetto_1 == 100)
                    lista.add(dce);
        }
        return lista;
    }

    /**
     * Returns a list rather than a single element; it is empty when no row has this id.
     */
    public ArrayList<DatiCarrieraElementi> getElementoCarrieraByID(int id, Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.Id == id)
                lista.add(dce);
        }
        return lista;
    }

    /**
     * tipo is matched by its String.valueOf form against tipo_entita, so that string must equal
     * the stored text exactly. Both codice and type must match.
     */
    public ArrayList<DatiCarrieraElementi> getElementoCarrieraByCodiceETipo(int codice, tipoElementoCarriera tipo, Context appcontext)
    {
        if(!isValidDatiCarrieraElementi)
            refreshDatiCarrieraElementi(appcontext);
        ArrayList<DatiCarrieraElementi> lista = new ArrayList<DatiCarrieraElementi>();
        for (DatiCarrieraElementi dce : allCarrieraElementi) {
            if(dce.codice == codice)
                if (dce.tipo_entita.equals(String.valueOf(tipo)))
                    lista.add(dce);
        }
        return lista;
    }

    /**
     * Closes the connections but keeps the instance, the helper reference and the cache flag.
     * While the cache stays valid, no query touches the database. After invalidation, refresh asks
     * the helper for a new connection because db is no longer open.
     */
    public void destroy() {
        if (dbForUpdates != null) {
            if (dbForUpdates.isOpen())
                dbForUpdates.close();
        }
        if (db != null) {
            if (db.isOpen())
                db.close();
        }
        if (dbHelper != null)
            dbHelper.closeDB();
    }

}
