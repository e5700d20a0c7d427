/*
 * Declares seven constants, abrasione through denti, with ordinals 0 to 6.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoSegno {
    abrasione,
    graffi,
    lividi,
    ferite,
    slogature,
    fratture,
    denti

}
