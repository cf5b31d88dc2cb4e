/*
 * Links the seek bar to the player through the adapter's shared handler and progressUpdater, which
 * CloseDialogListener also cancels.
 */
package app.audio;

import android.media.MediaPlayer;
import android.widget.SeekBar;

/**
 * The play dialog's seek bar runs in percent of the song: while it is dragged the label updates
 * pause, and where it is let go the player seeks to.
 */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RingtoneListAdapter adapter;
    public final MediaPlayer player;

    public PlayerSeekBarListener(RingtoneListAdapter ringtoneListAdapter, MediaPlayer mediaPlayer) {
        adapter = ringtoneListAdapter;
        player = mediaPlayer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        adapter.handler.removeCallbacks(adapter.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        adapter.handler.removeCallbacks(adapter.progressUpdater);
        // Progress runs from 0 to 100: for a 200000 ms song, 25 gives 25 * 200000 / 100 = 50000
        // ms. The long cast keeps the product from overflowing int.
        player.seekTo((int) ((long) seekBar.getProgress() * player.getDuration() / 100));
        adapter.handler.postDelayed(adapter.progressUpdater, 100);
    }
}
