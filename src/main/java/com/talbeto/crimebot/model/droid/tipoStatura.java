/*
 * Declares three constants, bassa, normale, alta; compareTo ranks them in that order.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoStatura {
    bassa,
    normale,
    alta
}
