package valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity;

import app.adapter.CategoryAdapter;

/**
 * The category listener MainActivity hands its CategoryAdapter; this$0 is the MainActivity whose
 * categories, context and fragment manager a tapped category reads.
 */
public class MainActivity$CategoryClickListener implements CategoryAdapter.OnCategoryClickListener {
    public final MainActivity this$0;

    public MainActivity$CategoryClickListener(MainActivity activity) {
        this$0 = activity;
    }
}
