/*
 * Holds the splash activity so that, whenever this runs, it can start MainActivity from it and
 * then close it.
 */
package app.ads.splash.listener;

import android.content.Intent;

import valvovex.birthdaysongwishname.MainActivity;
import valvovex.birthdaysongwishname.Splashexit10.Activity.SplashScreen;

/**
 * Ends the splash: opens the home screen and finishes the splash so back does not return to it.
 */
public class SplashRunnable implements Runnable {
    public final SplashScreen activity;

    public SplashRunnable(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The explicit Intent names MainActivity by class, so no intent filter is involved.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
