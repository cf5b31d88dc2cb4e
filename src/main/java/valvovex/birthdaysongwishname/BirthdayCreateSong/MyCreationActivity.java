/*
 * Lists the songs found in the "Birthday Song with Name/AUDIO/" folder on external storage.
 * onCreate empties the shared AppConfig.items, runs SongScanner over that folder and then binds a
 * RingtoneListAdapter over AppConfig.items, so the list shows whatever the scan left in it.
 * Clearing first keeps entries from an earlier visit out.
 */
package valvovex.birthdaysongwishname.BirthdayCreateSong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import valvovex.birthdaysongwishname.MainActivity;
import valvovex.birthdaysongwishname.R;

import app.ads.AppConfig;
import app.audio.RingtoneListAdapter;
import app.common.song.SongScanner;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
    public ListView songList;
    public ImageView backButton;
    public SongScanner songScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        backButton = findViewById(R.id.llback);
        backButton.setOnClickListener(this);
        songList = findViewById(R.id.lvMyCreation);
        AppConfig.items.clear();
        songScanner = new SongScanner();
        songScanner.scanDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Birthday Song with Name/AUDIO/");
        RingtoneListAdapter songListAdapter = new RingtoneListAdapter(AppConfig.items, MyCreationActivity.this);
        songList.setAdapter(songListAdapter);


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this screen; MainActivity is then started
        // explicitly as the next screen.
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llback:
                onBackPressed();
                break;
        }
    }
}
