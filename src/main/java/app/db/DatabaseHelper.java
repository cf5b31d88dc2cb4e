/*
 * Opens a prebuilt SQLite file. copyDatabase copies the asset named dbName into the app's database
 * folder when no file of that name exists there. Before copying, getReadableDatabase makes the
 * folder and an empty database. dbPath and dbName are static, so each new helper rewrites them for
 * every instance. updateFavorite sets the favorite column of the rows matching one msg_id and
 * closes the database.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static String dbPath = "";
    public static String dbName = "waf";
    public File dbFile;
    public Context context;

    public DatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        // The folder comes from the path of a database named waf, cut after the last slash: a path
        // like /data/data/pkg/databases/waf yields /data/data/pkg/databases/.
        dbPath = context.getDatabasePath("waf")
                .toString();
        dbPath = dbPath.substring(0, dbPath.lastIndexOf("/")) + "/";
        // Because the field is static, the last helper constructed decides the name copyDatabase
        // uses on every instance.
        DatabaseHelper.dbName = dbName;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void copyDatabase() throws IOException {

        try {
            dbFile = new File(dbPath + dbName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An existing file is never overwritten, so a changed asset does not replace a copy
        // already on disk.
        if (!dbFile.exists()) {

            this.getReadableDatabase();
            // Closing releases the helper's connection before the file it opened is overwritten by
            // the copy.
            this.close();
            InputStream myInput = context.getAssets().open(dbName);
            // Path to the just created empty db
            String outFileName = dbPath + dbName;
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[2048];
            int length;
            // read returns -1 at the end of the stream, and the loop stops there.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

    public void updateFavorite(int msg_id, int favorite) {
        // Any exception, including a failure to open the database, is caught and ignored, so the
        // caller gets no sign that nothing was updated.
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues updateFavorite = new ContentValues();
            updateFavorite.put("favorite", favorite);
            db.update("message", updateFavorite, "msg_id = " + msg_id,
                    null);
            db.close();

        } catch (Exception e) {

        }

    }


}
