/*
 * Declares six constants, accademia through master; compareTo ranks them in declaration order.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoLega {
    accademia,
    bronzo,
    argento,
    oro,
    platino,
    master
}
