/*
 * List adapter over audio file entries. Each row shows a file name and wires share, delete and
 * option buttons. Each button opens an AlertDialog whose listener receives this adapter and the
 * row position. The adapter also holds one MediaPlayer, a Handler and the playback views (seek
 * bar, duration labels). RingtoneMenuListener fills those views in when it plays a file, and
 * progressUpdater then reads the player every 100 ms and writes to them. The row view fields are
 * overwritten on each getView call, so they refer to the most recently bound row, not to any
 * particular one.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import valvovex.birthdaysongwishname.R;

import java.io.File;
import java.util.ArrayList;

public class RingtoneListAdapter extends BaseAdapter {
    public ImageView deleteButton;
    public TextView closeText;
    public MediaPlayer player;
    /**
     * RingtoneMenuListener matches the lowercased text of the chosen entry, so renaming an entry
     * here without changing its match there makes that option do nothing.
     */
    public String[] menuOptions = new String[]{"Play", "Make Default Ringtone", "Set As Notification"};
    /**
     * getView shows the last path segment of each entry as the name, while playback parses the
     * same entry as a Uri.
     */
    public ArrayList<String> files;
    public ImageView fileIcon;
    public ImageView shareButton;
    public TextView fileName;

    public ImageView ringtoneButton;
    public Context context;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public TimeFormatter timeFormatter;
    public Handler handler;
    public SeekBar progressBar;
    /**
     * Reposts itself on every run and only stops when removed with handler.removeCallbacks. It
     * reads player, both labels and progressBar, so those must be assigned before it is first
     * posted.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            int duration = RingtoneListAdapter.this.player.getDuration();
            int currentPostion = RingtoneListAdapter.this.player.getCurrentPosition();
            RingtoneListAdapter.this.totalDurationLabel.setText(RingtoneListAdapter.this.timeFormatter.format(duration));
            RingtoneListAdapter.this.currentDurationLabel.setText(RingtoneListAdapter.this.timeFormatter.format(currentPostion));

            // progress in percent of whole seconds played
            double currentSeconds = currentPostion / 1000;
            // The integer division happens before widening to double, so both values are whole
            // seconds: 2500 ms played of 10000 ms gives 2 / 10, which is 20 percent, not 25. A
            // file shorter than one second gives 0.0 / 0.0, which is NaN, and the int cast turns
            // that into 0.
            double totalSeconds = duration / 1000;
            double percent = (currentSeconds / totalSeconds) * 100.0d;
            RingtoneListAdapter.this.progressBar.setProgress((int) percent);
            // Reposting from inside run keeps the refresh going about ten times a second while the
            // callback stays queued.
            RingtoneListAdapter.this.handler.postDelayed(this, 100);
        }
    };


    /**
     * Keeps a reference to the given list rather than a copy, so later changes to it show through
     * getCount and getItem. The no-argument Handler binds to the calling thread's Looper, and
     * progressUpdater touches views, so build this on the main thread.
     */
    public RingtoneListAdapter(ArrayList<String> files, Context context) {
        this.timeFormatter = new TimeFormatter();
        this.handler = new Handler();
        this.player = new MediaPlayer();

        this.files = files;
        this.context = context;

    }

    public int getCount() {
        return files.size();
    }

    public Object getItem(int i) {
        return files.get(i);
    }

    /**
     * The position doubles as the id, so ids do not stay with an item when the list changes.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Reuses convertView when one is given, then reassigns the shared row fields to this row's
     * views. Each click listener captures position, so its dialog acts on whatever item sits at
     * that index when the button is tapped.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout's own root layout parameters are not applied to the
            // inflated row.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.mycreation_list_item, null);
        }
        this.fileIcon = (ImageView) convertView.findViewById(R.id.ivFileIcon);
        this.shareButton = (ImageView) convertView.findViewById(R.id.ivShare);
        this.deleteButton = (ImageView) convertView.findViewById(R.id.ivDelete);
        this.fileName = (TextView) convertView.findViewById(R.id.tvFileName);
        this.ringtoneButton = (ImageView) convertView.findViewById(R.id.ivSetAsRingtone);

        // Only the last path segment is shown, so an entry ending in /Songs/wish.mp3 reads
        // wish.mp3.
        this.fileName.setText(new File((String) this.files.get(position)).getName());

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneListAdapter.this.context);
                builder.setTitle("Confirm Share...");
                builder.setMessage("Are you sure you want Share this?");
                // YES hands off to ShareConfirmListener with this row's position, while NO only
                // cancels the dialog.
                ShareConfirmListener yesbuttonClickListener = new ShareConfirmListener(RingtoneListAdapter.this, position);
                builder.setPositiveButton("YES", yesbuttonClickListener);

                CancelClickListener cancelclkListener = new CancelClickListener(RingtoneListAdapter.this);
                builder.setNegativeButton("NO", cancelclkListener);

                builder.show();


            }

        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneListAdapter.this.context);
                    builder.setTitle("Confirm Delete...");
                    builder.setMessage("Are you sure you want delete this?");
                    // YES hands off to DeleteConfirmListener with this row's position, while NO
                    // only cancels the dialog.
                    DeleteConfirmListener yesbuttonClickListener = new DeleteConfirmListener(RingtoneListAdapter.this, position);
                    builder.setPositiveButton("YES", yesbuttonClickListener);

                    CancelClickListener cancelclkListener = new CancelClickListener(RingtoneListAdapter.this);
                    builder.setNegativeButton("NO", cancelclkListener);

                    builder.show();


            }
        });
        this.ringtoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneListAdapter.this.context);
                builder.setTitle("Select Option");

                String[] strArr = RingtoneListAdapter.this.menuOptions;
                RingtoneMenuListener ringtoneMenuListener = new RingtoneMenuListener(RingtoneListAdapter.this, position);
                // A checked index of -1 starts with no item selected, so the first tap on any
                // option calls RingtoneMenuListener.onClick with that option's index.
                builder.setSingleChoiceItems(strArr, -1, ringtoneMenuListener);

                builder.create();
                builder.show();
            }
        });
        return convertView;
    }
}
