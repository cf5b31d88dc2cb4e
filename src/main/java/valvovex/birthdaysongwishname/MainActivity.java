/*
 * Home screen that routes four buttons to their activities through one onClick switch on view id.
 * In onCreate it also sets up two interstitial objects: an i object, given a string resource, a
 * d_2.a_2 build result and an AdMobListener; and a Facebook InterstitialAd that starts loading at
 * once. The shared handler runs adRunnable three seconds after creation.
 */
package valvovex.birthdaysongwishname;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import valvovex.birthdaysongwishname.BirthdayAgeCalculator.BirthdayCalculatorActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.EnterBdayNameActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.MyCreationActivity;

import app.ads.AdMobListener;
import app.ads.InterstitialListener;

import c.d.b.a.a.d_2;
import c.d.b.a.a.i;

import com.facebook.ads.InterstitialAd;

/**
 * Home screen: opens the song maker, the saved songs, the age calculator and the wishes, and keeps
 * the two interstitial ads.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public i adMobInterstitial;
    public InterstitialAd fbInterstitialAd;
    public Handler handler = new Handler();
    public boolean interstitialClosed = false;
    /**
     * Shows the Facebook interstitial once it has loaded; a dismissed ad cancels it.
     */
    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // The check happens only once, when the runnable runs, so an ad that loads later is
            // not shown by this runnable.
            if (fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_create_song).setOnClickListener(this);
        findViewById(R.id.btn_my_creation).setOnClickListener(this);
        findViewById(R.id.btn_age_calculator).setOnClickListener(this);
        findViewById(R.id.btn_birthday_wishes).setOnClickListener(this);

        adMobInterstitial = new i(this);
        adMobInterstitial.a(getString(R.string.AdMob_InterstitialAd));
        adMobInterstitial.a(new d_2.a_2().a());
        adMobInterstitial.a(new AdMobListener(this));

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_InterstitialAd));
        fbInterstitialAd.setAdListener(new InterstitialListener(this));
        fbInterstitialAd.loadAd();
        // The Handler was created with no looper argument during construction on the main thread,
        // so adRunnable runs on the main thread 3000 ms from now.
        handler.postDelayed(adRunnable, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_song:
                startActivity(new Intent(this, EnterBdayNameActivity.class));
                break;
            case R.id.btn_my_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btn_age_calculator:
                startActivity(new Intent(this, BirthdayCalculatorActivity.class));
                break;
            case R.id.btn_birthday_wishes:
                // The name is fully qualified because this class is also called MainActivity; the
                // wishes screen is in another package.
                startActivity(new Intent(this, valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.MainActivity.class));
                break;
        }
    }
}
