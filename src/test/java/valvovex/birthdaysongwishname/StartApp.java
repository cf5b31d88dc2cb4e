/*
 * Runs the app's launch path once and prints what the first real screen shows, rather than
 * asserting anything. It builds SplashScreen with both server URLs pointed at a StandInServer and
 * advances the main looper five seconds. It then builds whatever activity the splash queued, from
 * that same intent, and prints every visible non-empty text in its view tree depth first.
 */
package valvovex.birthdaysongwishname;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.ads.AppConfig;
import server.StandInServer;
import valvovex.birthdaysongwishname.Splashexit10.Activity.SplashScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the launcher screen, five seconds, then the screen it opened,
 * with the texts that screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(Files.createTempDirectory("songs").toFile());
        // Both URLs are set before the splash is built, so registration and any song request reach
        // this server.
        AppConfig.serverUrl = server.registerUrl();
        AppConfig.songUrl = server.songUrl();
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen's class comes from the queued intent's component. asSubclass throws if that
        // class is not an Activity, and the intent is passed so its extras reach the screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        server.stop();
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group skips its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only TextView subclasses with text are printed, indented two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
