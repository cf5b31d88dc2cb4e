/*
 * Takes a birthday name and, when a connected network is found, starts fetching "<Name>.mp3" from
 * AppConfig.songUrl into an AUDIO folder named after the app on external storage. onClick shows a
 * progress dialog that starts at "0%", builds a request through the e_2 types, and hands this
 * activity and the dialog to DownloadProgressListener and SongDownloadListener. capitalizeWords
 * shapes both the saved file name and the requested URL, so the two match. An empty name or a
 * missing network ends in a toast instead.
 */
package valvovex.birthdaysongwishname.BirthdayCreateSong.Activities;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import valvovex.birthdaysongwishname.R;

import app.ads.AppConfig;
import app.common.song.download.DownloadProgressListener;
import app.common.song.download.SongDownloadListener;

import c.b.a.e_2;
import c.b.e.d_2;

import java.io.File;

public class EnterBdayNameActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText nameInput;
    public ImageView createSongButton, backButton;
    /**
     * Points at the percentage text of the most recently shown progress dialog.
     */
    public TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enter_bday_name);
        createSongButton = findViewById(R.id.txt_create_song);
        createSongButton.setOnClickListener(this);
        nameInput = findViewById(R.id.edt_birthday_name);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String err;
        Boolean isNetworkAvailable = false;
        File outputLocationFile;
        String fileName, outputPath;
        e_2 downloaderLibrary;
        Dialog downloadProgressDialog;
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_create_song:
                // Only a zero-length name is rejected here; a name made only of spaces passes, and
                // capitalizeWords turns it into an empty string.
                if (nameInput.getText().length() == 0)
                    err = "Please Enter Birthday Name...";
                else {
                    isNetworkAvailable = isNetworkAvailable();
                    if (isNetworkAvailable) {
                        downloadProgressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                        downloadProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        downloadProgressDialog.setContentView(R.layout.my_downloaddialog);
                        // Back presses cannot close this dialog; its reference goes to
                        // SongDownloadListener below.
                        downloadProgressDialog.setCancelable(false);
                        downloadProgressDialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        downloadProgressDialog.show();
                        progressText = downloadProgressDialog.findViewById(R.id.lllprogresstext);
                        progressText.setText("0%");

                        // Example: "my friend" becomes the file "My Friend.mp3" and the URL
                        // songUrl + "My Friend.mp3".
                        fileName = capitalizeWords(nameInput.getText().toString()) + ".mp3";
                        String partialFilePath = String.valueOf(Environment.getExternalStorageDirectory());
                        outputLocationFile = new File(partialFilePath + "/" + getResources().getString(R.string.app_name) + "/AUDIO");
                        if (!outputLocationFile.exists())
                            outputLocationFile.mkdirs();
                        String downloadUrl = AppConfig.songUrl + capitalizeWords(nameInput.getText().toString()) + ".mp3";
                        outputPath = String.valueOf(outputLocationFile);
                        e_2.c_2 downloaderRequest = new e_2.c_2(downloadUrl, outputPath, fileName);
                        downloaderRequest.c_4 = "Song Downloading";
                        downloaderRequest.a = c.b.a.h.MEDIUM;
                        downloaderLibrary = new e_2(downloaderRequest);
                        downloaderLibrary.E = new DownloadProgressListener(this);
                        downloaderLibrary.G = new SongDownloadListener(this, downloadProgressDialog);
                        c.b.e.a_2 downloaderQueue;
                        downloaderQueue = c.b.e.a_2.a();
                        try {
                            // The e_2 object is added to collection a of the shared c.b.e.a_2
                            // instance and then stamped with the next value of that instance's
                            // counter b. Failures in either step are only printed, and the method
                            // returns without a toast.
                            downloaderQueue.a.add(downloaderLibrary);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            downloaderLibrary.e = downloaderQueue.b.incrementAndGet();
                            // When field b equals c.b.a.h.IMMEDIATE, a d_2 wrapping the object is
                            // submitted through field b of the c.b.b.c_2 from c.b.b.b_2.a(); any
                            // other value goes through its field a.
                            if (downloaderLibrary.b == c.b.a.h.IMMEDIATE) {
                                ((c.b.b.c_2) c.b.b.b_2.a().a).b.submit(new d_2(downloaderLibrary));
                            } else
                                ((c.b.b.c_2) c.b.b.b_2.a().a).a.submit(new d_2(downloaderLibrary));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning here skips the toast; err is set only on the two failure paths
                        // above.
                        return;
                    }
                    err = "Network Not Available...";
                }
                Toast.makeText(EnterBdayNameActivity.this, err, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the active network is connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            String str1 = "no interent";
            String str2 = "no internet connection";
            Log.d(str1, str2);
            return false;
        } else if (activeNetworkInfo.isConnected()) {
            String str1 = "interent";
            String str2 = " internet connection available...";
            Log.d(str1, str2);
            return true;
        } else {
            String str1 = "interent connection";
            String str2 = " internet connection";
            Log.d(str1, str2);
            return false;
        }
    }

    /**
     * Trims the whole string, splits it on single spaces and upper-cases the first character of
     * each non-empty piece, keeping the rest of the piece unchanged. Empty pieces from repeated
     * spaces are skipped, so "my  friend" gives "My Friend". A space follows each kept word unless
     * it came from the last piece, and blank input returns "".
     */
    public static String capitalizeWords(String str) {
        String words[] = str.trim().split(" ");
        StringBuilder capitalizeWord = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].trim().length() > 0) {
                Log.e("words[i].trim", "" + words[i].trim().charAt(0));
                capitalizeWord.append(Character.toUpperCase(words[i].trim().charAt(0)));
                capitalizeWord.append(words[i].trim().substring(1));
                if (i < words.length - 1) {
                    capitalizeWord.append(' ');
                }
            }
        }
        return capitalizeWord.toString();
    }
}
