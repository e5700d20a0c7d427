/*
 * Declares eight constants, acuta through suadente, with ordinals 0 to 7.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoVoce {
    acuta,
    dolce,
    gracchiante,
    rauca,
    squillante,
    stridula,
    tenorile,
    suadente
}
