/*
 * Static helpers for the app's XP balance and its list of unlocked enhancements, both kept through
 * appSettings under the keys puntiXP, puntiXP_Usati, puntiXP_Comprati and Lista_Potenziamenti. The
 * enhancement list is one string of entries in the form id;type;xp, each ended by |;
 * registraPotenziamento appends to it and three methods parse it back the same way. XP changes are
 * read-modify-write operations on the stored integer, and additions are clamped to
 * SplashScreen.XP_CAP. Sincronizza_XP_POTENZIAMENTI merges values saved elsewhere into these keys,
 * and getPrezzo reads prices from the product list held by SplashScreen.
 */
package com.talbeto.crimebot;

import android.content.Context;

import com.talbeto.crimebot.model.droid.elementoPotenziamento;
import com.talbeto.crimebot.model.droid.selezioneEspansione;
import com.talbeto.crimebot.model.droid.tipologia;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class CaricaModuli {



    //verifica e assegna punti xp corrispondenti all'acquisto
    public static int getPuntiEspansioneAcquistata(String tipo) {

        // The match ignores case, so "XP_1000" and "xp_1000" both give 1000; any other code gives
        // 0, and a null code throws.
        if (tipo.toLowerCase().equals("xp_500")) return 500;
        if (tipo.toLowerCase().equals("xp_1000")) return 1000;
        if (tipo.toLowerCase().equals("xp_2000")) return 2000;
        if (tipo.toLowerCase().equals("xp_5000")) return 5000;

        return 0;

    }




    /**
     * Parses the stored enhancement entries into a list, in stored order. Each piece between | is
     * split on ; into id, type and xp, so "abc;grafica;30" becomes id abc, type grafica, xp 30.
     */
    public static ArrayList<elementoPotenziamento> getPotenziamentiUtente(Context myContext) {


        ArrayList<elementoPotenziamento> listaPo = new ArrayList<>();

        String stringaPotenziamenti = appSettings.getset_stringa(myContext, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");

        String[] listaPoSplittata = stringaPotenziamenti.split("\\|");

        if (listaPoSplittata.length > 1) {

            for (int i = 0; i < listaPoSplittata.length; i++) {

                String stringaSingolo = listaPoSplittata[i];

                String[] spPs = stringaSingolo.split("\\;");
                String id = spPs[0];

                // Any type text other than grafica or comando is read as codice.
                tipologia tipo = tipologia.codice;
                if (spPs[1].equals("grafica")) tipo = tipologia.grafica;
                if (spPs[1].equals("comando")) tipo = tipologia.comando;

                // An entry with fewer than three fields throws ArrayIndexOutOfBoundsException, and
                // a non-numeric xp throws NumberFormatException; nothing here catches either.
                int xp = Integer.parseInt(spPs[2]);


                listaPo.add(new elementoPotenziamento(id, tipo, xp));


            }

        }

        return listaPo;
    }



    /**
     * Builds the four XP purchase options in the fixed order 500, 1000, 2000, 5000, with product
     * codes that getPuntiEspansioneAcquistata maps back to the same amounts.
     */
    public static ArrayList<selezioneEspansione> inizializzaPotenziamenti(Context myContext) {

        ArrayList<selezioneEspansione> lista = new ArrayList<>();

        // The XP_PRICE marker in the description template is replaced by the XP amount, for
        // example "500" for the first option.
        String desPackString = myContext.getString(R.string.Espansione_XP_descrizione);


        // The title appends the store price from getPrezzo, which is empty until the product list
        // is loaded, giving for example "500 XP - ".
        lista.add(new selezioneEspansione("XP_500", "500 XP - " + getPrezzo("XP_500"),
                desPackString.replace("XP_PRICE", "500"), "xp500", desPackString.replace("XP_PRICE", "500"), "xp500", 500, ""));

        lista.add(new selezioneEspansione("XP_1000", "1000 XP - " + getPrezzo("XP_1000"),
                desPackString.replace("XP_PRICE", "1000"), "xp1000", desPackString.replace("XP_PRICE", "1000"), "xp1000", 1000, ""));

        lista.add(new selezioneEspansione("XP_2000", "2000 XP - " + getPrezzo("XP_2000"),
                desPackString.replace("XP_PRICE", "2000"), "xp2000", desPackString.replace("XP_PRICE", "2000"), "xp2000", 2000, ""));

        lista.add(new selezioneEspansione("XP_5000", "5000 XP - " + getPrezzo("XP_5000"),
                desPackString.replace("XP_PRICE", "5000"), "xp5000", desPackString.replace("XP_PRICE", "5000"), "xp5000", 5000, ""));


        return lista;

    }

    /**
     * Looks up the formatted one-time price of a product by id, ignoring case. It returns an empty
     * string when the list is null or empty, when no product matches, when the match has no
     * one-time offer, or when any exception is thrown while reading it.
     */
    public static String getPrezzo(String codoce) {

        try {
            if (SplashScreen.listaOggettiStore != null && SplashScreen.listaOggettiStore.size() > 0) {
                for (int i = 0; i < SplashScreen.listaOggettiStore.size(); i++) {
                    if (codoce.toLowerCase().equals(SplashScreen.listaOggettiStore.get(i).getProductId().toLowerCase())) {
                        if (SplashScreen.listaOggettiStore.get(i).getOneTimePurchaseOfferDetails() != null) {
                            return SplashScreen.listaOggettiStore.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice();
                        } else {
                            return "";
                        }

                    }
                }
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }



    public static int contaComandiNonAcquistati(String codiceComando, ArrayList<String> listaComandi) {
        ArrayList<String> comandiNonAcquistati = new ArrayList<>();
        int num = 0;

        return num;

    }


    //se un codice promozionale è in questa lista vuol dire che è stato usato
    public static ArrayList<elementoPotenziamento> ottieniListaCodiciPromozionaliUsati(Context mioContext) {


        ArrayList<elementoPotenziamento> listaPo = new ArrayList<>();

        String stringaPotenziamenti = appSettings.getset_stringa(mioContext, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");

        String[] listaPoSplittata = stringaPotenziamenti.split("\\|");

        if (listaPoSplittata.length > 1) {

            for (int i = 0; i < listaPoSplittata.length; i++) {

                String stringaSingolo = listaPoSplittata[i];

                String[] spPs = stringaSingolo.split("\\;");
                String id = spPs[0];

                tipologia tipo = tipologia.codice;
                if (spPs[1].equals("grafica")) tipo = tipologia.grafica;
                if (spPs[1].equals("comando")) tipo = tipologia.comando;

                int xp = Integer.parseInt(spPs[2]);

                // Unlike getPotenziamentiUtente, this keeps only entries whose type reads as
                // codice, which includes any unrecognized type text.
                if (tipo == tipologia.codice) listaPo.add(new elementoPotenziamento(id, tipo, xp));

            }

        }

        return listaPo;

}



    public static ArrayList<String> verificaPromozioniDispositivo() {

        ArrayList<String> listaCodiciAcquisti = new ArrayList<>();

        return listaCodiciAcquisti;
    }




    /**
     * Builds a key of four groups joined by dashes. Each group is nextInt(9000) + 1000, so it
     * always has four digits, between 1000 and 9999.
     */
    public static String generaChiaveCasuale() {

        Random rand = new SecureRandom();
        int n1 = rand.nextInt(9000) + 1000;
        int n2 = rand.nextInt(9000) + 1000;
        int n3 = rand.nextInt(9000) + 1000;
        int n4 = rand.nextInt(9000) + 1000;

        return Integer.toString(n1) + "-" + Integer.toString(n2) + "-"  + Integer.toString(n3) + "-"  + Integer.toString(n4);

    }



    public static int getXPComando(String codiceComando) {

        // The result doesn't depend on codiceComando: nextInt(21) gives 0 to 20, so the value is
        // 10 to 30 inclusive.
        Random rand = new Random();
        int valore = rand.nextInt(21) + 10;
        Integer.valueOf(valore);

        return valore;

    }



    //l'acquisto va anche sommato
    public static void assegnaPuntiXPComprati(int punti, Context myContext) {


        // Adds to the stored balance and clamps at SplashScreen.XP_CAP; for example, 8800 + 500
        // with a cap of 9000 stores 9000. The used and purchased counters are left unchanged.
        int puntiAttuali = appSettings.getset_integer(myContext, "puntiXP", 0, false, 0);



        if ((puntiAttuali + punti) > SplashScreen.XP_CAP) {
            appSettings.getset_integer(myContext, "puntiXP", 0, true, SplashScreen.XP_CAP);
        } else {
            appSettings.getset_integer(myContext, "puntiXP", 0, true, puntiAttuali + punti);
        }




    }




    public static void aggiornaPuntiXP(int punti, Context myContext) {


        // A cap of 0 is treated as unset and replaced with 9000 before clamping, so additions
        // aren't all cut to zero.
        if (SplashScreen.XP_CAP == 0) SplashScreen.XP_CAP = 9000;

        int puntiAttuali = appSettings.getset_integer(myContext, "puntiXP", 0, false, 0);



        if ((puntiAttuali + punti) > SplashScreen.XP_CAP) {
            appSettings.getset_integer(myContext, "puntiXP", 0, true, SplashScreen.XP_CAP);
        } else {
            appSettings.getset_integer(myContext, "puntiXP", 0, true, puntiAttuali + punti);
        }




    }


    /**
     * Moves points from the available balance to the used counter, so their sum stays the same.
     * For example, 100 available and 20 used, minus 30, leaves 70 and 50. Callers must check the
     * balance first, because nothing here keeps it from going below zero.
     */
    public static void rimuoviPuntiXP(int punti, Context myContext) {

        int puntiAttuali = appSettings.getset_integer(myContext, "puntiXP", 0, false, 0);
        appSettings.getset_integer(myContext, "puntiXP", 0, true, puntiAttuali - punti);


        int puntiUsati = appSettings.getset_integer(myContext, "puntiXP_Usati", 0, false, 0);
        appSettings.getset_integer(myContext, "puntiXP_Usati", 0, true, puntiUsati + punti);

    }





    /**
     * Merges XP counters and enhancements saved elsewhere into the local settings. The three
     * number strings must be plain integers, or Integer.parseInt throws before anything is
     * written.
     */
    public static void Sincronizza_XP_POTENZIAMENTI(String stringaPunti, String puntiComprati, String puntiUsati, String stringaPotenziamenti, Context myContext) {

        //punti salvati
        int PuntiSalvati = Integer.parseInt(stringaPunti);
        int PuntiUsatiSalvati = Integer.parseInt(puntiUsati);
        int PuntiCompratiSalvati = Integer.parseInt(puntiComprati);



        //punti attuali sul telefono
        int PuntiAttuali = appSettings.getset_integer(myContext, "puntiXP", 0, false, 0);
        int PuntiUsatiAttuali = appSettings.getset_integer(myContext, "puntiXP_Usati", 0, false, 0);
        int PuntiCompratiAttuali = appSettings.getset_integer(myContext, "puntiXP_Comprati", 0, false, 0);


        //se la somma dei punti salvati (disponibili e usati) supera quella del telefono, aggiorna quelli del telefono
        if ((PuntiSalvati + PuntiUsatiSalvati) > (PuntiAttuali + PuntiUsatiAttuali)) {
            // Available and used points are copied together so their sum matches the saved one.
            // For example, saved 100 + 50 = 150 beats local 120 + 10 = 130, so local becomes 100
            // and 50. On a tie or a smaller saved total, nothing changes.
            appSettings.getset_integer(myContext, "puntiXP", 0, true, PuntiSalvati);
            appSettings.getset_integer(myContext, "puntiXP_Usati", 0, true, PuntiUsatiSalvati);
        }

        // A higher saved purchase count is adopted, and it also turns on the stored ad-removal
        // flag and SplashScreen.verificaAcquistiConSoldi.
        if (PuntiCompratiSalvati > PuntiCompratiAttuali) {
            appSettings.getset_integer(myContext, "puntiXP_Comprati", 0, true, PuntiCompratiSalvati);
            appSettings.getset_boolean(myContext, "rimuoviPubblicita", appSettings.rimuoviPubblicita_Default, true, true);
            SplashScreen.verificaAcquistiConSoldi = true;
        }


        // The local list is read once before the loop, so the presence checks see only entries
        // stored before this merge.
        String listaSalvata = appSettings.getset_stringa(myContext, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");
        ArrayList<elementoPotenziamento> listaPo = verificaPotenziamenti(stringaPotenziamenti);

        for (int i=0; i<listaPo.size(); i++) {
            // The id is matched as the first field of a stored entry, so only an entry with the
            // same id counts as already present.
            if (!("|" + listaSalvata).contains("|" + listaPo.get(i).id + ";")) {
                registraPotenziamento(listaPo.get(i), myContext);
                // Each new entry is persisted and also added to the in-memory list
                // SplashScreen.listaPotenziamenti.
                SplashScreen.listaPotenziamenti.add(listaPo.get(i));
            }
        }



    }


    //converte una stringa salvata in cui ogni potenziamento e' diviso da |
    public static ArrayList<elementoPotenziamento> verificaPotenziamenti(String stringaPotenziamenti) {

        // Uses the same parsing as getPotenziamentiUtente, but reads from the given string instead
        // of settings, so remote and local lists are parsed alike.
        ArrayList<elementoPotenziamento> listaPo = new ArrayList<>();

        String[] listaPoSplittata = stringaPotenziamenti.split("\\|");

        if (listaPoSplittata.length > 1) {

            for (int i = 0; i < listaPoSplittata.length; i++) {

                String stringaSingolo = listaPoSplittata[i];

                String[] spPs = stringaSingolo.split("\\;");
                String id = spPs[0];

                tipologia tipo = tipologia.codice;
                if (spPs[1].equals("grafica")) tipo = tipologia.grafica;
                if (spPs[1].equals("comando")) tipo = tipologia.comando;

                int xp = Integer.parseInt(spPs[2]);


                listaPo.add(new elementoPotenziamento(id, tipo, xp));


            }

        }

        return listaPo;

    }

    /**
     * Appends one entry to the stored list as a read-modify-write: id;type;xp followed by |, with
     * the type written as the enum's toString text.
     */
    public static void registraPotenziamento(elementoPotenziamento potenziamento, Context myContext) {

        String ListaSalvataAttuale = appSettings.getset_stringa(myContext, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");


        String potStringa = potenziamento.id+";"+potenziamento.tipoPotenziamento.toString()+";"+ potenziamento.xp + "|";

        ListaSalvataAttuale = ListaSalvataAttuale + potStringa;


        appSettings.getset_stringa(myContext, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, true, ListaSalvataAttuale);


    }




}
