/*
 * Gives the game's constants as static methods. The ones backed by GRem read its single instance
 * at every call, so any value GRem replaces later is seen by each caller from then on. The others
 * return fixed numbers and the privacy link.
 */
package com.talbeto.crimebot;

/**
 * The game's constants: the tunable ones come from GRem (built-in or fetched values), the rest are
 * fixed here.
 */
public class Parametri {

    /**
     * Every getter calls this instead of keeping the instance, so no value is cached in this
     * class.
     */
    private static GRem rem() {
        return GRem.getInstance();
    }

    /**
     * Each of these returns the GRem field of the same name, read at the moment of the call.
     */
    public static int LIVELLO_MAX() { return rem().LIVELLO_MAX; }
    public static int STORIE_DISPONIBILI() { return rem().STORIE_DISPONIBILI; }
    public static int MISTERI_DISPONIBILI() { return rem().MISTERI_DISPONIBILI; }
    public static int SERIAL_DISPONIBILI() { return rem().SERIAL_DISPONIBILI; }
    public static int CONTAMINAZIONE_DISPONIBILI() { return rem().CONTAMINAZIONE_DISPONIBILI; }
    public static int FURTI_DISPONIBILI() { return rem().FURTI_DISPONIBILI; }
    public static int NUM_CANZONI() { return rem().NUM_CANZONI; }
    public static int NUM_CANZONI_CORTE() { return rem().NUM_CANZONI_CORTE; }
    public static int NUM_CARATTERI_FORZA_A_CAPO() { return rem().NUM_CARATTERI_FORZA_A_CAPO; }
    public static int CASI_COSTO_RIPROVA() { return rem().CASI_COSTO_RIPROVA; }
    public static int CASI_COSTO_SOLUZIONE() { return rem().CASI_COSTO_SOLUZIONE; }
    public static int REWARDS_DISPONIBILI() { return rem().REWARDS_DISPONIBILI; }
    public static int REWARD_GIORNALIERA() { return rem().REWARD_GIORNALIERA; }
    public static int REWARD_SETTIMANALE() { return rem().REWARD_SETTIMANALE; }
    public static int REWARD_MENSILE() { return rem().REWARD_MENSILE; }
    public static int ACHIEVEMENTS_DISPONIBILI() { return rem().ACHIEVEMENTS_DISPONIBILI; }
    /**
     * VIDEO_XP_REWARD returns this same field, so the two always agree.
     */
    public static int PUNTI_XP_VIDEO_REWARD() { return rem().PUNTI_XP_VIDEO_REWARD; }
    public static int NUM_GADGET_DISPONIBILI() { return rem().NUM_GADGET_DISPONIBILI; }
    public static int PREZZO_GADGET_COMUNI() { return rem().PREZZO_GADGET_COMUNI; }
    public static int PREZZO_GADGET_RARI() { return rem().PREZZO_GADGET_RARI; }
    public static int PREZZO_GADGET_EPICI() { return rem().PREZZO_GADGET_EPICI; }
    public static int PREZZO_GADGET_LEGGENDARI() { return rem().PREZZO_GADGET_LEGGENDARI; }
    public static int PROMO_CRIMEBOT_2() { return rem().PROMO_CRIMEBOT_2; }

    // The XP a rewarded video credits is the figure its button announces.
    public static int VIDEO_XP_REWARD() { return rem().PUNTI_XP_VIDEO_REWARD; }

    // The rating prompt comes back every this many launches (a modulus: never 0).
    public static int Android_Voto() { return 5; }
    /**
     * Fixed values that GRem cannot change.
     */
    public static int NUM_IMG_PROFILO() { return 8; }
    public static int NUM_INDAGINI_EXTRA() { return 3; }
    public static int NUM_TENTATIVI_EXTRA() { return 1; }
    public static int NUM_VIDEO_REWARD() { return 3; }

    /**
     * Opened by the policy button of PagePrivacy.
     */
    public static String url_privacy() { return "https://www.game.studio.example/privacy"; }
}
