/*
 * Fetches an online leaderboard and shows it together with the current user's best rank. onCreate
 * checks for a network connection first: without one it shows a message and stops; with one it
 * shows a progress dialog and calls inizializza. inizializza chooses the user id, either the saved
 * account or a persisted temporary id, and sends a Volley GET request. The response is parsed with
 * Gson, numbered by position and passed to aggiornaClassifica, which closes the progress dialog
 * and fills the list and the rank labels.
 */
package com.talbeto.crimebot;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbeto.crimebot.model.droid.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PageClassifica extends CulturaAppCompatActivity
{
    // Progress Dialog
    ProgressDialog pDialog;

    /**
     * New entries are appended on each response and the list is never cleared here.
     */
    public ArrayList<utenteScore> listaPunteggi;

    Context context;

    ListView listaTorneo;
    adapterUtenteScore adbScoreTorneo;
    TextView lblRankAttuale, lblDescrizioneRank;

    /**
     * Zero means the user has not been found on the board; positions start at 1, so zero can never
     * be a real rank.
     */
    int rankPiuAltoUtente = 0;
    int scorePiuAltoUtente = 0;

    /**
     * Static, so the id chosen in inizializza is shared by every instance of this class.
     */
    public static String deviceID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_classifica);

        context = this;

        listaPunteggi = new ArrayList<>();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(Html.fromHtml("<font color=\"black\">"+ context.getString(R.string.HF_TitoloClassifica) +"</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        listaTorneo = (ListView)findViewById(R.id.lstTorneo);
        lblDescrizioneRank = (TextView)findViewById(R.id.lblDescrizioneRank);
        lblRankAttuale = (TextView)findViewById(R.id.lblRankAttuale);

        if(Utility.isNetworkAvailable(context))
        {
            pDialog = new ProgressDialog(PageClassifica.this);
            pDialog.setMessage("Loading ....");
            pDialog.show();
        }
        else
        {
            if(lblDescrizioneRank == null)
                lblDescrizioneRank = (TextView)findViewById(R.id.lblDescrizioneRank);

            lblDescrizioneRank.setText(context.getString(R.string.HF_MessaggioNessunaConnessione));
            // Returning here skips inizializza, so pDialog stays null and no request is sent.
            return;
        }

        inizializza();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_free_x, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    public void inizializza()
    {
        String IDUtente = appSettings.getset_stringa(context,"Utente_Account","",false,"");

        try
        {
            // A saved account id takes priority; otherwise a temporary id is used, and it stays
            // the same across launches.
            if(!IDUtente.equals(""))
                deviceID = IDUtente;
            else
                deviceID = generaIDTemporaneo();
        }
        catch( Exception ex )
        {
        }

        RequestQueue queue = PageAccount.getCodaRichieste(context);
        String host = getResources().getString(R.string.api_host);
        String rank = getResources().getString(R.string.api_leader_board);
        String app = getResources().getString(R.string.api_app);
        // The URL is the host, the leaderboard path and an app query parameter, all taken from
        // string resources.
        String url = host + rank + "?app=" + app;

        Type ArrayUtenteScore = new TypeToken<ArrayList<utenteScore>>(){}.getType();
        // The id is copied into a final local so the anonymous response listener can read it.
        final String rif_utente = deviceID;

        StringRequest sendRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String tempData)
            {
                Gson gson = new Gson();
                ArrayList<utenteScore> listaPunteggi1 = gson.fromJson(tempData, ArrayUtenteScore);

                for (int i=0; i<listaPunteggi1.size(); ++i)
                {
                    utenteScore us = listaPunteggi1.get(i);
                    // Positions are 1-based, following the order in which the server returned the
                    // entries.
                    us.posizione = i + 1;
                    listaPunteggi.add(us);
                    // The zero check keeps only the user's first match, which is the one higher on
                    // the board. For example, if the user's id appears at indices 4 and 9, the
                    // rank is 5 with the score of that entry.
                    if(us.id.equals(rif_utente) && rankPiuAltoUtente == 0)
                    {
                        rankPiuAltoUtente = us.posizione;
                        scorePiuAltoUtente = us.score;
                    }
                }
                aggiornaClassifica();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On a network or server error the spinner is closed and the no-connection text
                // replaces the rank description.
                pDialog.dismiss();
                lblDescrizioneRank.setText(context.getString(R.string.HF_MessaggioNessunaConnessione));
            }
        });
        queue.add(sendRequest);
    }


    public void aggiornaClassifica()
    {
        // Called only from the success path, after pDialog was shown in onCreate.
        pDialog.dismiss();
        adbScoreTorneo = new adapterUtenteScore(PageClassifica.this, 0, listaPunteggi);
        //*****************************************************************************
        //listview
        //*****************************************************************************
        try
        {
            listaTorneo.setAdapter(adbScoreTorneo);
        }
        catch (Exception ex)
        {
            String str = ex.getMessage();
        }

        // Still zero means the user's id was not in the response, so the rank shows "-".
        if(rankPiuAltoUtente == 0)
        {
            lblDescrizioneRank.setText(getString(R.string.HF_MessaggioNonSeiInClassifica));
            lblRankAttuale.setText("-");
        }
        else
        {
            // XXX in the template is replaced with the user's score and YYY with their rank.
            String msg = context.getString(R.string.HF_MessaggioSeiInClassifica).replace("XXX", String.valueOf(scorePiuAltoUtente)).replace("YYY", String.valueOf(rankPiuAltoUtente));
            lblDescrizioneRank.setText(msg);
            lblRankAttuale.setText(String.valueOf(rankPiuAltoUtente));
        }
    }

    //*********************************************************************************************************
    // generaIDTemporaneo
    //*********************************************************************************************************
    public String generaIDTemporaneo()
    {
        String ret = "";

        // Reads any temporary id that is already stored, so the same device keeps one id across
        // calls.
        ret = appSettings.getset_stringa(context,"BT_ID_Temporaneo","",false,"");

        if(ret.equals(""))
        {
            ret = Utility.generaIdentificativoCasuale(context);

            // Writes the new id under the same key through the setter form (true flag), so later
            // calls find it instead of generating another.
            appSettings.getset_stringa(context,"BT_ID_Temporaneo","",true,ret);
        }

        return ret;

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        context = this;
    }

    @Override
    protected void onDestroy()
    {
        // Closes a progress dialog that is still showing before the activity is destroyed, so its
        // window is not left attached; pDialog is null when there was no network.
        if(pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }

}
