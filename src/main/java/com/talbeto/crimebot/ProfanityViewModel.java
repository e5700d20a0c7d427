/*
 * Loads a word list from a raw resource once, when the view model is built, then checks each
 * submitted string against it on a background task and publishes the outcome through LiveData. The
 * task holds a reference to the same list the constructor filled. Its result is handed back in
 * onPostExecute, which sets the LiveData value. Observers then see true if a listed entry occurs
 * in the string, false otherwise.
 */
package com.talbeto.crimebot;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfanityViewModel extends AndroidViewModel {
    /**
     * Starts as false, so observers get a non-matching value before any check has run.
     */
    private final MutableLiveData<Boolean> checkProfanity = new MutableLiveData<>(false);
    private final List<String> arrayProfanities = new ArrayList<>();

    public ProfanityViewModel(Application application) {
        super(application);
        int count = 0;
        // A failure while opening or reading is only logged; the list keeps whatever lines were
        // read before it, and later checks match only those.
        try (InputStream inputStream = application.getResources().openRawResource(R.raw.prophanityaddon)) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            String readLine;
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            do {
                readLine = bufferedReader.readLine();
                // Blank lines are skipped because an empty entry is contained in every string and
                // would flag any input.
                if (readLine != null && !readLine.isEmpty()) {
                    arrayProfanities.add(readLine);
                    count++;
                }
            } while (readLine != null);

            Log.i("com.talbeto.aodrom.prof","PRFO: lines read from profanity txt file " + count);
        } catch (Exception e) {
            Log.e("com.talbeto.aodrom.prof","Error processing profanities file");
        }
    }

    private void asyncFinished_checkProfanityList(Boolean isProfane) {
        // Only called from onPostExecute, which runs on the main thread, as setValue requires.
        checkProfanity.setValue(isProfane);
    }

    public MutableLiveData<Boolean> getCheckProfanity() {
        return checkProfanity;
    }

    public void inquiryStringForProfanity(String toInquire) {
        checkProfanityListAsync asyncTask = new checkProfanityListAsync(arrayProfanities);
        asyncTask.delegate = this;
        // Each call starts a new task, and only the first argument is checked.
        asyncTask.execute(toInquire);
    }

    private static class checkProfanityListAsync extends AsyncTask<String, Void, Boolean> {
        private ProfanityViewModel delegate = null;
        private final List<String> arrayProfanities;

        public checkProfanityListAsync(List<String> arrayProfanities) {
            this.arrayProfanities = arrayProfanities;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Both sides are lowercased with Locale.ROOT, so matching ignores case the same way on
            // every device locale.
            String fieldToCheck = strings[0].toLowerCase(Locale.ROOT);
            int i = 0;
            boolean isProfane = false;

            for (String profanity : arrayProfanities) {
                i++;
                if (profanity == null || profanity.isEmpty()) {
                    continue;
                }

                profanity = profanity.toLowerCase(Locale.ROOT);

                // A substring match is enough: input "abcxyz" against entry "xyz" gives true.
                // Equality is already covered by contains.
                if (fieldToCheck.equals(profanity) || fieldToCheck.contains(profanity)) {
                    Log.i("com.talbeto.aodrom.prof","PRFO found " + fieldToCheck + " at line " + i + "/" + i + " value: " + profanity);
                    isProfane = true;
                    break;
                }
            }
            return isProfane;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (delegate != null) {
                delegate.asyncFinished_checkProfanityList(result);
            }
        }
    }
}
