/*
 * Holds one selectable choice: its id, title, description, type and small image name, with an
 * optional case code and case id. An empty image name is replaced by a profile image name built
 * from a stored setting.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.appSettings;

public class Scelta {
    public int id;
    public String titolo;
    public String descrizione;
    public tipoScelta tipo;
    public int codice_caso;
    public int id_caso;
    public String url_immagine_small;

    /**
     * Leaves codice_caso and id_caso at 0. url_img must be non-null because equals is called on
     * it. If appSettings.getset_integer returns 3 for Profilo_Immagine, an empty url_img becomes
     * profilo_3.
     */
    public Scelta(int idNew, String title, String descri, String url_img, tipoScelta tipoNew, Context context){
        id = idNew;
        titolo = title;
        descrizione = descri;
        tipo = tipoNew;
        url_immagine_small = url_img;
        if(url_img.equals("")){
            url_immagine_small = "profilo_" + String.valueOf(appSettings.getset_integer(context, "Profilo_Immagine", 0, false, 0));
        }
    }

    /**
     * Works like the shorter constructor but also records the case code and case id.
     */
    public Scelta(int idNew, String title, String descri, String url_img, tipoScelta tipoNew, int codice_caso_corrente, int id_caso_corrente, Context context){
        id = idNew;
        titolo = title;
        descrizione = descri;
        tipo = tipoNew;
        codice_caso = codice_caso_corrente;
        id_caso = id_caso_corrente;
        url_immagine_small = url_img;
        if(url_img.equals("")){
            url_immagine_small = "profilo_" + String.valueOf(appSettings.getset_integer(context, "Profilo_Immagine", 0, false, 0));
        }
    }
}
