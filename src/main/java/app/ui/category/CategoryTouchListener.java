package app.ui.category;

import a.j.a.e_2;
import a.j.a.f_2;
import a.j.a.i;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity.DetailActivity;

/**
 * Opens the detail screen for a tapped row from the intercept callback. It always returns false,
 * so the RecyclerView keeps handling scrolls and other touches itself.
 */
public class CategoryTouchListener implements RecyclerView.OnItemTouchListener {

    public final CategoryFragment fragment;
    public GestureDetector gestureDetector;

    @Override
    public void a(boolean disallowIntercept) {
    }

    @Override
    public boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // find the topmost child under the touch point
        View child = null;
        int i = recyclerView.f.a();
        // Children are walked from last to first so that, where rows overlap, the one drawn on top
        // wins. The bounds include translation so a row that is moving is hit where it appears.
        for (int j = i - 1; j >= 0; j--) {
            View candidate = recyclerView.f.b(j);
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
        // Only onSingleTapUp returns true, so a drag or long press never opens the detail screen.
        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {

            int position = -1;
            RecyclerView.ViewHolder childViewHolder = RecyclerView.f(child);
            if (childViewHolder != null) {
                position = childViewHolder.c();
            }
            Log.i("jjj", "onInterceptTouchEvent: " + position);
            Intent i1 = new Intent(fragment.h(), DetailActivity.class);
            // If the child has no holder, position stays -1 and this lookup throws
            // IndexOutOfBoundsException.
            i1.putExtra("category", fragment.items.get(position));

            // start the activity from the fragment through its host activity
            e_2 host = fragment;
            i callback = host.t;
            if (callback == null) {
                throw new IllegalStateException("Fragment " + host + " not attached to Activity");
            }
            f_2 activity = (f_2) fragment.e();
            activity.i = true;
            // The flag is raised only while the launch runs; finally lowers it even if the launch
            // throws.
            try {
                a.g.e.a_2.a(activity, i1, -1, null);
            } finally {
                activity.i = false;
            }
            fragment.b(false);
        }
        return false;
    }

    @Override
    public void b(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public CategoryTouchListener(final CategoryFragment fragment) {
        this.fragment = fragment;
        // The detector only has to tell whether the motion was a single tap.
        this.gestureDetector = new GestureDetector(fragment.e(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }
        });
    }
}
