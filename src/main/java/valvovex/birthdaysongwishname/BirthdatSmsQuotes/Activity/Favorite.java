/*
 * Lists every message whose favorite column is 1. onCreate binds the toolbar title and back
 * button, opens the "waf" database and attaches a MessageAdapter over the favorites list. It then
 * calls loadFavorites, which reloads that list from the message table and shows either the list or
 * the no-data text. The title and back button are set up before the try block, so an exception
 * there is not caught by it.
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

import app.adapter.MessageAdapter;
import app.db.DatabaseHelper;
import app.model.MessageItem;

import java.util.ArrayList;

public class Favorite extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    /**
     * Rows shown by the adapter; loadFavorites clears and refills this same list.
     */
    public ArrayList<MessageItem> favorites = new ArrayList<>();
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public ImageView backButton ;
    public TextView titleView;
    public TextView noDataView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_fragment);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        backButton=(ImageView)findViewById(R.id.llback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        try {


            titleView.setText("Favorite");

            dbHelper = new DatabaseHelper(getApplicationContext(), "waf");
            database = dbHelper.getReadableDatabase();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView = (RecyclerView) findViewById(R.id.detail_recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter gets the application context here, whereas the other screens pass the
            // activity.
            adapter = new MessageAdapter(getApplicationContext(), favorites, 1);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.setNestedScrollingEnabled(true);

            // The no-data view in the fav_fragment layout has the id notxt rather than txtnodata.
            noDataView = (TextView) findViewById(R.id.notxt);
            loadFavorites();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects rows with favorite = 1 and wraps each one in a MessageItem with an empty page title
     * and a zero count, keeping the row's msg_id, msg and favorite values. Any exception is
     * swallowed, leaving whatever rows were added before it.
     */
    public void loadFavorites() {
        try {
            favorites.clear();
            Cursor cursor = database.rawQuery("select * from message where favorite = 1", null);


            while (cursor.moveToNext()) {
                String title = cursor.getColumnName(2);
                int msg_id = cursor.getInt(cursor.getColumnIndex("msg_id"));
                String msg = cursor.getString(cursor.getColumnIndex("msg"));
                MessageItem item = new MessageItem(msg_id, "", 0, cursor.getString(cursor.getColumnIndex("msg")), cursor.getInt(cursor.getColumnIndex("favorite")));
                favorites.add(item);
            }
            cursor.close();

            // A non-empty result re-attaches the adapter and notifies it; an empty result hides
            // the list and shows the notxt view.
            if (favorites.size() >= 1) {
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
}
