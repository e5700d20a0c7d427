/*
 * Declares eight constants with ordinals 0 to 7; name() returns each as written, mixed case
 * included.
 */
package com.talbeto.crimebot.model.droid;

/***********************************
 Tipologia di scena
 ***********************************/
public enum tipoScena {

    apertura,
    semplice,
    composta,
    chiusura,
    morteSovrano,
    caratteristica_Zero,
    caratteristica_Alta,
    caratteristica_Bassa

}
