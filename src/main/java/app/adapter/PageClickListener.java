/*
 * Opens FinalActivity for one page, passing the message text as title and the message id as pg_id,
 * the same extra keys the category grid uses.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.FinalActivity;

public class PageClickListener implements View.OnClickListener {
    public final PageAdapter adapter;
    public final String title;
    public final int pageId;

    public PageClickListener(PageAdapter adapter, String title, int pageId){
        this.adapter = adapter;
        this.title = title;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FinalActivity.class);
        // NEW_TASK lets a non-Activity context start it; CLEAR_TOP finishes activities above an
        // existing FinalActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("pg_id", pageId);
        adapter.context.startActivity(intent);
    }
}
