package com.talbeto.crimebot.model.droid;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talbeto.crimebot.ProfanityViewModel;

public class Profanity {

    /**
     * Monitora um campo de texto em busca de profanidades.
     * A comparação é feita com base numa lista local de profanidades, lida do arquivo
     *                                /main/res/raw/prophanityaddon
     * pelo ProfanityViewModel, que verifica de forma assíncrona cada texto não vazio digitado no campo.
     * Em caso de profanidade encontrada, o conteúdo do campo é apagado.
     * */

    //a activity precisa ser AppCompatActivity para servir de dona do ViewModel e do ciclo de vida do observador
    public static void underProfanityCheck(EditText toCheck, AppCompatActivity containingActivity) {
        // temos o ViewModel para criar a check list de profanidades
        final ProfanityViewModel mProfanityViewModel = new ViewModelProvider(containingActivity).get(ProfanityViewModel.class);

        // contento é instanciada a estrutura que observerá qualquer mudança no campo editado,
        // executando a pesquisa assíncrona no ProfanityViewModel passando a string editada
        TextWatcher profanityTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the empty text left by setText("") is skipped here, so clearing a field does not
                // start another check.
                if (!s.toString().isEmpty())
                    mProfanityViewModel.inquiryStringForProfanity(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        toCheck.addTextChangedListener(profanityTextWatcher);

        // e por fim, a estrutura de observar Booleano (retornado pelo ProfanityViewModel)
        // para apagar o conteúdo do campo editável
        Observer<Boolean> checkObserver = accProfFound -> {
            if (accProfFound)
                toCheck.setText("");
        };
        // every field watched in the same activity shares one ViewModel and one LiveData, so a hit
        // in any field clears all of them. The value stays true until a clean result arrives, so a
        // field registered later is cleared once the activity is started.
        mProfanityViewModel.getCheckProfanity().observe(containingActivity, checkObserver);
    }
}
