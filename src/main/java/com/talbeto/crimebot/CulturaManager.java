package com.talbeto.crimebot;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Manage the app locale at runtime
public class CulturaManager {
    // Hold all the languages handled by the app
    public static final Map<String, String> languagesMap= new HashMap<>();
    static {
        // it's like: <language unique_code, language human readable>
        languagesMap.put("en", new Locale("en").getDisplayLanguage(new Locale("en"))); //English
        // Each value is the language name in that same language, e.g. "de" maps to "Deutsch";
        // setNewLanguageByName matches against these exact strings.
        languagesMap.put("ar", new Locale("ar").getDisplayLanguage(new Locale("ar"))); //Arabic
        languagesMap.put("de", new Locale( "de").getDisplayLanguage(new Locale("de"))); //Deutsch
        languagesMap.put("es", new Locale( "es").getDisplayLanguage(new Locale("es"))); //Espanol
        languagesMap.put("fr", new Locale( "fr").getDisplayLanguage(new Locale("fr"))); //Frances
        languagesMap.put("it", new Locale("it").getDisplayLanguage(new Locale("it"))); //Italiano
        languagesMap.put("ja", new Locale( "ja").getDisplayLanguage(new Locale("ja"))); //Japonese
        languagesMap.put("ko", new Locale("ko").getDisplayLanguage(new Locale("ko"))); //Korean
        languagesMap.put("nl", new Locale("nl").getDisplayLanguage(new Locale("nl"))); //Dutch
        languagesMap.put("nb", new Locale("nb").getDisplayLanguage(new Locale("nb"))); //Norsk
        languagesMap.put("pl", new Locale("pl").getDisplayLanguage(new Locale("pl"))); //Polski
        languagesMap.put("pt", new Locale("pt").getDisplayLanguage(new Locale("pt"))); //Portogues
        languagesMap.put("ru", new Locale("ru").getDisplayLanguage(new Locale("ru"))); //Russian
        languagesMap.put("sv", new Locale("sv").getDisplayLanguage(new Locale("sv"))); //Svenska
        languagesMap.put("tr", new Locale("tr").getDisplayLanguage(new Locale("tr"))); //Tuerkce
        languagesMap.put("zh", new Locale("zh").getDisplayLanguage(new Locale("zh"))); //Chinese
    }

    // Change the strings to the local of the app on the runtime
    // Used within the base activity class: "CulturaAppCompatActivity"
    public static Context retrieveStoredLanguage(Context context) {
        // With nothing stored the code is empty, so the context comes back unchanged, but the
        // empty value is still written to the same setting.
        return setNewLanguageByCode(context, getStoredLanguageCode(context));
    }

    // Change the strings to the local of the app on the runtime locale
    // Get the new language key-code based on the language human readable name
    public static Context setNewLanguageByName(Context context, String newLanguageName) {
        // get the related key-code, to set the local
        for( Map.Entry<String, String> entry  : CulturaManager.languagesMap.entrySet() ) {
            // The match is exact and case-sensitive; a name missing from the map leaves both the
            // context and the stored setting untouched.
            if( entry.getValue().equals(newLanguageName) ){
                context = CulturaManager.setNewLanguageByCode(context, entry.getKey() );
                break;
            }
        }
        return context;
    }

    // Change the strings to the local of the app on the runtime locale
    // using the language key-code
    public static Context setNewLanguageByCode(Context context, String languageCode) {
        // Stored under the same "forceLanguageRuntime" key that getStoredLanguageCode reads, so
        // the next attachBaseContext applies this language again.
        appSettings.getset_stringa( context, "forceLanguageRuntime", "", true, languageCode );
        return updateResources(context, languageCode);
    }

    // Returns the stored app locale language, if not present yet
    // returns empty string
    public static String getStoredLanguageCode(Context context) {
        return appSettings.getset_stringa( context, "forceLanguageRuntime", "", false,"" );
    }

    // Retrieve the current locale set within the app context
    // Like: "en", "it", etc.
    public static String getCurrentLanguageCode(Context context) {
        // Get current locale
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // LocaleList exists only from API 24; below that the single config.locale is used. An
        // empty list falls back to the system default list.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = config.getLocales();
            if (!locales.isEmpty()) {
                locale = locales.get(0);
            } else {
                locale = LocaleList.getDefault().get(0);
            }
        } else {
            locale = config.locale;
        }

        // Get the current language code
        return locale.getLanguage();
    }

    // Get the current language human readable (default == "English")
    public static String getCurrentLanguageName(Context context) {
        String currentLanguageCode = getCurrentLanguageCode(context);
        // Only the language part is looked up, so "pt-BR" uses "pt"; codes not in the map fall
        // back to "English".
        String currentLanguageName = languagesMap.get(currentLanguageCode);
        if( currentLanguageName == null ) {
            currentLanguageName = "English";
        }
        return currentLanguageName;
    }

    // Set a new locale for the app based on the language code
    // Pay attention where you call this method!!!
    private static Context updateResources(Context context, String language) {
        // An empty code means no language was chosen, so neither the context nor the default
        // locale changes.
        if( !language.isEmpty() ) {
            Locale locale = new Locale(language);
            // This changes the default locale for the whole process, not only the returned
            // context.
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration cfg = new Configuration(res.getConfiguration());
            cfg.setLocale(locale);
            // createConfigurationContext returns a new context; callers must use the return value,
            // because the passed context keeps its old resources.
            context = context.createConfigurationContext(cfg);
        }
        return context;
    }
}
