/*
 * Caches the six widgets of one message row so that listeners such as ShareClickListener can reach
 * them by field. ShareClickListener reads titleView each time it is clicked.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

/**
 * Holds the views of one message row. They are looked up once when the holder is made, so binding
 * does not search the view tree again.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CardView card;
    public ImageButton shareButton;
    public ImageButton fullFavoriteButton;
    public ImageButton copyButton;
    public ImageButton favoriteButton;

    public MessageViewHolder(View itemView) {
        // super keeps itemView as the holder's root for RecyclerView to recycle; the lookups below
        // search only within this row.
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.txtTitle);
        card = (CardView) itemView.findViewById(R.id.crdview);
        shareButton = (ImageButton) itemView.findViewById(R.id.imgshare);
        copyButton = (ImageButton) itemView.findViewById(R.id.imgcopy);
        favoriteButton = (ImageButton) itemView.findViewById(R.id.imgfav);
        // Each lookup gives null if the layout lacks that id, and each cast requires the declared
        // widget type.
        fullFavoriteButton = (ImageButton) itemView.findViewById(R.id.imgfullfav);
    }
}
