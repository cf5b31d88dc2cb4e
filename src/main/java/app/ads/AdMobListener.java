/*
 * Extends b_2 for MainActivity; a() builds a d_2 with d_2.a_2().a() and passes it to the
 * activity's adMobInterstitial, while d() and e() do nothing.
 */
package app.ads;

import valvovex.birthdaysongwishname.MainActivity;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;

public class AdMobListener extends b_2 {
    public final MainActivity activity;

    public AdMobListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        d_2 adRequest = new d_2.a_2().a();
        activity.adMobInterstitial.a(adRequest);
    }
}
