/*
 * Covers the wishes section, from its category list down to single messages and favourites.
 * Opening MainActivity copies the "waf" database into place, schedules a daily alarm and lists ten
 * categories. Each category opens message pages, a page list, or a dialog of subcategories.
 * detail, messages and favorites build those screens directly with the extras the app passes.
 * Favourite marks are written to the message table, which favoriteFlag reads with its own
 * read-only connection.
 */
package valvovex.birthdaysongwishname;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivity;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.Favorite;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.FinalActivity;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.idle;
import static valvovex.birthdaysongwishname.Screens.open;
import static valvovex.birthdaysongwishname.Screens.row;
import static valvovex.birthdaysongwishname.Screens.started;
import static valvovex.birthdaysongwishname.Screens.startedAction;

@RunWith(RobolectricTestRunner.class)
public class WishesTest {
    MainActivity wishes;
    RecyclerView categories;

    @Before
    public void openWishes() {
        wishes = Robolectric.buildActivity(MainActivity.class).setup().get();
        categories = wishes.findViewById(R.id.recycler_view);
    }

    @Test
    public void homeCopiesTheDatabaseSchedulesTheAlarmAndListsTenCategories() {
        assertTrue(wishes.getDatabasePath("waf").exists());
        // The alarm repeats every day and fires at 7:00 local time, always later than now.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) wishes.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Opened again before 7:00 and after it, the app still keeps one daily alarm.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally, so a failure here cannot leave later tests on a
        // shifted clock.
        try {
            for (int hour : new int[]{3, 12}) {
                TimeZone.setDefault(zoneAt(hour));
                Robolectric.buildActivity(MainActivity.class).setup();
            }
        } finally {
            TimeZone.setDefault(zone);
        }
        // After the reopenings at 3:00 and 12:00, the same single alarm is still the only one
        // scheduled.
        assertEquals(1, shadowOf((AlarmManager) wishes.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        assertEquals(10, categories.getAdapter().getItemCount());
        assertEquals("Top 100 Messages", ((TextView) row(categories, 0).findViewById(R.id.tv_species)).getText().toString());

        wishes.findViewById(R.id.ic_favlist).performClick();
        started(Favorite.class);
    }

    @Test
    public void categoriesOpenTheirScreens() {
        row(categories, 0).performClick();
        Intent top = started(FinalActivity.class);
        // Top 100 opens its message page directly, with pg_id 0.
        assertEquals(0, top.getIntExtra("pg_id", -1));

        row(categories, 1).performClick();
        // A plain category opens its page list, with the category's name in the extra.
        assertEquals("Happy Birthday", started(DetailActivity.class).getStringExtra("category"));

        row(categories, 2).performClick();
        // The third category instead shows a DialogFragment tagged "Family". Idling runs the
        // fragment transaction, so it can be found.
        idle();
        DialogFragment family = (DialogFragment) wishes.getSupportFragmentManager().findFragmentByTag("Family");
        assertTrue(family.getDialog().isShowing());
        RecyclerView subcategories = family.getDialog().findViewById(R.id.recycler_view);
        assertEquals(12, subcategories.getAdapter().getItemCount());
        assertEquals("Family", ((TextView) family.getDialog().findViewById(R.id.toolbar_title)).getText().toString());

        // The tap goes through the list's touch handling at the row's centre, not through a click
        // on the row view.
        tap(subcategories, row(subcategories, 0));
        assertEquals("Mom", started(DetailActivity.class).getStringExtra("category"));
        idle();
        // Choosing a subcategory also removes the dialog fragment once the main looper runs.
        assertFalse(family.isAdded());
    }

    @Test
    public void pagesListTheirMessageCountsAndOpenTheirMessages() {
        DetailActivity mom = detail("Mom");
        assertEquals(1, mom.recyclerView.getAdapter().getItemCount());
        View page = row(mom.recyclerView, 0);
        assertEquals("Birthday Wishes for Mom", ((TextView) page.findViewById(R.id.tv_country1)).getText().toString());
        // The count shows the page's number of messages, 2 for Mom's single page.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());

        page.findViewById(R.id.card).performClick();
        FinalActivity messages = open(FinalActivity.class);
        assertEquals("Birthday Wishes for Mom", messages.titleView.getText().toString());
        assertEquals(2, messages.recyclerView.getAdapter().getItemCount());
        // The first message's text begins with the greeting for Mom.
        assertTrue(text(messages.recyclerView, 0).startsWith("Happy birthday, Mom!"));
    }

    @Test
    public void happyBirthdayTakesItsOwnTitlesAndOtherCategoriesTheDefaultRule() {
        // "Happy Birthday" also takes the messages for an ex; the default rule would not.
        assertEquals(2, detail("Happy Birthday").messages.size());
        assertEquals(1, detail("Happy Birthday Wishes").messages.size());
        // A page without messages counts as no page.
        DetailActivity sister = detail("Sister");
        // With no data, the no-data view shows and the list is hidden.
        assertEquals(View.VISIBLE, sister.noDataView.getVisibility());
        assertEquals(View.GONE, sister.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, detail("Christian").noDataView.getVisibility());
    }

    @Test
    public void topHundredHoldsItsOwnListAndAPageOnlyItsMessages() {
        // pg_id 0 is the Top 100 list, with 6 messages. Page 7 shows its 2 messages and hides the
        // no-data view, and page 12 has none.
        assertEquals(6, messages(0).messages.size());
        FinalActivity funny = messages(7);
        assertEquals(2, funny.messages.size());
        assertEquals(View.GONE, funny.noDataView.getVisibility());
        assertEquals(View.VISIBLE, messages(12).noDataView.getVisibility());
    }

    @Test
    public void messagesAreCopiedSharedAndMarkedFavorite() {
        FinalActivity page = messages(3);
        View first = row(page.recyclerView, 0);
        String text = text(page.recyclerView, 0);

        first.findViewById(R.id.imgcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text as the clipboard's first item.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        first.findViewById(R.id.imgshare).performClick();
        Intent chooser = startedAction(Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Share wraps a text/plain ACTION_SEND, carrying the same text, in a chooser.
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.imgfav).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgfullfav).getVisibility());
        // A row bound again, as after scrolling away and back, keeps the mark.
        page.recyclerView.getAdapter().notifyItemChanged(0);
        assertEquals(View.VISIBLE, row(page.recyclerView, 0).findViewById(R.id.imgfullfav).getVisibility());
        // The mark is stored: a new screen shows it, and so do the favourites.
        View again = row(messages(3).recyclerView, 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgfullfav).getVisibility());
        // Marked rows swap the outline icon for the filled one.
        assertEquals(View.GONE, again.findViewById(R.id.imgfav).getVisibility());
        Favorite favorites = favorites();
        assertEquals(1, favorites.favorites.size());
        assertEquals(text, text(favorites.recyclerView, 0));

        again.findViewById(R.id.imgfullfav).performClick();
        // Unmarking from another screen writes 0 back to the database row, and the favourites
        // screen then shows no data.
        assertEquals(0, favoriteFlag(page, page.messages.get(0).msgId));
        assertEquals(View.VISIBLE, favorites().noDataView.getVisibility());
    }

    @Test
    public void favoritesWithoutMarksShowTheNoDataText() {
        Favorite favorites = favorites();
        assertEquals(View.VISIBLE, favorites.noDataView.getVisibility());
        assertEquals(View.GONE, favorites.recyclerView.getVisibility());
    }

    /** A time zone where the clock now shows the given hour. */
    static TimeZone zoneAt(int hour) {
        // Shifts the UTC hour to the wanted one, kept within -12..+11. With UTC at 20 and a wanted
        // hour of 3: 3 - 20 + 12 = -5, floorMod gives 19, minus 12 gives +7, and 20 + 7 wraps to
        // 3.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+d always writes the sign, giving IDs such as GMT+7 or GMT-5.
        return TimeZone.getTimeZone(String.format("GMT%+d", offset));
    }

    static void tap(RecyclerView list, View child) {
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // own coordinates.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, which reads as a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    static DetailActivity detail(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("category", category);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static FinalActivity messages(int pageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class).putExtra("pg_id", pageId);
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    static Favorite favorites() {
        return Robolectric.buildActivity(Favorite.class).setup().get();
    }

    static int favoriteFlag(Context context, int msgId) {
        // Opens the database read-only, apart from the app's connection. The cursor closes through
        // try-with-resources and the database in finally.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("waf").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select favorite from message where msg_id = ?", new String[]{String.valueOf(msgId)})) {
            // Fails if no message has that msg_id.
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }
}
