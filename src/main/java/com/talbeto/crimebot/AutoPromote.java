package com.talbeto.crimebot;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Self-promotion campaigns. (Filled in by the self-promotion work.)
 */
public class AutoPromote {
    private static AutoPromote instance;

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

    public void fetchValues() {
    }

    public boolean showpopup(Activity activity, int numeroAvvii, String slot, String langCode, AutopromotePopup.PopupAutopromotionListener listener) {
        return false;
    }
}
