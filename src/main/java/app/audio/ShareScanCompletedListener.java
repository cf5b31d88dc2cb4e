/*
 * Runs when the media scanner finishes a file: sends the scanned content Uri and the stored share
 * text through a chooser titled Share Audio, started from the adapter's context.
 */
package app.audio;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class ShareScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RingtoneListAdapter activity;
    public final String shareText;

    public ShareScanCompletedListener(RingtoneListAdapter ringtoneListAdapter, String shareStr) {
        activity = ringtoneListAdapter;
        shareText = shareStr;
    }

    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // The scanner reports a null uri when scanning failed, and that null is put into the
        // stream extra as is.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(524288);
        activity.context.startActivity(Intent.createChooser(intent, "Share Audio"));
    }
}
