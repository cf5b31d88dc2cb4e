/*
 * Turns a single tap on a row of the category list into opening DetailActivity with that row's
 * label, then closes the dialog. onInterceptTouchEvent finds the child under the touch point
 * itself and feeds the event to a GestureDetector whose only handler reports a single tap on
 * finger lift. When both a child and a tap are found, it reads the label from the fragment's items
 * by adapter position. It always returns false, so the RecyclerView keeps receiving every touch
 * for scrolling.
 */
package app.ui.category;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivity;

public class CategoryTouchListener implements RecyclerView.OnItemTouchListener {

    public final CategoryFragment fragment;
    public GestureDetector gestureDetector;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // find the topmost child under the touch point
        View child = null;
        int i = recyclerView.getChildCount();
        // Walks from the last child back, so where children overlap, the one drawn on top wins.
        // Adding the translation makes moved or animated rows hit where they appear on screen.
        for (int j = i - 1; j >= 0; j--) {
            View candidate = recyclerView.getChildAt(j);
            float translationX = candidate.getTranslationX();
            float translationY = candidate.getTranslationY();
            if (x >= ((float) candidate.getLeft()) + translationX &&
                    x <= ((float) candidate.getRight()) + translationX &&
                    y >= ((float) candidate.getTop()) + translationY &&
                    y <= ((float) candidate.getBottom()) + translationY) {
                child = candidate;
                break;
            }
        }
        Log.i("jjj1", "onInterceptTouchEvent: "+child);
        // The && skips the detector for events outside every child. The detector returns true on
        // the up event of a single tap, which is when the activity starts.
        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {

            int position = -1;
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
            if (childViewHolder != null) {
                position = childViewHolder.getAdapterPosition();
            }
            Log.i("jjj", "onInterceptTouchEvent: " + position);
            // The extra named category carries the tapped label: tapping the first row of Family
            // sends Mom.
            Intent i1 = new Intent(fragment.getContext(), DetailActivity.class);
            i1.putExtra("category", fragment.items.get(position));

            // start the activity from the fragment through its host activity
            fragment.startActivity(i1);
            // Dismissing after startActivity closes the category dialog behind the new screen.
            fragment.dismiss();
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    /**
     * Reads the fragment's activity at construction, so build this once the fragment is attached,
     * as onActivityCreated does.
     */
    public CategoryTouchListener(final CategoryFragment fragment) {
        this.fragment = fragment;
        this.gestureDetector = new GestureDetector(fragment.getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Only this callback returns true, so drags, flings and the initial down event
                // report false.
                return true;
            }
        });
    }
}
