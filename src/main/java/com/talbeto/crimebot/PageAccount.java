/*
 * Runs an Android screen where the user creates, logs into, logs off, resets the password of, or
 * deletes a remote account, and moves progress data (three XP counters and an upgrade list)
 * between local settings and the server. The screen is a stack of panels: inizializzaGrafica
 * records the phase and shows one of six panels. Each network callback ends by calling it to move
 * to the next phase. All requests go through one shared Volley queue. Login stores a bearer token
 * that later account calls send in the Authorization header. A follow-up details request then
 * either uploads local data or imports server data through the static sincronizzaDati.
 */
package com.talbeto.crimebot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.elementoPotenziamento;
import com.talbeto.crimebot.msg.OkDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose state lives in the view fields below plus the persisted settings keys
 * AccountToken, Utente_Account, Utente_Password and Utente_Sincronizzazione, which login writes
 * and rimuoviAccountDaDispositivo clears.
 */
public class PageAccount extends CulturaAppCompatActivity {

    /**
     * Set to the activity itself in onCreate. The anonymous listeners and dialog handlers use it
     * to fetch strings, build dialogs and show toasts.
     */
    Context context;
    /**
     * Sampled once in onCreate and never refreshed. The create and login buttons are therefore
     * gated by connectivity as it was when the screen opened.
     */
    boolean connessioneInternet = false;
    /**
     * Minimum password length enforced in verificaConnessioneEdInformazioniAccount. It is also
     * substituted for the _NUM_ placeholder in the password hint and its error toast.
     */
    int lunghezzaPassword = 6;
    /**
     * Written only by onCreate, which may preset 3, and by inizializzaGrafica. A value outside
     * 0..5 matches no switch case, so it changes no panel.
     */
    int faseAccount = 0; // 0-Iniziale; 1-New Account; 2-LogIN; 3-Gestione_Account; 4-Reset_Password; 5-Avviso
    /**
     * Six of these panels are toggled by inizializzaGrafica. stackIntroduzione is looked up but
     * its visibility is never changed here.
     */
    LinearLayout stackIntroduzione, stackIniziale, stackAvviso, stackNew, stackLogIn, stackGesAcc, stackReset;
    TextView lblNewDescrizionePassword, lblGesAccountDescEmail;
    EditText txtNewAccount, txtNewPassword, txtNewRepeatPassword, txtLogInAccount, txtLogInPassword, txtResetEmail;
    Button bttnCreaAccount, bttnLogin, bttnNewAnnulla, bttnNewConferma, bttnLogInAnnulla, bttnLogInConferma, bttnLogInResetPassword,
            bttnGesAccLogOFF, bttnGesAccResetPassword, bttnGesAccCancellaAccount, bttnResetPassword, bttnResetAnnulla, bttnLogInEmailAttivazione;

    /**
     * Builds the screen. setContentView must come before collegaElementi, whose findViewById calls
     * look up views in that layout. collegaElementi must come before inizializzaGrafica, which
     * dereferences the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_account);
        context = this;

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title is wrapped in a font tag and passed through Html.fromHtml so the action bar
        // renders it in black over the green background.
        ab.setTitle(Html.fromHtml("<font color=\"black\">" + getApplicationContext().getString(R.string.config_account_logoff_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        if (isNetworkAvailable()) { connessioneInternet = true; }

        // The flag read here is set true by a successful login and false by
        // rimuoviAccountDaDispositivo. When it is set, the screen opens directly on account
        // management (phase 3) instead of the create/login chooser.
        Boolean Utente_Sincronizzazione_Boolean = appSettings.getset_boolean(context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, false, false);
        if(Utente_Sincronizzazione_Boolean) {
            faseAccount = 3; // gestione Account
        }

        // Field binding has to happen before the first inizializzaGrafica call; otherwise the
        // setText and setVisibility calls there would hit null fields.
        collegaElementi();
        inizializzaGrafica(faseAccount);
    }
    /**
     * Returns true only when there is an active network and it is connected or still connecting. A
     * network that is coming up therefore counts as available. No active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Lazily created queue shared by every instance of this screen and by the static
     * sincronizzaDati, so all account requests run through one Volley queue.
     */
    private static RequestQueue codaRichieste;
    /**
     * synchronized so that concurrent first calls cannot create two queues. The queue is built
     * from the application context, so it does not hold on to whichever activity or context was
     * passed in.
     */
    public static synchronized RequestQueue getCodaRichieste(Context c) {
        if (codaRichieste == null) {
            codaRichieste = Volley.newRequestQueue(c.getApplicationContext());
        }
        return codaRichieste;
    }
    /**
     * Binds every view field, sets the uppercase button labels and wires each button to its
     * action. Run once after setContentView. It must finish before any listener or
     * inizializzaGrafica touches the fields.
     */
    public void collegaElementi(){

        stackIntroduzione = (LinearLayout) this.findViewById(R.id.stackIntroduzione);
        stackIniziale = (LinearLayout) this.findViewById(R.id.stackIniziale);
        stackAvviso = (LinearLayout) this.findViewById(R.id.stackAvviso);
        stackNew = (LinearLayout) this.findViewById(R.id.stackNew);
        stackLogIn = (LinearLayout) this.findViewById(R.id.stackLogIn);
        stackGesAcc = (LinearLayout) this.findViewById(R.id.stackGesAcc);
        stackReset = (LinearLayout) this.findViewById(R.id.stackReset);
        lblGesAccountDescEmail = (TextView) this.findViewById(R.id.lblGesAccountDescEmail);
        lblNewDescrizionePassword = (TextView) this.findViewById(R.id.lblNewDescrizionePassword);
        bttnNewAnnulla = (Button) this.findViewById(R.id.bttnNewAnnulla);
        bttnNewConferma = (Button) this.findViewById(R.id.bttnNewConferma);
        bttnLogInAnnulla = (Button) this.findViewById(R.id.bttnLogInAnnulla);
        bttnLogInConferma = (Button) this.findViewById(R.id.bttnLogInConferma);
        bttnLogInResetPassword = (Button) this.findViewById(R.id.bttnLogInResetPassword);
        bttnGesAccLogOFF = (Button) this.findViewById(R.id.bttnGesAccLogOFF);
        bttnGesAccResetPassword = (Button) this.findViewById(R.id.bttnGesAccResetPassword);
        bttnGesAccCancellaAccount = (Button) this.findViewById(R.id.bttnGesAccCancellaAccount);
        bttnResetPassword= (Button) this.findViewById(R.id.bttnResetPassword);
        bttnResetAnnulla= (Button) this.findViewById(R.id.bttnResetAnnulla);
        bttnLogInEmailAttivazione= (Button) this.findViewById(R.id.bttnLogInEmailAttivazione);

        bttnCreaAccount = (Button) this.findViewById(R.id.bttnCreaAccount);
        // Delegates to bttnCreaAccount_Click, which asks for policy consent before opening the
        // new-account panel.
        bttnCreaAccount.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { bttnCreaAccount_Click(v);} });
        bttnLogin = (Button) this.findViewById(R.id.bttnLogin);
        bttnLogin.setText(context.getString(R.string.config_account_login_titolo).toUpperCase());
        bttnLogin.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { bttnLogin_Click(v);} });

        txtNewAccount = (EditText) this.findViewById(R.id.txtNewAccount);
        txtNewPassword = (EditText) this.findViewById(R.id.txtNewPassword);
        txtNewRepeatPassword = (EditText) this.findViewById(R.id.txtNewRepeatPassword);
        txtLogInAccount = (EditText) this.findViewById(R.id.txtLogInAccount);
        txtLogInPassword = (EditText) this.findViewById(R.id.txtLogInPassword);
        txtResetEmail = (EditText) this.findViewById(R.id.txtResetEmail);

        bttnCreaAccount.setText(context.getString(R.string.Config_account_registrazione_bttnCreaAccount).toUpperCase());
        bttnLogin.setText(context.getString(R.string.config_account_login_titolo).toUpperCase());

        // The hint template contains _NUM_, replaced with the minimum length, so with
        // lunghezzaPassword at 6 every _NUM_ in the template becomes 6.
        lblNewDescrizionePassword.setText(context.getString(R.string.config_account_nuovo_password_desc).replace("_NUM_", String.valueOf(lunghezzaPassword)));
        bttnNewAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnNewConferma.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());
        bttnLogInAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnLogInConferma.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());

        bttnLogInResetPassword.setText(context.getString(R.string.config_account_login_password_dimenticata).toUpperCase());

        // Shows the stored account email. When no account is stored the read returns the empty
        // default, so the label stays blank. Phase 3 refreshes it later.
        String Utente_Account = appSettings.getset_stringa(context, "Utente_Account", "", false, "");
        lblGesAccountDescEmail.setText(Utente_Account);
        bttnGesAccLogOFF.setText(context.getString(R.string.config_account_logoff_pulsante_eti).toUpperCase());
        bttnGesAccResetPassword.setText(context.getString(R.string.config_account_reset_password_eti).toUpperCase());
        bttnGesAccCancellaAccount.setText(context.getString(R.string.config_account_cancella_eti).toUpperCase());
        bttnResetPassword.setText(context.getString(R.string.config_account_pulsante_continua).toUpperCase());

        bttnResetAnnulla.setText(context.getString(R.string.config_account_pulsante_annulla).toUpperCase());
        bttnLogInEmailAttivazione.setText(context.getString(R.string.config_account_login_resend_email).toUpperCase());


        // comandi sulla pagina
        bttnNewAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phase 0 clears the five create/login inputs and returns to the create/login
                // chooser, so cancelling discards what was typed.
                inizializzaGrafica(0);
            }
        });

        bttnNewConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creaAccount validates the inputs first and only then sends the registration
                // request.
                creaAccount();
            }
        });

        bttnLogInAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inizializzaGrafica(0);
            }
        });

        bttnLogInConferma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is validated and sent from effettuaLogIN. The password is not checked
                // locally.
                effettuaLogIN();
            }
        });

        bttnLogInResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same reset panel (phase 4) is reached from here and from account management.
                // bttnResetAnnulla decides where to return.
                inizializzaGrafica(4);
            }
        });

        bttnGesAccLogOFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effettuaLogOff();
            }
        });

        bttnGesAccResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inizializzaGrafica(4);
            }
        });

        bttnGesAccCancellaAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before any request is sent. The DELETE is issued only from
                // the dialog's positive button.
                cancellaAccount();
            }
        });

        bttnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        bttnLogInEmailAttivazione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the login email field, so the user types the address on the login panel
                // before asking for a new activation mail.
                inviaEmailAttivazione();
            }
        });

        bttnResetAnnulla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return target depends on the stored account. An empty Utente_Account means
                // nobody is logged in, so the chooser (phase 0) is shown. Otherwise account
                // management (phase 3) is shown. Reset opened from login returns to phase 0, reset
                // opened while logged in returns to phase 3.
                String Utente_Account = appSettings.getset_stringa(context, "Utente_Account", "", false, "");
                if(Utente_Account.equals("")) {
                    inizializzaGrafica(0);
                } else {
                    inizializzaGrafica(3);
                }
            }
        });
    }

    /**
     * Inflates menu_page_account into the action bar. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_account, menu);
        return true;
    }
    /**
     * No item is handled here. Every selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onStop() { super.onStop(); }








    /**
     * Central phase switch. It stores the phase, then shows one of six panels and hides the other
     * five. Phases 0 to 4 also clear the five create/login inputs but not txtResetEmail. Phase 5
     * is the waiting panel shown while a request is in flight. It does not clear inputs, which is
     * why the request builders can still read the typed values after switching to it.
     */
    public void inizializzaGrafica(int fase){
        faseAccount = fase;
        switch (faseAccount){
            // Chooser phase, reached after cancel, log off, account deletion or a password reset.
            case 0:
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");

                stackIniziale.setVisibility(View.VISIBLE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 1: // New Account
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");

                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.VISIBLE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 2: // LogIN
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");

                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.VISIBLE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.GONE);
                break;
            // Management phase. It is used at startup when the sync flag is set and after login
            // and synchronisation finish.
            case 3: // Gestione Account Attivo
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");

                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.VISIBLE);
                stackReset.setVisibility(View.GONE);

                // Re-read here because the stored email changes at login and logoff after
                // collegaElementi first filled the label.
                String Utente_Account = appSettings.getset_stringa(this.context, "Utente_Account", "", false, "");
                lblGesAccountDescEmail.setText(Utente_Account);
                stackAvviso.setVisibility(View.GONE);
                break;
            case 4: // Reset password
                txtNewAccount.setText("");
                txtNewPassword.setText("");
                txtNewRepeatPassword.setText("");
                txtLogInAccount.setText("");
                txtLogInPassword.setText("");

                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.VISIBLE);
                stackAvviso.setVisibility(View.GONE);
                break;
            // Waiting phase. No input is cleared, so txtLogInAccount and txtLogInPassword still
            // hold their values when the login success callback reads them again.
            case 5: // Avviso
                stackIniziale.setVisibility(View.GONE);
                stackNew.setVisibility(View.GONE);
                stackLogIn.setVisibility(View.GONE);
                stackGesAcc.setVisibility(View.GONE);
                stackReset.setVisibility(View.GONE);
                stackAvviso.setVisibility(View.VISIBLE);
                break;
        }
    }



    // fase attivazione Account ------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void rimuoviAccountDaDispositivo(){
        appSettings.getset_stringa(this.context, "AccountToken", "", true, "");
        appSettings.getset_stringa(this.context, "Utente_Account", "", true, "");
        appSettings.getset_stringa(this.context, "Utente_Password", "", true, "");
        appSettings.getset_boolean(this.context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, true, false);
    }
    /**
     * Validates the typed email, asks for confirmation, then sends a GET with the email appended
     * to the reset endpoint. An invalid address only shows a toast and sends nothing.
     */
    public void resetPassword(){
        if(isValidEmail(txtResetEmail.getText().toString())){

            String avviso = context.getString(R.string.config_account_reset_password_msg);
            final AlertDialog.Builder builderRisposta = new AlertDialog.Builder(this.context);
            builderRisposta.setTitle(context.getString(R.string.config_account_reset_password_eti));
            builderRisposta.setMessage(avviso).setCancelable(false).setPositiveButton(context.getString(R.string.config_account_pulsante_si),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String url = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_reset_password) + Uri.encode(txtResetEmail.getText().toString());

                            RequestQueue queue = getCodaRichieste(getApplicationContext());
                            StringRequest postRequest = new StringRequest(Request.Method.GET,url,
                                    new Response.Listener<String>()
                                    {
                                        @Override
                                        public void onResponse(final String response) {

                                            // Any successful response also logs the device out,
                                            // even when the reset was started from account
                                            // management. The user must then log in again with the
                                            // new password. The response body is not read.
                                            rimuoviAccountDaDispositivo();
                                            inizializzaGrafica(0);
                                            OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.config_account_reset_password_eti), context.getString(R.string.config_account_reset_avvenuto_msg)).show();


                                        }
                                    },
                                    new Response.ErrorListener()
                                    {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Covers every Volley failure, including an
                                            // unreachable server and non-2xx statuses. Local
                                            // account data is left unchanged.
                                            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_reset_errore),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            );
                            queue.add(postRequest);

                        }
                    }).setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }});
            builderRisposta.show();
        } else {
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_email_non_valida),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Requests a new activation email for the address typed on the login panel via a GET to the
     * activation endpoint. An invalid address only shows a toast.
     */
    public void inviaEmailAttivazione()
    {
        if(isValidEmail(txtLogInAccount.getText().toString())){
            String url = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_activation_email) + Uri.encode(txtLogInAccount.getText().toString());

            RequestQueue queue = getCodaRichieste(getApplicationContext());
            StringRequest postRequest = new StringRequest(Request.Method.GET,url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(final String response) {

                            // Phase 2 redraws the login panel and clears its fields, so the user
                            // types the credentials again after activating.
                            inizializzaGrafica(2);
                            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_verifica_email),Toast.LENGTH_SHORT).show();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "Service activation email error.",Toast.LENGTH_SHORT).show();
                        }
                    }
            );
            queue.add(postRequest);
        } else {
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_email_non_valida),Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Asks for confirmation, then shows the waiting panel and sends a DELETE to the account
     * endpoint authorised with the stored token. Only a successful response clears the local
     * account data.
     */
    public void cancellaAccount(){
        String avviso = context.getString(R.string.config_account_cancella_msg);
        final AlertDialog.Builder builderRisposta = new AlertDialog.Builder(this.context);
        builderRisposta.setTitle(context.getString(R.string.config_account_cancella_eti));
        builderRisposta.setMessage(avviso).setCancelable(false).setPositiveButton(context.getString(R.string.config_account_pulsante_si),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        inizializzaGrafica(5);

                        // Read at confirmation time and made final so the anonymous getHeaders
                        // below can capture it. An empty stored token still produces a header,
                        // with nothing after Bearer.
                        final String token = appSettings.getset_stringa(context, "AccountToken", "", false, "");
                        String urlGetAccount = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_account);

                        RequestQueue queue = getCodaRichieste(getApplicationContext());
                        StringRequest postRequest = new StringRequest(Request.Method.DELETE,urlGetAccount,
                                new Response.Listener<String>()
                                {
                                    @Override
                                    public void onResponse(final String response) {
                                        rimuoviAccountDaDispositivo();
                                        inizializzaGrafica(0);
                                        Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_logff_msg_finale),Toast.LENGTH_SHORT).show();

                                    }
                                },
                                new Response.ErrorListener()
                                {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        // On failure the account stays on the device and the
                                        // management panel is shown again.
                                        inizializzaGrafica(3);
                                        Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_delete_account_errore),Toast.LENGTH_SHORT).show();
                                    }
                                }
                        )
                        {
                            // Adds the bearer token from login. Volley calls this when the request
                            // is executed, so the token captured at confirmation time is used.
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                Map<String, String> params = new HashMap<String, String>();
                                try {
                                    params.put("Content-Type", "application/json; charset=UTF-8");
                                    params.put("Authorization", "Bearer " + token);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return params;
                            }
                            @Override
                            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                String string = "";
                                if (response != null) {
                                    string = String.valueOf(response.statusCode);
                                }
                                return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
                            }
                        };
                        queue.add(postRequest);

                    }

                }).setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }});
        builderRisposta.show();
    }
    /**
     * Logout is purely local: after confirmation the stored credentials are removed. No request
     * tells the server, so the server account and token are not revoked here.
     */
    public void effettuaLogOff(){
        String avviso = context.getString(R.string.config_account_logff_pulsante_msg);
        final AlertDialog.Builder builderRisposta = new AlertDialog.Builder(this.context);
        builderRisposta.setTitle(context.getString(R.string.config_account_logoff_pulsante_eti));
        builderRisposta.setMessage(avviso).setCancelable(false).setPositiveButton(context.getString(R.string.config_account_pulsante_si),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        rimuoviAccountDaDispositivo();
                        inizializzaGrafica(0);
                        Toast.makeText(context, context.getString(R.string.config_account_logff_msg_finale),Toast.LENGTH_LONG).show();
                    }

                }).setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }});
        builderRisposta.show();
    }
    /**
     * Shows the policy consent dialog. On yes it opens the new-account panel, but only if
     * connectivity was available when the screen opened. Otherwise a toast explains that no
     * connection is available.
     */
    public void bttnCreaAccount_Click(View v)
    {
        String avviso = context.getString(R.string.config_account_msg_conferma_policy);
        final AlertDialog.Builder builderRisposta = new AlertDialog.Builder(this.context);
        builderRisposta.setTitle(context.getString(R.string.config_account_logoff_titolo));
        builderRisposta.setMessage(avviso).setCancelable(false).setPositiveButton(context.getString(R.string.config_account_pulsante_si),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if(connessioneInternet){
                        inizializzaGrafica(1);
                    } else {
                        mostraMsgInternetNonDisponibile();
                    }
                }
            }).setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }});
        builderRisposta.show();
    }
    public void mostraMsgInternetNonDisponibile(){
        Toast.makeText(context, context.getString(R.string.Config_account_registrazione_msg_errore_connessione),Toast.LENGTH_LONG).show();
    }
    /**
     * Opens the URL returned by Parametri.url_privacy in whichever app handles ACTION_VIEW for it.
     */
    public void bttnPrivacy_Click(View v){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.url_privacy()));
        startActivity(browserIntent);
    }
    /**
     * Same consent flow as bttnCreaAccount_Click, but a yes leads to the login panel (phase 2)
     * instead of the new-account panel.
     */
    public void bttnLogin_Click(View v) {
        String avviso = context.getString(R.string.config_account_msg_conferma_policy);
        final AlertDialog.Builder builderRisposta = new AlertDialog.Builder(this.context);
        builderRisposta.setTitle(context.getString(R.string.config_account_logoff_titolo));
        builderRisposta.setMessage(avviso).setCancelable(false).setPositiveButton(context.getString(R.string.config_account_pulsante_si),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (connessioneInternet) {
                            inizializzaGrafica(2);
                        } else {
                            mostraMsgInternetNonDisponibile();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.config_account_pulsante_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builderRisposta.show();
        }
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // fase attivazione Account ------------------------------------------------------------------------------------------------------------------------------------------------------------
    private boolean verificaConnessioneEdInformazioniAccount(){
        if(connessioneInternet){
            if(isValidEmail(txtNewAccount.getText())){
                // Different values in the password and repeat fields reach the mismatch toast. Two
                // empty fields match and fall through to the length check, where 0 is less than
                // the minimum.
                if(txtNewPassword.getText().equals("") || !txtNewPassword.getText().toString().equals(txtNewRepeatPassword.getText().toString())){
                    Toast.makeText(context, context.getString(R.string.config_account_msg_password_diversa),Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    if(txtNewPassword.getText().length() < lunghezzaPassword){
                        Toast.makeText(context, context.getString(R.string.config_account_nuovo_password_desc).replace("_NUM_", String.valueOf(lunghezzaPassword)) ,Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                Toast.makeText(context, context.getString(R.string.config_account_msg_email_non_valida),Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            Toast.makeText(context, context.getString(R.string.Config_account_registrazione_msg_errore_connessione),Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Registration is sent only when every local check passes. Otherwise the new-account panel
     * stays as it is with its toast shown.
     */
    private void creaAccount()
    {
        if(verificaConnessioneEdInformazioniAccount()) {
            creaAccount_faseUno();
        }
    }
    /**
     * Switches to the waiting panel first, which keeps the typed values, then posts userName,
     * password and app as JSON to the register endpoint. The address is lowercased, so mixed-case
     * input is registered in lower case. Login later sends the address exactly as typed.
     */
    private void creaAccount_faseUno(){

        inizializzaGrafica(5);
        final String mRequestBody;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("userName", txtNewAccount.getText().toString().toLowerCase());
            jsonBody.put("password", txtNewPassword.getText().toString());
            jsonBody.put("app", context.getString(R.string.api_app));
            // Serialised once here and kept final so the anonymous getBody below can capture it.
            mRequestBody = jsonBody.toString();

            String urlRegister = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_register);
            RequestQueue queue = getCodaRichieste(context);
            StringRequest postRequest = new StringRequest(Request.Method.POST,urlRegister,
                    new com.android.volley.Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(final String response) {
                            // Registration succeeded but the account still needs activation. The
                            // login panel is shown and a dialog tells the user to check their
                            // email.
                            inizializzaGrafica(2);
                            OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.config_account_eti), context.getString(R.string.config_account_msg_verifica_email)).show();
                        }
                    },
                    new com.android.volley.Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Phase 1 redraws the new-account panel and clears its inputs before
                            // the message is shown. The message is the title field of a JSON error
                            // body when present. With no response, an empty title, a body that is
                            // not JSON, or a missing title, it falls back to the generic
                            // service-unavailable text.
                            inizializzaGrafica(1);
                            String errore = "";
                            try {
                                if(error != null && error.networkResponse != null) {
                                    String responseBody = new String(error.networkResponse.data, "utf-8");
                                    if (responseBody != null) {
                                        JSONObject data = new JSONObject(responseBody);
                                        errore = data.getString("title");
                                    }
                                }
                                if (errore.equals("")) {
                                    errore = context.getString(R.string.config_account_msg_servizio_non_disponibile);
                                }
                            } catch (JSONException | UnsupportedEncodingException exception) {
                                errore = context.getString(R.string.config_account_msg_servizio_non_disponibile);
                            }
                            Toast.makeText(context, errore,Toast.LENGTH_SHORT).show();
                        }
                    }
            )
            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // The body string is always set by this point. If UTF-8 encoding is
                        // unavailable, null is returned and the request goes without a body.
                        return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String string = "";
                    if (response != null) {
                        string = String.valueOf(response.statusCode);
                    }
                    return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            queue.add(postRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // fase login Account ------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void effettuaLogIN(){
        if(isValidEmail(txtLogInAccount.getText().toString())){
            effettuaLogIn_faseUno();
        } else {
            Toast.makeText(context, context.getText(R.string.config_account_msg_email_non_valida) ,Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the waiting panel before building the credentials JSON. The JSON object built here
     * becomes the base of the update body in UpdateAccount.
     */
    private void effettuaLogIn_faseUno(){

        inizializzaGrafica(5);
        JSONObject postparams;
        try {
            postparams = new JSONObject();
            postparams.put("userName", txtLogInAccount.getText().toString());
            postparams.put("password", txtLogInPassword.getText().toString());
            postparams.put("app", context.getString(R.string.api_app));
            loginRequest(postparams);
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Posts the credentials object to the login endpoint. On success it stores the returned token
     * and credentials and chains accountDetailsRequest. On failure it maps the server's error body
     * to a localised toast and returns to the login panel.
     */
    private void loginRequest(JSONObject obj) throws JSONException {
        RequestQueue queue = getCodaRichieste(context);
        // Captured before the request is queued so the success listener can add it to the response
        // without reading the input again.
        final String email = obj.getString("userName");
        String urlLogin = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_login);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, urlLogin, obj,
                new com.android.volley.Response.Listener<JSONObject>() { @Override public void onResponse(JSONObject response) {
                    try {
                        // The response gains an email field and is copied through its string form.
                        // Only token is read from the copy. A response without token throws into
                        // the catch below.
                        response.put("email", email);
                        String res = response.toString();
                        JSONObject json = new JSONObject(res);
                        String token = json.getString("token");
                        // Four settings are written before the details request is sent. The device
                        // counts as logged in even if that later request fails: next time onCreate
                        // opens on phase 3, and sincronizzaDati can run.
                        appSettings.getset_stringa(context, "AccountToken", "", true, token);
                        // Still readable because phase 5 does not clear the login fields.
                        appSettings.getset_stringa(context, "Utente_Account", "", true, txtLogInAccount.getText().toString());
                        appSettings.getset_stringa(context, "Utente_Password", "", true, txtLogInPassword.getText().toString());
                        appSettings.getset_boolean(context, "Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, true, true);
                        accountDetailsRequest(obj, token);
                    } catch (JSONException | IOException e) { e.printStackTrace(); }
                }
                }, new com.android.volley.Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) {
                try {
                    String errore = "";
                    // No network response means a timeout or no connection. The generic
                    // service-unavailable message is shown and the body is not parsed.
                    if (error.networkResponse == null) {
                        inizializzaGrafica(2);
                        Toast.makeText(context, context.getString(R.string.config_account_msg_servizio_non_disponibile),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The error body is decoded as UTF-8 and checked for two known phrases. Each
                    // phrase is mapped to its own localised message before any JSON parsing is
                    // attempted.
                    String responseBody = new String(error.networkResponse.data, "utf-8");
                    if(responseBody.contains("The account is not active")){
                        errore = context.getString(R.string.config_account_login_account_non_attivo);
                        inizializzaGrafica(2);
                        Toast.makeText(context, errore,Toast.LENGTH_SHORT).show();
                    } else if(responseBody.contains("Password incorrect")){
                        errore = context.getString(R.string.config_account_login_password_errata);
                        inizializzaGrafica(2);
                        Toast.makeText(context, errore,Toast.LENGTH_SHORT).show();
                    } else {
                        // Other errors use the title field of the JSON body. An empty title falls
                        // back to the generic wrong-credentials message.
                        if (responseBody != null) {
                            JSONObject data = new JSONObject(responseBody);
                            errore = data.getString("title");
                        }
                        if (errore.equals("")) {
                            errore = context.getString(R.string.config_account_login_dati_errati);
                        }
                        inizializzaGrafica(2);
                        Toast.makeText(context, errore,Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException | JSONException exception){
                    exception.printStackTrace();
                }
            }
                }
        );
        queue.add(jsonRequest);
    }
    /**
     * Fetches the account with the fresh token and decides which way data flows. If the server
     * counters sum to zero, local progress is uploaded through UpdateAccount. Otherwise
     * sincronizzaDati(true) imports the server data. For example, server values 0, 0, 0 cause an
     * upload, while 120, 0, 0 cause an import.
     */
    void accountDetailsRequest(final JSONObject obj, final String token) throws IOException{
        String urlGetAccount = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_my_account);
        RequestQueue queueGetAccount = getCodaRichieste(getApplicationContext());
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, urlGetAccount, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getInt and getString throw JSONException when a field is missing,
                            // and the catch below only prints it. In that case the screen is not
                            // moved off the waiting panel.
                            int xpAttuale = response.getInt("xpAttuale");
                            int xpComprata = response.getInt("xpComprata");
                            int xpUtilizzata = response.getInt("xpUtilizzata");
                            String potenziamenti = response.getString("potenziamenti");
                            // A zero sum is read as an empty cloud account. Local progress is then
                            // pushed instead of being overwritten with zeros.
                            if(xpAttuale + xpComprata + xpUtilizzata == 0){
                                // Each local value is read with its own default (the upgrade-list
                                // default or 0), so a fresh install uploads those defaults.
                                String Lista_Potenziamenti = appSettings.getset_stringa(context, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");
                                int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                                int puntiXP_Comprati = appSettings.getset_integer(context, "puntiXP_Comprati", 0, false, 0);
                                int puntiXP_Usati = appSettings.getset_integer(context, "puntiXP_Usati", 0, false, 0);
                                try {
                                    String dataSincronizzazione = Utility.getDataOraUTC();
                                    // obj is the login request object, so the update body also
                                    // carries userName, password and app besides these five
                                    // fields.
                                    obj.put("potenziamenti", Lista_Potenziamenti);
                                    obj.put("xpAttuale", puntiXP);
                                    obj.put("xpComprata", puntiXP_Comprati);
                                    obj.put("xpUtilizzata", puntiXP_Usati);
                                    obj.put("dataSincronizzazione", dataSincronizzazione);
                                    UpdateAccount(obj, token);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // effettuare la sincronizzazione dati
                                inizializzaGrafica(3);
                                PageAccount.sincronizzaDati(true, context);
                                Toast.makeText(context, context.getString(R.string.Config_account_registrazione_msg_sincronizzazioneAvviata),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {e.printStackTrace();}
                    }
                }, new com.android.volley.Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) {
             // Any failure here returns to the login panel, although credentials and the sync flag
             // have already been stored.
             inizializzaGrafica(2);
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_login_sync_errore),Toast.LENGTH_SHORT).show();
        }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("Authorization", "Bearer " + token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return params;
            }
        };
        queueGetAccount.add(getRequest);
    }
    /**
     * Posts the merged object to the account endpoint with the bearer token. Either outcome ends
     * on the management panel. A failure adds a session-error toast, and the local data is left as
     * it was.
     */
    private void UpdateAccount(final JSONObject obj, final String token){

        RequestQueue queueUpdateAccount = getCodaRichieste(getApplicationContext());
        String urlUpdateAccount = getResources().getString(R.string.api_host) + getResources().getString(R.string.api_account);
        // Serialised once, so later changes to obj do not alter what is sent.
        final String requestBody = obj.toString();
        StringRequest postRequest = new StringRequest(Request.Method.POST,urlUpdateAccount,
                new com.android.volley.Response.Listener<String>() { @Override public void onResponse(final String response) {
                    inizializzaGrafica(3);
                    Toast.makeText(getApplicationContext(), context.getString(R.string.Config_account_registrazione_msg_sincronizzazioneAvviata),Toast.LENGTH_SHORT).show();
                }
                }, new com.android.volley.Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) {
            inizializzaGrafica(3);
            Toast.makeText(getApplicationContext(), context.getString(R.string.config_account_msg_sessione_errore),Toast.LENGTH_SHORT).show();
        }
        }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("Authorization", "Bearer " + token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String string = "";
                if (response != null) {
                    string = String.valueOf(response.statusCode);
                }
                return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        queueUpdateAccount.add(postRequest);
    }

    // fase sincronizzazione Account ------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static Boolean sincronizzaDati(final Boolean importaDalCloud, final Context cont){
        final String email = appSettings.getset_stringa(cont, "Utente_Account", "", false, "");
        final String password = appSettings.getset_stringa(cont, "Utente_Password", "", false, "");
        // Read before any request. The import branch merges this snapshot with the server's list.
        final String Lista_Potenziamenti = appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");
        Boolean Utente_Sincronizzazione_Boolean = appSettings.getset_boolean(cont,"Utente_Sincronizzazione", appSettings.Utente_Sincronizzazione_Default, false, false);
        // Nothing is sent unless login has set the sync flag and an email is stored. After
        // rimuoviAccountDaDispositivo both conditions fail.
        if(!Utente_Sincronizzazione_Boolean || email.equals("")){
            return false;
        } else {
            // effettuare la sincronizzazione dati dal cloud a memoria locale o viceversa
           try {
                final JSONObject postparams = new JSONObject();
                postparams.put("userName", email);
                postparams.put("password", password);
                postparams.put("app", cont.getString(R.string.api_app));

                RequestQueue queue = getCodaRichieste(cont);
                String urlLogin = cont.getString(R.string.api_host) + cont.getString(R.string.api_login);
                // Login request identical to loginRequest, but with credentials taken from
                // settings instead of the input fields. Its callbacks only touch settings and
                // Toast through cont, never this activity's views.
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, urlLogin, postparams,
                        new com.android.volley.Response.Listener<JSONObject>() { @Override public void onResponse(JSONObject response) {
                            try {
                                response.put("email", email);
                                String res = response.toString();
                                JSONObject json = new JSONObject(res);
                                String token = json.getString("token");
                                // Only the token is refreshed here. Email, password and sync flag
                                // stay as they were.
                                appSettings.getset_stringa(cont, "AccountToken", "", true, token);

                                String urlGetAccount = cont.getString(R.string.api_host) + cont.getString(R.string.api_my_account);
                                // Nested inside the login success so the GET runs only with the
                                // fresh token.
                                JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, urlGetAccount, null,
                                        new com.android.volley.Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try{
                                                    int xpAttuale = response.getInt("xpAttuale");
                                                    int xpComprata = response.getInt("xpComprata");
                                                    int xpUtilizzata = response.getInt("xpUtilizzata");
                                                    String potenziamenti = response.getString("potenziamenti");

                                                    // Upload branch. The local values are read again
                                                    // here, so they reflect settings at response time,
                                                    // not at call time.
                                                    if(!importaDalCloud){
                                                        //devo inviare al cloud i dati presenti in locale
                                                        String Lista_Potenziamenti = appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, false, "");
                                                        int puntiXP = appSettings.getset_integer(cont, "puntiXP",0, false, 0);
                                                        int puntiXP_Comprati = appSettings.getset_integer(cont, "puntiXP_Comprati",0, false, 0);
                                                        int puntiXP_Usati = appSettings.getset_integer(cont, "puntiXP_Usati",0, false, 0);
                                                        try {
                                                            String dataSincronizzazione = Utility.getDataOraUTC();
                                                            // Unlike UpdateAccount, the base of this body is the
                                                            // login response (with email and token added), not
                                                            // the login request.
                                                            JSONObject obj = new JSONObject(res);
                                                            obj.put("potenziamenti", Lista_Potenziamenti);
                                                            obj.put("xpAttuale", puntiXP);
                                                            obj.put("xpComprata", puntiXP_Comprati);
                                                            obj.put("xpUtilizzata", puntiXP_Usati);
                                                            obj.put("dataSincronizzazione", dataSincronizzazione);

                                                            RequestQueue queueUpdateAccount = getCodaRichieste(cont);
                                                            String urlUpdateAccount = cont.getString(R.string.api_host) + cont.getString(R.string.api_account);
                                                            final String requestBody = obj.toString();
                                                            // Both listeners are empty, so the upload result is
                                                            // never shown and no state changes afterwards.
                                                            StringRequest postRequest = new StringRequest(Request.Method.POST,urlUpdateAccount,
                                                                    new com.android.volley.Response.Listener<String>() { @Override public void onResponse(final String response) {
                                                                    }
                                                                    }, new com.android.volley.Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) {
                                                            }
                                                            }
                                                            ){
                                                                @Override
                                                                public Map<String, String> getHeaders() throws AuthFailureError {
                                                                    Map<String, String> params = new HashMap<String, String>();
                                                                    try {
                                                                        params.put("Content-Type", "application/json; charset=UTF-8");
                                                                        params.put("Authorization", "Bearer " + token);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    return params;
                                                                }
                                                                @Override
                                                                public String getBodyContentType() {
                                                                    return "application/json; charset=utf-8";
                                                                }
                                                                @Override
                                                                public byte[] getBody() throws AuthFailureError {
                                                                    try {
                                                                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                                                                    } catch (UnsupportedEncodingException uee) {
                                                                        return null;
                                                                    }
                                                                }
                                                                @Override
                                                                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                                                    String string = "";
                                                                    if (response != null) {
                                                                        string = String.valueOf(response.statusCode);
                                                                    }
                                                                    return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
                                                                }
                                                            };
                                                            queueUpdateAccount.add(postRequest);
                                                        } catch (JSONException e) {e.printStackTrace();}
                                                    } else {
                                                        //devo aggiornare i dati presenti in locale con quelli del cloud
                                                        ArrayList<elementoPotenziamento> elencoPotenziamentiRicevuti = CaricaModuli.verificaPotenziamenti(Lista_Potenziamenti);

                                                        // Appends each local upgrade whose id is not already
                                                        // in the server list, as id;type;xp followed by a
                                                        // pipe. With a server list 3;t;10| and local ids 3
                                                        // and 7, id 3 is skipped and 7 is appended, giving
                                                        // 3;t;10|7;u;20|.
                                                        for(int p=0; p<elencoPotenziamentiRicevuti.size(); p++){
                                                            // Prefixing a pipe to the list and searching for
                                                            // pipe, id, semicolon lets the first entry match
                                                            // too. It also keeps id 3 from matching an existing
                                                            // 13; for example, |3; is not found inside |13;.
                                                            if(!("|" + potenziamenti).contains("|" + elencoPotenziamentiRicevuti.get(p).id + ";")){
                                                                String potenziamento = elencoPotenziamentiRicevuti.get(p).id+";"+elencoPotenziamentiRicevuti.get(p).tipoPotenziamento+";"+elencoPotenziamentiRicevuti.get(p).xp+"|";
                                                                potenziamenti = potenziamenti+potenziamento;
                                                            }
                                                        }

                                                        // The merged list replaces the local one. The three
                                                        // XP counters are overwritten with the server
                                                        // values, with no merge.
                                                        appSettings.getset_stringa(cont, "Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault, true, potenziamenti);
                                                        appSettings.getset_integer(cont, "puntiXP", 0, true, xpAttuale);
                                                        appSettings.getset_integer(cont, "puntiXP_Comprati", 0, true, xpComprata);
                                                        appSettings.getset_integer(cont, "puntiXP_Usati", 0, true, xpUtilizzata);



                                                    }
                                                } catch (JSONException e) {e.printStackTrace();}
                                            }
                                        }, new com.android.volley.Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Failure of the account fetch only shows this toast. The
                                        // token stored a moment earlier stays, and local progress
                                        // is unchanged.
                                        Toast.makeText(cont, "Response getting error.",Toast.LENGTH_SHORT).show();
                                    }
                                }
                                ) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<String, String>();
                                        try {
                                            params.put("Content-Type", "application/json; charset=UTF-8");
                                            params.put("Authorization", "Bearer " + token);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return params;
                                    }
                                };
                                queue.add(getRequest);

                            } catch (Exception e) {e.printStackTrace();}
                        }
                        }, new com.android.volley.Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) {
                    try {
                        new String(error.networkResponse.data, "utf-8");
                    } catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
                }
                ); queue.add(jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Returned right after queuing, before any response arrives. The actual work happens
            // later in the callbacks.
            return false;
        }
    }

}
