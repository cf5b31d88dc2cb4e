/*
 * Shows the pages of one category, named by the launching intent's "category" extra, each with its
 * count of linked messages. onCreate wires the views, opens the "waf" database for reading and
 * builds a PageAdapter over the messages list. loadPages then clears and refills that same list
 * from a grouped join of pageinfo, messagedetail and message, and switches between the list and
 * the no-data text. onCreate's first block must complete before loadPages runs, because the query
 * reads both category and database.
 */
package valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import app.adapter.PageAdapter;
import app.db.DatabaseHelper;
import app.model.MessageItem;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public PageAdapter adapter;
    /**
     * Rows handed to the adapter; loadPages clears and refills this same list object rather than
     * assigning a new one.
     */
    public ArrayList<MessageItem> messages = new ArrayList<>();
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    /**
     * The category from the intent, used both as the toolbar title and as the LIKE pattern in
     * loadPages.
     */
    public String category;
    public TextView noDataView ;
    public ImageView backButton ;

    public TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_detail);

            backButton=(ImageView)findViewById(R.id.llback);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            titleView = (TextView) findViewById(R.id.toolbar_title);

            // Every screen here opens the helper under the name "waf", the same name MainActivity
            // uses when it calls copyDatabase.
            dbHelper = new DatabaseHelper(getApplicationContext(), "waf");
            database = dbHelper.getReadableDatabase();

            recyclerView = (RecyclerView) findViewById(R.id.detail_recycler_view);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PageAdapter(this, messages, 1);
            recyclerView.setAdapter(adapter);

            recyclerView.setNestedScrollingEnabled(true);

            noDataView = (TextView) findViewById(R.id.txtnodata);


             category = getIntent().getStringExtra("category");
            // String.valueOf turns a missing extra into the text "null" instead of throwing.
            titleView.setText(String.valueOf(category));


        } catch (Exception e) {
            e.printStackTrace();
            // Returning skips loadPages, which would otherwise run against views or a database
            // that were never set up.
            return;
        }

        try {
            loadPages();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the WHERE clause from category and runs one grouped query. It adds one MessageItem
     * per matching page, in pg_id order. For example, "Family" binds "%Family%" and also requires
     * "birthday" in the title, so a page titled "Birthday wishes for family" matches, because
     * SQLite LIKE ignores ASCII case. A null category throws at category.equals, and the catch
     * logs it, leaving the list cleared.
     */
    public void loadPages() {
        try {

            messages.clear();

            String filter = " where pg.pg_title like ? and pg.pg_title like '%birthday%' ";
            String[] filterArgs = new String[]{"%" + category + "%"};

            if (category.equals("Happy Birthday")) {
                filter = " where pg.pg_title like " + "'%happy birthday%' or pg.pg_title like '%birthday messages for ex%' ";
                // The replacement clause has no ? placeholder, so no arguments are bound.
                filterArgs = null;
            }

            if(database==null)
                return;

            // pages matching the category, with their message counts
            Cursor cursor = database.rawQuery("select pg.pg_id,pg.pg_title,count(msg.msg_id) totalmsg from pageinfo pg "
                    + " inner join messagedetail msgd on pg.pg_id = msgd.pg_id"
                    + " inner join message msg on msg.msg_id = msgd.msg_id"
                    + filter + " GROUP BY pg.pg_id,pg.pg_title"
                    + " order by pg.pg_id", filterArgs);

            while (cursor.moveToNext()) {
                // The inner joins drop pages that have no linked message, so totalmsg is at least
                // 1 on every row. The trailing "" and 0 fill the slots that the message screens
                // use for the text and the favorite flag.
                MessageItem item = new MessageItem(cursor.getInt(cursor.getColumnIndex("pg_id")),
                        cursor.getString(cursor.getColumnIndex("pg_title")),
                        cursor.getInt(cursor.getColumnIndex("totalmsg")), "", 0);
                messages.add(item);
            }

            // Re-attaching the adapter and notifying it redraws from the refilled list. The empty
            // branch hides the list and shows the no-data text instead.
            if (messages.size() >= 1) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
                noDataView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
