/*
 * Holds one scene: its title, text, image name, sound name and the list of choices shown with it.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Scena {
    public String titolo;
    public String testo;
    public String url_immagine;
    public String url_suono;
    public ArrayList<Scelta> listaScelte;

    public Scena(String title, String descri, String url_img, String url_suono_scena, ArrayList<Scelta> lista, Context context){
        titolo = title;
        testo = descri;
        url_immagine = url_img;
        // An empty image name falls back to ufficio, and url_img must be non-null. The sound name
        // gets no fallback.
        if(url_img.equals("")){
            url_immagine = "ufficio";
        }
        url_suono = url_suono_scena;
        listaScelte = lista;
    }
}
