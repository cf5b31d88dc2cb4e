/*
 * Launches SplashScreen against a StandInServer whose registration URL is placed in
 * AppConfig.serverUrl before any launch. The tests check three things: the app registers once per
 * install and records that in its preferences; offline launches register nothing; and five seconds
 * later the home screen opens, with each of its buttons starting its own section. Because
 * registration runs off the main thread, the tests wait in real time, using waitUntil from
 * SongTest or a fixed sleep.
 */
package valvovex.birthdaysongwishname;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ads.AdMobListener;
import app.ads.AppConfig;
import app.ads.InterstitialListener;
import server.StandInServer;
import valvovex.birthdaysongwishname.BirthdayAgeCalculator.BirthdayCalculatorActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.EnterBdayNameActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.MyCreationActivity;
import valvovex.birthdaysongwishname.Splashexit10.Activity.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.open;
import static valvovex.birthdaysongwishname.Screens.started;
import static valvovex.birthdaysongwishname.SongTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(Files.createTempDirectory("songs").toFile());
        AppConfig.serverUrl = server.registerUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theFirstOnlineLaunchRegistersTheAppOnce() throws Exception {
        SplashScreen first = launch();
        // Registration arrives on a background thread, so the test polls until the server has
        // recorded it.
        waitUntil(() -> server.registrations.size() == 1);
        // The body is form-encoded, with spaces in the app name sent as '+'.
        assertEquals("app_name=Birthday+Song+with+Name", server.registrations.get(0));
        // The "gm" preference holds "1" after a successful registration, so the second launch
        // sends nothing.
        assertEquals("1", gm(first));

        launch();
        // A fixed wait, because no event marks a registration that never happens.
        Thread.sleep(500);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void anOfflineLaunchLeavesTheRegistrationForLater() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = launch();
        Thread.sleep(500);
        assertEquals(Collections.emptyList(), server.registrations);
        // Offline, "gm" is written as "0", which lets a later online launch register.
        assertEquals("0", gm(splash));
    }

    @Test
    public void theHomeScreenFollowsAfterFiveSecondsAndOpensEachPart() {
        SplashScreen splash = launch();
        // At 4900 ms nothing has started. The remaining 100 ms reach the 5000 ms delay and start
        // MainActivity.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MainActivity home = open(MainActivity.class);
        assertTrue(splash.isFinishing());

        assertTrue(home.adMobInterstitial.listener instanceof AdMobListener);
        assertTrue(home.fbInterstitialAd.listener instanceof InterstitialListener);
        // Dismissing the interstitial through its listener sets interstitialClosed on the home
        // screen.
        home.fbInterstitialAd.listener.onInterstitialDismissed(home.fbInterstitialAd);
        assertTrue(home.interstitialClosed);

        // Each button starts its section in turn, and started consumes each intent in order. Home
        // is not finished by any of them.
        home.findViewById(R.id.btn_create_song).performClick();
        started(EnterBdayNameActivity.class);
        home.findViewById(R.id.btn_my_creation).performClick();
        started(MyCreationActivity.class);
        home.findViewById(R.id.btn_age_calculator).performClick();
        started(BirthdayCalculatorActivity.class);
        home.findViewById(R.id.btn_birthday_wishes).performClick();
        started(valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.MainActivity.class);
        assertFalse(home.isFinishing());
    }

    static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static String gm(SplashScreen splash) {
        // The preferences file is named after the package. The empty default means "gm" was never
        // written.
        return splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE).getString("gm", "");
    }
}
