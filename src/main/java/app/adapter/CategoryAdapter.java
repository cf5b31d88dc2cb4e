/*
 * Shows each string of titles as one grid_item row, setting only its tv_species label, and turns a
 * click into navigation chosen by the clicked category. The holder reads the category list,
 * context and fragment manager through the listener's this$0, so that list is indexed by the same
 * adapter position as titles. Three named categories open DetailActivity with a category extra,
 * the top-messages entry opens FinalActivity, and any other entry shows a CategoryFragment dialog.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivity;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.FinalActivity;
import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.MainActivity;
import valvovex.birthdaysongwishname.R;

import app.ui.category.CategoryFragment;
import app.model.MessageItem;

import java.util.ArrayList;

/**
 * Grid of category titles. A click is handled in CategoryHolder by reading state through the
 * listener, which must be a MainActivity.CategoryClickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public ArrayList<MessageItem> items;
    public Activity activity;
    public ArrayList<String> titles;
    public OnCategoryClickListener itemClickListener;

    public CategoryAdapter(Activity activity, ArrayList<String> titles, ArrayList<Integer> thumbNails, OnCategoryClickListener itemClickListener) {
        this.items = items;
        this.activity = activity;
        this.titles = titles;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.speciesLabel.setText(titles.get(position));
    }

    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);
        return new CategoryHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles, while a click indexes the listener's categories list;
        // if that list is shorter, a click on a later row throws IndexOutOfBoundsException.
        return titles.size();
    }

    /**
     * Declares no methods; onClick casts the stored listener to
     * MainActivity.CategoryClickListener, so any other implementation fails with
     * ClassCastException on the first click.
     */
    public interface OnCategoryClickListener {

    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView speciesLabel;
        public ImageView thumbnail;

        public CategoryHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            speciesLabel = (TextView) view.findViewById(R.id.tv_species);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time, not bind time, so inserts or removals since binding are
            // reflected; it is -1 while the row has no adapter position, and the list lookups
            // below would throw on that.
            final int position = getAdapterPosition();
            MainActivity.CategoryClickListener listener = (MainActivity.CategoryClickListener) itemClickListener;
            String category;
            Intent intent;
            // The three DetailActivity branches differ only in the category string put as an extra
            // at the end.
            if (listener.this$0.categories.get(position) == "Belated") {
                category = "Belated";
                intent = new Intent(listener.this$0.context, DetailActivity.class);
            } else if (listener.this$0.categories.get(position) == "Inspirational") {
                category = "Inspirational";
                intent = new Intent(listener.this$0.context, DetailActivity.class);
            } else if (listener.this$0.categories.get(position) == "Happy Birthday") {
                category = "Happy Birthday";
                intent = new Intent(listener.this$0.context, DetailActivity.class);
            } else if (listener.this$0.categories.get(position) == "Top 100 Messages") {
                Intent finalIntent = new Intent(listener.this$0.context, FinalActivity.class);
                // NEW_TASK allows the start from a non-Activity context, and CLEAR_TOP finishes
                // activities above an existing FinalActivity in the task.
                finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                finalIntent.putExtra("title", listener.this$0.categories.get(position));
                // Page id 0 is passed for this entry, whereas PageClickListener passes a message
                // id.
                finalIntent.putExtra("pg_id", 0);
                listener.this$0.context.startActivity(finalIntent);
                return;
            } else {
                // any other category opens in a fragment tagged with its title
                FragmentManager fragmentManager = listener.this$0.getSupportFragmentManager();
                DialogFragment fragment = new CategoryFragment();
                // Appending an empty string turns a null entry into the tag "null" instead of
                // passing null.
                String tag = listener.this$0.categories.get(position) + "";
                fragment.show(fragmentManager, tag);
                return;
            }
            // Only the DetailActivity branches reach here; each assigns both intent and category,
            // and the other branches return first.
            intent.putExtra("category", category);
            listener.this$0.context.startActivity(intent);
        }
    }
}
