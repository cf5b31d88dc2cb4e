/*
 * Subclasses b_2 without overriding anything, and holds only the splash screen it was made for.
 */
package app.ads.splash.listener;

import c.d.b.a.a.b_2;

import valvovex.birthdaysongwishname.Splashexit10.Activity.SplashScreen;

/**
 * Listens to the splash screen's interstitial. The splash moves on by itself after five seconds
 * (SplashRunnable), so the ad's events change nothing.
 */
public class SplashAdListener extends b_2 {
    public final SplashScreen activity;

    public SplashAdListener(SplashScreen activity) {
        this.activity = activity;
    }
}
