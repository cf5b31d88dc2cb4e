/*
 * Turns a click into a plain-text send intent holding the row's title text, then starts it through
 * a chooser from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.holder.MessageViewHolder;

/**
 * Shares the text as currently displayed, as plain text through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageViewHolder textSource;

    public ShareClickListener(MessageAdapter adapter, MessageViewHolder textSource) {
        this.adapter = adapter;
        this.textSource = textSource;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is read on each click rather than stored, so a recycled holder shares whatever
        // row it shows now.
        intent.putExtra(Intent.EXTRA_TEXT, textSource.titleView.getText().toString());
        Intent chooser = Intent.createChooser(intent, "Share via");
        // Favorite builds the adapter with the application context, which needs NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(chooser);
    }
}
