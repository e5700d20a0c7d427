/*
 * Plain holder of image metadata strings, from caption and file name to author, source and
 * licence, each starting empty rather than null.
 */
package com.talbeto.crimebot.model.droid;

public class Immagine {

    public String didascalia = "";
    public String nome = "";
    public String dimensione = "";
    public String url = "";
    public String autore = "";
    public String fonte = "";
    public String data = "";
    public String LinkCopyrigth = "";
    public String Utilizzabile = "";
    public String licenza = "";

}
