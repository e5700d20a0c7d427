package com.talbeto.crimebot.model.droid;

// definisce il tipo di carta indizio
public enum tipoCartaIndizio { scenaCrimine, oggetto, testimonianza, vittima };
