/*
 * Shows an information screen with four swipeable sections, kept in step with four action bar tabs
 * in both directions. The sections are version info, acknowledgements, release notes and a
 * feedback page. The static context is set at creation and used for the tab titles and for
 * building feedback emails. The options menu opens social network pages or the app's store
 * listing. sendEmailSupport and the feedback buttons compose a mailto message that appends
 * diagnostic details: version, culture settings, a device identifier and phone model.
 */
package com.talbeto.crimebot;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.talbeto.crimebot.model.droid.Utility;

import java.util.Locale;

public class PageInfo extends CulturaAppCompatActivity implements ActionBar.TabListener {

	/**
	 * Set in onCreate and read by getPageTitle and the Feedback fragment. It refers to the most
	 * recently created PageInfo, is unset before the first onCreate and is cleared when that
	 * PageInfo is destroyed.
	 */
	public static Context context;

	/**
	 * The adapter supplies the section fragments and titles; the pager shows them and reports
	 * swipes back to the tabs.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_info);

		// This must come before the tab loop below, because getPageTitle resolves its strings
		// through the static context and would fail while it is still unset.
		context = this;

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
		actionBar.setTitle(Html.fromHtml("<font color=\"black\">" + (getString(R.string.lblEtichettaPaginaInfo_Informazioni)) + "</font>"));
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.drawable.ic_barra);

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// A swipe selects the matching tab, and selecting a tab calls onTabSelected, which moves
		// the pager. Together they keep both views on the same index whichever one the user
		// drives.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// Tabs are added in page order, so a tab's position equals its page index, which
		// onTabSelected relies on; getCount fixes this at four tabs.
		for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab().setText(mSectionsPagerAdapter.getPageTitle(i)).setTabListener(this));
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position maps to its own fragment type and receives position + 1 as its section
			// number; any position outside 0 to 3 yields null, which getCount keeps from being
			// requested.
			switch (position) {
				case 0:
					return PlaceholderFragment_Informazioni.newInstance(position + 1);
				case 1:
					return PlaceholderFragment_Ringraziamenti.newInstance(position + 1);
				case 2:
					return PlaceholderFragment_Novita.newInstance(position + 1);
				case 3:
					return PlaceholderFragment_Feedback.newInstance(position + 1);
			}
			return null;
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// Titles are upper-cased with the device's default locale, and the positions follow
			// the same order as getItem.
			switch (position) {
				case 0:
					return context.getString(R.string.lblEtichettaPaginaInfo_Informazioni).toUpperCase(l);
				case 1:
					return context.getString(R.string.lblEtichettaPaginaInfo_Ringraziamenti).toUpperCase(l);
				case 2:
					return context.getString(R.string.lblEtichettaPaginaInfo_Release).toUpperCase(l);
				case 3:
					return context.getString(R.string.PivotPage_Info_Feedback_Titolo).toUpperCase(l);
			}
			return null;
		}
	}

	public static class PlaceholderFragment_Informazioni extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";

		public static PlaceholderFragment_Informazioni newInstance(int sectionNumber) {
			PlaceholderFragment_Informazioni fragment = new PlaceholderFragment_Informazioni();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_info_informazioni, container, false);
			caricaConfigurazioneInformazioni(rootView);
			return rootView;
		}

		public void caricaConfigurazioneInformazioni(View rootView) {
			TextView lblVersione = (TextView) rootView.findViewById(R.id.lblVersione);
			// This version literal also appears in inviaFeedback and sendEmailSupport, so the
			// three must be changed together to stay consistent.
			lblVersione.setText("2.0.14");
		}
	}
	
		public static class PlaceholderFragment_Ringraziamenti extends Fragment {
				private static final String ARG_SECTION_NUMBER = "section_number";

				public static PlaceholderFragment_Ringraziamenti newInstance(int sectionNumber) {
						PlaceholderFragment_Ringraziamenti fragment = new PlaceholderFragment_Ringraziamenti();
						Bundle args = new Bundle();
						args.putInt(ARG_SECTION_NUMBER, sectionNumber);
						fragment.setArguments(args);
						return fragment;
					}

					@Override
					public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
						// This section's content comes from its layout alone;
						// caricaConfigurazioneRingraziamenti adds nothing to the inflated view.
						View rootView = inflater.inflate(R.layout.fragment_info_ringraziamenti, container, false);
						caricaConfigurazioneRingraziamenti(rootView);
						return rootView;
				}

				public void caricaConfigurazioneRingraziamenti(View rootView) {
				}
			}
	

		public static class PlaceholderFragment_Novita extends Fragment {
			private static final String ARG_SECTION_NUMBER = "section_number";

			public static PlaceholderFragment_Novita newInstance(int sectionNumber) {
				PlaceholderFragment_Novita fragment = new PlaceholderFragment_Novita();
				Bundle args = new Bundle();
				args.putInt(ARG_SECTION_NUMBER, sectionNumber);
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// As with the acknowledgements section, the release notes layout supplies all the
				// content.
				View rootView = inflater.inflate(R.layout.fragment_info_novita, container, false);
				caricaConfigurazioneNovita(rootView);
				return rootView;
			}

			public void caricaConfigurazioneNovita(View rootView) {
			}
		}
		
	public static class PlaceholderFragment_Feedback extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";

		public static PlaceholderFragment_Feedback newInstance(int sectionNumber) {
			PlaceholderFragment_Feedback fragment = new PlaceholderFragment_Feedback();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_info_feedback, container, false);
			caricaConfigurazioneFeedback(rootView);
			return rootView;
		}

		public void inviaFeedback(String body, String email_oggetto) {

			// Strings, the device identifier and the package manager lookup all go through the
			// static PageInfo.context, while startActivity is called on this fragment.
			Context context = PageInfo.context;
			String email = SplashScreen.EmailSupporto;
			String nomeDroide = SplashScreen.nomeDroide;
			String versioneDroide = "2.0.14";
			String id_cultura = SplashScreen.id_cultura;
			String culturaOriginale = SplashScreen.culturaOriginale;
			String IDBoccaSuGoogle = Utility.generaIdentificativoCasuale(context);
			String versioneTelefono = Utility.getModelloTelefono();

			// Example: subject "Bug" with droid name "rex" gives "Bug REX - 2.0.14". The body is
			// the given text, five blank lines, a reply message, then the bracketed diagnostics.
			String subject = email_oggetto + " " + nomeDroide.toUpperCase() + " - " + versioneDroide;
			String testoAggiuntivo = " [Version: " + versioneDroide + " Culture: " + id_cultura + " Culture OR: " + culturaOriginale + " Device ID: " + IDBoccaSuGoogle + " Phone: " + versioneTelefono + " ]";
			body += "\n\n\n\n\n" + context.getString(R.string.Messaggio_Condivisione_Risposta) + testoAggiuntivo;
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			// If no app can handle the mailto intent, nothing is started and the click passes
			// silently.
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				startActivity(intent);
			}
		}

		public void caricaConfigurazioneFeedback(View rootView) {
			Button bttnBugs, bttnNewFeature, bttnLocalization;

			bttnBugs = (Button) rootView.findViewById(R.id.bttnBug);
			bttnBugs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Every button passes its description string first, as the body, and its title
					// second, as the subject prefix; the strings are resolved through
					// MainActivity.context rather than this fragment's context.
					inviaFeedback(MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Bugs_desc), MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Bugs));
				}
			});

			bttnNewFeature = (Button) rootView.findViewById(R.id.bttnNewFeature);
			bttnNewFeature.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					inviaFeedback(MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Funzionalita_desc), MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Funzionalita));
				}
			});

			bttnLocalization = (Button) rootView.findViewById(R.id.bttnLocalization);
			bttnLocalization.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					inviaFeedback(MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Traduzione_desc), MainActivity.context.getString(R.string.PivotPage_Info_Feedback_Traduzione));
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_page_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch(id)
		{
			// Each of the five known ids consumes the event by returning true; any other item
			// falls through to the superclass. The handlers ignore their View parameter, so null
			// is passed.
			case R.id.action_facebook: {
				VaiAFacebook(null);
				return true;
			}
			case R.id.action_twitter: {
				VaiATwitter(null);
				return true;
			}

			case R.id.action_instagram: {
				VaiAInstagram(null);
				return true;
			}

			case R.id.action_youtube: {
				VaiAYoutube(null);
				return true;
			}

			case R.id.action_votami: {
				Votami(null);
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	public void VaiAInstagram(View view)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_instagram)));
	}

	public void VaiAYoutube(View view)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_youtube)));
	}

	public void VaiATwitter(View view)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_twitter)));
	}

	public void VaiAFacebook(View view)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_facebook)));
	}

	public void Votami(View view)
	{
		String pageName = getApplicationContext().getPackageName();
		Uri uri = Uri.parse("market://details?id=" + pageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// FLAG_ACTIVITY_NO_HISTORY keeps the store screen out of the back stack once the user
		// leaves it. If no app handles the market scheme, the catch retries with the web URL for
		// the same package name.
		goToMarket.setFlags(goToMarket.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					  Uri.parse("http://play.google.com/store/apps/details?id=" + pageName)));
		}
	}
	
	

	public void sendEmailSupport(View view)
	{
		Context context = PageInfo.context;
		String email = SplashScreen.EmailSupporto;
		String nomeDroide = SplashScreen.nomeDroide;
		String versioneDroide = "2.0.14";
		String id_cultura = SplashScreen.id_cultura;
		String culturaOriginale = SplashScreen.culturaOriginale;
		String IDBoccaSuGoogle = Utility.generaIdentificativoCasuale(context);
		// The stored account string defaults to empty, so the Account field may appear blank in
		// the diagnostics.
		String utente_account = appSettings.getset_stringa(context, "Utente_Account", "", false, "");
		String versioneTelefono = Utility.getModelloTelefono();

		// Unlike inviaFeedback, the subject prefix is fixed and the body starts with blank lines,
		// leaving room above the reply message and diagnostics for the user's own text.
		String subject = "Help Request " + nomeDroide.toUpperCase() + " - " + versioneDroide;
		String testoAggiuntivo = " [Version: " + versioneDroide +
				  " Culture: " + id_cultura +
				  " Culture OR: " + culturaOriginale +
				  " Device ID: " + IDBoccaSuGoogle +
				  " Account: " + utente_account +
				  " Phone: " + versioneTelefono +
				  " ]";

		String body = "\n\n\n\n\n" + context.getString(R.string.Messaggio_Condivisione_Risposta) + testoAggiuntivo;

		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:")); // only email apps should handle this

		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);

		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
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
	protected void onDestroy() {
		// The reference is cleared only if it still points to this instance. An older PageInfo
		// destroyed after a newer one has run onCreate therefore leaves the newer reference in
		// place.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}
}
