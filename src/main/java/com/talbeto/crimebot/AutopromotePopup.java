/*
 * Builds a non-cancelable alert dialog from a promotion message. It fills in the title, the
 * description and an optional image scaled to the image view's layout size, and wires two buttons
 * that each dismiss the dialog and report to the listener. The constructor does all the setup and
 * showPopupWindow only displays the result, so it must be called after construction.
 */
package com.talbeto.crimebot;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AutopromotePopup {

    AlertDialog dialog;
    private final Activity callerActivity;
    private final PopupAutopromotionListener listener;
    private final View popupView;

    public AutopromotePopup(final Activity callerActivity, final com.talbeto.crimebot.AutoPromote.message messageAuto, final PopupAutopromotionListener listener) {
        this.callerActivity = callerActivity;
        this.listener = listener;

        AlertDialog.Builder builder = new AlertDialog.Builder(callerActivity);

        // Back presses and outside taps can't close the dialog, so closing it goes through one of
        // the two buttons.
        builder.setCancelable(false);

        popupView = callerActivity.getLayoutInflater().inflate(R.layout.contentdialog_autopromote, null);
        builder.setView(popupView);

        dialog = builder.create();

        TextView lblTitolo = (TextView) popupView.findViewById(R.id.lblTitolo);
        lblTitolo.setText(messageAuto.title);

        TextView lblDescrizione = (TextView) popupView.findViewById(R.id.lblDescrizione);
        lblDescrizione.setText(messageAuto.message);

        ImageView imgAdvert = (ImageView) popupView.findViewById(R.id.imgAdvert);
        if (messageAuto.imageBmp != null) {
            int larghezzaBmp = messageAuto.imageBmp.getWidth();
            int altezzaBmp = messageAuto.imageBmp.getHeight();
            // The aspect ratio is height over width; for example, a 400 by 200 bitmap gives 0.5.
            float rapporto = ((float) altezzaBmp)/((float) larghezzaBmp);
            float larghezzaImg = imgAdvert.getLayoutParams().width;
            float altezzaImg = imgAdvert.getLayoutParams().height;
            // The height follows the layout width. If that exceeds the layout height, the height
            // is clamped and the width is shrunk to keep the ratio. For example, a 300 by 100
            // layout with ratio 0.5 first gets height 150, which is over 100, so it ends at height
            // 100 and width 200.
            imgAdvert.getLayoutParams().height = (int) (larghezzaImg * rapporto);
            if (imgAdvert.getLayoutParams().height > altezzaImg) {
                imgAdvert.getLayoutParams().height = (int) altezzaImg;
                imgAdvert.getLayoutParams().width = (int) (altezzaImg / rapporto);
            }
            imgAdvert.setImageBitmap(messageAuto.imageBmp);
        }

        Button bttnNo = popupView.findViewById(R.id.bttnNo);
        bttnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.close();
            }
        });

        Button bttnDownload = popupView.findViewById(R.id.bttnDownload);
        bttnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes the message's store value on; the listener decides what to do with it.
                if (listener!=null) listener.go(messageAuto.store);
            }
        });
    }

    public void showPopupWindow() {
        dialog.show();
    }

    /**
     * Receives the user's choice from the autopromotion popup.
     */
    public interface PopupAutopromotionListener {
        public void close();
        public void go(String store);
    }


}
