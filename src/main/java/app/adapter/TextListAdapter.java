/*
 * Backs a RecyclerView with a list of strings. Each row inflates activity_datalist and puts its
 * string into the tv_country view of a TextHolder, and the row count is the list's size at the
 * moment RecyclerView asks for it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import java.util.ArrayList;

/**
 * Shows plain strings, one per row, reading the given list directly, so changes to it appear after
 * a notify call.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextHolder> {
    public ArrayList<String> items;

    public TextListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_datalist, parent, false);

        return new TextHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        // position must be within items; getItemCount reads the list's current size.
        String singleItem = items.get(position);
        holder.textView.setText(singleItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextHolder(View itemView) {
            super(itemView);

            // This lookup runs once per holder, and the cast needs tv_country to be a TextView.
            textView = (TextView) itemView.findViewById(R.id.tv_country);
        }
    }
}
