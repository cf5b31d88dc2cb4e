/*
 * Full-screen splash that, on a launch with a network connection, runs FirstRunTask once per
 * install with the app name. It then schedules SplashRunnable after five seconds and sets up the i
 * object with the AdMob_InterstitialAd string and SplashAdListener. The gm preference tracks the
 * one-time task: missing means never seen, "0" means pending, and "1" means started.
 */
package valvovex.birthdaysongwishname.Splashexit10.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import valvovex.birthdaysongwishname.R;

import app.ads.splash.listener.SplashAdListener;
import app.ads.splash.listener.SplashRunnable;
import app.ads.splash.task.FirstRunTask;

import c.d.b.a.a.d_2;
import c.d.b.a.a.i;

public class SplashScreen extends AppCompatActivity {
	public boolean adReady=false;
	public i interstitial;
	public static SharedPreferences.Editor prefsEditor;
	public int launchCount=0;
	public SharedPreferences prefs;
	public String gmValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this precedes it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_screen);
		String app_name = getString(R.string.app_name);

		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		gmValue = prefs.getString("gm", "");
		if (launchCount == 0 && gmValue.equals("")) {
			SharedPreferences.Editor editedit = prefs.edit();
			editedit.putString("gm", "0");
			editedit.commit();
			gmValue = prefs.getString("gm", "");
		}

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean hasInternet = ((netInfo != null) && netInfo.isConnectedOrConnecting());
		if (hasInternet) {
			try {
				// gm becomes "1" right after execute returns, whatever the task's outcome; offline
				// launches, or an exception before the write, leave "0", so the task is tried
				// again on the next launch.
				if (gmValue.equals("0")) {
					FirstRunTask ser = new FirstRunTask(getApplicationContext());
					ser.execute(app_name);
					prefsEditor = prefs.edit();
					prefsEditor.putString("gm", "1");
					prefsEditor.commit();
				}
			} catch (Exception e) {
			}
		}

		// SplashRunnable runs 5000 ms after onCreate, whatever the steps below do.
		new android.os.Handler().postDelayed(new SplashRunnable(this), 5000);

		interstitial = new i(SplashScreen.this);
		interstitial.a(getResources().getString(R.string.AdMob_InterstitialAd));
		d_2 requestwallpaper = new d_2.a_2().a();
		interstitial.a(requestwallpaper);
		// adReady is set as soon as these calls return, not from a listener callback.
		adReady = true;

		interstitial.a(new SplashAdListener(this));

	}
}
