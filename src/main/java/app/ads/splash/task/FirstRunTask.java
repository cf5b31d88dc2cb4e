/*
 * Runs one HTTP POST on the AsyncTask worker thread and hands back the status code, or -1 when any
 * step throws, since -1 is never an HTTP status.
 */
package app.ads.splash.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.ads.AppConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the app, on its first online run, with the server at AppConfig.serverUrl: posts the
 * app's name (the task's argument) as the form field app_name. A failure is only logged.
 */
public class FirstRunTask extends AsyncTask<String, Void, Integer> {
    public final Context context;

    public FirstRunTask(Context context) {
        this.context = context;
    }

    @Override
    public Integer doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // params[0] must be present; with no argument the task throws inside the try and
                // returns -1. The value is URL-encoded so spaces and ampersands survive, e.g. "My
                // App" is sent as app_name=My+App.
                out.write(("app_name=" + URLEncoder.encode(params[0], "UTF-8")).getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            Log.e("FirstRunTask", "registration failed", e);
            return -1;
        }
    }
}
