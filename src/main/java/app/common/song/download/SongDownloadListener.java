/*
 * Ends the download flow started from EnterBdayNameActivity. Both outcomes dismiss the dialog
 * first; then success opens PlayCreatedSongActivity and failure shows a toast.
 */
package app.common.song.download;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import c.b.a.e_2;

import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.EnterBdayNameActivity;
import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.PlayCreatedSongActivity;

/**
 * Closes the progress dialog when the download ends, then plays the saved song or says that it
 * could not be had.
 */
public class SongDownloadListener implements e_2.OnDownloadListener {
    public final EnterBdayNameActivity activity;
    public final Dialog dialog;

    public SongDownloadListener(EnterBdayNameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadComplete() {
        dialog.dismiss();
        // SONG_NAME carries the capitalized name without its extension, read from nameInput when
        // the download finishes rather than when it began.
        Intent intent = new Intent(activity, PlayCreatedSongActivity.class);
        // The player adds ".mp3" to the name, as the file was saved.
        intent.putExtra("SONG_NAME", EnterBdayNameActivity.capitalizeWords(activity.nameInput.getText().toString()));
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        dialog.dismiss();
        // The error string from the download is not shown; the toast text is fixed.
        Toast.makeText(activity, "Song Download Failed...", Toast.LENGTH_SHORT).show();
    }
}
