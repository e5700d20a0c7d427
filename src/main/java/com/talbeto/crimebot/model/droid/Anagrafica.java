/*
 * Builds a random person record: sex, first name and surname, a birth date, and a birthplace city
 * with a nation label. The constructor fills these fields once, in a fixed order, drawing from the
 * instance's Random and from Utility.getNumero. It reads labels through the Context it is given.
 * Birthplaces come from nine hard-coded groups of city and label pairs, and each label is looked
 * up from string resources whenever a group is built, so every group needs a usable Context. The
 * static getElencoDati returns one randomly chosen group, and getCittaNazione searches all groups
 * for cities whose label contains a given text.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import java.util.ArrayList;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * An instance is complete once its constructor returns. No method regenerates its fields;
 * generaSesso only returns a fresh draw without storing it. The static methods need no instance
 * and share no state with one. They only need a Context so that each entry can resolve its label
 * string.
 */
public class Anagrafica {
    /**
     * One unseeded generator per instance drives the day, the month and the in-group city index;
     * sex and year come from Utility.getNumero instead. The field is public, so outside code can
     * draw from the same sequence. That shifts any later draws made through this instance,
     * although after construction only code outside this class uses it.
     */
    public Random ran = new Random();

    /**
     * Filled in the constructor from generatoreNomeCognome. The first name takes sessoMaschile as
     * input, so sex has to be drawn before it. The surname takes no input.
     */
    public String nome, cognome;
    /**
     * Both come from the same entry in generaLuogoNascita, so the city and its label always belong
     * to one pair. nazioneNascita keeps the single leading space that getElencoDati puts in front
     * of every resource text, because nothing in this class trims it.
     */
    String luogoNascita, nazioneNascita;
    /**
     * Declared as a boxed Boolean, but the constructor always assigns it from the primitive result
     * of generaSesso, so it is never null once the constructor has returned.
     */
    public Boolean sessoMaschile;

    /**
     * Used only for the birthplace step: generaLuogoNascita passes it to getElencoDati, where
     * every entry calls getString on it. A null Context makes the first getString call throw
     * NullPointerException in the last step of the constructor, so no object is returned.
     */
    Context context;

    /**
     * Local midnight of the drawn birth date. The six-int Joda constructor treats its arguments as
     * local fields in the JVM default time zone, so the stored instant depends on that zone. The
     * calendar fields still equal giorno, mese and anno.
     */
    public DateTime data;

    /**
     * Hold the values of the draw that produced data, after the February clamp. A failed attempt
     * leaves stale values here until the next pass overwrites them, but once the constructor
     * returns they agree with data.
     */
    int giorno, mese, anno;

    /**
     * The steps run in an order the code depends on. context is stored first because
     * generaLuogoNascita, the last step, reads it. Sex is drawn before the first name because
     * generaNome takes it. The date loop finishes before the birthplace step, so an exception
     * while building labels happens after the name and date work is already done and is thrown out
     * of the constructor.
     */
    public Anagrafica(Context _context) {
        context = _context;
        // Drawn first because its boolean result is the argument to generaNome on the next step.
        sessoMaschile = generaSesso();

        nome = generatoreNomeCognome.generaNome(sessoMaschile);
        // Drawn without any argument, so the surname does not depend on sex or on any earlier draw
        // made here.
        cognome = generatoreNomeCognome.generaCognome();
        // Loop flag that stays false until a DateTime has been built without throwing. The catch
        // sets it to false again, although it is already false at that point.
        boolean finished = false;
        // Each pass redraws day, month and year together, so a retry never keeps part of a date
        // that failed.
        while(!finished) {
            try {
                // nextInt(30) returns 0 to 29, so giorno runs from 1 to 30, each value equally
                // likely. Day 31 is never produced in any month. For example, a raw draw of 29
                // becomes day 30, and a raw 0 becomes day 1.
                giorno = ran.nextInt(30) + 1;
                // nextInt(12) plus 1 gives months 1 to 12, the range that Joda accepts for
                // monthOfYear.
                mese = ran.nextInt(12) + 1;
                // The year comes from the shared helper, not from ran. Its range, including
                // whether 2000 itself can appear, is whatever Utility.getNumero returns for the
                // bounds 1930 and 2000.
                anno = Utility.getNumero(1930, 2000);
                // The nested ifs act like mese == 2 && giorno >= 29, cutting February days 29 and
                // 30 to 28. For example, mese 2 with giorno 30 becomes 28, while mese 3 with
                // giorno 30 stays 30. February 29 is therefore never produced, even in leap years,
                // and February 28 comes up three times as often as any other February day: raw
                // days 28, 29 and 30 all land there.
                if (mese == 2) if (giorno >= 29) giorno = 28;
                // With the day at most 30 and February capped at 28, every month accepts the drawn
                // day, so dates such as April 30 or November 30 build normally. Hour, minute and
                // second are zero, which gives local midnight.
                data = new DateTime(anno, mese, giorno, 0, 0, 0);
                // Reached only when the DateTime constructor returned without throwing, so data is
                // set whenever the loop ends.
                finished = true;
            } catch (IllegalArgumentException ex) {
                // Joda reports an invalid field value, or a local time the default zone cannot
                // represent, with IllegalArgumentException or one of its subclasses. Catching it
                // sends the loop back for a completely new day, month and year. Other exception
                // types are not caught and leave the constructor.
                finished = false;
            }
        }
        // Runs last and sets luogoNascita and nazioneNascita from one random entry. It is the only
        // step of the constructor that uses context.
        generaLuogoNascita();
    }

    /**
     * Public and free of side effects: calling it after construction returns a new random answer
     * but does not change sessoMaschile.
     */
    public boolean generaSesso() {
        // True only when getNumero returns exactly 1 for the bounds 0 and 2. Any other returned
        // value gives false, so the odds for each sex follow how that helper spreads its results.
        return Utility.getNumero(0, 2) == 1;
    }

    /**
     * A two-stage draw: first a whole group through the public getElencoDati, then one entry in it
     * with ran. As a result, entries in different groups have different odds. If a group is chosen
     * with probability p, each of its entries has p divided by the group size. With equal p for
     * every group, an entry in the 59-entry final group is 101/59, about 1.7 times, as likely as
     * an entry in a 101-entry group.
     */
    private void generaLuogoNascita() {
        // The group is a new list built for this call, with labels read from context just now, so
        // nothing is cached or shared between people.
        ArrayList<luogoNascita> elencoDati = getElencoDati(context);

        // nextInt(size) yields 0 to size minus 1, which is always a valid index. Every group adds
        // at least 59 entries unconditionally, so size is never zero and nextInt never gets a
        // bound of 0, which it would reject.
        luogoNascita nascita = elencoDati.get(ran.nextInt(elencoDati.size()));

        // Assigns the String field. In an expression, the name resolves to the field, while the
        // local variable's declared type uses the class with the same name.
        luogoNascita = nascita.citta;
        // Copies the label with its leading space intact, so code that compares nazioneNascita
        // with a bare resource text sees one extra leading character.
        nazioneNascita = nascita.nazione;
    }

    /**
     * Returns a city whose nation label contains nazione, ignoring case. Every group is searched,
     * so the fallback is returned only when no group has a matching label. A null nazione throws
     * NullPointerException at toLowerCase. An empty nazione is contained in every label, so every
     * city qualifies.
     */
    public static String getCittaNazione(String nazione, Context context) {
        // All groups are gathered, so the candidates do not depend on any random group draw.
        ArrayList<luogoNascita> elencoDati = new ArrayList<>();
        // The loop visits 1 through 9 inclusive. No branch tests 9 explicitly, so check 9 lands in
        // the final group, and the nine calls together load each group exactly once. That gives
        // 101 entries in each of seven groups, 100 in the group for check 5 and 59 in the final
        // group, 866 in all. Each entry makes its own getString call every time this method runs.
        for (int check = 1; check <= 9; check++)
            elencoDati.addAll(getElencoDati(context, check));

        // Duplicates are kept. A city name listed twice under matching labels enters this list
        // twice and so has twice the chance of being returned.
        ArrayList<String> cittaDisponibili = new ArrayList<>();

        // Both sides are lowered with the default locale, so the comparison is consistent on one
        // device. contains finds the query anywhere in the label, the leading space included. For
        // example, a query equal to the text behind R.string.nazionalita_peruviana collects LIMA,
        // Arequipa, Trujillo and Callao, unless some other label's text also contains it. A query
        // that matches only the label from R.string.nazionalita_portoghese collects just LISBON,
        // which is then returned every time.
        for(luogoNascita nascita: elencoDati)
            if(nascita.nazione.toLowerCase().contains(nazione.toLowerCase()))
                cittaDisponibili.add(nascita.citta);

        // With at least one candidate, the index comes from Utility.getNumero over 0 and the list
        // size, so which candidate is picked follows that helper's range. Only an empty candidate
        // list reaches the literal city below.
        if(cittaDisponibili.size() > 0)
            return cittaDisponibili.get(Utility.getNumero(0, cittaDisponibili.size()));
        else
            return "New York";
    }

    /**
     * Public entry point for one random group. Each call draws a new group number and builds a new
     * list, so two calls can return different groups, and callers may change the returned list
     * without affecting later calls.
     */
    public static ArrayList<luogoNascita> getElencoDati(Context context) {
        // Which group numbers come up, and how often, depends entirely on Utility.getNumero for
        // the bounds 1 and 9. Nothing here weights a group by how many entries it has.
        return getElencoDati(context, Utility.getNumero(1, 9));
    }

    /**
     * Builds one group from scratch: a new list, then one entry per line. Each label is a single
     * space followed by the string resource text. The resources are read on every call, so labels
     * follow the Context's current resource configuration, such as its language, at the cost of
     * one getString per entry.
     */
    private static ArrayList<luogoNascita> getElencoDati(Context context, int check) {
        // Returned as it is; the method keeps no reference to it, so the caller owns the list.
        ArrayList<luogoNascita> elencoDati = new ArrayList<>();
        // Only check chooses the group. Values 1 to 8 select the matching branch, and any
        // other value falls to the final else.

        if (check == 1) {
            // Each entry pairs a city literal with a label. The first constructor argument is what
            // generaLuogoNascita and getCittaNazione read as citta, and the second is what they
            // read as nazione. City spelling and case are stored exactly as written, so results
            // mix forms such as TOKYO and Osaka.
            elencoDati.add(new luogoNascita("TOKYO", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("JAKARTA", " "+context.getString(R.string.nazionalita_indonesiano)));
            // Same text as the literal that getCittaNazione returns when nothing matches. That
            // method can therefore return New York either as a matched candidate or as the
            // no-match result, and a caller cannot tell the two apart from the string.
            elencoDati.add(new luogoNascita("New York", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("SEOUL", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("MANILA", " "+context.getString(R.string.nazionalita_filippine)));
            // Mumbai, Delhi, Kolkata (Calcutta) and others reuse R.string.nazionalita_india, so
            // they all get identical labels. Any query that matches that label picks them up
            // together.
            elencoDati.add(new luogoNascita("Mumbai", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Sao Paulo", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("MEXICO CITY", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Delhi", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Osaka", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("CAIRO", " "+context.getString(R.string.nazionalita_egiziana)));
            // Text in parentheses is part of the stored city string and is returned unchanged as
            // the birthplace or as a getCittaNazione result.
            elencoDati.add(new luogoNascita("Kolkata (Calcutta)", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Los Angeles (CA)", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Shanghai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("MOSCOW", " "+context.getString(R.string.nazionalita_russa)));
            // Entries built from R.string.nazionalita_cinese make up a large share of every group.
            // A query matching that label's text yields a far longer candidate list than queries
            // for labels used once or twice, and these cities make up a large share of random
            // birthplaces.
            elencoDati.add(new luogoNascita("PEKING", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("BUENOS AIRES", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Guangzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shenzhen", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Istanbul", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Rio de Janeiro", " "+context.getString(R.string.nazionalita_brasiliana)));
            // One of the two entries built from R.string.nazionalita_francese; the other is
            // Marseille in the group for check 6. A query matching only that label picks between
            // just these two.
            elencoDati.add(new luogoNascita("PARIS", " "+context.getString(R.string.nazionalita_francese)));
            elencoDati.add(new luogoNascita("Karachi", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Nagoya", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Chicago", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Lagos", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("LONDON", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("BANGKOK", " "+context.getString(R.string.nazionalita_tailandese)));
            // KINSHASA here and KAMPALA in the group for check 3 are the entries built from
            // R.string.nazionalita_africana. A query matching only that label chooses between
            // them.
            elencoDati.add(new luogoNascita("KINSHASA", " "+context.getString(R.string.nazionalita_africana)));
            elencoDati.add(new luogoNascita("TEHRAN", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("LIMA", " "+context.getString(R.string.nazionalita_peruviana)));
            elencoDati.add(new luogoNascita("Dongguan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chennai (Madras)", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Essen", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Tianjin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("HONG KONG", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Lahore", " "+context.getString(R.string.nazionalita_pakistana)));
            // Saigon, HANOI and Haiphong are the entries built from R.string.nazionalita_vietnam.
            // They sit in the groups for checks 1 and 6, so only getCittaNazione sees all three
            // together.
            elencoDati.add(new luogoNascita("Saigon", " "+context.getString(R.string.nazionalita_vietnam)));
            elencoDati.add(new luogoNascita("Bangalore", " "+context.getString(R.string.nazionalita_india)));
            // Hyderabad appears again in the group for check 3 with
            // R.string.nazionalita_pakistana. The same city text therefore sits under two labels
            // and can be returned by queries that match either one.
            elencoDati.add(new luogoNascita("Hyderabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Johannesburg", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Toronto", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("San Francisco", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Philadelphia", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Wuhan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Miami", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Dallas", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("MADRID", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Ahmedabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Boston", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Belo Horizonte", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Saint Petersburg", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Shenyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Houston", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Pune", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("RIYADH", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("WASHINGTON", " "+context.getString(R.string.nazionalita_americano)));
            // Milan is one of six entries with R.string.nazionalita_italiana, with Naples, ROME,
            // Torino, Palermo and Genova. A query matching only that label picks among these six,
            // each in one of six slots.
            elencoDati.add(new luogoNascita("Milan", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Atlanta", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Chongqing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Alexandria", " "+context.getString(R.string.nazionalita_egiziana)));
            elencoDati.add(new luogoNascita("Nanjing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guadalajara", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Barcelona", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Chengdu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Detroit", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("ANKARA", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("BERLIN", " "+context.getString(R.string.nazionalita_tedesca)));
            // Sydney opens the six entries built from R.string.nazionalita_australiana, spread
            // over the groups for checks 1, 2 and 4 and the final group. getCittaNazione gathers
            // all of them because it loads every group.
            elencoDati.add(new luogoNascita("Sydney", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Monterrey", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Phoenix", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Busan (Pusan)", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Recife", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Bandung", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Porto Alegre", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Melbourne", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Hangzhou (Hangchow) ", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("HANOI", " "+context.getString(R.string.nazionalita_vietnam)));
            // Accented letters in city names are stored unchanged. getCittaNazione lowers only the
            // labels and the query, never the city text, so accents play no part in matching.
            elencoDati.add(new luogoNascita("Montréal", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Xi'an", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("PYONGYANG", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Qingdao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Surat", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Fortaleza", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Durban", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Kanpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Jeddah", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Naples", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Salvador", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Harbin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kano", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Casablanca", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("CAPE TOWN", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Curitiba", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Surabaya", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("San Diego", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Seattle", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("ROME", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Taichung", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jaipur", " "+context.getString(R.string.nazionalita_india)));
            // Last of the first group's 101 entries. Because the branches form an else-if chain, a
            // call fills exactly one group, never a mix.
            elencoDati.add(new luogoNascita("Kaohsiung", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 2) {
            // The group for check 2, also 101 entries. Several of its city names appear again in
            // later groups.
            elencoDati.add(new luogoNascita("Minneapolis", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Lucknow", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Faisalabad (Lyallpur)", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Mashhad", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Izmir", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Rawalpindi", " "+context.getString(R.string.nazionalita_pakistana)));
            // Katowice is the first of six entries built from R.string.nazionalita_polacca. The
            // others, WARSAW, Lódz, Kraków, Wroclaw and Poznan, sit in the groups for checks 2, 6,
            // 7 and 8, so only getCittaNazione ever holds all six in one list.
            elencoDati.add(new luogoNascita("Katowice", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Changchun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Campinas", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Daegu", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Changsha", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nagpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("San Juan", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Aleppo", " "+context.getString(R.string.nazionalita_araba)));
            // LISBON is the only entry using R.string.nazionalita_portoghese. generaLuogoNascita
            // produces that label only when the group for check 2 is drawn and this index is
            // picked.
            elencoDati.add(new luogoNascita("LISBON", " "+context.getString(R.string.nazionalita_portoghese)));
            elencoDati.add(new luogoNascita("Frankfurt am Main", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Nanchang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Birmingham", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Tampa", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Medan", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Dalian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("TUNIS", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Shijiazhuang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Manchester", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("DAMASCUS", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Ji'nan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fukuoka", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Denver", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("St. Louis", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Colombo", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Baltimore", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Sapporo", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Vancouver", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Preston", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Patna", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("WARSAW", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Bonn", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Yokohama", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Kunming", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guiyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zibo", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Incheon", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Zhengzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Taiyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chaoyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("BRASILIA", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Zhongshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("West Midlands", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Giza", " "+context.getString(R.string.nazionalita_egiziana)));
            elencoDati.add(new luogoNascita("Quezon City", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Nanhai", " "+context.getString(R.string.nazionalita_cinese)));
            // Fuzhou also appears in the group for check 4 with the same resource. For a matching
            // query, getCittaNazione holds it twice and picks it with double weight.
            elencoDati.add(new luogoNascita("Fuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Lanzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xiamen", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zaozhuang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jilin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Linyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wenzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Puebla de Zaragoza", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Puning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ibadan", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Brisbane", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Nanchong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nanning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Urumqi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yantai", " "+context.getString(R.string.nazionalita_cinese)));
            // Fuyang appears again in the group for check 7 under the same resource. For example,
            // with 100 other distinct matches, the two copies give Fuyang 2 of 102 slots instead
            // of 1 of 101.
            elencoDati.add(new luogoNascita("Fuyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tangshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hamburg", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Shunde", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Manaus", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Xuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Baotou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hefei", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Indore", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Tianmen", " "+context.getString(R.string.nazionalita_cinese)));
            // Suzhou is listed here and again in the group for check 3, both times with
            // R.string.nazionalita_cinese.
            elencoDati.add(new luogoNascita("Suzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Suizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nanyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ningbo", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Anshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tengzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qiqihaer", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Taian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Datong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kobe", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Hama", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Esfahan", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("West Yorkshire", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Vadodara", " "+context.getString(R.string.nazionalita_india)));
            // Taizhou appears again in the group for check 8. generaLuogoNascita draws inside one
            // group, so each copy carries its own group's odds, and together they make up the
            // city's overall chance.
            elencoDati.add(new luogoNascita("Taizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Luoyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jinjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Perth", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Daejeon", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Kyoto", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Xiantao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tangerang", " "+context.getString(R.string.nazionalita_indonesiano)));
            // Closing entry of the second group, which holds 101 pairs like the first.
            elencoDati.add(new luogoNascita("Bhopal", " "+context.getString(R.string.nazionalita_india)));

        } else if (check == 3) {
            // The group for check 3, 101 entries.
            elencoDati.add(new luogoNascita("Coimbatore", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Gwangju (Kwangchu)", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Xinghua", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fushun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shangqiu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Belém", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Wuxi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hechuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wujin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guigang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jianyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huhehaote", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Semarang", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Ludhiana", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Novosibirsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Neijiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nan'an", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Weifang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Daqing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tongzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tabriz", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Homs", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Rugao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guiping", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huainan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kochi", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Suining", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bozhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhanjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changde", " "+context.getString(R.string.nazionalita_cinese)));
            // Second Suzhou, a copy of the entry in the group for check 2.
            elencoDati.add(new luogoNascita("Suzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xintai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ekaterinoburg", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Juárez", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Handan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Visakhapatnam", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Kawasaki", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Jiangjin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pingdu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Agra", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Jiangyin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tijuana", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Liuyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bursa", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Al-Hasakeh", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Makkah", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Xuanwei", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dengzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Palembang", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Nizhny Novgorod", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("León", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Guarulhos", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Heze", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shantou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Leizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yongcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Thane", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("San Antonio", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Xinyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Luzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changshu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Taixing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Laiwu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xiaoshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yiyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Goiânia", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Liuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaozhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fengcheng (Jiangxi)", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cixi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Karaj", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Varanasi", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Córdoba", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("KAMPALA", " "+context.getString(R.string.nazionalita_africana)));
            elencoDati.add(new luogoNascita("Ruian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Lianjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huaian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shiraz", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Multan", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Madurai", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("München", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Kalyan", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Quanzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Adana", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Bazhong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fès", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Haicheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xishan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Leiyang", " "+context.getString(R.string.nazionalita_cinese)));
            // Caloocan and Kalookan are different strings, so both enter a candidate list as
            // separate cities, each counted once.
            elencoDati.add(new luogoNascita("Caloocan", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Kalookan", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Jingzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Saitama", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Fuqing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Meerut", " "+context.getString(R.string.nazionalita_india)));
            // This Hyderabad carries R.string.nazionalita_pakistana, while the first group's
            // Hyderabad carries R.string.nazionalita_india. Either way the returned city string is
            // the same.
            elencoDati.add(new luogoNascita("Hyderabad", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Lufeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dongtai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yixing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Mianyang", " "+context.getString(R.string.nazionalita_cinese)));
            // End of the third group's 101 pairs.
            elencoDati.add(new luogoNascita("Wenling", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 4) {
            // The group for check 4, 101 entries.
            elencoDati.add(new luogoNascita("Leqing", " "+context.getString(R.string.nazionalita_cinese)));
            // OTTAWA is one of nine entries built from R.string.nazionalita_canadese, with
            // Toronto, Montréal, Vancouver, Calgary, Edmonton, Québec, Hamilton and Winnipeg.
            elencoDati.add(new luogoNascita("OTTAWA", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Yushu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hiroshima", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Chifeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nashik", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Makasar", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Rizhao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Davao", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Tianshui", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Samara", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Omsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Gujranwala", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Adelaide", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Macheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuxian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bijie", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Leshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("La Matanza", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Rosario", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Jabalpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Kazan", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Jimo", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dingzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Calgary", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("El-Jadida", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Jamshedpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Zoucheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Anqiu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guang'an", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chelyabinsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Asansol", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Shouguang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ulsan", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Zhuji", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Toluca (de Lerdo)", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Marrakech", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Dhanbad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Hanchuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qidong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Faridabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Zaoyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhucheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Rostov-na-Donu", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Jiangdu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xiangcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zigong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jining", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Edmonton", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Allahabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Beiliu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gongzhuling", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qinzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ufa", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Sendai", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Volgograd", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Ezhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhongxiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ziyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Mudanjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Amritsar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Vijayawada", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Haora (Howrah)", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Huazhou", " "+context.getString(R.string.nazionalita_cinese)));
            // Second Fuzhou; the first is in the group for check 2.
            elencoDati.add(new luogoNascita("Fuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pimpri Chinchwad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Rajkot", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Sao Luís", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Béni-Mellal", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Lianyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liupanshui", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kaduna", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Kitakyushu", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Qianjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Perm", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Qom", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Yongchuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Peshawar", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Linzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Benxi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhangqiu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yongzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Sao Gonçalo", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Srinagar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Ghaziabad", " "+context.getString(R.string.nazionalita_india)));
            // Xinyi appears here and again in the group for check 5, so a matching query lists it
            // twice.
            elencoDati.add(new luogoNascita("Xinyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Köln", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Zhangjiagang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wafangdian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xianyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liaocheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ahwaz", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Taishan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Linhai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Feicheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Suwon", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Wuwei", " "+context.getString(R.string.nazionalita_cinese)));
            // Last of the fourth group's 101 pairs.
            elencoDati.add(new luogoNascita("Haimen", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 5) {
            // The group for check 5 has 100 entries, one fewer than the groups for checks 1 to 4
            // and 6 to 8. When this group is drawn, each of its entries is therefore slightly more
            // likely than an entry of those groups.
            elencoDati.add(new luogoNascita("San Luis Potosí", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Liling", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xinhui", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaziantep", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Krasnoyarsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Chiba", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Voronezh", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Durg-Bhilai Nagar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Ruzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Maceió", " "+context.getString(R.string.nazionalita_brasiliana)));
            // Yichun is listed twice in this group, here and near its end. When this group is
            // drawn, generaLuogoNascita returns Yichun with a chance of 2 in 100.
            elencoDati.add(new luogoNascita("Yichun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Al-Madinah", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Yulin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Seongnam", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Yueyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yiwu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("San Jose", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Jixi", " "+context.getString(R.string.nazionalita_cinese)));
            // Second Xinyi, matching the entry in the group for check 4.
            elencoDati.add(new luogoNascita("Xinyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Safi", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Guangyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Soweto", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Zhangjiakou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Baoding", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huludao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pingdingshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Torino", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Zengcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Laiyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qingzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Aurangabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Lattakia", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Mérida", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Laizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Thiruvananthapuram", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Weinan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuchang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guangshui", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xiaogan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Torreón", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Jiaxing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kozhikode", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Salé", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Zhuzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tyneside", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Hengyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dehui", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Honghu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Danyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Daye", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Solapur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Xingning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xiangfan", " "+context.getString(R.string.nazionalita_cinese)));
            // Shubra-El-Khema is one of five entries built from R.string.nazionalita_egiziana,
            // together with CAIRO, Alexandria, Giza and Imbaba.
            elencoDati.add(new luogoNascita("Shubra-El-Khema", " "+context.getString(R.string.nazionalita_egiziana)));
            elencoDati.add(new luogoNascita("Luoding", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gwalior", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Ranchi", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Huiyang", " "+context.getString(R.string.nazionalita_cinese)));
            // Jinzhou appears again in the final group with the same resource.
            elencoDati.add(new luogoNascita("Jinzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiangyan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chenghai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiamusi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Songzi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wujiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jodhpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Duque de Caxias", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Xi'ning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yuyao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hezhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiangyou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tiruchchirappalli", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Baoshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Saratov", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Nova Iguaçu", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Ankang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaomi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yangchun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Danzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhuanghe", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhuhai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhaodong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Sakai", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Haikou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiaonan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xuancheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuchuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yuhang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qinhuangdao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bogor", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Kermanshah", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Longhai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liverpool", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Yanshi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Guwahati", " "+context.getString(R.string.nazionalita_india)));
            // Second Yichun in this group.
            elencoDati.add(new luogoNascita("Yichun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Konya", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Yingde", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bengbu", " "+context.getString(R.string.nazionalita_cinese)));
            // End of the group for check 5, 100 pairs.
            elencoDati.add(new luogoNascita("Yibin", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 6) {
            // The group for check 6, 101 entries.
            elencoDati.add(new luogoNascita("Chandigarh", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Xiangxiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yinchuan", " "+context.getString(R.string.nazionalita_cinese)));
            // Valencia is one of six entries with R.string.nazionalita_spagnola: MADRID,
            // Barcelona, Valencia, Sevilla, Zaragoza and Málaga.
            elencoDati.add(new luogoNascita("Valencia", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Guilin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hamamatsu", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Sao Bernardo do Campo", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Deir El-Zor", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Teresina", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Suihua", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiutai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Meishan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaoyou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Marseille", " "+context.getString(R.string.nazionalita_francese)));
            elencoDati.add(new luogoNascita("Kaifeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tongliao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Natal", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Bandar Lampung", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Dongying", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gaoan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Langzhong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Lichuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hubli-Dharwad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Mysore", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Niigata", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Indianapolis", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Jiaozhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pingxiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Haiphong", " "+context.getString(R.string.nazionalita_vietnam)));
            elencoDati.add(new luogoNascita("Arequipa", " "+context.getString(R.string.nazionalita_peruviana)));
            elencoDati.add(new luogoNascita("Jacksonville", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Tanger", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Dandong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Krasnodar", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Xinmi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chaohu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xinyu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Gongyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huixian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xinxiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Port Elizabeth", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Mendoza", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Nantong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pengzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Malang", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Padang", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Anyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Renqiu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Foshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Anshun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chihuahua", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Campo Grande", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Lódz", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Goyang", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Benin City", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Bucheon", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Gaocheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Pulandian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hejian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dafeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kraków", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Enshi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dongyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kunshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shuangcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Salem", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Jiaozuo", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ad-Dammam", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Huaibei", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Samut Prakan", " "+context.getString(R.string.nazionalita_tailandese)));
            elencoDati.add(new luogoNascita("Rongcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cenxi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nampho", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Columbus", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Bareilly", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Leping", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Laixi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Liaoyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhaotong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tainan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cuernavaca", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Linfen", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Québec", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Lingbao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shangyu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hailun", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xingyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuxue", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cebu", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Aguascalientes", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Tolyatti", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Hamilton", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Zhoushan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Langfang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Osasco", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Nonthaburi", " "+context.getString(R.string.nazionalita_tailandese)));
            elencoDati.add(new luogoNascita("Dashiqiao", " "+context.getString(R.string.nazionalita_cinese)));
            // Last of the sixth group's 101 pairs.
            elencoDati.add(new luogoNascita("Tongxiang", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 7) {
            // The group for check 7, 101 entries.
            elencoDati.add(new luogoNascita("Yichang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yangzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hamhung", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Jalandhar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Al-Rakka", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Xiangtan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Winnipeg", " "+context.getString(R.string.nazionalita_canadese)));
            elencoDati.add(new luogoNascita("Kota", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Sevilla", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Navi Mumbai", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Port Harcourt", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Saltillo", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Shizuoka", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Yuanjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Raipur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Yingkou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wuhu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhenjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Querétaro", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Nankang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wugang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hegang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Linqing", " "+context.getString(R.string.nazionalita_cinese)));
            // PRETORIA uses R.string.nazionalita_sudafrica, like Johannesburg, Durban, CAPE TOWN,
            // Soweto and Port Elizabeth, six entries in all.
            elencoDati.add(new luogoNascita("PRETORIA", " "+context.getString(R.string.nazionalita_sudafrica)));
            elencoDati.add(new luogoNascita("Zunyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Panzhihua", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Austin", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Changle", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Lianyungang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yancheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zunhua", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changyi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Meknès", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Qiongshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wendeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Okayama", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Santo André", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("RABAT", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Pakanbaru", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Nehe", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Memphis", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Joao Pessoa", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Longkou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shengzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Antalya", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Kumamoto", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Mexicali", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Kaiping", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Palermo", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Aligarh", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Nottingham", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Haining", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hermosillo", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Tongcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shulan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Miluo", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bhubaneswar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Yangquan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chenzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Haiyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Morelia", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Huangshi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xinmin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tétouan", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Barnaul", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Qixia", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jaboatao dos Guarapes", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Chongzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yingcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zaragoza", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Changzhi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qujing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Linghai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Changge", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Trujillo", " "+context.getString(R.string.nazionalita_peruviana)));
            elencoDati.add(new luogoNascita("Tampico", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Maoming", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Morón", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("La Plata", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Moradabad", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Jieshou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Sheffield", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Donggang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jingjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Acheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Acapulco", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Veracruz", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Ulyanovsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Wroclaw", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Jieyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shaoxing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qian'an", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Nanchuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qionglai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Deyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Sagamihara", " "+context.getString(R.string.nazionalita_giapponese)));
            // Second Fuyang, matching the entry in the group for check 2.
            elencoDati.add(new luogoNascita("Fuyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fuxin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Qufu", " "+context.getString(R.string.nazionalita_cinese)));
            // End of the seventh group's 101 pairs.
            elencoDati.add(new luogoNascita("Gaoyao", " "+context.getString(R.string.nazionalita_cinese)));

        } else if (check == 8) {
            // The group for check 8, 101 entries, and the last group with an explicit branch.
            elencoDati.add(new luogoNascita("Gorakhpur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Fort Worth", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Xinji", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("San Miguel de Tucumán", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Dujiangyan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bhiwandi", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Culiacán Rosales", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Lingyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xingyang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Maiduguri", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Genova", " "+context.getString(R.string.nazionalita_italiana)));
            elencoDati.add(new luogoNascita("Meihekou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Izhevsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Jeonju", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Leling", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xichang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zaria", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Anlu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Sao José dos Campos", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Charlotte", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Yizheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Weihai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xinzheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dengfeng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Vladivostok", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Shaoyang", " "+context.getString(R.string.nazionalita_cinese)));
            // Second Taizhou, matching the entry in the group for check 2.
            elencoDati.add(new luogoNascita("Taizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jammu", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Lanxi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yuncheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kagoshima", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Yaroslave", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Contagem", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Shishou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Panjin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zamboanga", " "+context.getString(R.string.nazionalita_filippine)));
            elencoDati.add(new luogoNascita("Orumiyeh", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Binzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Baoji", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Uberlândia", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("El Paso", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Yunzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kénitra", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Diyarbakir", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Jurong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zhaoyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Tianchang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Dortmund", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Shihezi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shiyan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cuttack", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Cheongju", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Jingmen", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shangzhi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Anqing", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Chongjin", " "+context.getString(R.string.nazionalita_coreano)));
            elencoDati.add(new luogoNascita("Stuttgart", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Rushan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Milwaukee", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Sorocaba", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Glasgow", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Khabarovsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Guanghan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Warangal", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Irkutsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Tyumen", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Lomas de Zamora", " "+context.getString(R.string.nazionalita_argentina)));
            elencoDati.add(new luogoNascita("Beipiao", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Funabashi", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Mingguang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Düsseldorf", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Shenzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Içel", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Zhangzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xianning", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Maanshan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bandjarmasin", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Callao", " "+context.getString(R.string.nazionalita_peruviana)));
            elencoDati.add(new luogoNascita("Poznan", " "+context.getString(R.string.nazionalita_polacca)));
            elencoDati.add(new luogoNascita("Kayseri", " "+context.getString(R.string.nazionalita_turca)));
            elencoDati.add(new luogoNascita("Chon Buri", " "+context.getString(R.string.nazionalita_tailandese)));
            elencoDati.add(new luogoNascita("Quetta", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Shuozhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Samarinda", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Akesu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Novokuznetsk", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Málaga", " "+context.getString(R.string.nazionalita_spagnola)));
            elencoDati.add(new luogoNascita("Fengcheng (Liaoning)", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Hachioji", " "+context.getString(R.string.nazionalita_giapponese)));
            elencoDati.add(new luogoNascita("Ribeirao Prêto", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Beihai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jamnagar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Bazhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yongkang", " "+context.getString(R.string.nazionalita_cinese)));
            // US state codes in parentheses stay in the city text, as in Los Angeles (CA),
            // Nashville-Davidson (TN) and Las Vegas (NV).
            elencoDati.add(new luogoNascita("Louisville (KY)", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Chizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Huaiyin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bhilai Nagar", " "+context.getString(R.string.nazionalita_india)));
            // Last of the eighth group's 101 pairs.
            elencoDati.add(new luogoNascita("Dezhou", " "+context.getString(R.string.nazionalita_cinese)));

        } else {
            // The final group, reached by check 9 and by any value outside 1 to 8, including 0 or
            // negative numbers. With 59 entries it is the smallest group. In generaLuogoNascita,
            // each of its cities gets 1 in 59 of its group's probability rather than 1 in 101.
            elencoDati.add(new luogoNascita("Makhachkala", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Xingping", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiujiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Bristol", " "+context.getString(R.string.nazionalita_inglese)));
            elencoDati.add(new luogoNascita("Botou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fengnan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yizhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Amravati", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Nashville-Davidson (TN)", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Batam", " "+context.getString(R.string.nazionalita_indonesiano)));
            elencoDati.add(new luogoNascita("Orenburg", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Zhuozhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Las Vegas (NV)", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Cancun", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Longyan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Cuiabá", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Tiruppur", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Bremen", " "+context.getString(R.string.nazionalita_tedesca)));
            elencoDati.add(new luogoNascita("Gold Coast-Tweed", " "+context.getString(R.string.nazionalita_australiana)));
            elencoDati.add(new luogoNascita("Gaobeidian", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Mangalore", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Songyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Yangjiang", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Wanyuan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Jiangmen", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xingtai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Shaoguan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Feira de Santana", " "+context.getString(R.string.nazionalita_brasiliana)));
            elencoDati.add(new luogoNascita("Guixi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Ruijin", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Zahedan", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Jinzhong", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Portland", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Jintan", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Reynosa", " "+context.getString(R.string.nazionalita_messicana)));
            elencoDati.add(new luogoNascita("Ilorin", " "+context.getString(R.string.nazionalita_nigeriana)));
            elencoDati.add(new luogoNascita("Oklahoma City", " "+context.getString(R.string.nazionalita_americano)));
            elencoDati.add(new luogoNascita("Nakhon Ratchasima", " "+context.getString(R.string.nazionalita_tailandese)));
            elencoDati.add(new luogoNascita("Shangzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Panshi", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Kerman", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Kaiyuan", " "+context.getString(R.string.nazionalita_cinese)));
            // ISLAMABAD is one of ten entries using R.string.nazionalita_pakistana, with Karachi,
            // Lahore, Faisalabad (Lyallpur), Rawalpindi, Multan, Hyderabad, Gujranwala, Peshawar
            // and Quetta.
            elencoDati.add(new luogoNascita("ISLAMABAD", " "+context.getString(R.string.nazionalita_pakistana)));
            elencoDati.add(new luogoNascita("Bikaner", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Dehradun", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Zhangshu", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Beining", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Xingcheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Imbaba", " "+context.getString(R.string.nazionalita_egiziana)));
            elencoDati.add(new luogoNascita("Yicheng", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("At-Ta'if", " "+context.getString(R.string.nazionalita_araba)));
            elencoDati.add(new luogoNascita("Dali", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Fuding", " "+context.getString(R.string.nazionalita_cinese)));
            // Second Jinzhou; the other is in the group for check 5.
            elencoDati.add(new luogoNascita("Jinzhou", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Renhuai", " "+context.getString(R.string.nazionalita_cinese)));
            elencoDati.add(new luogoNascita("Mira-Bhayandar", " "+context.getString(R.string.nazionalita_india)));
            elencoDati.add(new luogoNascita("Kemerovo", " "+context.getString(R.string.nazionalita_russa)));
            elencoDati.add(new luogoNascita("Duisburg", " "+context.getString(R.string.nazionalita_tedesca)));
            // Final entry. No other additions follow, so this group always ends at 59 pairs.
            elencoDati.add(new luogoNascita("Rasht", " "+context.getString(R.string.nazionalita_araba)));
        }

        // Returns the single list that one branch filled. It is never empty, because every branch
        // adds its entries unconditionally.
        return elencoDati;
    }
}
