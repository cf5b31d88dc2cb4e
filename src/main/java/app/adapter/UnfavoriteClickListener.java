/*
 * Reacts to a click on a row's filled favorite button, using the position captured when the row
 * was bound.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.ui.holder.MessageViewHolder;

/**
 * Counterpart of FavoriteClickListener: stores favorite flag 0, in the database and the model, and
 * shows the outline button again.
 */
public class UnfavoriteClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;
    public final MessageViewHolder holder;

    public UnfavoriteClickListener(MessageAdapter adapter, int position, MessageViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The database is written first, so if this call throws, the model flag and buttons stay
        // as they were.
        adapter.dbHelper.updateFavorite(adapter.items.get(position).msgId, 0);
        adapter.items.get(position).isFullFavorite = 0;
        // Visibility is flipped directly, without notifying the adapter.
        holder.favoriteButton.setVisibility(View.VISIBLE);
        holder.fullFavoriteButton.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "Removed from Favorite", Toast.LENGTH_SHORT).show();
    }
}
