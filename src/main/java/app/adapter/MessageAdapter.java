/*
 * Binds MessageItem rows into final_recycler_item views, rendering each tag as HTML and wiring
 * copy, share, favorite and unfavorite buttons to listener objects that read this adapter's public
 * fields. The adapter owns the clipboard manager and a DatabaseHelper on the database named waf,
 * which the favorite listeners write through, and items, whose favorite flags those listeners
 * update in place.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import app.db.DatabaseHelper;
import app.ui.holder.MessageViewHolder;
import app.model.MessageItem;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public Context context;

    public MessageAdapter(Context context, ArrayList<MessageItem> items, int type) {
        // Exceptions here are swallowed, so fields assigned after the failing step stay null.
        try {
            this.context = context;
            this.items = items;
            this.dbHelper = new DatabaseHelper(context, "waf");
            this.database = dbHelper.getReadableDatabase();
            this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position;
        // row 7 has type 7, while onCreateViewHolder still inflates the same layout.
        return position;
    }

    public ArrayList<MessageItem> items;


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.final_recycler_item, parent, false);

        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        try {
            // Only 1 shows the filled button; any other value shows the outline one.
            if (items.get(position).isFullFavorite == 1) {
                holder.favoriteButton.setVisibility(View.GONE);
                holder.fullFavoriteButton.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteButton.setVisibility(View.VISIBLE);
                holder.fullFavoriteButton.setVisibility(View.GONE);
            }
            int id = items.get(position).msgId;
            String message = items.get(position).tag;
            holder.titleView.setText(Html.fromHtml(message));
            Log.d("Called", "" + items.get(position).isFullFavorite);
            holder.copyButton.setOnClickListener(new CopyClickListener(this, holder));
            holder.shareButton.setOnClickListener(new ShareClickListener(this, holder));
            // Favorite listeners keep the bind-time position, while copy and share keep the
            // holder; each bind replaces the previous listeners.
            holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, position, holder));
            holder.fullFavoriteButton.setOnClickListener(new UnfavoriteClickListener(this, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }
}
