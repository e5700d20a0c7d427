/*
 * Holds one row of the achievements table and loads such rows back. Each static loader builds a
 * SELECT and uses the helper owned by MainActivity's current instance, or a new helper on the
 * given context when there is none. It then maps each cursor row to an object and returns the
 * list. Errors are swallowed, so callers get whatever rows were read before a failure, or an empty
 * list. Only a connection reached through a helper created inside the loader is closed afterwards;
 * the shared one stays open.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.crimebot.MainActivity;

import java.util.ArrayList;

public class DatiAchievements {

    /**
     * Primary key of the row. Only the second constructor sets it, so objects built for insertion
     * keep 0 here, which the insert ignores.
     */
    public int Id;
    public int codice;
    public String nome;
    public String dinastia;
    public String data;
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;


    /**
     * For a row not yet stored, so no Id is taken.
     */
    public DatiAchievements(int codice, String nome, String dinastia, String data, int parametro_1, int parametro_2, int parametro_3){
        this.codice = codice;
        this.nome = nome;
        this.dinastia = dinastia;
        this.data = data;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }


    /**
     * Used when reading rows. data comes last here but fourth in the other constructor, so
     * arguments must follow this order.
     */
    public DatiAchievements(int idPopUp, int codice, String nome, String dinastia, int parametro_1, int parametro_2, int parametro_3, String data){
        this.Id = idPopUp;
        this.codice = codice;
        this.nome = nome;
        this.dinastia = dinastia;
        this.data = data;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }


    /**
     * Returns every achievement row; an empty table gives an empty list.
     */
    public static ArrayList<DatiAchievements> getListaAchievements(Context context) {

        // Select All Query
        String selectQuery = " SELECT *  FROM " + DataBaseBOT.TABLE_DATI_ACHIEVEMENTS;

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT DB;
        // Reusing the MainActivity helper keeps its cached connection; otherwise a separate helper
        // is built just for this call.
        if (mainActivity != null)
            DB = mainActivity.getDb();
        else
            DB = new DataBaseBOT(context);

        SQLiteDatabase dbQuery = DB.getReadableDb();

        Cursor cursor;
        ArrayList<DatiAchievements> datiAchievements = new ArrayList<>();


        try {
            // Logged at error level under the DataBaseBOT tag.
            Log.e(DataBaseBOT.LOG, selectQuery);
            cursor = dbQuery.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a missing column, which makes the getter
                    // throw; the catch below then stops the loop, keeping the rows already added.
                    int id = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_ID));
                    int codice = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_CODICE));
                    String nome = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_NOME));
                    String dinastia = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_DINASTIA));
                    String data = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_DATA));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_1));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_2));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_3));

                    datiAchievements.add(new DatiAchievements(id, codice, nome, dinastia, parametro_1, parametro_2, parametro_3, data));

                } while (cursor.moveToNext());
            }
            // chiudo il cursore
            cursor.close();

        } catch (Exception exc) {
            String messError = exc.getMessage();
        } finally {
            // Closes the connection only when it came from the helper made in this call; the
            // shared one from MainActivity must stay open for other users.
            if(mainActivity == null) dbQuery.close();
        }
        return datiAchievements;
    }



	/**
	 * Same mapping as getListaAchievements but filtered by codice. A list is returned because the
	 * schema does not make codice unique, and no match gives an empty list.
	 */
	public static ArrayList<DatiAchievements> getDatiAchievement(int codiceParametro, Context context) {

        String selectQuery = " SELECT *  FROM " + DataBaseBOT.TABLE_DATI_ACHIEVEMENTS + " WHERE "
                + DataBaseBOT.COL_CODICE + "=" + String.valueOf(codiceParametro);

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT DB;
        if (mainActivity != null)
            DB = mainActivity.getDb();
        else
            DB = new DataBaseBOT(context);

        SQLiteDatabase dbQuery = DB.getReadableDb();

        Cursor cursor;
        ArrayList<DatiAchievements> datiAchievements = new ArrayList<>();


        try {
            Log.e(DataBaseBOT.LOG, selectQuery);
            cursor = dbQuery.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_ID));
                    int codice = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_CODICE));
                    String nome = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_NOME));
                    String dinastia = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_DINASTIA));
                    String data = cursor.getString(cursor.getColumnIndex(DataBaseBOT.COL_DATA));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_1));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_2));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex(DataBaseBOT.COL_PARAMETRO_3));

                    datiAchievements.add(new DatiAchievements(id, codice, nome, dinastia, parametro_1, parametro_2, parametro_3, data));

                } while (cursor.moveToNext());
            }
            // chiudo il cursore
            cursor.close();

        } catch (Exception exc) {
            String messError = exc.getMessage();
        } finally {
            if(mainActivity == null) dbQuery.close();
        }
        return datiAchievements;
    }


}
