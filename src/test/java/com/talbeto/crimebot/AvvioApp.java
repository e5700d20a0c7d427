package com.talbeto.crimebot;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): from the launcher to the main menu, then prints what
 * the main menu shows. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AvvioApp {

    @Test
    public void avvia() {
        MainActivity menu = AppHost.avvia();
        StringBuilder out = new StringBuilder("== " + menu.getSupportActionBar().getTitle() + " ==\n");
        scrivi(menu.getWindow().getDecorView().findViewById(android.R.id.content), out);
        Menu voci = new PopupMenu(menu, menu.getWindow().getDecorView()).getMenu();
        menu.onCreateOptionsMenu(voci);
        out.append("-- menu --\n");
        for (int i = 0; i < voci.size(); i++) out.append(voci.getItem(i).getTitle()).append('\n');
        System.out.print(out);
    }

    private static void scrivi(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrivi(((ViewGroup) v).getChildAt(i), out);
    }
}
