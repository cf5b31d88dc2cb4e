/*
 * Copies a message row's shown text to the clipboard through the adapter's shared clipboard
 * manager and confirms with a toast.
 */
package app.adapter;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import app.ui.holder.MessageViewHolder;

public class CopyClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageViewHolder textSource;

    public CopyClickListener(MessageAdapter adapter, MessageViewHolder textSource){
        this.adapter = adapter;
        this.textSource = textSource;
    }

    @Override
    public void onClick(View v) {
        // toString of the rendered text drops the HTML markup; the clip is also kept in
        // adapter.clipData.
        adapter.clipData = ClipData.newPlainText("text", textSource.titleView.getText().toString());
        adapter.clipboardManager.setPrimaryClip(adapter.clipData);
        Toast.makeText(adapter.context, "Text Copied", Toast.LENGTH_SHORT).show();
    }
}
