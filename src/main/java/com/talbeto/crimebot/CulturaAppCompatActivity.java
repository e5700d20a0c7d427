package com.talbeto.crimebot;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

// Provide the context of an activity on the current locale, it's the translation trick!
public abstract class CulturaAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language has to wrap the base context before it is attached, so every
        // resource lookup in the activity uses that locale.
        super.attachBaseContext( CulturaManager.retrieveStoredLanguage(newBase) );
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not used here; what this call leaves behind is the stored code
        // written again and Locale.setDefault reset.
        CulturaManager.retrieveStoredLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register the current activity as the top activity in the application
        ((MyApplication) getApplication()).setCurrentActivity(this);
    }

}
