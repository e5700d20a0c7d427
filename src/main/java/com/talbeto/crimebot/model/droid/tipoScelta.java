/*
 * Declares twenty-one constants; their declaration order fixes each ordinal and the order values()
 * returns.
 */
package com.talbeto.crimebot.model.droid;

public enum tipoScelta {
    scenaSuccessiva,
    scenaPrecedente,
    paginaEvento,
    tutorial,
    videoReward,
    prossimoCaso,
    casoCriminale,
    dossier,
    compraXP,
    partitaRapida,
    partitaClassificata,
    archivio,
    listaReward,
    profilo,
    /**
     * The four risolviCaso constants sit together, with ordinals 14 through 17.
     */
    risolviCaso,
    risolviCasoConferma,
    risolviCasoSoluzione,
    risolviCasoRiprova,
    carriera,
    gadgets,
    crimebot2

}
