/*
 * Declares three constants, comando, grafica and codice, with ordinals 0 to 2.
 */
package com.talbeto.crimebot.model.droid;

public enum tipologia {
    comando,
    grafica,
    codice
}
