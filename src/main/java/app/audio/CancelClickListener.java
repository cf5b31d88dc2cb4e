/*
 * Button handler that cancels the clicked dialog; the adapter uses it for every NO button.
 */
package app.audio;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(RingtoneListAdapter ringtoneListAdapter) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
