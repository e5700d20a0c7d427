/*
 * Gson data holder for one bot record; each field is a String bound to the JSON key of the same
 * name, so XP counts and the sync date arrive as text.
 */
package com.talbeto.crimebot.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {

	@SerializedName("id")
	public String id;
	
	@SerializedName("app")
	public String app;
	
	@SerializedName("password")
	public String password;
	
	@SerializedName("data_sincronizzazione")
	public String data_sincronizzazione;
	
	@SerializedName("potenziamenti")
	public String potenziamenti;
	
	@SerializedName("xp_comprata")
	public String xp_comprata;

	@SerializedName("xp_utilizzata")
	public String xp_utilizzata;
	
	@SerializedName("xp_attuale")
	public String xp_attuale;
	
}
