/*
 * Declares four constants; tipo_zero comes last, so its ordinal is 3.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoSangue {
    tipo_a,
    tipo_b,
    tipo_ab,
    tipo_zero,
}
