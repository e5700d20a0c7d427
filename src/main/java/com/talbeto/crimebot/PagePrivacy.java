/*
 * Shows and saves the two consent choices, stored as 0 for consent and 1 for refusal, together
 * with a flag recording that a choice was made. Confirming writes the choices, restarts analytics
 * according to the data choice and triggers the ad setup. It then opens MainActivity only when
 * SplashScreen opened this page with primoAvvio.
 */
package com.talbeto.crimebot;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;

/**
 * The privacy consent: personalised data (analytics and reminders) and personalised ads. Saved
 * and applied at once; on a first start it then opens MainActivity.
 */
public class PagePrivacy extends CulturaAppCompatActivity {
    CheckBox chkConsensoDati;
    CheckBox chkConsensoAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_privacy);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(getString(R.string.privacy_titolo));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_barra);

        chkConsensoDati = (CheckBox) findViewById(R.id.chkConsensoDati);
        chkConsensoAds = (CheckBox) findViewById(R.id.chkConsensoAds);
        // 0 means consent for both settings; nothing is ticked before a choice was made.
        boolean raccolto = appSettings.getset_integer(this, "privacyConsensoRaccolto", 0, false, 0) > 0;
        // On a first start the data key is absent and its default 1 leaves the box unticked; the
        // ads key defaults to 0, so the raccolto check is what keeps that box unticked.
        chkConsensoDati.setChecked(appSettings.getset_integer(this, "privacyConsensoDati", 1, false, 0) == 0);
        chkConsensoAds.setChecked(raccolto && appSettings.getset_integer(this, "privacyConsensoAds", 0, false, 0) == 0);
    }

    public void bttnConferma_Click(View v) {
        int dati = chkConsensoDati.isChecked() ? 0 : 1;
        int ads = chkConsensoAds.isChecked() ? 0 : 1;
        appSettings.getset_integer(this, "privacyConsensoDati", 1, true, dati);
        appSettings.getset_integer(this, "privacyConsensoAds", 0, true, ads);
        // The collected flag is written after both choices; SplashScreen checks it to skip this
        // page at later launches.
        appSettings.getset_integer(this, "privacyConsensoRaccolto", 0, true, 1);

        MyApplication app = (MyApplication) getApplication();
        app.startandstopFirebase(dati);
        app.AdmobDelayed();

        // When the page was opened from anywhere else, it just closes back to its caller.
        if (getIntent().getBooleanExtra("primoAvvio", false))
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void bttnPolicy_Click(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.url_privacy())));
    }
}
