/*
 * Declares two constants, rapida then classificata, with ordinals 0 and 1.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoPartita {
    rapida,
    classificata
}
