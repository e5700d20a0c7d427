package com.talbeto.crimebot;

public class configurazione extends CulturaAppCompatActivity {
}
