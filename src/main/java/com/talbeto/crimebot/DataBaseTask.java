/*
 * Pauses for two seconds on a background thread, then, back on the main thread, calls the listener
 * given to the constructor. The parameters and the integer result are not read by the callbacks.
 * The progress bar is updated only for values passed through publishProgress.
 */
package com.talbeto.crimebot;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class DataBaseTask extends AsyncTask<String, Integer, Integer> {

    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public DataBaseTask(ProgressBar progressBar, LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... params) {

        try {

            Boolean dummy = false;
            dummy = true;

            // The only work done is this 2000 ms wait. An interrupt ends it early, and the task
            // still returns 0 and reports finished.
            Thread.sleep(2000);

        } catch (InterruptedException e) {
            String message = e.getMessage();
        }

        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first published value is used; the bar takes it as its new progress.
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        finishedListener.onTaskFinished(); // Tell whoever was listening we have finished
    }

    // Our listener interface.
    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
