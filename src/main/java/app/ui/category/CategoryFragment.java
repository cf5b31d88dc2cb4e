/*
 * Full-screen dialog that lists the subcategories of the category named by its fragment tag.
 * onCreateView inflates the layout, sizes the window and reads the tag into category and the
 * toolbar title. onActivityCreated then fills items from a fixed table keyed by that category and
 * binds them to a RecyclerView. CategoryTouchListener reads items by adapter position and opens
 * DetailActivity with the chosen label, so items must stay in the order the adapter shows them.
 */
package app.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TextListAdapter;

import valvovex.birthdaysongwishname.R;

import java.util.ArrayList;

public class CategoryFragment extends DialogFragment {

    public View rootView;
    public String category;
    public ArrayList<String> items;

    /**
     * Runs after onCreateView, so rootView and category are already set when this reads them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();

        // A tag matching no case leaves the list empty. A null tag throws NullPointerException,
        // because a switch on a String calls its hashCode.
        switch (category) {

            case "Family":
                items.add("Mom");
                items.add("Dad");
                items.add("Kids");
                items.add("Son");
                items.add("Daughter");
                items.add("Brother");
                items.add("Sister");
                items.add("Husband");
                items.add("Wife");
                items.add("Grandfather");
                items.add("Grandmother");
                items.add("Cousin");

                break;

            case "Love":

                items.add("Love");
                items.add("Girlfriend");
                items.add("Boyfriend");
                break;

            case "Age Specific":

                items.add("1st Birthday");
                items.add("2nd Birthday");
                items.add("16th Birthday");
                items.add("18th Birthday");
                items.add("21st Birthday");
                items.add("30th Birthday");
                items.add("40th Birthday");
                items.add("50th Birthday");
                items.add("60th Birthday");

                break;

            case "Friends":

                items.add("Friends");
                items.add("Best Friend");
                items.add("Cute");
                items.add("Sweet");
                break;

            case "Funny":

                items.add("Funny");
                items.add("Humorous");
                break;


            case "Religious":

                items.add("Religious");
                items.add("Christian");
                break;


        }


        // The adapter gets this same list object, which the touch listener later indexes by
        // position.
        TextListAdapter itemsAdapter = new TextListAdapter(items);
        recyclerView.setAdapter(itemsAdapter);

        CategoryTouchListener categoryTouchListener = new CategoryTouchListener(this);

        recyclerView.addOnItemTouchListener(categoryTouchListener);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.datalist, container);


        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
        // The tag given when the fragment is shown doubles as the category key. It must equal one
        // of the case labels exactly, including letter case and spaces.
        category = getTag();

        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText(category);


        return rootView;
    }


}
