package app.notify;

import a.g.e.d_2;
import a.g.e.e_2;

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
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivityQuote;
import valvovex.birthdaysongwishname.R;

import app.db.DatabaseHelper;

/**
 * Each time the alarm fires, shows one random message from the "waf" database as a notification
 * and stores that message's id.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public String message;
    public Notification notification;
    public int messageId;
    public int notificationId=100;
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            dbHelper = new DatabaseHelper(context, "waf");
            database = dbHelper.getReadableDatabase();

            // Random order with LIMIT 0,1 returns at most one row, so the loop below runs zero or
            // one time.
            Cursor cursor = database.rawQuery(
                    "select * from message\n" +
                            "order by random() LIMIT 0,1", null);

            while(cursor.moveToNext()) {

                messageId = cursor.getInt(cursor.getColumnIndex("msg_id"));
                message = cursor.getString(cursor.getColumnIndex("msg"));
                Html.fromHtml(message);

            }
            // The id is saved under "msg_id" in the "Alarm" preferences. commit() writes it
            // synchronously, before the notification is posted.
            SharedPreferences alarm = context.getSharedPreferences( "Alarm", 0 );
            SharedPreferences.Editor editor = alarm.edit();
            editor.putInt("msg_id", messageId);
            editor.commit();

            final Intent notificationIntent = new Intent(context, DetailActivityQuote.class);
            // CLEAR_TOP reuses an existing DetailActivityQuote in the task instead of stacking
            // another copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The fixed request code with FLAG_UPDATE_CURRENT updates one shared pending intent
            // rather than creating a new one for every alarm.
            PendingIntent pending = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Turning off inScaled decodes the launcher icon at its resource size, without density
            // scaling.
            opt.inScaled = false;


            e_2 mBuilder = new  e_2(context);
            // From Android O a notification must belong to a channel. Creating an existing channel
            // again has no effect, so doing it on every alarm is harmless.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("com.bricks.motivationalquotes", "MessageOfDay", NotificationManager.IMPORTANCE_LOW);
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
                // This branch posts with id 1 and the older branch with notificationId (100), so
                // each one replaces only its own previous notification.
                notificationManager.notify(1,notification);
            } else {


                    // Before O, the notification fields are set on the builder directly. An
                    // audioStreamType of -1 selects the default stream type.
                    mBuilder.N.icon = R.drawable.notification;
                    mBuilder.N.tickerText = e_2.a(message);
                    mBuilder.N.when = 0;
                    mBuilder.N.sound = alarmSound;
                    mBuilder.N.audioStreamType = -1;

                    if (Build.VERSION.SDK_INT >= 21) {
                        mBuilder.N.audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build();
                    }

                    mBuilder.N.flags |= Notification.FLAG_AUTO_CANCEL;
                    mBuilder.f = pending;
                    mBuilder.d = e_2.a(context.getString(R.string.app_name));
                    mBuilder.e = e_2.a(Html.fromHtml(message));

                    d_2 bigTextStyle = new d_2();
                    bigTextStyle.c = e_2.a(Html.fromHtml(message));

                    // The style and the builder are linked in both directions. The checks stop a
                    // link that already exists from being made again.
                    if (mBuilder.o != bigTextStyle) {
                        mBuilder.o = bigTextStyle;
                        if (bigTextStyle.a != mBuilder) {
                            bigTextStyle.a = mBuilder;
                            mBuilder.a(bigTextStyle);
                        }
                    }
                    mBuilder.a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher,opt));
                    notification = mBuilder.a();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    notificationManager.notify(notificationId, notification);

            }

        } catch (Exception e) {
            // Any failure is only logged. If it happens after the id was committed, the stored id
            // stays but no notification is shown.
            e.printStackTrace();
        }
    }
}
