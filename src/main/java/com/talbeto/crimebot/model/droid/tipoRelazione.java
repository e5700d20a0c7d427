/*
 * Declares six constants; the trailing comma after parente adds no further constant.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoRelazione {
    sconosciuto,
    amico,
    collega,
    amante,
    vicino,
    parente,
}
