/*
 * Implements e_2.OnProgressListener, turning each byte count into a whole percent in the
 * activity's progressText.
 */
package app.common.song.download;

import c.b.a.e_2;

import valvovex.birthdaysongwishname.BirthdayCreateSong.Activities.EnterBdayNameActivity;

/**
 * Shows the share of the song downloaded so far, in percent, in the progress dialog.
 */
public class DownloadProgressListener implements e_2.OnProgressListener {
    public final EnterBdayNameActivity activity;

    public DownloadProgressListener(EnterBdayNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesDone, long totalBytes) {
        if (totalBytes > 0) {
            // Integer division rounds down: 512 of 2048 bytes shows 25%, and 2047 of 2048 shows
            // 99%. A zero or unknown total is skipped, which avoids dividing by zero.
            activity.progressText.setText(bytesDone * 100 / totalBytes + "%");
        }
    }
}
