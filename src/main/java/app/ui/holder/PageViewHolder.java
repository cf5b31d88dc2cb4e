/*
 * Wraps one page row's views for a RecyclerView adapter; they are found by id under the row's root
 * when the holder is made.
 */
package app.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

/**
 * Caches the name, count and card layout of one page row. The casts require the layout to use
 * these widget types.
 */
public class PageViewHolder extends RecyclerView.ViewHolder {
    public TextView pageTitle;
    public TextView countView;
    public RelativeLayout cardLayout ;

    public PageViewHolder(View itemView) {
        super(itemView);
        pageTitle = (TextView) itemView.findViewById(R.id.tv_country1);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
        // This holder reads tv_country1, while TextHolder in TextListAdapter reads tv_country.
        cardLayout=(RelativeLayout)itemView.findViewById(R.id.card);

    }
}
