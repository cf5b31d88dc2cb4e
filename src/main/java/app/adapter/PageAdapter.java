/*
 * Lists MessageItem pages as detail_list rows showing the message and its favorite count, and a
 * click opens FinalActivity for that message's id through PageClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import app.ui.holder.PageViewHolder;
import app.model.MessageItem;

import java.util.ArrayList;

public class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {
    public Context context;
    public int viewType;
    public ArrayList<MessageItem> items;

    public PageAdapter(Context context, ArrayList<MessageItem> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_list, parent, false);
        return new PageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        try {
            String singleitems = items.get(position).message;
            // This is the constructor's viewType, not the per-position type; with any value other
            // than 1, rows are inflated but left unbound.
            if (viewType == 1) {
                int msg_id = items.get(position).msgId;
                holder.pageTitle.setText(items.get(position).message);
                // The favorite number is converted to text first; setText with a bare int would be
                // read as a resource id.
                holder.countView.setText(String.valueOf(items.get(position).favorite));
                holder.cardLayout.setOnClickListener(new PageClickListener(this, singleitems, msg_id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own type, which onCreateViewHolder receives but does not use.
        return position;
    }
}
