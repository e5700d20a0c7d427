/*
 * Holds one expansion's text, xp requirement and promo code, and turns its two image paths into
 * bare lowercase resource names. The small and large images fall back to m_standard and
 * m_standard_large when the path reduces to an empty string.
 */
package com.talbeto.crimebot.model.droid;

public class selezioneEspansione {
	public String id;
	public String titolo;
	public String descrizioneBreve;
	public String descrizioneEstesa;
	public String url_immagine_piccola;
	public String url_immagine_grande;
	public int xp;
	public String codPromoXP;
	
	
	public selezioneEspansione(String id, String titolo, String descrizioneBreve, String urlImg,
			String descrizioneEstesa, String urlImgLarge, int xpNeeded, String codPromoXP)
	{
		this.id = id;
		this.titolo = titolo;
		this.descrizioneBreve = descrizioneBreve;
		// Lowercasing runs before the .jpg removal, so /Images/Foto.JPG becomes foto; a null
		// urlImg throws here.
		this.url_immagine_piccola = urlImg.replace("/Images/", "").toLowerCase().replace(".jpg", "");
		this.url_immagine_piccola = this.url_immagine_piccola.equals("") ? "M_Standard.jpg".toLowerCase()
                .replace(".jpg", "") : this.url_immagine_piccola;		
		
		this.url_immagine_grande = urlImgLarge.replace("/Images/", "").toLowerCase().replace(".jpg", "");
		this.url_immagine_grande = this.url_immagine_grande.equals("") ? "M_Standard_Large.jpg".toLowerCase()
			.replace(".jpg", "") : this.url_immagine_grande;		
		
		this.descrizioneEstesa = descrizioneEstesa;
		this.xp = xpNeeded;
		this.codPromoXP = codPromoXP;
	}
}
