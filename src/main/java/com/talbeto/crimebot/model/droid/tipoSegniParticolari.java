/*
 * Declares eight constants; nessuno comes first, so it holds ordinal 0.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoSegniParticolari {
    nessuno,
    tatuaggio,
    pelato,
    cicatrici,
    neo,
    benda,
    cerotto,
    piercing
}
