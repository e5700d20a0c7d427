/*
 * Sells the XP packs as store products of the "CONSUMABLE" kind and credits their XP when a
 * purchase is granted. onCreate builds the product map from the pack list, draws one button per
 * pack and only then connects the GPlayStore. The store answers through the listener methods
 * below, each of which moves to the UI thread before touching any view. A button asks for a
 * purchase by the lower-cased pack id, and grantPurchase turns the granted id back into XP.
 */
package com.talbeto.crimebot;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.billingclient.api.ProductDetails;
import com.talbeto.crimebot.model.droid.selezioneEspansione;

import java.util.HashMap;
import java.util.List;

/**
 * The XP store: the XP packs of CaricaModuli, bought through GPlayStore. A granted pack is credited
 * to puntiXP and counted in puntiXP_Comprati.
 */
public class PagePotenziamenti extends CulturaAppCompatActivity implements GPlayStore.GPlaystoreListener {
    /**
     * Created in onCreate and disconnected in onDestroy; every button and every callback goes
     * through it.
     */
    GPlayStore negozio;
    LinearLayout contenitorePacchetti;
    TextView lblStatoStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_potenziamenti);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(getString(R.string.BottomBar_VocePotenziamenti));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_barra);

        contenitorePacchetti = (LinearLayout) findViewById(R.id.contenitorePacchetti);
        lblStatoStore = (TextView) findViewById(R.id.lblStatoStore);

        // Store product ids are lower case; the code matches them ignoring case.
        HashMap<String, String> prodotti = new HashMap<>();
        // Each pack is registered as "CONSUMABLE" under its lower-cased id; two ids that differ
        // only in case would leave a single entry in the map.
        for (selezioneEspansione pacchetto : CaricaModuli.inizializzaPotenziamenti(this))
            prodotti.put(pacchetto.id.toLowerCase(), "CONSUMABLE");
        negozio = new GPlayStore(this, this, prodotti, getString(R.string.store_chiave_pubblica), "com.talbeto.crimebot.store", this);
        // The buttons are drawn before Connect, so the packs show even when the store never
        // answers; gotItemsFromStore draws them again.
        mostraPacchetti();
        negozio.Connect("PagePotenziamenti");
    }

    @Override
    protected void onDestroy() {
        negozio.Disconnect();
        super.onDestroy();
    }

    // One button per pack, its title carrying the store price once known.
    private void mostraPacchetti() {
        // Keeps the container's first child and removes every button added before, so a redraw
        // after the store items arrive does not duplicate the packs.
        contenitorePacchetti.removeViews(1, contenitorePacchetti.getChildCount() - 1);
        for (final selezioneEspansione pacchetto : CaricaModuli.inizializzaPotenziamenti(this)) {
            Button bttn = new Button(this);
            bttn.setText(pacchetto.titolo + "\n" + pacchetto.descrizioneBreve);
            // The id is lower-cased again here so it matches the key registered with the store in
            // onCreate.
            bttn.setOnClickListener(v -> negozio.requestPurchase(pacchetto.id.toLowerCase()));
            contenitorePacchetti.addView(bttn);
        }
    }

    @Override
    public void gotItemsFromStore(List<ProductDetails> productsGoogleInApp) {
        // Shared through SplashScreen so other pages can read the product details; each answer
        // replaces the list, and the buttons are then redrawn on the UI thread.
        SplashScreen.listaOggettiStore = productsGoogleInApp;
        runOnUiThread(this::mostraPacchetti);
    }

    @Override
    public void errorInFlow(int code, String message) {
        runOnUiThread(() -> Toast.makeText(this, getString(R.string.store_errore, code), Toast.LENGTH_LONG).show());
    }

    @Override
    public void grantPurchase(String SkuID) {
        // The XP is looked up from the id the store granted.
        int punti = CaricaModuli.getPuntiEspansioneAcquistata(SkuID);
        CaricaModuli.assegnaPuntiXPComprati(punti, this);
        // Read the running total of bought XP, then write it back with the new pack added: 200
        // stored plus a 500 pack gives 700.
        int comprati = appSettings.getset_integer(this, "puntiXP_Comprati", 0, false, 0);
        appSettings.getset_integer(this, "puntiXP_Comprati", 0, true, comprati + punti);
        runOnUiThread(() -> Toast.makeText(this, getString(R.string.store_acquisto_ok, punti), Toast.LENGTH_LONG).show());
    }

    @Override
    public void okConnection() {
        // A connection hides the status label; errorConnection shows it again with the unavailable
        // text.
        runOnUiThread(() -> lblStatoStore.setVisibility(View.GONE));
    }

    @Override
    public void errorConnection() {
        runOnUiThread(() -> {
            lblStatoStore.setText(R.string.store_non_disponibile);
            lblStatoStore.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Only consumable packs are registered on this page, so purchase history and subscriptions are
     * left unhandled.
     */
    @Override
    public void grantPurchaseHistory(ProductDetails singleProductGoogle, boolean isConsumable, long infoTimePurchase) {
    }

    @Override
    public void gotSubscriptionsFromStore(List<ProductDetails> productsGoogleSubscriptions) {
    }
}
