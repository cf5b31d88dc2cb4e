/*
 * Plays the song named by the SONG_NAME intent extra from the app's AUDIO folder on external
 * storage and lets the user share that file. onCreate builds the path, creates the MediaPlayer and
 * sizes the CircularSeekBar to the track length, finishing with a toast when no player can be
 * created. While playback runs, updateSeekBar reposts itself on the handler once a second to move
 * the bar. onBackPressed and onDestroy remove the pending tick and stop or release the player.
 */
package valvovex.birthdaysongwishname.BirthdayCreateSong.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import valvovex.birthdaysongwishname.BirthdayCreateSong.Utill.CircularSeekBar;
import valvovex.birthdaysongwishname.MainActivity;
import valvovex.birthdaysongwishname.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class PlayCreatedSongActivity extends AppCompatActivity implements View.OnClickListener {
    public FloatingActionButton playPauseButton;
    /**
     * Click handlers use it without a null check; onCreate finishes the screen when create()
     * fails.
     */
    public MediaPlayer mediaPlayer;
    public ImageView backButton, homeButton;
    public CircularSeekBar seekBar;
    public TextView fileNameView, filePathView, shareButton;
    /**
     * Holds the most recently posted tick so removeCallbacks can cancel it; each tick creates a
     * new Runnable.
     */
    public Runnable progressUpdater;
    /**
     * Created with the activity on the main thread, so ticks run there and may update the views.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_created_song);
        playPauseButton = findViewById(R.id.fab_play_pause);
        playPauseButton.setOnClickListener(this);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        homeButton = findViewById(R.id.img_home);
        homeButton.setOnClickListener(this);
        fileNameView = findViewById(R.id.txt_file_name);
        filePathView = findViewById(R.id.txt_file_path);
        shareButton = findViewById(R.id.txt_share_song);
        shareButton.setOnClickListener(this);
        if (mediaPlayer != null)
            mediaPlayer.release();

        fileNameView.setText(getIntent().getStringExtra("SONG_NAME") + ".mp3");
        // The shown path is rebuilt from the SONG_NAME extra exactly as the player path below. The
        // share action later shares this file through the app's FileProvider.
        filePathView.setText(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/AUDIO/" + getIntent().getStringExtra("SONG_NAME") + ".mp3");

        mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/AUDIO/" + getIntent().getStringExtra("SONG_NAME") + ".mp3"));
        // create() gives null for a file that is missing or cannot be decoded.
        if (mediaPlayer == null) {
            Toast.makeText(this, "Song Cannot Be Played...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        seekBar = findViewById(R.id.seek_duration);
        // Max and progress are both playback milliseconds, so a progress value can go straight to
        // seekTo.
        seekBar.setMax(mediaPlayer.getDuration());

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Seeks only while playing; returning false leaves the touch to the seek bar's own
                // handling.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo((int) ((CircularSeekBar) v).getProgress());
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_play_pause:
                // Starting playback also starts the tick chain; after a pause the chain ends by
                // itself because updateSeekBar reposts only while isPlaying() is true.
                if (mediaPlayer.isPlaying()) {
                    playPauseButton.setImageResource(R.drawable.ic_play);
                    mediaPlayer.pause();
                } else {
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    mediaPlayer.start();
                    updateSeekBar();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_home:
                // MainActivity is started on top without finishing this screen.
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                break;
            case R.id.txt_share_song:
                try {
                    // The file comes from the path view's text; FileProvider throws for a path
                    // outside its configured roots, and any exception here is only printed.
                    Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePathView.getText().toString()));
                    String n = "\nLet me recommend you this application to Create Birthday Song with Name\n\n";
                    n = n + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent localIntent = new Intent();
                    localIntent.setAction(Intent.ACTION_SEND);
                    localIntent.putExtra(Intent.EXTRA_TEXT, n);
                    localIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    localIntent.setType("audio/*");
                    // The read grant lets the receiving app open the content URI.
                    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(localIntent, "Share images..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void updateSeekBar() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if (mediaPlayer.isPlaying()) {
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateSeekBar();
                }
            };
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called: the screen is replaced by a new EnterBdayNameActivity and finished,
        // with the slide animation set after finish().
        mediaPlayer.stop();
        handler.removeCallbacks(progressUpdater);
        Intent i = new Intent(this, EnterBdayNameActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending tick would read the released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
