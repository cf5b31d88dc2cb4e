/*
 * Handles a tap in the per-row option menu built by RingtoneListAdapter, turning the chosen label
 * into one of three actions: play, set as default ringtone or set as notification sound. Playing
 * builds a dialog with a seek bar and time labels and stores those views in the adapter's shared
 * fields. It then starts the adapter's MediaPlayer while the adapter's progressUpdater keeps the
 * views current. From API 23 on, both set actions first need the write-settings grant; without it
 * they open the system settings screen and leave the menu open. Playback takes the item from
 * adapter.files, but the shown name and both set actions take it from AppConfig.items.
 */
package app.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import valvovex.birthdaysongwishname.R;

import java.io.File;
import java.io.IOException;

public class RingtoneMenuListener implements DialogInterface.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final int position;

    public RingtoneMenuListener(RingtoneListAdapter ringtoneListAdapter, int pos) {
        adapter = ringtoneListAdapter;
        position = pos;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // map the chosen option to an action index
        byte option = -1;
        // The hashCode case narrows the match and equals confirms it, so two strings sharing a
        // hash cannot pick the wrong option. Text matching none of the three labels keeps option
        // at -1 and reaches default, which returns without dismissing.
        switch (adapter.menuOptions[i].toLowerCase().hashCode()) {
            case -305180013:
                if (adapter.menuOptions[i].toLowerCase().equals("make default ringtone")) {
                    option = 1;
                    break;
                }
                break;
            case 3443508:
                if (adapter.menuOptions[i].toLowerCase().equals("play")) {
                    option = 0;
                    break;
                }
                break;
            case 653042267:
                if (adapter.menuOptions[i].toLowerCase().equals("set as notification")) {
                    option = 2;
                    break;
                }
                break;
        }
        switch (option) {
            case 0:

                // Each play releases the last player and gets a fresh one, so setDataSource is
                // called on an idle instance. progressUpdater follows this new one.
                adapter.player.release();
                adapter.player = new MediaPlayer();

                RingtoneListAdapter ringtoneListAdapter = this.adapter;
                int pos = this.position;
                Dialog dialog = new Dialog(ringtoneListAdapter.context);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.play_audio_in_dialog);
                // Back presses and outside taps cannot close this dialog; the only close path set
                // up here is the listener on closeText.
                dialog.setCancelable(false);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the dialog
                // spans the screen width, is as tall as its content and sits centered.
                params.width = -1;
                params.height = -2;
                params.gravity = 17;
                dialog.getWindow().setAttributes(params);
                // These writes repoint the adapter's shared view fields from the last bound list
                // row to the dialog's views. progressUpdater reads them, so they must be set
                // before it is posted.
                ringtoneListAdapter.progressBar = (SeekBar) dialog.findViewById(R.id.songProgressBar);
                ringtoneListAdapter.fileName = (TextView) dialog.findViewById(R.id.tvFileName);
                ringtoneListAdapter.closeText = (TextView) dialog.findViewById(R.id.tvClose);
                ringtoneListAdapter.totalDurationLabel = (TextView) dialog.findViewById(R.id.tvsongTotalDurationLabel);
                ringtoneListAdapter.currentDurationLabel = (TextView) dialog.findViewById(R.id.tvsongCurrentDurationLabel);
                // The label comes from AppConfig.items, while the played URI comes from
                // adapter.files. Both lists must hold the same entries in the same order, or the
                // name shown and the sound played differ.
                ringtoneListAdapter.fileName.setText(new File((String) app.ads.AppConfig.items.get(pos)).getName());
                // When this runs on the handler's own thread, the first update cannot run until
                // onClick returns, which is after start() or after the catch has removed it.
                ringtoneListAdapter.handler.postDelayed(ringtoneListAdapter.progressUpdater, 100);
                // Stream type 3 is AudioManager.STREAM_MUSIC.
                ringtoneListAdapter.player.setAudioStreamType(3);
                Uri myUri = Uri.parse((String) ringtoneListAdapter.files.get(pos));
                try {
                    ringtoneListAdapter.player.setDataSource(ringtoneListAdapter.context, myUri);
                    // prepare() is synchronous and blocks this thread until the source is ready.
                    ringtoneListAdapter.player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The file cannot be played: the label updates stop and only the menu closes.
                    ringtoneListAdapter.handler.removeCallbacks(ringtoneListAdapter.progressUpdater);
                    break;
                }
                ringtoneListAdapter.player.start();
                int mediaFileLengthInMilliseconds = ringtoneListAdapter.player.getDuration();
                int i1 = ringtoneListAdapter.player.getCurrentPosition();
                // The labels are filled once right away, so the dialog shows times before the
                // first progressUpdater run.
                ringtoneListAdapter.totalDurationLabel.setText(ringtoneListAdapter.timeFormatter.format(mediaFileLengthInMilliseconds));
                ringtoneListAdapter.currentDurationLabel.setText(ringtoneListAdapter.timeFormatter.format(i1));
                // Both listeners receive the adapter and the player instance that is current at
                // this point.
                ringtoneListAdapter.progressBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(ringtoneListAdapter, ringtoneListAdapter.player));
                ringtoneListAdapter.closeText.setOnClickListener(new CloseDialogListener(ringtoneListAdapter, ringtoneListAdapter.player, dialog));
                dialog.create();
                dialog.show();

                break;
            case 1:
                // Settings.System.canWrite exists only from API 23, so the short-circuit skips it
                // on older versions; from 23 on it must report the grant.
                if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this.adapter.context)) {
                    // Type 1 is RingtoneManager.TYPE_RINGTONE. The Uri is parsed straight from the
                    // AppConfig.items entry, unlike the notification branch, which goes through
                    // the media store first.
                    RingtoneManager.setActualDefaultRingtoneUri(this.adapter.context, 1, Uri.parse((String) app.ads.AppConfig.items.get(this.position)));
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this.adapter.context, "Sucessfully set...!", 0).show();
                } else {
                    ((Activity) this.adapter.context).startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse(new StringBuilder("package:").append(this.adapter.context.getPackageName()).toString())), 200);
                    return;
                }

                break;
            case 2:
                // The same write-settings grant as for the ringtone; type 2 is TYPE_NOTIFICATION.
                if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this.adapter.context)) {
                    // The file is registered as an audio row flagged only as a notification, and
                    // that row's content Uri becomes the notification sound.
                    File f = new File((String) app.ads.AppConfig.items.get(position));
                    ContentValues content = new ContentValues();
                    // The absolute path stored under _data is also the key the fallback query
                    // looks up when the insert returns null.
                    content.put("_data", f.getAbsolutePath());
                    content.put("title", "My Song title");
                    content.put("mime_type", "audio/mpeg");
                    content.put("artist", "Some Artist");
                    content.put("is_ringtone", Boolean.valueOf(false));
                    content.put("is_notification", Boolean.valueOf(true));
                    content.put("is_alarm", Boolean.valueOf(false));
                    content.put("is_music", Boolean.valueOf(false));
                    // The helper chooses the internal or the external audio table based on where
                    // the path lies.
                    Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    Uri newUri = this.adapter.context.getContentResolver().insert(audioUri, content);
                    if (newUri == null) {
                        // A file already in the media store gets no new row: its own row is used.
                        Cursor row = this.adapter.context.getContentResolver().query(audioUri, new String[]{"_id"}, "_data=?", new String[]{f.getAbsolutePath()}, null);
                        if (row != null) {
                            // Only the first matching row is used. If the query returns null or
                            // finds no row, newUri is still null when it reaches the set call.
                            if (row.moveToFirst())
                                newUri = ContentUris.withAppendedId(audioUri, row.getLong(0));
                            row.close();
                        }
                    }
                    RingtoneManager.setActualDefaultRingtoneUri(this.adapter.context, 2, newUri);
                    Toast.makeText(this.adapter.context, "Ringtone set as message tone successfully", 0).show();
                } else {
                    ((Activity) this.adapter.context).startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse(new StringBuilder("package:").append(this.adapter.context.getPackageName()).toString())), 200);
                    return;
                }

                break;
            default:
                return;
        }
        // Reached only after a play, a ringtone set or a notification set. The permission branches
        // and unknown options leave the dialog open.
        dialogInterface.dismiss();
    }
}
