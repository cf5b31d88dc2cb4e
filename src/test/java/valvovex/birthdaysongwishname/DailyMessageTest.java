/*
 * Robolectric tests for the daily message of the birthday-wishes screen. Opening that MainActivity
 * already schedules an alarm. The first test fires the alarm's PendingIntent, expects one
 * notification and a stored msg_id in the Alarm preferences, then opens the notification's tap
 * intent and expects DetailActivityQuote to show the same message. The second test shows that the
 * stored id decides which message the detail screen shows.
 */
package valvovex.birthdaysongwishname;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivityQuote;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.idle;
import static valvovex.birthdaysongwishname.WishesTest.text;

@RunWith(RobolectricTestRunner.class)
public class DailyMessageTest {
    MainActivity wishes;
    SharedPreferences alarmPrefs;

    @Before
    public void openWishes() {
        wishes = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarmPrefs = wishes.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
    }

    @Test
    public void theDailyAlarmPostsARandomMessageThatOpensAsMessageOfTheDay() throws Exception {
        AlarmManager alarms = (AlarmManager) wishes.getSystemService(Context.ALARM_SERVICE);
        // operation is the PendingIntent registered with the alarm, and send runs it as the alarm
        // would.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager notifications = (NotificationManager) wishes.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        int msgId = alarmPrefs.getInt("msg_id", 0);
        // 0 is the default passed to getInt, so a positive value proves that an id was written.
        assertTrue(msgId > 0);
        String message = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Built from the notification's saved intent, as a tap would launch it.
        DetailActivityQuote quote = Robolectric.buildActivity(DetailActivityQuote.class, tap).setup().get();
        assertEquals("Message Of Day", quote.titleView.getText().toString());
        assertEquals(msgId, quote.messages.get(0).msgId);
        assertEquals(message, text(quote.recyclerView, 0));
    }

    @Test
    public void messageOfTheDayKeepsTheStoredMessage() {
        // Robolectric gives each test fresh preferences, so no id is stored before the first
        // detail screen opens.
        assertFalse(alarmPrefs.contains("msg_id"));
        DetailActivityQuote first = Robolectric.buildActivity(DetailActivityQuote.class).setup().get();
        int shown = first.messages.get(0).msgId;
        assertEquals(shown, alarmPrefs.getInt("msg_id", 0));
        for (int i = 0; i < 3; i++) {
            DetailActivityQuote again = Robolectric.buildActivity(DetailActivityQuote.class).setup().get();
            assertEquals(shown, again.messages.get(0).msgId);
        }

        // commit writes synchronously, so the next activity reads 5.
        alarmPrefs.edit().putInt("msg_id", 5).commit();
        assertEquals(5, Robolectric.buildActivity(DetailActivityQuote.class).setup().get().messages.get(0).msgId);

        // An id with no matching message, here 999, leaves the list empty and shows noDataView.
        alarmPrefs.edit().putInt("msg_id", 999).commit();
        DetailActivityQuote none = Robolectric.buildActivity(DetailActivityQuote.class).setup().get();
        assertEquals(View.VISIBLE, none.noDataView.getVisibility());
    }
}
