/*
 * Carries the row position chosen when the dialog was built; the click deletes that path from disk
 * and then from adapter.files.
 */
package app.audio;

import android.content.DialogInterface;

import java.io.File;

/**
 * On YES, deletes the row's file and removes it from the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final int position;

    public DeleteConfirmListener(RingtoneListAdapter ringtoneListAdapter, int pos) {
        adapter = ringtoneListAdapter;
        position = pos;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The list entry is removed only if the file is gone, so a failed delete leaves the row in
        // place.
        if (new File(adapter.files.get(position)).delete()) {
            adapter.files.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
