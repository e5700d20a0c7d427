package com.talbeto.crimebot;

public class PageXP extends CulturaAppCompatActivity {
}
