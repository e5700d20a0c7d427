/*
 * Collects stateless static helpers for the game model: network checks, random numbers and list
 * shuffling, Android resource lookup by key name, date parsing and formatting, and string cleanup.
 * The resource helpers turn a key name into an id with getIdentifier in the app package.
 * getValoriDaRisorsaFile and getContenutoPresentazione read the static MainActivity.context, and
 * the culture-based parsing branch reads SplashScreen.id_cultura, so these must be set before
 * those calls run. getNumero and the shuffles each build a fresh Random per call. The nested
 * HtmlRemoval holds one precompiled pattern as its only shared state.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.SplashScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// classe con utilità varie
public class Utility {
	// verifica la presenza di una connessione ad internet
	public static boolean isNetworkAvailable(Context context) {
		// A null context has no system services to ask, so the answer is false instead of a crash.
		if (context == null) return false;
		
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any exception from the query is swallowed and reported as no connection.
		try {
			// getActiveNetworkInfo gives null when there is no default network, so the null check
			// must come before isConnected.
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) return true;
		} catch (Exception e) { }
		return false;
	} 
	
	// fornisce un numero casuale compreso tra 2 parametri
		public static int getNumero (int da, int a)
		{
			// The result lies in [da, a), because nextInt(a-da) yields 0 to a-da-1. Example:
			// getNumero(9, 23) returns 9 to 22 and never 23. When the bounds differ, a must be
			// greater than da, or nextInt gets a non-positive bound and throws
			// IllegalArgumentException.
			Random rn = new Random();

			// Equal bounds skip Random, since nextInt(0) would throw; getNumero(5, 5) is simply 5.
			if (da != a)
				return rn.nextInt(a-da)+da;
			else
				return da;
		}	
		
		// estrae l'anno da una data
		public static int getYearFromDate(Date data) {
			// A missing date gives -1. The year is read in the default time zone, so an instant
			// near midnight on 31 December can report a different year on a device set to another
			// zone.
			if (data != null) {
		          Calendar calendar = Calendar.getInstance();
		          calendar.setTime(data);
		          return calendar.get(Calendar.YEAR);
		        }
		        else {
		          return -1;
		        }
		}
		
		// restituisce sempre una stringa vuota
		public static String getOraSolare(String luogo)
		{
			String ora = "";
			return ora;
		}
		
		// ricava il numero della versione dell'applicazione
		public static String getVersionName()
		{			
			return "2.0.14";
		}	
		
		// The current time as the game server's UTC timestamp, e.g. "2026-12-18T08:13:45.000Z".
		public static String getDataOraUTC()
		{
			// A new formatter is built on each call because SimpleDateFormat keeps mutable parsing
			// state and is not safe to share between threads. The quoted T and Z are literal text,
			// not zone letters.
			SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			// Without this the hours would come out in local time while still carrying the literal
			// Z suffix.
			formato.setTimeZone(TimeZone.getTimeZone("UTC"));
			return formato.format(new Date());
		}

		// genera un identificativo univoco casuale
		public static String generaIdentificativoCasuale(Context context)
		{
			String identificativo = "";
			
			// randomUUID gives a random version 4 UUID, and toString renders it as 36 characters:
			// 32 hex digits in five hyphenated groups.
			UUID uuid = UUID.randomUUID(); 
			identificativo = uuid.toString();

			return identificativo;
		}
		
		// Recupera il modello del telefono
		public static String getModelloTelefono()
		{
		  String ModelloTelefono = "";
		  try
		  {
			  // Build fields are static platform strings, joined here with one space. Any
			  // exception leaves a fixed fallback text instead.
			  ModelloTelefono = Build.MANUFACTURER + " " + Build.MODEL;
		  }
		  catch(Exception ex)
		  {
			  ModelloTelefono = "Uknown";
		  }
		  
		  return ModelloTelefono;
		}
		
		// decodifica i caratteri unicode in una stringa
		public static String decodificaUnicode(String parola)
		{
			// recupera la stringa da decodificare
			String stringa = Html.fromHtml(parola).toString();
			// istanzia il pattern per il tag unicode
	         Pattern unicodePattern = Pattern.compile("\\\\u([0-9a-f]{4})");
	         // esegue il check con il pattern
	         Matcher ma = unicodePattern.matcher(stringa);
	         
	         // decodifica tutto
	         while (ma.find()) {
	       	  String tmp = ma.group().split( " " )[0].replace("\\","");
	             // Splitting u00e8 on u gives an empty piece and 00e8, so the loop starts at index
	             // 1 to skip the empty piece.
	             String[] parts = tmp.split("u");
	             String ch = "";
	             for (int i = 1; i < parts.length; i++) {
	                 // Each four-digit group becomes one UTF-16 char, so 00e8 yields è.
	                 ch += (char)Integer.parseInt(parts[i], 16); // converte da base 16
	             }
	             
	             // Only u00e8 is replaced, so the backslash before it stays for now. The matcher
	             // keeps scanning its original input, so every escape is still visited even though
	             // stringa has changed.
	             stringa = stringa.replace(tmp, ch);
	         }
	         
	         stringa = stringa.replace("\\","");
	         
	         return stringa;
		}
		
		// restituisce il valore di una stringa dalla sua chiave
		public static String getValoreDaChiaveRisorsaFile (String chiave, Context context)
		{		
			// getIdentifier returns 0 when no string resource has this name in the app package,
			// and getString(0) then throws Resources.NotFoundException. Vocabolario's scan catches
			// that exception and moves on.
			int id = context.getResources().getIdentifier(chiave, "string", context.getPackageName());
			return context.getString(id);
		}
		
		// restituisce il colore di un controllo da una sua chiave
		public static int getColoreDaChiaveRisorsaFile (String chiave, Context context)
		{		
			// Returns the R.color id, not an ARGB value; 0 means no color resource has that name.
			int id = context.getResources().getIdentifier(chiave, "color", context.getPackageName());
			return id;
		}
		
		// restituisce la risorsa mp3 dalla sua chiave
		public static int getSuonoDaChiaveRisorsaFile (String chiave, Context context)
		{		
			// Returns the id of a raw resource, or 0 when the name is absent.
			int id = context.getResources().getIdentifier(chiave, "raw", context.getPackageName());
			return id;
		}
		
		// restituisce l'immagine dalla sua chiave
		public static int getDrawableDaChiaveRisorsaFile (String chiave, Context context)
		{		
			// Returns the drawable id found by name, or 0 when absent, like the two lookups above.
			int id = context.getResources().getIdentifier(chiave, "drawable", context.getPackageName());
			return id;
		}

		// Permette di ricavare il segno zodiacale
	    public static String ZodiacSign(Date dataNascita, ArrayList<String> segniZodiacali) 
	    { 
	    	// Stays empty only if the month and day fall in none of the ranges below. Those ranges
	    	// cover every calendar day without overlap, so each real date gets exactly one sign.
	    	String myZodiacSign = ""; 
	    	// estrae i valori di mese e giorno dalla data di nascita
	    	Calendar now = Calendar.getInstance();
	    	// dataNascita must be non-null, because setTime reads its time and throws on null. The
	    	// calendar uses the default time zone.
	    	now.setTime(dataNascita);
	    	// Calendar.MONTH is zero-based, with January as 0, so adding 1 gives the 1 to 12
	    	// numbering the ranges use.
	    	int indexMonth = now.get(Calendar.MONTH) + 1;
	    	int indexDay = now.get(Calendar.DAY_OF_MONTH);

	    	// segniZodiacali needs at least 12 entries, ordered from index 0 for the sign starting
	    	// 21 March to index 11 for the sign ending 20 March. Example: 5 August gives month 8
	    	// and day 5, which falls in the 1 to 22 August range, so index 4 is used.
	    	if (indexMonth==3 && (indexDay>=21 && indexDay <=31))
	    	{
	    		myZodiacSign = segniZodiacali.get(0);// ariete
	    	}
	    	if (indexMonth==4 && (indexDay >= 01 && indexDay <= 19))
	    	{
	    		myZodiacSign = segniZodiacali.get(0);// ariete
	    	}
	    	if (indexMonth==4 && (indexDay >= 20 && indexDay <= 30))
	    	{
	    		myZodiacSign = segniZodiacali.get(1);// toro
	    	}
	    	if (indexMonth==5 && (indexDay >= 01 && indexDay <= 20))
	    	{
	    		myZodiacSign = segniZodiacali.get(1);// toro
	    	}
	    	if (indexMonth==5 && (indexDay >= 21 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(2);// gemelli
	    	}
	    	if (indexMonth==6 && (indexDay >= 01 && indexDay <= 21))
	    	{
	    		myZodiacSign = segniZodiacali.get(2);// gemelli
	    	}
	    	if (indexMonth==6 && (indexDay >= 22 && indexDay <= 30))
	    	{
	    		myZodiacSign = segniZodiacali.get(3);// cancro
	    	}
	    	if (indexMonth==7 && (indexDay >= 01 && indexDay <= 22))
	    	{
	    		myZodiacSign = segniZodiacali.get(3);// cancro
	    	}
	    	if (indexMonth==7 && (indexDay >= 23 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(4);// leone
	    	}
	    	if (indexMonth==8 && (indexDay >= 01 && indexDay <= 22))
	    	{
	    		myZodiacSign = segniZodiacali.get(4);// leone
	    	}
	    	if (indexMonth==8 && (indexDay >= 23 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(5);// vergine
	    	}
	    	if (indexMonth==9 && (indexDay >= 01 && indexDay <= 22))
	    	{
	    		myZodiacSign = segniZodiacali.get(5);// vergine
	    	}
	    	if (indexMonth==9 && (indexDay >= 23 && indexDay <= 30))
	    	{
	    		myZodiacSign = segniZodiacali.get(6);// bilancia
	    	}
	    	if (indexMonth==10 && (indexDay >= 01 && indexDay <= 22))
	    	{
	    		myZodiacSign = segniZodiacali.get(6);// bilancia
	    	}
	    	if (indexMonth==10 && (indexDay >= 23 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(7);// scorpione
	    	}
	    	if (indexMonth==11 && (indexDay >= 01 && indexDay <= 21))
	    	{
	    		myZodiacSign = segniZodiacali.get(7);// scorpione
	    	}
	    	if (indexMonth==11 && (indexDay >= 22 && indexDay <= 30))
	    	{
	    		myZodiacSign = segniZodiacali.get(8);// sagittario
	    	}
	    	if (indexMonth==12 && (indexDay >= 01 && indexDay <= 21))
	    	{
	    		myZodiacSign = segniZodiacali.get(8);// sagittario
	    	}
	    	if (indexMonth==12 && (indexDay >= 22 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(9);// capricorno
	    	}
	    	if (indexMonth==1 && (indexDay >= 01 && indexDay <= 19))
	    	{
	    		myZodiacSign = segniZodiacali.get(9);// capricorno
	    	}
	    	if (indexMonth==1 && (indexDay >= 20 && indexDay <= 31))
	    	{
	    		myZodiacSign = segniZodiacali.get(10);// aquario
	    	}
	    	if (indexMonth==2 && (indexDay >= 01 && indexDay <= 18))
	    	{
	    		myZodiacSign = segniZodiacali.get(10);// aquario
	    	}
	    	// Day 29 is included so leap-year birthdays also match.
	    	if (indexMonth==2 && (indexDay >= 19 && indexDay <= 29))
	    	{
	    		myZodiacSign = segniZodiacali.get(11);// pesci
	    	}
	    	if (indexMonth==3 && (indexDay >= 01 && indexDay <= 20))
	    	{
	    		myZodiacSign = segniZodiacali.get(11);// pesci
	    	}
	    	return myZodiacSign; 
    	} 
	    
	    /**
	     * Shuffles in place and returns the same list object, so the caller's list is reordered
	     * too. Each pass draws k in [0, n) and swaps it into position n-1. With three items, a
	     * draw from 0 to 2 swaps into index 2, then a draw from 0 to 1 swaps into index 1. Lists
	     * of size 0 or 1 come back unchanged.
	     */
	    public static ArrayList<Sospettato> ShuffleListSospettati(ArrayList<Sospettato> list){
	        // Fisher–Yates shuffle algorithm
	        int n = list.size();
	        Random random = new Random();
	        Sospettato temp;
	        while (n > 1) {
	          int k = random.nextInt(n) % n;
	          n--;
	          temp = list.get(k);
	          list.set(k, list.get(n));
	          list.set(n, temp);
	        }
	        
	        return list;  
	    }
	    
	    /**
	     * Same in-place shuffle as ShuffleListSospettati, applied to a clue list.
	     */
	    public static ArrayList<Indizio> ShuffleListIndizi(ArrayList<Indizio> list){
	        // Fisher–Yates shuffle algorithm
	        int n = list.size();
	        Random random = new Random();
	        Indizio temp;
	        while (n > 1) {
	          int k = random.nextInt(n) % n;
	          n--;
	          temp = list.get(k);
	          list.set(k, list.get(n));
	          list.set(n, temp);
	        }
	        
	        return list;  
	    }
	    
	    /**
	     * Same in-place shuffle, applied to plain strings.
	     */
	    public static ArrayList<String> ShuffleList(ArrayList<String> list){
	        // Fisher–Yates shuffle algorithm
	        int n = list.size();
	        Random random = new Random();
	        String temp;
	        while (n > 1) {
	          int k = random.nextInt(n) % n;
	          n--;
	          temp = list.get(k);
	          list.set(k, list.get(n));
	          list.set(n, temp);
	        }
	        
	        return list;  
	    }
	    
	    // Trasforma il primo carattere della stringa in maiuscolo
	    public static String firstCharToUpper(String String) {
	    	// Needs a non-empty, non-null string, because charAt(0) throws on "". Only the first
	    	// char changes, so "roma" becomes "Roma" and the rest keeps its case.
	    	String s = Character.toString(Character.toUpperCase(String.charAt(0))) + String.substring(1);
	    	return s;
	    }
	    
	    // Trasforma la stringa in un oggetto data
	    public static Date trasformaStringaInData(String data, boolean determinazioneAutomatica)
	    {
	    	// Null input throws here.
	    	data = data.trim();
	    	// The double-space replace runs first so a pair collapses into one hyphen. Both "12
	    	// Mar 2020" and "12  Mar  2020" therefore reach the parsers as 12-Mar-2020.
	    	data = data.contains(" ")? data.replace("  ", "-").replace(" ", "-") : data;
	    	// Stays null when every pattern fails; each ParseException is swallowed, so null is
	    	// the only failure signal.
	    	Date dataEstratta = null;
	    	
	    	// Each branch tries its patterns in a fixed order and keeps the first one that parses,
	    	// so the order decides how ambiguous input is read. With automatic detection off,
	    	// "03/04/2020" fails the hyphen and month-name patterns and is read by dd/MM/yyyy as 3
	    	// April.
	    	if (!determinazioneAutomatica)
	    	{
	    		try  
	    		{
	    			// The MMM and MMMM patterns match month names in the device's default locale,
	    			// so 12-Mar-2020 parses only where Mar is a valid short month name.
	    			dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);  
	    		} catch (ParseException e) {} 
	    		
	    		if (dataEstratta == null) {
	    			try
	    			{
	    				dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);
	    			}catch (ParseException e) {}  
	    		}

	    		if (dataEstratta == null) {
	    			try 
	    			{
	    				dataEstratta = new SimpleDateFormat("dd-MMMM-yy").parse(data);	    			    
	    			}catch (ParseException e) {}  
	    		}

	    		if (dataEstratta == null) {
	    			try {
	    				// Parsing is lenient by default, so out-of-range fields roll over instead
	    				// of failing. For example, 13/13/2020 is accepted here as 13 January 2021.
	    				dataEstratta = new SimpleDateFormat("dd/MM/yyyy").parse(data);
	    			}catch (ParseException e) {}  
	    		}

	    		if (dataEstratta == null) {
	    			try {
	    				dataEstratta = new SimpleDateFormat("MM/dd/yyyy").parse(data);
	    			}catch (ParseException e) {}  
	    		}

	    		try {
	    			if (dataEstratta == null)
	    				dataEstratta = new SimpleDateFormat("yyyy-MM-dd").parse(data); }
	    		catch (ParseException e) {}
	    	}
	    	else
	    		// la data viene ricavata in base alla cultura impostata
	    		if (!SplashScreen.id_cultura.contains("en"))
	    		{
	    			// Reached only with automatic detection on and a culture id that does not
	    			// contain "en"; id_cultura must be non-null at this point.
	    			try  
	    			{
	    				dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);  
	    			} catch (ParseException e) {} 

	    			if (dataEstratta == null) {
	    				try
	    				{
	    					dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try
	    				{
	    					dataEstratta = new SimpleDateFormat("MM-dd-yyyy").parse(data);
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try 
	    				{
	    					dataEstratta = new SimpleDateFormat("dd-MMMM-yy").parse(data);	    			    
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try {
	    					dataEstratta = new SimpleDateFormat("dd/MM/yyyy").parse(data);
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try {
	    					dataEstratta = new SimpleDateFormat("yyyy/MM/dd").parse(data); }
	    				catch (ParseException e) {}
	    			}
	    		}
	    		// culture anglossassone
	    		else 
	    		{
	    			// English cultures try month-first MM/dd/yyyy before anything else, so
	    			// 03/04/2020 becomes 4 March here, the reverse of the other branches.
	    			try  
	    			{
	    				dataEstratta = new SimpleDateFormat("MM/dd/yyyy").parse(data);  
	    			} catch (ParseException e) {} 

	    			if (dataEstratta == null) {
	    				try 
	    				{
	    					dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);	    			    
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try {
	    					dataEstratta = new SimpleDateFormat("dd-MMM-yyyy").parse(data);
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try {
	    					dataEstratta = new SimpleDateFormat("dd-MMMM-yy").parse(data);
	    				}catch (ParseException e) {}  
	    			}

	    			if (dataEstratta == null) {
	    				try {
	    					dataEstratta = new SimpleDateFormat("dd/MM/yyyy").parse(data);}
	    				catch (ParseException e) {}
	    			}	    			
	    		}
	    	// A null result means no pattern in the chosen branch parsed the text.
	    	return dataEstratta;
	    }
	    
	    // recupera una data in una stringa regolare
	    public static String findDate(String textToSearch, String tokenToDiscard) {
	        // Returns "" when nothing matches or when any exception is thrown, such as the
	        // NullPointerException from a null textToSearch.
	        String data = "";
	        try{
	        	 // imposta le Regular patterns per le date
	            Pattern p1 = Pattern.compile("[0123456789]?d{4}.[0123]?d.d{2}");  
	            // Each dot matches any one character, so the separators may be a space, slash or
	            // hyphen. p2 takes a 1 to 2 digit day, a word of 3 to 15 characters and a
	            // four-digit year, as in 12 March 2020.
	            Pattern p2 = Pattern.compile("\\d{1,2}.\\w{3,15}.\\d{4}"); 
	            // p3 needs a numeric day and month with a four-digit year, as in 12/03/2020; p4
	            // accepts any three groups of 1 to 4 digits, as in 2020-3-12.
	            Pattern p3 = Pattern.compile("\\d{1,2}.\\d{1,2}.\\d{4}");    
	            Pattern p4 = Pattern.compile("\\d{1,4}.\\d{1,4}.\\d{1,4}"); 
	            
	            // triplo check delle date tramite le regular patterns
	            // nota: find() viene sempre invocato, anche se una data è già stata trovata
	            Matcher m = p1.matcher(textToSearch);
	            // found is set only by a p1 match, and each later assignment is guarded by !found,
	            // so once p1 matches data keeps that text.
	            boolean found = false;
	            if (m.find()) {
	            	found = true;
	            	data = m.group();
	            }
	            else m = p2.matcher(textToSearch);	            	
	            	           	           	
               if (m.find() & !found) {
                   data = m.group();
               }
               else m = p3.matcher(textToSearch);	            	           	
	            	             	            
	            if (m.find() & !found) {
                   data = m.group();
               }
	            else m = p4.matcher(textToSearch);	            	           	
	            	           	           	               
              if (m.find() & !found) {
                   data = m.group();
               }
	        } catch (Exception e)
	        {
	        }        	            
	        return data;
	    }
	    
	 // elimina i caratteri inutili da una stringa
	    public static String removeUselessChars(String string)
	    {
	    	// Commas, semicolons, question marks and full stops become spaces rather than being
	    	// deleted, so "Chi, io?" yields "Chi  io" with a double space; trim removes spaces
	    	// only at the ends.
	    	String toReplace[] = {",",";","?", "."};
	    	string = string.replace(toReplace[0], " ");
	    	string = string.replace(toReplace[1], " ");
	    	string = string.replace(toReplace[2], " ");
	    	string = string.replace(toReplace[3], " ");	    	
	    	return string.trim();
	    }
	    
	    // recupera la presentazione del droide
	    public static String[] getContenutoPresentazione(String resourceDrawable)
	    {
	    	// Needs MainActivity.context set and an existing string key, otherwise the lookup
	    	// throws. The value loses every square bracket and is split on pipes, so "[a|b|c]"
	    	// gives three parts. The regex escape is needed because a bare | means alternation.
	    	resourceDrawable = getValoreDaChiaveRisorsaFile(resourceDrawable, MainActivity.context);
    		resourceDrawable = resourceDrawable.replace("[", "");
    		resourceDrawable = resourceDrawable.replace("]", "");
    		String[] partiMessaggio = resourceDrawable.split("\\|");
	    	return partiMessaggio;
	    }
	    
	    // recupera i valori di una risorsa file separati dal punto e virgola
	    public static ArrayList<String> getValoriDaRisorsaFile(String chiaveRisorsa)
	    {
	    	ArrayList<String> lista = new ArrayList<String>();
	    	// Unlike the lookup helpers above, this one uses the static MainActivity.context,
	    	// which must be set first; a missing key makes getString throw.
	    	int id = MainActivity.context.getResources()
	    			.getIdentifier(chiaveRisorsa, "string", MainActivity.context.getPackageName());
	    	
	    	String valoriRecuperati = MainActivity.context.getString(id);
	    	
	    	// gestisce le risorse multilingua
	    	if (valoriRecuperati.contains(":"))
	    	{
	    		// Keeps only the text between the first and second colon, so "it:a; b" becomes "a;
	    		// b". A value such as "it:" splits into one element and keeps its whole text.
	    		String valori[] = valoriRecuperati.split(":");
                if(valori.length > 1){
                	valoriRecuperati = valori[1];
                }
	    	}
	    	
	    	if (valoriRecuperati.contains(";")) 
	    	{
				// Each item is trimmed, and split drops trailing empty parts, so "a; b;" gives a
				// and b. A value without semicolons becomes one untrimmed element.
				String percorsiRecuperati[] = valoriRecuperati.split(";");
				for (int i = 0 ; i < percorsiRecuperati.length ; i++)
					lista.add(percorsiRecuperati[i].trim());			
			}
	    	else
	    		lista.add(valoriRecuperati);

	    	
	    	return lista;
	    }
	
	
	// rimuove i tag HTML da una stringa
	public static class HtmlRemoval 
	    {
	  /**
	   * Matches escaped tags written as &lt;...&gt;, not raw angle brackets.
	   */
	  static Pattern _htmlRegex = Pattern.compile("&lt;.*?&gt;");

	  // Análise via expressão regular
	  public static String StripTagsRegex(String source) 
	  {
	    Pattern _htmlRegex = Pattern.compile("&lt;.*?&gt;");
	    Matcher m = _htmlRegex.matcher(source);
	    source = source.replace(m.group(), ""); 
	    return source;
	  }

	  // Análise via expressão regular compilada da classe
	  public static String StripTagsRegexCompiled(String source) 
	  {
	    Matcher m = _htmlRegex.matcher(source);
	    source = source.replace(m.group() , "");
	    return source;
	  }

	  // Análise HTML através de char array
	  public static String StripTagsCharArray(String source) 
	  {
	    // The output is never longer than the input, so a buffer of the same length is enough, and
	    // arrayIndex marks how much of it is used.
	    char[] array = new char[source.length()];
	    int arrayIndex = 0;
	    Boolean inside = false;

	    for (int i = 0; i < source.length(); i++) 
	    {
	      char let = source.charAt(i);
	      // The angle brackets themselves are never copied and everything between them is dropped,
	      // so "<b>Ciao</b>" gives "Ciao". An unclosed < drops the rest of the string, and a stray
	      // > only ends the skip.
	      if (let == '<') 
	      {
	        inside = true;
	        continue;
	      }
	      if (let == '>') 
	      {
	        inside = false;
	        continue;
	      }
	      if (!inside) 
	      {
	        array[arrayIndex] = let;
	        arrayIndex++;
	      }
	    }
	    // Only the first arrayIndex chars are kept, which cuts off the unused tail of the buffer.
	    source = new String(array, 0, arrayIndex);
	    return source;
	  }
	}

}
