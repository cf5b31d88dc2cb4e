/*
 * Keeps MainActivity's interstitial cycle going: only dismissal does anything, and load errors and
 * other events are ignored.
 */
package app.ads;

import valvovex.birthdaysongwishname.MainActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // On dismissal a new ad is requested, any pending adRunnable is removed from the handler,
        // and interstitialClosed records that the user closed it.
        activity.fbInterstitialAd.loadAd();
        activity.handler.removeCallbacks(activity.adRunnable);
        activity.interstitialClosed = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
