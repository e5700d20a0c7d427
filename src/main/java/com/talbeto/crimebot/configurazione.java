/*
 * Edits the player's settings and saves them all at once with the save button. onCreate loads each
 * stored value into its view and fills the language spinner. bttnSalva_Click writes the values
 * back, restarts Firebase when the reminder choice changed and switches language when another was
 * picked. It then rebuilds the task from MainActivity.
 */
package com.talbeto.crimebot;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.Profanity;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The settings: the droid's name, music, sound effects, reminders and the language, saved
 * together; and the way to the account page.
 */
public class configurazione extends CulturaAppCompatActivity {
    EditText txtNomeDroide;
    CheckBox chkMusica;
    CheckBox chkEffettiSonori;
    CheckBox chkNotifiche;
    Spinner spinLingua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurazione);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(getString(R.string.lay_configurazione));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_barra);

        txtNomeDroide = (EditText) findViewById(R.id.txtNomeDroide);
        Profanity.underProfanityCheck(txtNomeDroide, this);
        chkMusica = (CheckBox) findViewById(R.id.chkMusica);
        chkEffettiSonori = (CheckBox) findViewById(R.id.chkEffettiSonori);
        chkNotifiche = (CheckBox) findViewById(R.id.chkNotifiche);
        spinLingua = (Spinner) findViewById(R.id.spinLingua);

        // The defaults passed here match the ones used when saving, so an absent key shows the
        // same value that saving would assume.
        txtNomeDroide.setText(appSettings.getset_stringa(this, "Droide_Nome", "CrimeBot", false, ""));
        chkMusica.setChecked(appSettings.getset_boolean(this, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false));
        chkEffettiSonori.setChecked(appSettings.getset_boolean(this, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false));
        chkNotifiche.setChecked(appSettings.getset_boolean(this, "receiveNotifications", true, false, true));

        // The TreeSet drops duplicate language names and sorts them, so the spinner lists each
        // language once, in alphabetical order.
        ArrayList<String> lingue = new ArrayList<>(new TreeSet<>(CulturaManager.languagesMap.values()));
        spinLingua.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, lingue));
        // The current language is selected by its name, which comes from the same map values the
        // list was built from.
        spinLingua.setSelection(lingue.indexOf(CulturaManager.getCurrentLanguageName(this)));
    }

    public void bttnSalva_Click(View v) {
        String nome = txtNomeDroide.getText().toString().trim();
        // A blank name keeps the stored one; a new name also updates SplashScreen.nomeDroide for
        // the running app.
        if (!nome.isEmpty()) {
            appSettings.getset_stringa(this, "Droide_Nome", "CrimeBot", true, nome);
            SplashScreen.nomeDroide = nome;
        }
        appSettings.getset_boolean(this, "CheckBoxDroideMusica", appSettings.MusicaDefault, true, chkMusica.isChecked());
        appSettings.getset_boolean(this, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, true, chkEffettiSonori.isChecked());

        // Compared with the stored value, so Firebase restarts only when the choice really
        // changed.
        if (chkNotifiche.isChecked() != appSettings.getset_boolean(this, "receiveNotifications", true, false, true)) {
            appSettings.getset_boolean(this, "receiveNotifications", true, true, chkNotifiche.isChecked());
            // GMessaging reads the setting when Firebase starts: a stop and a start apply it now.
            MyApplication app = (MyApplication) getApplication();
            // 1 is the refusal value PagePrivacy stores, used here for the stop; the second call
            // passes the stored data consent, which defaults to refusal when none was saved.
            app.startandstopFirebase(1);
            app.startandstopFirebase(appSettings.getset_integer(this, "privacyConsensoDati", 1, false, 0));
        }

        String lingua = (String) spinLingua.getSelectedItem();
        // The language changes only when another name was picked, so saving with the same language
        // leaves the setting untouched.
        if (!lingua.equals(CulturaManager.getCurrentLanguageName(this)))
            CulturaManager.setNewLanguageByName(this, lingua);

        // The name and the language are read when a screen is created, so the screens are made
        // again from the main menu.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * The account page opens on top, leaving this page with its unsaved values behind it.
     */
    public void bttnAccount_Click(View v) {
        startActivity(new Intent(this, PageAccount.class));
    }
}
