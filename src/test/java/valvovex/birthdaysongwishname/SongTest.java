/*
 * Covers song creation from a typed name and the screen that plays the result. Each test starts a
 * StandInServer over a temporary folder holding "Ann Lee.mp3" and points AppConfig.songUrl at it.
 * create types a name, clicks create and returns the progress dialog. The download runs off the
 * main thread, so waitUntil sleeps in real time and idles the main looper until the dialog closes.
 * The saved file lands at savedSong's path, which PlayCreatedSongActivity plays and shares, and
 * which later tests look up by name.
 */
package valvovex.birthdaysongwishname;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ads.AppConfig;
import server.StandInServer;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.EnterBdayNameActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.PlayCreatedSongActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Utill.CircularSeekBar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.idle;
import static valvovex.birthdaysongwishname.Screens.open;
import static valvovex.birthdaysongwishname.Screens.started;
import static valvovex.birthdaysongwishname.Screens.startedAction;

@RunWith(RobolectricTestRunner.class)
public class SongTest {
    StandInServer server;
    /**
     * 60000 bytes, all 7, which the download must copy unchanged.
     */
    byte[] song = new byte[60000];
    EnterBdayNameActivity enterName;

    @Before
    public void startServer() throws Exception {
        File songs = Files.createTempDirectory("songs").toFile();
        Arrays.fill(song, (byte) 7);
        Files.write(new File(songs, "Ann Lee.mp3").toPath(), song);
        server = new StandInServer(songs);
        // The static URL is set before the activity is built, so the create click downloads from
        // this server.
        AppConfig.songUrl = server.songUrl();
        enterName = Robolectric.buildActivity(EnterBdayNameActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNamedSongIsDownloadedAndOpensInThePlayer() throws Exception {
        // The double space and lower case in "ann  lee" still give "Ann Lee". The name is
        // normalised before the file is fetched and saved.
        Dialog progress = create("ann  lee");
        waitUntil(() -> !progress.isShowing());
        // The dialog shows 100% before it closes after a full download.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.lllprogresstext)).getText().toString());
        File saved = savedSong("Ann Lee");
        assertArrayEquals(song, Files.readAllBytes(saved.toPath()));
        // The player screen receives the normalised name without .mp3 in SONG_NAME.
        assertEquals("Ann Lee", started(PlayCreatedSongActivity.class).getStringExtra("SONG_NAME"));
    }

    @Test
    public void aMissingSongClosesTheDialogAndSaysSo() throws Exception {
        Dialog progress = create("Bob");
        waitUntil(() -> !progress.isShowing());
        // The server has no Bob.mp3, so the dialog still closes, a toast reports the failure, and
        // no file is kept and no screen is started.
        assertEquals("Song Download Failed...", ShadowToast.getTextOfLatestToast());
        assertFalse(savedSong("Bob").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyNameOrNoNetworkStartsNothing() {
        enterName.findViewById(R.id.txt_create_song).performClick();
        // An empty name is rejected before the network is checked.
        assertEquals("Please Enter Birthday Name...", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) enterName.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. The create click then only toasts and never
        // opens the progress dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) enterName.findViewById(R.id.edt_birthday_name)).setText("Ann Lee");
        enterName.findViewById(R.id.txt_create_song).performClick();
        assertEquals("Network Not Available...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCreatedSongPlaysPausesSeeksAndShares() throws Exception {
        Dialog progress = create("Ann Lee");
        waitUntil(() -> !progress.isShowing());
        String path = savedSong("Ann Lee").getPath();
        // Here the media info is keyed by the plain path string, which must match how the player
        // screen sets its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(8000, 0));
        PlayCreatedSongActivity player = open(PlayCreatedSongActivity.class);
        assertEquals("Ann Lee.mp3", player.fileNameView.getText().toString());
        assertEquals(path, player.filePathView.getText().toString());
        CircularSeekBar seekBar = player.seekBar;
        // The circular seek bar's max is the duration in milliseconds.
        assertEquals(8000, seekBar.max);

        player.playPauseButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s of playback, progress holds the position in ms.
        assertEquals(2000, seekBar.getProgress());

        // A touch at three o'clock is a quarter of the song.
        touch(seekBar, seekBar.getWidth(), seekBar.getHeight() / 2f);
        // A touch at full width and half height lies 90 degrees round from the top. A quarter of
        // 8000 ms is 2000, so both the bar and the player's position land there.
        assertEquals(2000, seekBar.getProgress());
        assertEquals(2000, player.mediaPlayer.getCurrentPosition());

        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        // Pausing swaps the button back to the play drawable.
        assertEquals(R.drawable.ic_play, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());

        player.shareButton.performClick();
        Intent share = startedAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The receiving app reads the song through a content URI that the app grants.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        byte[] shared = new byte[song.length];
        new DataInputStream(player.getContentResolver().openInputStream(stream)).readFully(shared);
        // The shared bytes are read back through this app's own content resolver and must match
        // the downloaded song exactly.
        assertArrayEquals(song, shared);

        player.homeButton.performClick();
        // Home starts MainActivity without finishing. Back starts the name screen and finishes
        // this one.
        started(MainActivity.class);
        player.backButton.performClick();
        started(EnterBdayNameActivity.class);
        assertTrue(player.isFinishing());
    }

    @Test
    public void theSongScreenBearsAnUnplayableFileAndClosingWhilePlaying() {
        // Without media info the file cannot be opened, as a missing or broken file.
        PlayCreatedSongActivity broken = Robolectric.buildActivity(PlayCreatedSongActivity.class, song("Bob")).setup().get();
        // A song that cannot be opened toasts and finishes the screen straight away.
        assertEquals("Song Cannot Be Played...", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(savedSong("Ann Lee").getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ActivityController<PlayCreatedSongActivity> playing = Robolectric.buildActivity(PlayCreatedSongActivity.class, song("Ann Lee")).setup();
        // A released player throws, as on a device.
        shadowOf(playing.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        playing.get().playPauseButton.performClick();
        // The screen is torn down while playing, and then 2 s of looper time run. With no
        // assertion, the test passes only if no pending progress update touches the released
        // player.
        playing.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static Intent song(String name) {
        // Builds the same explicit intent the app uses, carrying the song name in SONG_NAME.
        return new Intent(RuntimeEnvironment.getApplication(), PlayCreatedSongActivity.class).putExtra("SONG_NAME", name);
    }

    Dialog create(String name) {
        ((EditText) enterName.findViewById(R.id.edt_birthday_name)).setText(name);
        enterName.findViewById(R.id.txt_create_song).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Checks that the dialog starts at 0% before any byte arrives.
        assertEquals("0%", ((TextView) progress.findViewById(R.id.lllprogresstext)).getText().toString());
        return progress;
    }

    static File savedSong(String name) {
        // This is the folder MyCreationTest lists. A name maps to one .mp3 file there.
        return new File(Environment.getExternalStorageDirectory(), "Birthday Song with Name/AUDIO/" + name + ".mp3");
    }

    static void touch(android.view.View view, float x, float y) {
        // Down, move and up all share one timestamp and point, with meta state 0, forming a press
        // that does not travel.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    interface Condition {
        boolean met();
    }

    static void waitUntil(Condition condition) throws InterruptedException {
        // The condition gets up to 10 s. Each 20 ms sleep lets the background download advance,
        // and each idle delivers what it posted to the main thread.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more, so a timeout fails with "timed out" rather than passing silently.
        assertTrue("timed out", condition.met());
    }
}
