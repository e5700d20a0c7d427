package com.talbeto.crimebot;

public class PagePotenziamenti extends CulturaAppCompatActivity {
}
