/*
 * Sends leaderboard scores to the server and keeps the ones not yet accepted in a saved,
 * semicolon-separated list. The constructor loads that list once. verificaInserimentoPunteggi
 * sends each entry while the network is available, and each accepted request removes its own score
 * from the saved list. The player is identified by the stored account name or, when there is none,
 * by a generated temporary ID that is saved on first use and reused afterwards.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.talbeto.crimebot.PageAccount;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Classifica {

    /**
     * Snapshot of the offline list taken at construction; later removals go to the saved setting,
     * not to this field.
     */
    String punteggiNonRegistrati="";
    Context context;

    public Classifica(Context context){
        this.context=context;

        this.punteggiNonRegistrati=appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false,  "");
    }

    public void verificaInserimentoPunteggi(){

        if (Utility.isNetworkAvailable(context)){
            if (!punteggiNonRegistrati.equals("")){
                // A non-empty list without any ';' is not sent. Entries that fail to parse as
                // integers are skipped silently, and split has already dropped trailing empty
                // pieces.
                if (punteggiNonRegistrati.contains(";")){
                    String[] lista = punteggiNonRegistrati.split(";");
                    for(int i = 0; i < lista.length; i++) {
                        try {
                            // Each call queues an asynchronous request, so the loop ends before
                            // any reply arrives.
                            inserisciPunteggioUtente(Integer.parseInt(lista[i]));
                        } catch (Exception e) {
                        }
                    }

                    // Each score leaves the list only when the server accepts it.
                }
            }
        }
    }

    public String generaIDTemporaneo(){
        String Id_Temp="";
        Id_Temp = appSettings.getset_stringa(context, "BT_ID_Temporaneo", "", false,  "");

        // The ID is generated only when none is saved, then stored so that later calls return the
        // same value.
        if (Id_Temp.equals("")){
            Id_Temp = Utility.generaIdentificativoCasuale(context);

            appSettings.getset_stringa(context, "BT_ID_Temporaneo", "", true, Id_Temp);
        }

        return Id_Temp;
    }

    private void inserisciPunteggioUtente(int punteggio){

        String Utente =  appSettings.getset_stringa(context, "Utente_Account", "", false, "");
        try {
            // Without a saved account the temporary ID is used; if producing it throws, the score
            // is sent with an empty user.
            if (Utente.equals("")){
                Utente = generaIDTemporaneo();
            }
        } catch (Exception e) {
            Utente="";
        }

        String nomeGiocatore = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");

        // The upper-cased country of the device locale replaces the saved culture ID; the saved
        // value, defaulting to "en", is used only when the country is empty or reading it fails.
        String IDCultura= appSettings.getset_stringa(context, "IDCultura", "en", false, "");
        try {
            String Paese = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            if (!Paese.equals("")){
                IDCultura=Paese;
            }
        } catch (Exception ex) {
        }

        JSONObject jsonBody = new JSONObject();
        try {
            //invia il punteggio al Server per farlo inserire nella classifica
            String data=Utility.getDataOraUTC();

            // The same identifier is sent as both userId and tempUserId.
            jsonBody.put("userId", Utente);
            jsonBody.put("tempUserId", Utente);
            jsonBody.put("nickname", nomeGiocatore);
            jsonBody.put("score", punteggio);
            jsonBody.put("paese", IDCultura);
            jsonBody.put("data", data);
            jsonBody.put("app", context.getString(R.string.api_app));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String mRequestBody = jsonBody.toString();
        String url= context.getString(R.string.api_host)+context.getString(R.string.api_leader_board);

        // A single shared request queue is used for every score sent.
        RequestQueue requestQueue = PageAccount.getCodaRichieste(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String requestId) {
                        // The list is re-read from settings rather than taken from the field, so
                        // removals made by earlier replies are kept. A leading ';' lets the first
                        // entry match ";N;", and substring(1) drops it again; only one occurrence
                        // is removed per reply. Example: "5;12;" with score 12 becomes ";5;12;",
                        // then ";5;", then "5;". An entry without a trailing ';' cannot match and
                        // stays in the list.
                        String lista = ";" + appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, "");
                        appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, lista.replaceFirst(";" + punteggio + ";", ";").substring(1));
                        Toast toast = Toast.makeText(context, context.getString(R.string.HF_MessaggioEntrataInClassifica),Toast.LENGTH_LONG );
                        toast.show();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //senza risposta dal server non c'è nulla da leggere
                        if (error.networkResponse == null) {
                            return;
                        }
                        try {
                            String responseBody = new String( error.networkResponse.data, "utf-8" );
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // The title field is read from the error body but its value is not
                            // used; read failures are ignored, and the score stays in the list.
                            jsonObject.getString("title");
                        } catch (JSONException | UnsupportedEncodingException e) {
                        }

                    }
                }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The body is the JSON text encoded as UTF-8, which matches the declared
                    // content type.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String responseString = "";
                if (response != null) {
                    // The response string is the HTTP status code, so onResponse receives that
                    // code rather than the body.
                    responseString = String.valueOf(response.statusCode);
                }

                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
            }

        };

        requestQueue.add(stringRequest);
    }
}
