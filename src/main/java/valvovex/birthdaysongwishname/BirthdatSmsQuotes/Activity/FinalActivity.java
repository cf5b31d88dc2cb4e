/*
 * Shows the messages of one page, chosen by the intent's pg_id extra, with the "title" extra in
 * the toolbar. onCreate sets up the views and the "waf" database and attaches a MessageAdapter
 * over messages. loadMessages then fills that list, joining message with messagedetail for the
 * page, or with the top100 table when the id is 0. Finally it switches between the list and the
 * no-data text.
 */
package valvovex.birthdaysongwishname.BirthdatSmsQuotes.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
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

public class FinalActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public ArrayList<MessageItem> messages = new ArrayList<>();
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    /**
     * The page to show; a missing extra defaults to 0, which loadMessages treats as the top 100
     * list.
     */
    public int pageId;
    public TextView noDataView ;
    public ImageView backButton ;

    public TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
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
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
            recyclerView.setHasFixedSize(true);

            // The recycler ends up with this LinearLayoutManager built on the application context,
            // which gives it vertical orientation by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            adapter = new MessageAdapter(this, messages, 1);
            recyclerView.setAdapter(adapter);

            recyclerView.setNestedScrollingEnabled(true);

            noDataView = (TextView) findViewById(R.id.txtnodata);

            Intent intent = getIntent();
            pageId = intent.getIntExtra("pg_id", 0);
            String title = intent.getStringExtra("title");

            titleView.setText(title);


        } catch (Exception e) {
            e.printStackTrace();
            // Returning skips loadMessages when setup failed.
            return;
        }

        try {
            loadMessages();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Both queries return msg_id, msg and favorite, which the loop reads by column name. For pg_id
     * 12, the query ends with "where main.pg_id = 12" and returns each message linked to that
     * page. Filtering on main.pg_id drops rows with no messagedetail match, so the left join
     * yields only linked messages.
     */
    public void loadMessages() {
        try {
            messages.clear();
            String selectQuery;
            selectQuery = "select sub.msg_id,sub.msg,sub.favorite from message sub left join messagedetail main on sub.msg_id=main.msg_id where main.pg_id = " + pageId;

            // page id 0 stands for the top 100 list
            if (pageId == 0) {
                // random() shuffles the top 100 rows on each load, so their order differs from
                // visit to visit.
                selectQuery = " select msg.msg_id,msg.msg,msg.favorite from top100 pg " +
                        " inner join message msg on pg.msg_id = msg.msg_id order by random() ";
            }
            Cursor cursor = database.rawQuery(selectQuery, null);

            while (cursor.moveToNext()) {
                MessageItem item = new MessageItem(cursor.getInt(cursor.getColumnIndex("msg_id")), "", 0, cursor.getString(cursor.getColumnIndex("msg")), cursor.getInt(cursor.getColumnIndex("favorite")));
                messages.add(item);
                Log.i("kkkk", "retrieve: 11" + messages.size());
            }

            // A non-empty result re-attaches the adapter and notifies it; an empty result hides
            // the list and shows the no-data text.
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
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
