/*
 * Checks the two measuring modes of ExpandableGridView with a synthetic two-column adapter. When
 * not expanded, the grid takes the height its parent offers; when expanded, it grows to fit every
 * row and writes that height into its layout params.
 */
package valvovex.birthdaysongwishname;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvovex.birthdaysongwishname.Splashexit10.View.ExpandableGridView;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpandableGridViewTest {

    @Test
    public void expandedItMeasuresToAllItsRowsElseToWhatItsParentOffers() {
        ExpandableGridView grid = new ExpandableGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(2);
        grid.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ten cells of 50 px in two columns: five rows, 250 px.
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 10;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = new View(parent.getContext());
                // A fixed 50 px height in AbsListView.LayoutParams, the params type grid children
                // use, makes each row's height known.
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50));
                return cell;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        // AT_MOST 100 is less than the 250 px the rows need, so the two modes give different
        // heights.
        int offered = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST);

        grid.measure(width, offered);
        assertEquals(100, grid.getMeasuredHeight());

        grid.setExpanded(true);
        grid.measure(width, offered);
        assertEquals(250, grid.getMeasuredHeight());
        // The expanded measure also changes the params' height from WRAP_CONTENT to 250.
        assertEquals(250, grid.getLayoutParams().height);
    }
}
