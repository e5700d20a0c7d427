/*
 * Builds the alibi text for a suspect: a random roll against a threshold that falls as difficulty
 * rises decides between an hour range and the no-range text. A guilty suspect's range lies wholly
 * before or after the murder time, while an innocent suspect's range covers it. prezzoXP is 5 per
 * difficulty level, so livDiff 2 gives 10.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import org.joda.time.DateTime;

public class Alibi {

	public String descrizioneAlibi;
    public boolean colpevole;
    DateTime dtA_alibi;
    DateTime dtDa_alibi;
    DateTime dtOmicidio;
    public int prezzoXP;
    int livDiff;
    
    Context context;
    
	public Alibi(DateTime dtO, boolean isC, int livD, Context con) {
		context = con;
		livDiff=livD;
		dtOmicidio=dtO;
		// vero se il sospettato e' colpevole, altrimenti falso
		colpevole = isC;

		descrizioneAlibi=generaAlibi();
		prezzoXP=5*livDiff;
	}
	
	//genera l'stringa testuale con l'alibi,
	//ma non solo
	public String generaAlibi(){

		int prob = Utility.getNumero(1,100);
		int oreDa=Utility.getNumero(1,3);
		int oreA=Utility.getNumero(1,3);
		
		// With livDiff 2 the threshold is 40. A guilty roll below 40 gets the no-range text,
		// exactly 40 gets 2 to 1 hours before, and above 40 gets 1 to 2 hours after. An innocent
		// roll above 40 gets a range spanning the murder. From livDiff 6 up the threshold is 0 or
		// less, so every roll gives a range.
		int sogliaFiction = 60 - livDiff*10; //soglia fiction
		if (colpevole){
			if (prob<sogliaFiction){
				return context.getString(R.string.tratto_alibi_indizio_2);
			}else{
				//dovrebbe apparire nello schermo come da xx a yy... dall'intervallo creato attorno all'orario dell'omicidio
				
				dtDa_alibi=dtOmicidio.minusHours(2);
				dtA_alibi=dtOmicidio.minusHours(1);
				
				if (prob>sogliaFiction){
					dtDa_alibi=dtOmicidio.plusHours(1);
					dtA_alibi=dtOmicidio.plusHours(2);
				}

				String da = String.format("%02d", dtDa_alibi.getHourOfDay())+":"+String.format("%02d", dtDa_alibi.getMinuteOfHour());
				String a = String.format("%02d", dtA_alibi.getHourOfDay())+":"+String.format("%02d", dtA_alibi.getMinuteOfHour());
				
 		    	return context.getString(R.string.tratto_alibi_indizio_1).replace("XXX", da).replace("YYY", a);
			}
		}else{
			
			if (prob>sogliaFiction){
				dtDa_alibi=dtOmicidio.minusHours(oreDa);
				dtA_alibi=dtOmicidio.plusHours(oreA);
				
				String da = String.format("%02d", dtDa_alibi.getHourOfDay())+":"+String.format("%02d", dtDa_alibi.getMinuteOfHour());
				String a = String.format("%02d", dtA_alibi.getHourOfDay())+":"+String.format("%02d", dtA_alibi.getMinuteOfHour());
				
 		    	return context.getString(R.string.tratto_alibi_indizio_1).replace("XXX", da).replace("YYY", a);
			}else{
				return context.getString(R.string.tratto_alibi_indizio_2);
			}
		}
	}
	

	
}
