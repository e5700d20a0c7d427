/*
 * Draws and expands hidden extra clues written as a short letter|number code. The first
 * constructor draws such a code for an object (I|1 to I|4) or a witness (T|1 to T|3). The second
 * parses a code against a Dossier and builds descrizioneIndizioExtra from a text resource plus,
 * for some values, the culprit's name and one other suspect's name. Higher difficulty can
 * downgrade the value to a text that adds no name.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

public class IndiziExtraNascosti
{
    public String stringaInizializzazione;
    String codiceTipo;
    String valoreTipo;
    Dossier ds;
    public String descrizioneIndizioExtra;
    Context context;

    /**
     * A single draw r from 1..100 sets the code. For an object, r below 50 gives I|1, 50 to 69
     * gives I|2, 70 to 89 gives I|3 and 90 up gives I|4. For a witness, r below 60 gives T|1, 60
     * to 79 gives T|2 and 80 up gives T|3. If the input contains both words, the witness code
     * overwrites the object code; with neither, the code stays empty.
     */
    public IndiziExtraNascosti(String stringaInizializzazione, Context context)
    {
        this.context=context;

        int r=Utility.getNumero(1,100);

        this.stringaInizializzazione="";
        this.codiceTipo="";
        this.valoreTipo="";
        this.ds=null;

        if(stringaInizializzazione.contains("oggetto"))
        {
            if(r<50)
            {
                this.stringaInizializzazione="I|1";
            }
            else if(r>=50 && r<70)
            {
                this.stringaInizializzazione="I|2";
            }
            else if(r>=70 && r<90)
            {
                this.stringaInizializzazione="I|3";
            }
            else if(r>=90)
            {
                this.stringaInizializzazione="I|4";
            }

        }
        if(stringaInizializzazione.contains("testimone"))
        {
            if(r<60)
            {
                this.stringaInizializzazione="T|1";
            }
            else if(r>=60 && r<80)
            {
                this.stringaInizializzazione="T|2";
            }
            else if(r>=80)
            {
                this.stringaInizializzazione="T|3";
            }
        }
    }

    /**
     * Null or empty input leaves every field except context unset. A code that does not split into
     * exactly two parts keeps the string and dossier but builds no description.
     */
    public IndiziExtraNascosti(String indiziExtra, Dossier ds, Context context)
    {
        this.context=context;
        if(!(indiziExtra==null || indiziExtra.equals("")))
        {
            this.ds = ds;
            this.stringaInizializzazione = indiziExtra;
            String[] indizi = indiziExtra.split("\\|");
            if (indizi.length == 2)
            {
                this.codiceTipo = indizi[0];
                this.valoreTipo = indizi[1];

                if (codiceTipo.startsWith("I"))
                {
                    this.descrizioneIndizioExtra = getTipoImpronte();
                }
                if (codiceTipo.startsWith("T"))
                {
                    this.descrizioneIndizioExtra = getIdentificazioneSospettati();
                }
            }
        }
    }

    /**
     * Needs at least one suspect in listaSospettatiFinale whose full name differs from the
     * culprit's, or the redraw loop never ends. At difficulty 2 or more, values 2 and 3 drop to 1
     * when Utility.getNumero(1, 11) minus the difficulty is below 5; for example, difficulty 3 and
     * a draw of 7 give 4. After that, value 2 appends both names in random order and value 3 only
     * the culprit.
     */
    private String getIdentificazioneSospettati()
    {
        String stringa = Utility.getValoreDaChiaveRisorsaFile("indizio_extra_identifica_" + valoreTipo,context);
        String nome = ds.colpevole.anagrafica.nome + " " + ds.colpevole.anagrafica.cognome;
        String nome2 = nome;

        int r;

        while (nome2.equals(nome))
        {
            r = Utility.getNumero(0, ds.listaSospettatiFinale.size());
            Sospettato s = ds.listaSospettatiFinale.get(r);
            nome2 = s.anagrafica.nome + " " + s.anagrafica.cognome;
        }

        String nomi = nome + ", " + nome2;

        if (Utility.getNumero(1, 10) > 5)
        {
            nomi = nome2 + ", " + nome;
        }

        if ((ds.livelloDifficoltà >= 2) && (valoreTipo.equals("2") || valoreTipo.equals("3")))
        {
            if ((Utility.getNumero(1, 11) - ds.livelloDifficoltà) < 5)
            {
                valoreTipo = "1";

                stringa= Utility.getValoreDaChiaveRisorsaFile("indizio_extra_identifica_" + valoreTipo,context);
            }
        }

        if(!valoreTipo.equals("1"))
        {
            if(valoreTipo.equals("2"))
            {
                stringa=stringa + nomi;
            }
            else if(valoreTipo.equals("3"))
            {
                stringa=stringa + nome;
            }
        }

        return stringa;
    }

    /**
     * Same name logic as getIdentificazioneSospettati. Here the downgrade to 2 applies to values 3
     * and 4 from difficulty 3 upward, and value 4 appends only the culprit.
     */
    private String getTipoImpronte()
    {
        String stringa= Utility.getValoreDaChiaveRisorsaFile("indizio_extra_impronte_" + valoreTipo,context);
        String nome = ds.colpevole.anagrafica.nome + " " + ds.colpevole.anagrafica.cognome;
        String nome2 = nome;

        int r;

        while (nome2.equals(nome))
        {
            r = Utility.getNumero(0, ds.listaSospettatiFinale.size());
            Sospettato s = ds.listaSospettatiFinale.get(r);
            nome2 = s.anagrafica.nome + " " + s.anagrafica.cognome;
        }

        String nomi = nome + ", " + nome2;

        if (Utility.getNumero(1, 10) > 5)
        {
            nomi = nome2 + ", " + nome;
        }

        if ((ds.livelloDifficoltà >= 3) && (valoreTipo.equals("3") || valoreTipo.equals("4")))
        {
            if ((Utility.getNumero(1, 11) - ds.livelloDifficoltà) < 5)
            {
                valoreTipo= "2";

                stringa=Utility.getValoreDaChiaveRisorsaFile("indizio_extra_impronte_" + valoreTipo,context);
            }
        }

        // Value 5 is kept only when a draw from 1..100 plus twice the difficulty stays below 10.
        // Difficulty 1 with a draw of 5 gives 7 and keeps it; difficulty 3 with a draw of 4 gives
        // 10 and drops it to 2.
        if(valoreTipo.equals("5"))
        {
            int d=Utility.getNumero(1,100)+(ds.livelloDifficoltà*2);

            if(d>=10)
            {
                valoreTipo="2";

                stringa=Utility.getValoreDaChiaveRisorsaFile("indizio_extra_impronte_" + valoreTipo,context);
            }
        }

        if(!(valoreTipo.equals("1") || valoreTipo.equals("2")))
        {
            if(valoreTipo.equals("3"))
            {
                stringa=stringa + nomi;
            }
            else if(valoreTipo.equals("4"))
            {
                stringa=stringa + nome;
            }
            else if(valoreTipo.equals("5"))
            {
                stringa=stringa + " " +nome;
            }
        }

        return stringa;
    }
}
