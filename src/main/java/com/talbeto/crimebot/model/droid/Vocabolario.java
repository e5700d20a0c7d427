/*
 * Picks one dialogue line at random from numbered string resources named key_1, key_2 and so on up
 * to key_999. It then fills in the player and droid name placeholders from saved settings. Both
 * resources and settings are read through the static MainActivity.context, which must be set
 * before any call.
 */
package com.talbeto.crimebot.model.droid;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.appSettings;

import java.util.ArrayList;
import java.util.Random;

public class Vocabolario {
	public static String getRispostaDialogo (String percorsoRisorsa) 
	{
		String frase = "";
		
		ArrayList<String> tentativi = new ArrayList<String>();
		// prima ricavo tutte le frasi disponibili per la chiave indicata
		for (int i = 1 ; i<1000 ; i++)
    	 try{
    		String currentFile = Utility.getValoreDaChiaveRisorsaFile(percorsoRisorsa + "_" + Integer.toString(i), MainActivity.context);
    		if (currentFile != null) tentativi.add(currentFile);
    		else break;
    	 }
    	 catch(Exception ex)
    	 {
    		 
    	 }
		
		int numeroTentativiTotali = tentativi.size();
        Random indice = new Random();
        
        // Draws one of the collected phrases. With no phrases,
        // nextInt(0) throws.
        int currentindex = indice.nextInt(numeroTentativiTotali);

		frase = tentativi.get(currentindex);
		
		if (frase.contains("{NOME_UTENTE}")) {
			String nomeUtente = appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", false, "");
			// An empty saved name recurses into the NomiAlternativiUtente phrases to draw a
			// substitute name.
			nomeUtente = nomeUtente.equals("") ? getRispostaDialogo("NomiAlternativiUtente") : nomeUtente;			
			frase = frase.replace("{NOME_UTENTE}", nomeUtente);
		}
		if (frase.contains("{NOME_DROIDE}")) 
			frase = frase.replace("{NOME_DROIDE}",
					appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "CrimeBot", false, ""));
		
		return frase;
	}
}
