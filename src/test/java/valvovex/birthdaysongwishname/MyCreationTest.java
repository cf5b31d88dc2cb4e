/*
 * Drives MyCreationActivity through Robolectric against real files in the app's external AUDIO
 * folder. Before each test, Ann.mp3, Bob.mp3 and notes.txt are created there, and the activity is
 * built. The tests then click the share, delete and set-as-ringtone icons on list rows and answer
 * the dialogs those clicks open. The helpers rowView, menu and answer always idle the main looper,
 * so rows are laid out and dialog work has run before anything is read. menu and answer act on the
 * latest dialog ShadowDialog recorded, so each click must be answered before the next one.
 * IndexingScanner and the class-level property shape how media scanning and media store inserts
 * behave for every test here.
 */
package valvovex.birthdaysongwishname;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.audio.RingtoneListAdapter;
import app.audio.TimeFormatter;
import valvovex.birthdaysongwishname.BirthdayCreateSong.MyCreationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.idle;
import static valvovex.birthdaysongwishname.Screens.started;
import static valvovex.birthdaysongwishname.Screens.startedAction;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyCreationTest.IndexingScanner.class)
public class MyCreationTest {
    /** The device's media scanner: it indexes the file and calls back with its URI. */
    @Implements(MediaScannerConnection.class)
    public static class IndexingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // The callback runs before scanFile returns and reports only the first path, with a
            // file: URI for it. Code that waits for a scan therefore finishes within the same
            // click.
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    /**
     * Must be the folder the activity lists. The tests expect only the two .mp3 files from it to
     * appear, never notes.txt.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), "Birthday Song with Name/AUDIO");
    File ann = new File(folder, "Ann.mp3");
    File bob = new File(folder, "Bob.mp3");
    MyCreationActivity creations;
    ListView list;

    /**
     * Robolectric's media store fake applies the rules of apps targeting SDK 30 and later, which
     * refuse a file path (_data); this app targets 28, where the media store takes it.
     */
    @BeforeClass
    public static void legacyMediaStore() {
        // Runs once, before any test in the class builds its environment. This stops Robolectric
        // from installing its fake media provider, so inserts reach ShadowContentResolver and are
        // recorded there.
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void modernMediaStore() {
        // Cleared after the class, so test classes that run later get Robolectric's default media
        // provider again.
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    @Before
    public void openCreations() throws Exception {
        folder.mkdirs();
        // createNewFile returns false for a file that already exists. This assertion therefore
        // also requires that no earlier test left these files behind.
        assertTrue(ann.createNewFile() && bob.createNewFile() && new File(folder, "notes.txt").createNewFile());
        // setup runs create, start and resume, so the adapter is already filled when the test
        // reads it.
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        list = creations.findViewById(R.id.lvMyCreation);
    }

    @Test
    public void listsTheSavedSongsAndSharesOne() {
        // Three files exist but only two rows appear, because the non-.mp3 file is not listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ann.mp3", ((TextView) rowView(0).findViewById(R.id.tvFileName)).getText().toString());
        assertEquals("Bob.mp3", ((TextView) rowView(1).findViewById(R.id.tvFileName)).getText().toString());

        // Sharing asks for confirmation first. Only the positive answer starts a chooser that
        // wraps ACTION_SEND with the file: URI of the row's song.
        rowView(1).findViewById(R.id.ivShare).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent share = startedAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(bob), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The back layout starts MainActivity, which started checks and removes from the queue.
        creations.findViewById(R.id.llback).performClick();
        started(MainActivity.class);
    }

    @Test
    public void deleteRemovesTheFileAndTheRowOnlyWhenConfirmed() {
        rowView(0).findViewById(R.id.ivDelete).performClick();
        // Declining the delete leaves both the file and the row in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ann.exists());
        assertEquals(2, list.getAdapter().getCount());

        rowView(0).findViewById(R.id.ivDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the confirmed delete, the adapter shrinks to one row, and Bob moves up to position
        // 0.
        assertFalse(ann.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob.mp3", ((TextView) rowView(0).findViewById(R.id.tvFileName)).getText().toString());

        rowView(0).findViewById(R.id.ivShare).performClick();
        // Declining the share must start nothing, not even the chooser.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(creations).getNextStartedActivity());
    }

    @Test
    public void theMenuPlaysTheSongInADialog() {
        // Media info is keyed by data source. The key is built from Uri.parse of the plain path,
        // which must match how the adapter opens the song. MediaInfo(8000, 0) gives an 8000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(creations, Uri.parse(bob.getPath())), new ShadowMediaPlayer.MediaInfo(8000, 0));
        // Option 0 of row 1's menu plays Bob in a dialog. 8000 ms shows as 0:08.
        menu(1, 0);
        Dialog player = ShadowDialog.getLatestDialog();
        assertEquals("Bob.mp3", label(player, R.id.tvFileName));
        assertEquals("0:08", label(player, R.id.tvsongTotalDurationLabel));
        assertEquals("0:00", label(player, R.id.tvsongCurrentDurationLabel));
        // Advances the main looper's clock by 2500 ms and runs the progress updates that became
        // due.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("0:02", label(player, R.id.tvsongCurrentDurationLabel));
        SeekBar seekBar = player.findViewById(R.id.songProgressBar);
        // Progress is a percentage of the duration: 25 equals 2000 of 8000 ms. Like the 0:02
        // label, it shows the last update within the 2500 ms, not the exact position.
        assertEquals(25, seekBar.getProgress());

        RingtoneListAdapter adapter = (RingtoneListAdapter) list.getAdapter();
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself. 50
        // percent of 8000 ms seeks to 4000.
        seekBar.setProgress(50);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(4000, adapter.player.getCurrentPosition());

        // Close dismisses the dialog and also stops the adapter's shared player.
        player.findViewById(R.id.tvClose).performClick();
        assertFalse(player.isShowing());
        assertFalse(adapter.player.isPlaying());
    }

    @Test
    public void aSongThatCannotBeOpenedIsNotPlayed() {
        // Makes opening Ann's data source throw IOException. The key uses the same Uri.parse form
        // as the adapter.
        ShadowMediaPlayer.addException(DataSource.toDataSource(creations, Uri.parse(ann.getPath())), new IOException("unreadable"));
        menu(0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Duration.ZERO means no task is pending on the main looper, so no progress update was
        // scheduled for the failed song.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theMenuSetsTheRingtoneOnceAllowedAndTheNotificationSound() {
        AppOpsManager appOps = (AppOpsManager) creations.getSystemService(Context.APP_OPS_SERVICE);
        // With write settings denied for this app, both the ringtone option (1) and the
        // notification option (2) must open the system screen that asks for the permission,
        // instead of setting anything.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), creations.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(0, 1);
        Intent ask = startedAction("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The settings screen is pointed at this app through a package: URI.
        assertEquals("package:" + creations.getPackageName(), ask.getDataString());
        menu(1, 2);
        startedAction("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The denied notification request must leave the notification sound unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(creations, RingtoneManager.TYPE_NOTIFICATION));

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), creations.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(0, 1);
        // The toast text is compared exactly as the app spells it.
        assertEquals("Sucessfully set...!", ShadowToast.getTextOfLatestToast());
        // As a ringtone, the song is set by its parsed file path, not through a media store row.
        assertEquals(Uri.parse(ann.getPath()), RingtoneManager.getActualDefaultRingtoneUri(creations, RingtoneManager.TYPE_RINGTONE));

        menu(1, 2);
        assertEquals("Ringtone set as message tone successfully", ShadowToast.getTextOfLatestToast());
        // As a notification sound, the song is first inserted into the media store with its
        // absolute path in _data. Index 0 is that first insert.
        ShadowContentResolver.InsertStatement inserted = shadowOf(creations.getContentResolver()).getInsertStatements().get(0);
        assertEquals(bob.getAbsolutePath(), inserted.getContentValues().getAsString("_data"));
        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(creations, RingtoneManager.TYPE_NOTIFICATION);
        // The notification URI is the insert URI followed by the new row's id.
        assertTrue(sound.toString().startsWith(inserted.getUri() + "/"));

        // Set again, the song is already in the media store: its row is taken.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreHolding(bob, 42));
        menu(1, 2);
        assertEquals(Uri.parse(inserted.getUri() + "/42"), RingtoneManager.getActualDefaultRingtoneUri(creations, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void timesShowAsMinutesAndSecondsAndHoursFromAnHour() {
        TimeFormatter format = new TimeFormatter();
        // 999 ms truncates to 0 seconds, so part seconds never round up.
        assertEquals("0:00", format.format(999));
        assertEquals("1:05", format.format(65000));
        // 3599000 ms is 59 min 59 s, still shown without hours. 3609000 ms is 1 h 0 min 9 s, and
        // from an hour on the hours are added in front.
        assertEquals("59:59", format.format(3599000));
        assertEquals("1:00:09", format.format(3609000));
    }

    /** A media store that already holds one file, under a given row id: inserting it again gives null. */
    static class MediaStoreHolding extends ContentProvider {
        final File file;
        final long id;

        MediaStoreHolding(File file, long id) {
            this.file = file;
            this.id = id;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor always has the single _id column, so an unmatched lookup returns an empty
            // cursor rather than null.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id"});
            // Only a lookup by "_data=?" with exactly the held file's absolute path finds the row.
            // Any other selection or path finds nothing.
            if ("_data=?".equals(selection) && file.getAbsolutePath().equals(args[0])) {
                rows.addRow(new Object[]{id});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns null for every insert, so a song counts as already stored and the app must
            // fall back to its query.
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    View rowView(int position) {
        // Idling first lets the ListView lay out its children. getChildAt counts visible children,
        // so it matches the adapter position only while the list is not scrolled.
        idle();
        return list.getChildAt(position);
    }

    void menu(int position, int option) {
        rowView(position).findViewById(R.id.ivSetAsRingtone).performClick();
        // Assumes the set-as-ringtone icon opens an androidx AlertDialog with a list of options.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The option index is passed as both position and id, with no item view. A trailing idle
        // runs the work the choice posted.
        menu.getListView().performItemClick(null, option, option);
        idle();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static String label(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
