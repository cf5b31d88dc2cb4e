/*
 * Home screen: a one-column list of ten fixed categories with icons, a button that opens the
 * Favorite screen, and startup work. onCreate prepares the bundled database through
 * DatabaseHelper.copyDatabase and schedules the daily AlarmReceiver broadcast. It then builds a
 * CategoryAdapter whose clicks go to a CategoryClickListener holding this activity. The categories
 * and icons lists are paired by position, so a new category needs an icon at the same index.
 * "Happy Birthday" is the exact text that DetailActivity.loadPages tests for.
 */
package valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import app.notify.AlarmReceiver;
import app.adapter.CategoryAdapter;
import app.db.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    /**
     * Category labels in display order; the label at index i pairs with the icon at index i.
     */
    public ArrayList<String> categories;
    public ArrayList<Integer> icons;
    /**
     * Set when the instance is built, so it refers to this activity.
     */
    public Context context = this;
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public CategoryAdapter categoryAdapter;
    public ImageView favButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_smsquotes);
        favButton = (ImageView)findViewById(R.id.ic_favlist);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(MainActivity.this, Favorite.class);
                startActivity(i);
            }
        });
        try {
            // If getSupportActionBar returns null, the resulting exception is caught below, which
            // also skips the copy and scheduleAlarms in this block.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            dbHelper = new DatabaseHelper(getApplicationContext(), "waf");
            try {
                // An IOException from the copy is caught here, so scheduleAlarms still runs.
                dbHelper.copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            scheduleAlarms();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try above, so the database is prepared again even when that block
        // threw.
        dbHelper = new DatabaseHelper(getApplicationContext(), "waf");
        try {
            dbHelper.copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Ten labels, matched one-to-one with the ten drawables below.
        categories = new ArrayList<>(Arrays.asList( "Top 100 Messages", "Happy Birthday", "Family", "Friends", "Love","Inspirational", "Age Specific", "Belated", "Funny",
                "Religious"));

        icons = new ArrayList<>(Arrays.asList(
                R.drawable.pp5, R.drawable.pp6, R.drawable.pp7,
                R.drawable.pp8,  R.drawable.pp9, R.drawable.pp10,
                R.drawable.pp11, R.drawable.pp12, R.drawable.pp13,
                R.drawable.pp14));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the categories out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(
                this, categories, icons, new CategoryClickListener(this));

        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * For request code 112, a granted first result restarts the screen by launching a new
     * MainActivity and finishing this one. A denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                    finish();
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied" + grantResults[0] + "  " + PackageManager.PERMISSION_GRANTED
                            + " " + permissions.length);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // daily alarm at 7:00, starting tomorrow if that time has already passed today
    @SuppressLint("WrongConstant")
    public final void scheduleAlarms() {
        try {
            long now = System.currentTimeMillis();
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // HOUR_OF_DAY is the 24-hour field, so 7 means 07:00 in the device's default time
            // zone.
            cal.set(java.util.Calendar.HOUR_OF_DAY, 7);
            cal.set(java.util.Calendar.MINUTE, 0);
            cal.set(java.util.Calendar.SECOND, 0);
            // When now equals the target, it still counts as today. For example, at 06:30 the
            // first trigger is 07:00 today, while at 09:15 the else branch moves it to 07:00
            // tomorrow.
            if (now <= cal.getTimeInMillis()) {
                Intent intent = new Intent(this, AlarmReceiver.class);
                // Both branches use request code 0, so they make the same PendingIntent and
                // rescheduling on either branch replaces the one daily alarm.
                PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats
                // every INTERVAL_DAY after the first trigger.
                am.setRepeating(AlarmManager.RTC_WAKEUP,
                        cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            } else {
                cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
                Intent intent = new Intent(this, AlarmReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                am.setRepeating(AlarmManager.RTC_WAKEUP,
                        cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1234 with RESULT_OK reads the speech recognizer's result strings from the
        // returned intent.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The category listener MainActivity hands its CategoryAdapter; this$0 is the MainActivity whose
     * categories, context and fragment manager a tapped category reads.
     */
    public static class CategoryClickListener implements CategoryAdapter.OnCategoryClickListener {
        public final MainActivity this$0;

        public CategoryClickListener(MainActivity activity) {
            this$0 = activity;
        }
    }
}
