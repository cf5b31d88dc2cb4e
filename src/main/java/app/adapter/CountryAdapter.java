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
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {
    public ArrayList<String> items;

    public CountryAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_datalist, parent, false);

        return new CountryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        // position must be within items; getItemCount reads the list's current size.
        String singleItem = items.get(position);
        holder.countryName.setText(singleItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CountryHolder extends RecyclerView.ViewHolder {

        public TextView countryName;

        public CountryHolder(View itemView) {
            super(itemView);

            countryName = (TextView) itemView.findViewById(R.id.tv_country);
        }
    }
}
