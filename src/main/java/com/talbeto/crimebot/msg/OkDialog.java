package com.talbeto.crimebot.msg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A message with a title and one OK button that closes it. Returned unshown.
 */
public class OkDialog {

    public static Dialog getMessaggioPulsanteOK(Context ctx, String titolo, String messaggio) {
        return new AlertDialog.Builder(ctx)
                .setTitle(titolo)
                .setMessage(messaggio)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
