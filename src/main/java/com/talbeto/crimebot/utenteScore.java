package com.talbeto.crimebot;

// riga della classifica online letta con Gson; posizione viene assegnata da PageClassifica
public class utenteScore {
    public String id;
    public String nickname;
    public String paese;
    public int score;
    public int posizione;
}
