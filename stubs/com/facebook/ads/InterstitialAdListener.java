// Stand-in for the Facebook Audience Network interstitial listener; see the README's Stand-ins.
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial listener.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
