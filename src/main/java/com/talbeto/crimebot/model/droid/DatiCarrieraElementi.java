/*
 * Holds one career element (type text, code, level, name, duration, two subject ids, three numeric
 * parameters and a date string) and offers static lookups that all delegate to SingletonDati. The
 * four constructors differ only in whether the caller supplies the Id and the date. When no Id is
 * given, Id stays 0. When no date is given, the current date is used. The single-element lookups
 * take the first row of the list SingletonDati returns, or null when that list is empty.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DatiCarrieraElementi   {
    /**
     * Stays 0 when built through the two constructors that take no id_carrelemento.
     */
    public int Id=0;
    public String tipo_entita;
    public int codice;
    public String data;
    public int  livello;
    public  String nome;
    public int  id_soggetto_1;
    public int  id_soggetto_2;
    public int durata;
    public int parametro_1;
    public  int parametro_2;
    public int parametro_3;
    public DatiCarrieraElementi(String tipo_entita,int codice,int livello,String nome,int durata, int id_soggetto_1, int id_soggetto_2,
                                int parametro_1,
                                int parametro_2,int parametro_3){
        this.tipo_entita=tipo_entita;
        this.codice=codice;
        this.livello=livello;
        this.nome=nome;
        this.id_soggetto_1=id_soggetto_1;
        this.id_soggetto_2=id_soggetto_2;
        this.durata=durata;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;
        // Parts are joined as plain numbers with no zero padding, so month 3 and day 7 append "37"
        // after the year; the string's length varies with the date.
        data=DateTime.now().year()+""+DateTime.now().monthOfYear()+""+DateTime.now().dayOfMonth();
    }
    public DatiCarrieraElementi(int id_carrelemento,String tipo_entita,int codice,int livello,String nome,int durata, int id_soggetto_1, int id_soggetto_2,
                                int parametro_1,
                                int parametro_2,int parametro_3){
        this.Id=id_carrelemento;
        this.tipo_entita=tipo_entita;
        this.codice=codice;
        this.livello=livello;
        this.nome=nome;
        this.id_soggetto_1=id_soggetto_1;
        this.id_soggetto_2=id_soggetto_2;
        this.durata=durata;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;
        data=DateTime.now().year()+""+DateTime.now().monthOfYear()+""+DateTime.now().dayOfMonth();
    }
    /**
     * The only constructor where every field, Id and data included, comes from the caller.
     */
    public DatiCarrieraElementi(int id_carrelemento,String tipo_entita,int codice,String data,int livello,String nome,int durata, int id_soggetto_1, int id_soggetto_2,
                                int parametro_1,
                                int parametro_2,int parametro_3){
        this.Id=id_carrelemento;
        this.tipo_entita=tipo_entita;
        this.codice=codice;
        this.livello=livello;
        this.nome=nome;
        this.id_soggetto_1=id_soggetto_1;
        this.id_soggetto_2=id_soggetto_2;
        this.durata=durata;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;
        this.data=data;
    }
    /**
     * Takes no level argument, so livello keeps its default of 0 and Id stays 0.
     */
    public DatiCarrieraElementi(String tipo_entita,int codice,String data,String nome,int durata, int id_soggetto_1, int id_soggetto_2,
                                int parametro_1,
                                int parametro_2,int parametro_3){
        this.tipo_entita=tipo_entita;
        this.codice=codice;

        this.nome=nome;
        this.id_soggetto_1=id_soggetto_1;
        this.id_soggetto_2=id_soggetto_2;
        this.durata=durata;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;
        this.data=data;
    }

//region Metodi per recuperare le liste di progressioni
public static ArrayList<DatiCarrieraElementi> getListaElementi(Context ctx ,tipoElementoCarriera tipo){
    // The type reaches SingletonDati as the text String.valueOf gives for the enum value, so the
    // stored type strings must match that text.
    return SingletonDati.getInstance().getListaElementi(ctx, String.valueOf(tipo));
}

    public static ArrayList<DatiCarrieraElementi> getRewards(Context ctx ){
        return SingletonDati.getInstance().getRewards(ctx);
    }
    public static ArrayList<DatiCarrieraElementi> getRewardsDaCompletare(Context ctx ){
        return SingletonDati.getInstance().getRewardsDaCompletare(ctx);
    }
    public static ArrayList<DatiCarrieraElementi> getRewardsDaRiscuotere(Context ctx ){
        return SingletonDati.getInstance().getRewardsDaRiscuotere(ctx);
    }
    public static ArrayList<DatiCarrieraElementi> getRewardsCompletate(Context ctx ){
       return SingletonDati.getInstance().getRewardsCompletate(ctx);
    }

    public static ArrayList<DatiCarrieraElementi> getGadgetsSbloccati(Context ctx ){
        return SingletonDati.getInstance().getGadgetsSbloccati(ctx);
    }
public static ArrayList<DatiCarrieraElementi> getCasiDaCompletarePerLivello(int livello, Context ctx ){
   return SingletonDati.getInstance().getCasiDaCompletarePerLivello(livello,ctx);
}
public static ArrayList<DatiCarrieraElementi> getCasiCompletati( Context ctx ){
     return SingletonDati.getInstance().getCasiCompletati(ctx);
}

//endregion
//region Metodi per recuperare le singolo elemento
    public static DatiCarrieraElementi getElementoCarrieraByID(int id, Context ctx ){
         // Only the first match is used; any further rows in the list are ignored.
         ArrayList<DatiCarrieraElementi> ar= SingletonDati.getInstance().getElementoCarrieraByID(id,ctx);
         // An empty result becomes null, so callers must check before using the element.
         if (ar.size()>0){return ar.get(0);}
         return  null;
    }
    /**
     * Same first-row-or-null rule as the lookup by id, filtered by both code and type.
     */
    public static DatiCarrieraElementi getElementoCarrieraByCodiceETipo(int codice, tipoElementoCarriera tipo, Context ctx) {
        ArrayList<DatiCarrieraElementi> ar= SingletonDati.getInstance().getElementoCarrieraByCodiceETipo(codice,tipo,ctx);
        if (ar.size()>0){return ar.get(0);}
        return  null;
    }
//endregion

}
