/*
 * Gives every test the same two moves: running what the main looper has due, and checking the
 * screens the app asked Android to start. started and startedAction take the next intent from the
 * application's queue of started activities, so each start must be checked once, in the order it
 * happened. open builds the next screen from that exact intent, so its extras arrive as on a
 * device.
 */
package valvovex.birthdaysongwishname;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moves through the app as Android would: the next screen is built from the intent the app
 * started.
 */
public class Screens {

    /** Runs what the main thread has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the app started last, which must be for the given screen. */
    public static Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call gets the
        // following start, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Compares the component's class name, so the intent must be explicit. An implicit intent
        // has no component and fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent the app started last, which must have the given action. */
    public static Intent startedAction(String action) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the action is checked, so this fits chooser and settings intents that name no
        // screen.
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Builds and shows the screen the app just started. */
    public static <T extends Activity> T open(Class<T> screen) {
        // started asserts and consumes the intent first. The activity is then built with that
        // intent and taken through create, start and resume.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The laid-out row view at a position of a list. */
    public static android.view.View row(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Idling first runs pending layout so the row exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
