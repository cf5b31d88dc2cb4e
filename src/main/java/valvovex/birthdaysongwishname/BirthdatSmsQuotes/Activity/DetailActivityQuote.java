/*
 * Shows a single "message of the day" from the message table. onCreate sets up the views, opens
 * the "waf" database and builds a MessageAdapter over messages, and loadRandomMessage then picks
 * and shows the message. The pick is kept in the "Alarm" shared preferences under msg_id. Once
 * that key exists, the stored message is reloaded on every visit; only while the key is absent is
 * a random row chosen, and that row is then stored. The recycler receives its adapter only inside
 * loadRandomMessage, and only when a row was found.
 */
package valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvovex.birthdaysongwishname.R;

import app.adapter.MessageAdapter;
import app.db.DatabaseHelper;
import app.model.MessageItem;

import java.util.ArrayList;

public class DetailActivityQuote extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public ArrayList<MessageItem> messages = new ArrayList<>();
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public TextView titleView;
    public TextView noDataView;
    public ImageView backButton ;

    /**
     * The "Alarm" preferences; the msg_id key decides which message this screen shows.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_recycler);

        try {
            backButton=(ImageView)findViewById(R.id.llback);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            titleView = (TextView) findViewById(R.id.toolbar_title);

            dbHelper = new DatabaseHelper(this, "waf");
            database = dbHelper.getReadableDatabase();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView = (RecyclerView) findViewById(R.id.detail_recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter is not attached to the recycler here; loadRandomMessage attaches it once
            // there is a row to show.
            adapter = new MessageAdapter(this, messages, 1);

            adapter.notifyDataSetChanged();
            recyclerView.setNestedScrollingEnabled(false);

            noDataView = (TextView) findViewById(R.id.txtnodata);

            Intent intent = getIntent();
            int msg_id = intent.getIntExtra("msg_id", 0);
            String msg_title = intent.getStringExtra("cname");

            titleView.setText("Message Of Day");

        } catch (Exception e) {
            e.printStackTrace();
            // Returning skips loadRandomMessage when setup failed.
            return;
        }

        try {
            loadRandomMessage();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Fills messages from either a query for the stored id or one random row, limited to a single
     * row. It then writes the id of the last row read back under msg_id. Any exception is
     * swallowed, leaving the list as far as it was filled.
     */
    public void loadRandomMessage() {
        try {
            messages.clear();

            String selectQuery = "";
            prefs = getSharedPreferences("Alarm", MODE_PRIVATE);
            // show the stored message of the day, or pick a random one
            if (prefs.contains("msg_id")) {
                // The stored int is written straight into the SQL, so it needs no quoting.
                selectQuery = "select * from message\n"
                        + "WHERE msg_id = " + prefs.getInt("msg_id", 0);
            } else {
                selectQuery = "select * from message\n" +
                        "order by random() LIMIT 0,1";
            }

            String title="";
            String body="";
            Cursor cursor = database.rawQuery(selectQuery, null);
            // Stays 0 when the cursor has no rows, and that 0 is what gets stored below. For
            // example, if the stored id matches no row, 0 is saved and later visits query msg_id =
            // 0.
            int nmsg_id = 0;
            while (cursor.moveToNext()) {
                title = cursor.getColumnName(2);
                body = cursor.getString(cursor.getColumnIndex("msg"));
                String msg = cursor.getString(cursor.getColumnIndex("msg"));
                nmsg_id = cursor.getInt(cursor.getColumnIndex("msg_id"));
                MessageItem item = new MessageItem(nmsg_id, "", 0, msg, cursor.getInt(cursor.getColumnIndex("favorite")));
                messages.add(item);
            }
            cursor.close();
            // Writing back after every load is what makes the first random pick persist. apply
            // saves asynchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("msg_id", nmsg_id);
            editor.apply();

            if (messages.size() >= 1) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
                noDataView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The toolbar home item goes back; any other item returns false so that it stays unconsumed
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
