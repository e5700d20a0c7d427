package com.talbeto.crimebot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.talbeto.crimebot.model.droid.Utility;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Self-promotion campaigns, read from autopromote.json, which ships beside this class.
 */
public class AutoPromote {
    private static AutoPromote instance;
    private Campagna[] campagne = new Campagna[0];

    public static AutoPromote getInstance() {
        if (instance == null) instance = new AutoPromote();
        return instance;
    }

    public static class message {
        String title;
        String message;
        String store;
        Bitmap imageBmp;
    }

    /**
     * One campaign: shown in its slots at launch "da" and every "ogni" launches after it. testi maps
     * a language code (upper case) or DEFAULT to {title, message}; immagine is a drawable name.
     */
    static class Campagna {
        String[] slot;
        int da;
        int ogni;
        String store;
        String immagine;
        Map<String, String[]> testi;
    }

    public void fetchValues() {
        try (Reader r = new InputStreamReader(AutoPromote.class.getResourceAsStream("autopromote.json"), StandardCharsets.UTF_8)) {
            campagne = new Gson().fromJson(r, Campagna[].class);
        } catch (Exception e) {
            Log.e("com.talbeto.crimebot.promo", "campagne non lette", e);
        }
    }

    /**
     * Shows the first campaign for this slot and launch count; true only when a popup is shown.
     */
    public boolean showpopup(Activity activity, int numeroAvvii, String slot, String langCode, AutopromotePopup.PopupAutopromotionListener listener) {
        for (Campagna c : campagne) {
            if (!Arrays.asList(c.slot).contains(slot) || numeroAvvii < c.da || (numeroAvvii - c.da) % c.ogni != 0)
                continue;
            String[] testo = c.testi.containsKey(langCode) ? c.testi.get(langCode) : c.testi.get("DEFAULT");
            message m = new message();
            m.title = testo[0];
            m.message = testo[1];
            m.store = c.store;
            int img = Utility.getDrawableDaChiaveRisorsaFile(c.immagine, activity);
            if (img != 0) m.imageBmp = BitmapFactory.decodeResource(activity.getResources(), img);
            new AutopromotePopup(activity, m, listener).showPopupWindow();
            return true;
        }
        return false;
    }
}
