/*
 * Gives out a one-time 50 XP bonus for each of four social networks, and keeps each network's
 * claimed state in a stored boolean whose key is fixed per network. inizializza reads those flags
 * and greys out the controls of claimed networks; it runs on create, resume and pause. A click
 * handler first checks its flag and returns if the bonus is already claimed. Otherwise it sets the
 * flag and calls navigaAPagina, which adds the points to the stored "puntiXP" total, shows a toast
 * and opens the network's URL.
 */
package com.talbeto.crimebot;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

public class PageFreeXP extends CulturaAppCompatActivity {
	/**
	 * Each network has a text button that claims the bonus and an image button that inizializza
	 * hides once that bonus is claimed; onCreate binds all eight from the layout before
	 * inizializza first reads them.
	 */
	Button bttnFacebook;
	Button bttnInstagram;
	Button bttnTwitter;
	Button bttnYouTube;
	ImageButton imgFacebook;
	ImageButton imgInstagram;
	ImageButton imgTwitter;
	ImageButton imgYouTube;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_free_xp);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
		// The title is wrapped in a font tag and passed through Html.fromHtml so it renders black
		// on the light green bar.
		actionBar.setTitle(Html.fromHtml("<font color=\"black\">" + (getApplicationContext().getString(R.string.PageFreeXP_Titolo)) + "</font>"));
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.drawable.ic_barra);

		bttnFacebook = (Button) this.findViewById(R.id.bttnFacebook);
		bttnInstagram = (Button) this.findViewById(R.id.bttnInstagram);
		bttnTwitter = (Button) this.findViewById(R.id.bttnTwitter);
		bttnYouTube = (Button) this.findViewById(R.id.bttnYouTube);

		imgFacebook = (ImageButton) this.findViewById(R.id.imgFacebook);
		imgInstagram = (ImageButton) this.findViewById(R.id.imgInstagram);
		imgTwitter = (ImageButton) this.findViewById(R.id.imgTwitter);
		imgYouTube = (ImageButton) this.findViewById(R.id.imgYouTube);

		inizializza();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_page_free_x, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is read but not branched on, so every menu selection is left to the superclass.
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	public void inizializza()
	{
		// Labels are rebuilt on every call, e.g. prefix P gives "P FACEBOOK +50XP"; the bonus
		// shown matches the 50 that the click handlers pass to navigaAPagina.
		bttnFacebook.setText((getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " FACEBOOK +50XP"));
		bttnInstagram.setText((getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " INSTAGRAM +50XP"));
		bttnTwitter.setText((getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " TWITTER +50XP"));
		bttnYouTube.setText((getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " YOUTUBE +50XP"));

		// No branch here re-enables a control, so a claimed network stays disabled, hidden and
		// struck through. OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags keeps any
		// flags already set, and repeating it on each refresh changes nothing.
		if (appSettings.getset_boolean(this, "FreeXP_FaceBook", appSettings.FreeXP_FaceBook_Default, false, null))
		{
			bttnFacebook.setEnabled(false);
			imgFacebook.setVisibility(View.INVISIBLE);
			bttnFacebook.setPaintFlags(bttnFacebook.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		if (appSettings.getset_boolean(this, "FreeXP_Instagram", appSettings.FreeXP_Instagram_Default, false, null))
		{
			bttnInstagram.setEnabled(false);
			imgInstagram.setVisibility(View.INVISIBLE);
			bttnInstagram.setPaintFlags(bttnInstagram.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		if (appSettings.getset_boolean(this, "FreeXP_Twitter", appSettings.FreeXP_Twitter_Default, false, null))
		{
			bttnTwitter.setEnabled(false);
			imgTwitter.setVisibility(View.INVISIBLE);
			bttnTwitter.setPaintFlags(bttnTwitter.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		if (appSettings.getset_boolean(this, "FreeXP_YouTube", appSettings.FreeXP_YouTube_Default, false, null))
		{
			bttnYouTube.setEnabled(false);
			imgYouTube.setVisibility(View.INVISIBLE);
			bttnYouTube.setPaintFlags(bttnYouTube.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	public void bttnFacebook_Click(View v) {
		// The button stays enabled until the next refresh, so this early return stops a second tap
		// from paying again. The flag is written before navigating, so the bonus counts as claimed
		// even if opening the page then fails.
		if (appSettings.getset_boolean(this, "FreeXP_FaceBook", appSettings.FreeXP_FaceBook_Default, false, null)) return;
		appSettings.getset_boolean(this, "FreeXP_FaceBook", appSettings.FreeXP_FaceBook_Default, true, true);
		navigaAPagina(SplashScreen.url_facebook, 50);
	}

	public void bttnTwitter_Click(View v) {
		if (appSettings.getset_boolean(this, "FreeXP_Twitter", appSettings.FreeXP_Twitter_Default, false, null)) return;
		appSettings.getset_boolean(this, "FreeXP_Twitter", appSettings.FreeXP_Twitter_Default, true, true);
		navigaAPagina(SplashScreen.url_twitter, 50);
	}

	public void bttnInstagram_Click(View v) {
		if (appSettings.getset_boolean(this, "FreeXP_Instagram", appSettings.FreeXP_Instagram_Default, false, null)) return;
		appSettings.getset_boolean(this, "FreeXP_Instagram", appSettings.FreeXP_Instagram_Default, true, true);
		navigaAPagina(SplashScreen.url_instagram, 50);
	}

	public void bttnYouTube_Click(View v) {
		if (appSettings.getset_boolean(this, "FreeXP_YouTube", appSettings.FreeXP_YouTube_Default, false, null)) return;
		appSettings.getset_boolean(this, "FreeXP_YouTube", appSettings.FreeXP_YouTube_Default, true, true);
		navigaAPagina(SplashScreen.url_youtube, 50);
	}

	private void navigaAPagina(String url, int punti) {
		// The total is read and written back with the added points, e.g. 120 stored plus 50
		// becomes 170; a total never stored reads as 0.
		int puntiXP = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
		appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiXP + punti);
		Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		inizializza();
	}

	@Override
	public void onResume() {
		super.onResume();
		inizializza();
	}
}
