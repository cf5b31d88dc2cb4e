/*
 * Starts a two-step share: the scan runs asynchronously, and its completion listener gets the
 * adapter and the recommendation text built here.
 */
package app.audio;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

/**
 * On YES, has the media scanner index the row's file; ShareScanCompletedListener then shares it.
 */
public class ShareConfirmListener implements DialogInterface.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final int position;

    public ShareConfirmListener(RingtoneListAdapter ringtoneListAdapter, int pos) {
        adapter = ringtoneListAdapter;
        position = pos;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The text is built from getPackageName, so the store link names whatever package the app
        // is built as.
        String shareText = "\nLet me recommend you this application to Create Birthday Song with Name\n\n"
                + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName();
        // A null type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(adapter.context, new String[]{adapter.files.get(position)}, null,
                new ShareScanCompletedListener(adapter, shareText));
    }
}
