// Stand-in for the AdMob interstitial ad; see the README's Stand-ins.
package c.d.b.a.a;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial ad (not served by any registry). It keeps what it is given
 * and has no ads to give: nothing is ever loaded or shown.
 */
public class i {
    public final Context context;
    public String adUnitId;
    public d_2 request;
    public b_2 listener;

    public i(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; the stand-in has none, so the listener hears nothing. */
    public void a(d_2 request) {
        this.request = request;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }
}
