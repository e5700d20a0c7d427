package com.talbeto.crimebot;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent settings. Each getset_X reads the stored value (or def when the key is
 * absent) when write is false, and stores value when write is true.
 */
public class appSettings {

    public static final boolean EffettiSonoriDefault = true;
    public static final boolean MusicaDefault = true;
    public static final boolean FreeXP_FaceBook_Default = false;
    public static final boolean FreeXP_Instagram_Default = false;
    public static final boolean FreeXP_Twitter_Default = false;
    public static final boolean FreeXP_YouTube_Default = false;
    public static final boolean PromoCrimeBot2_Default = true;
    public static final boolean Utente_Sincronizzazione_Default = false;
    public static final boolean rimuoviPubblicita_Default = false;
    public static final boolean stopRichiesteVoto_Default = false;
    // The parsers read the list only when it splits into more than one part, so it starts with the
    // base graphics every player owns.
    public static final String Lista_PotenziamentiDefault = "base;grafica;0|";

    private static SharedPreferences preferenze(Context ctx) {
        return ctx.getSharedPreferences("crimebot_settings", Context.MODE_PRIVATE);
    }

    public static Boolean getset_boolean(Context ctx, String chiave, boolean def, boolean scrivi, Boolean valore) {
        if (scrivi) {
            preferenze(ctx).edit().putBoolean(chiave, valore).commit();
            return valore;
        }
        return preferenze(ctx).getBoolean(chiave, def);
    }

    public static int getset_integer(Context ctx, String chiave, int def, boolean scrivi, int valore) {
        if (scrivi) {
            preferenze(ctx).edit().putInt(chiave, valore).commit();
            return valore;
        }
        return preferenze(ctx).getInt(chiave, def);
    }

    public static String getset_stringa(Context ctx, String chiave, String def, boolean scrivi, String valore) {
        if (scrivi) {
            preferenze(ctx).edit().putString(chiave, valore).commit();
            return valore;
        }
        return preferenze(ctx).getString(chiave, def);
    }
}
