/*
 * Turns each received broadcast into a notification carrying one random message from the waf
 * database. It opens the database, picks a row, saves its id in the Alarm preferences, and posts a
 * notification whose tap opens DetailActivityQuote. That intent carries no extras, so the stored
 * id is the only record of which message was chosen. On O and later it uses a notification channel
 * and the platform builder, and before O the compat builder. Any exception is printed, and nothing
 * past the failing step runs.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivityQuote;
import valvovex.birthdaysongwishname.R;

import app.db.DatabaseHelper;

public class AlarmReceiver extends BroadcastReceiver {
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public String message;
    public Notification notification;
    public int messageId;
    /**
     * Request code for the PendingIntent and notify id on the pre-O path; the O path notifies with
     * id 1.
     */
    public int notificationId=100;
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            dbHelper = new DatabaseHelper(context, "waf");
            database = dbHelper.getReadableDatabase();

            // Ordering by random() with LIMIT 0,1 returns at most one row, so the loop runs once
            // or, on an empty table, not at all, leaving messageId and message at their previous
            // values (0 and null on a new instance).
            Cursor cursor = database.rawQuery(
                    "select * from message\n" +
                            "order by random() LIMIT 0,1", null);

            while(cursor.moveToNext()) {

                messageId = cursor.getInt(cursor.getColumnIndex("msg_id"));
                message = cursor.getString(cursor.getColumnIndex("msg"));
                Html.fromHtml(message);

            }
            cursor.close();
            database.close();
            SharedPreferences alarm = context.getSharedPreferences( "Alarm", 0 );
            SharedPreferences.Editor editor = alarm.edit();
            editor.putInt("msg_id", messageId);
            // commit writes synchronously, so the id is stored before the notification can be
            // tapped.
            editor.commit();

            final Intent notificationIntent = new Intent(context, DetailActivityQuote.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_UPDATE_CURRENT with the fixed request code 100 makes repeated alarms update one
            // PendingIntent instead of creating new ones.
            PendingIntent pending = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The launcher icon is decoded at its stored pixel size, without density scaling.
            opt.inScaled = false;


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating the channel on every broadcast is allowed; for an existing id the
                // system keeps the user's settings.
                NotificationChannel notificationChannel = new NotificationChannel("com.bricks.motivationalquotes", "MessageOfDay", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(context,"com.bricks.motivationalquotes")
                        .setSmallIcon(R.drawable.notification)
                        .setTicker(Html.fromHtml(message))
                        .setWhen(0)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setContentIntent(pending)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(Html.fromHtml(message))
                        .setStyle(new Notification.BigTextStyle().bigText(Html.fromHtml(message)))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher,opt))
                        .build();

                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Id 1 means each new alarm replaces the previous notification from this branch.
                notificationManager.notify(1,notification);
            } else {


                    // Before O, the notification is built with the compat builder. setSound also
                    // selects the default stream type and, from 21, notification audio attributes.
                    mBuilder.setSmallIcon(R.drawable.notification);
                    // Unlike the O path, the ticker here is the raw string, not the HTML-rendered
                    // text.
                    mBuilder.setTicker(message);
                    mBuilder.setWhen(0);
                    mBuilder.setSound(alarmSound);

                    mBuilder.setAutoCancel(true);
                    mBuilder.setContentIntent(pending);
                    mBuilder.setContentTitle(context.getString(R.string.app_name));
                    mBuilder.setContentText(Html.fromHtml(message));

                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(Html.fromHtml(message));

                    mBuilder.setStyle(bigTextStyle);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher,opt));
                    notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    // With notificationId 100, each alarm replaces the previous notification
                    // posted by this branch.
                    notificationManager.notify(notificationId, notification);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
