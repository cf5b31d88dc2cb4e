/*
 * Holds the adapter, the player and the dialog of one play session, so that a single close click
 * can end all three.
 */
package app.audio;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Closes the play dialog: stops the label updates and the song, then dismisses the dialog.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final MediaPlayer player;
    public final Dialog dialog;

    public CloseDialogListener(RingtoneListAdapter ringtoneListAdapter, MediaPlayer mediaPlayer, Dialog playDialog) {
        adapter = ringtoneListAdapter;
        player = mediaPlayer;
        dialog = playDialog;
    }

    public void onClick(View v) {
        // The callbacks are removed first, so a pending progressUpdater run cannot reach the
        // player after it is released.
        adapter.handler.removeCallbacks(adapter.progressUpdater);
        player.stop();
        player.release();
        dialog.dismiss();
    }
}
