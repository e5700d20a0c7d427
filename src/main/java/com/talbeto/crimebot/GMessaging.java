/*
 * Handles Firebase Cloud Messaging registration and local reminder notifications. initFCM acts
 * only when the stored receiveNotifications setting is on and the consent code is 0. It then
 * requests a token, creates the channel and fetches Remote Config. When that fetch completes, the
 * callback writes the two delay fields and calls manageAndroidAlarmNotifications, which cancels
 * and reschedules both alarms. scheduleNotification packs a finished notification into a broadcast
 * intent fired by AlarmManager, and deleteNotification cancels that alarm and any shown
 * notification by the same ID. stopFCM deletes the token and cancels both IDs.
 */
package com.talbeto.crimebot;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class GMessaging extends FirebaseMessagingService {

    private static final String TAG = "com.talbeto.crimebot.not";
    /**
     * Each constructor call overwrites this, so getInstance returns the most recently built
     * object, or null before any is built.
     */
    private static GMessaging instance;

    private final int smallIcon = R.drawable.baseline_stars_24;
    private final int largeIcon = R.mipmap.ic_launcher;
    /**
     * Each ID is used as the notification ID and as the PendingIntent request code. Reusing an ID
     * replaces the earlier notification or alarm instead of adding another.
     */
    private int NOTIFICATIONID_0 = 500;
    private int NOTIFICATIONID_1 = 501;

    private int NOTIFICATIONID_2 = 501;

    /**
     * These are the starting delays in seconds: 86400 is 24*60*60, one day, and 259200 is three
     * days. The Remote Config callback overwrites both, and a value of 0 skips scheduling for that
     * ID.
     */
    private int delayInSeconds_0 = 86400; //delay secondi notifica 0
    private int delayInSeconds_1 = 259200; //delay secondi notifica 1



    public GMessaging() {
        // The auto-init flag is only read for the log and is not changed here.
        boolean isAutoInitEnabled = FirebaseMessaging.getInstance().isAutoInitEnabled();
        Log.d(TAG, "FCM inizializzazione, auto: " + isAutoInitEnabled );
        instance = this;
    }
    public static GMessaging getInstance() {
        return instance;
    }

    public void initFCM( Context context, int consentPersonalizedAds ) {
        // Both conditions are needed. With the setting off or a consent code other than 0, no
        // token is requested, no channel is created and no alarms are rescheduled.
        boolean receiveNotifications = appSettings.getset_boolean( context,"receiveNotifications",true,false , true );
        boolean consent = (consentPersonalizedAds == 0);
        if( receiveNotifications && consent ) {
            // Token retrieval is asynchronous, and its result is only logged. The channel and
            // Remote Config steps below run without waiting for it.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.e(TAG, "FCM errore in fase inizializzazione e recupero del token di registrazione", task.getException() );
                                return;
                            }else {
                                // Log the registration token
                                String token = task.getResult();
                                Log.d(TAG, "FCM Inizializzato,  registrato con Token: " + token);
                            }
                        }
                    });
            // On Android 8 and later, notifications are posted only to an existing channel, so it
            // is created before any alarm can fire.
            createNotificationChannel(context);
            // Alarms are scheduled later, inside the fetch callback, so they use the fetched
            // delays or the fallback values.
            getRemoteConfigValues(context);
        }else{ //manage case where receiveNotifications app settings is false or consentPersonalizedAds == 1
            Log.d(TAG, "FCM non sarà inizializzato perchè non abilitato da utente notif: "+receiveNotifications+", consent: "+consent);
        }
    }
    public void stopFCM( Context context ) {
        // Disabilita FCM finché non viene chiamato init
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "FCM deattivato");
                }
            }
        });

        //elimino le notifiche administrazione android presenti
        deleteNotification(context,NOTIFICATIONID_0);
        deleteNotification(context,NOTIFICATIONID_1);
    }
    /**
     * Cancelling first leaves one pending alarm per ID, so each call restarts both countdowns from
     * now. Example: after a failed fetch, the delays are 172800 and 0, so only ID 500 is set, two
     * days ahead, and ID 501 stays cancelled.
     */
    public void manageAndroidAlarmNotifications( Context context ) {

        //elimino le eventuali notifiche ALLARMATE di android presenti, per riprogrammarle in funzione del nuovo stato
        deleteNotification(context,NOTIFICATIONID_0);
        deleteNotification(context,NOTIFICATIONID_1);

        //utilizzo condizioni di obiettivo 0 in valore TEMPO per setup notifica programmata
        //la notifica deve essere interabile attraverso intent pendenti.
        if( delayInSeconds_0 != 0 ) {
            String NotificationTitle = context.getString(R.string.forzatura_sangue_titolo);
            String NotificationMessage = context.getString(R.string.forzatura_sangue_descrizione);
            // The message is passed before the title, matching scheduleNotification's parameter
            // order.
            scheduleNotification( context, delayInSeconds_0, NOTIFICATIONID_0, NotificationMessage, NotificationTitle);
        }
        //utilizzo condizioni di obiettivo in valore TEMPO per setup notifica programmata
        //la notifica deve essere interabile attraverso intent pendenti.
        if( delayInSeconds_1 != 0 ) {
            String NotificationTitle = context.getString(R.string.forzatura_profilo_assassino_titolo);
            String NotificationMessage = context.getString(R.string.forzatura_relazione_collega_3);
            scheduleNotification( context, delayInSeconds_1, NOTIFICATIONID_1, NotificationMessage, NotificationTitle);
        }

    }

    /**
     * Incoming messages are only logged; no notification is built from them here.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM ricevuto messaggio da: " + remoteMessage.getFrom());

        // Check whether messages contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "FCM messaggio con data payload: " + remoteMessage.getData());
        }

        // Check whether messages contains a Notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Messaggio con Notification payload: " + remoteMessage.getNotification().getBody());
        }
    }
    /**
     * The new token is only logged.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "FCM generato nuovo token per questo dispositivo: " + token);
    }

    /**
     * Works whether or not a notification is showing or an alarm is pending for this ID.
     */
    public void deleteNotification( Context context, int notificaID ){
        Log.d(TAG, "FCM cancellazione notifica ALLARMATA "+notificaID);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificaID);
        // the alarm set by scheduleNotification: same request code and receiver
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras are not part of PendingIntent matching, so this intent without them still matches
        // the scheduled broadcast. If none exists, getBroadcast creates one and cancel removes
        // nothing pending.
        alarmManager.cancel(PendingIntent.getBroadcast(context, notificaID, new Intent(context, BroadcastNotifications.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE));
    }
    /**
     * Posts at once with the same builder settings as scheduleNotification. FLAG_ONE_SHOT lets the
     * tap intent be sent only once.
     */
    private void sendNotificationImmediately(Context context, int notificaID, String NotificationTitle, String NotificationMessage) {
        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA immediata"+notificaID);

        Intent notificationIntent2 = new Intent(context, SplashScreen.class);
        notificationIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 (S) an explicit mutability flag is required; this branch picks
            // FLAG_MUTABLE there and FLAG_IMMUTABLE below it.
            pendingIntent2 = PendingIntent.getActivity(context, notificaID, notificationIntent2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }else{
            pendingIntent2 = PendingIntent.getActivity(context, notificaID, notificationIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //riprogettare in route frequenza giornaliera notifiche e messaggi agente... per update notifica esistente devono avere lo stesso id utilizzabile.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(NotificationTitle)
                .setContentText(NotificationMessage)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent2);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an ID that is already shown replaces that notification.
        notificationManager.notify(notificaID, notificationBuilder.build());
    }
    /**
     * The Notification is built now, with the current strings, and travels as an extra together
     * with its ID. The alarm later delivers both to BroadcastNotifications.
     */
    public void scheduleNotification(Context context, long delayInSeconds, int notificaID, String NotificationMessage, String NotificationTitle) {
        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA "+notificaID+" dopo "+delayInSeconds+" secondi");

        //aggiungere gestione per i PermessiRichiesti Exact Allarm System (??)
        Intent notificationIntent = new Intent(context, SplashScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_CANCEL_CURRENT drops any earlier intent with this request code, so the tap
            // target is rebuilt each time.
            pendingIntent = PendingIntent.getActivity(context, notificaID, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }else{
            pendingIntent = PendingIntent.getActivity(context, notificaID, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // Imposta un canale per la notifica
        String channelId = context.getString(R.string.default_notification_channel_id);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(NotificationTitle)
                .setContentText(NotificationMessage)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // The receiver class and the request code notificaID are exactly what deleteNotification
        // rebuilds to cancel this alarm.
        Intent notificationIntent2 = new Intent(context, BroadcastNotifications.class);
        // Add any data to the Intent
        notificationIntent2.putExtra(BroadcastNotifications.NOTIFICATION_ID, notificaID);
        notificationIntent2.putExtra(BroadcastNotifications.NOTIFICATION, notification);

        PendingIntent pending;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_CANCEL_CURRENT replaces a previous pending broadcast for the same ID, so the
            // new notification extra is the one delivered.
            pending = PendingIntent.getBroadcast(context, notificaID, notificationIntent2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }else{
            pending = PendingIntent.getBroadcast(context, notificaID, notificationIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // Setup AlarmManager con timer ritardo
        long futureInMillis = SystemClock.elapsedRealtime() + delayInSeconds * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // WAKEUP fires even while the device sleeps. set is inexact from API 19, so delivery may
        // be deferred.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pending);
    }
    private void createNotificationChannel( Context mContext ) {
        // Channels exist only from Android 8 (O). Creating one whose ID already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "FCM creazione canale per notifiche ALLARMATE");

            //aggiungere gestione del canale IMPORTATNTE per handle HEAD-NOTIFICATION e sonoro, forse anche descrizione in app settings.
            //separare il canale "routine messaggi" da quello delle notifiche in generale
            CharSequence name = "RoboBot channel";
            String description = "Channel specific actions for the game";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(mContext.getString(R.string.default_notification_channel_id), name, importance);
            channel.setDescription(description);

            //register channel within the string-resource id passed into the constructor
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }
    private void getRemoteConfigValues(Context context) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch within 3600 s of the last one reuses cached values. A fetch that exceeds the 2 s
        // timeout fails, and the fallback delays below apply.
        long cacheExpiration = 3600; // 1 hour in seconds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        //RECUPERA i valori passati da Remote Config, ed aggiorna delayInSeconds per la notifica da programmare.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.i(TAG, "FCM parametri in remote config update: "+updated);
                    // A key with no value reads as 0, which skips scheduling that notification.
                    int dInDays0 = (int) mFirebaseRemoteConfig.getLong("Notification_id0_delayInDays");
                    int dInDays1 = (int) mFirebaseRemoteConfig.getLong("Notification_id1_delayInDays");

                    // Days are converted to seconds; for example, 3 days gives 3*86400 = 259200.
                    delayInSeconds_0 = dInDays0 * 24 * 60 * 60;
                    delayInSeconds_1 = dInDays1 * 24 * 60 * 60;
                } else {
                    Log.e(TAG, "FCM config fetch in errore");
                    // valori predefiniti sul device se il recupero fallisce
                    delayInSeconds_0 = 2 * 24 * 60 * 60;
                    delayInSeconds_1 = 0;
                }

                // Both branches reach this call after writing the delays, so the rescheduled
                // alarms use this fetch's outcome.
                manageAndroidAlarmNotifications( context );
            }
        });
    }

}
