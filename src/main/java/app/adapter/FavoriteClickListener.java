package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.ui.holder.MessageViewHolder;

/**
 * Stores favorite flag 1 for the row's message and in its model, and swaps the outline button for
 * the filled one without rebinding.
 */
public class FavoriteClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;
    public final MessageViewHolder holder;

    public FavoriteClickListener(MessageAdapter adapter, int position, MessageViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // position is the one captured when the row was bound, not read again at click time.
        adapter.dbHelper.updateFavorite(adapter.items.get(position).msgId, 1);
        // The row's model keeps the mark too, so a later bind shows the filled button.
        adapter.items.get(position).isFullFavorite = 1;
        holder.favoriteButton.setVisibility(View.GONE);
        holder.fullFavoriteButton.setVisibility(View.VISIBLE);
        Toast.makeText(adapter.context, "Marked Favorite", Toast.LENGTH_SHORT).show();
    }
}
